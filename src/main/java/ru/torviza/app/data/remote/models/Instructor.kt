/*
 * Teacher shown on course and class details; every field may be null.
 */
package ru.torviza.app.data.remote.models

data class Instructor(val name: String?, val specialization: String?, val avatar: String?)
