/*
 * One catalogue category; its id is the path id for getOnlineCourses.
 */
package ru.torviza.app.data.remote.models

data class OnlineCoursesCategoryResponse(val id: Int, val displayName: String?, val image: String?)
