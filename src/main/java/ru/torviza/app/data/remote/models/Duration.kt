/*
 * A length split into days, hours and minutes, used by course models.
 */
package ru.torviza.app.data.remote.models

data class Duration(val days: Int, val hours: Int, val minutes: Int)
