/*
 * One option of an event registration form: text and optional price.
 */
package ru.torviza.app.data.remote.models.registerEvent

data class Choice(val text: String?, val price: String?)
