/*
 * One event from getEvents. Its Date and Geo types are separate from the eventInfo classes of the
 * same names.
 */
package ru.torviza.app.data.remote.models

data class EventResponse(
    val id: Int,
    val title: String,
    val banner: String?,
    val image: String?,
    val date: Date,
    val geo: Geo,
    val price: String
) {
    data class Date(val startDate: String, val endDate: String, val startTime: String?, val endTime: String?)

    data class Geo(val city: String?, val formattedAddress: String?)
}
