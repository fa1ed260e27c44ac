/*
 * Detail of one event from getEventInfo. Unlike EventResponse, its Geo holds coordinates, and
 * organizers is a mutable list.
 */
package ru.torviza.app.data.remote.models.eventInfo

data class EventInfoResponse(
    val title: String,
    val image: String?,
    val date: Date,
    val location: String?,
    val geo: Geo,
    val organizers: MutableList<Organizer>,
    val content: String,
    val price: String,
    val hide_registrations_button: Boolean
) {
    data class Date(val start_date: String, val end_date: String, val start_time: String?, val end_time: String?)

    data class Geo(val geo_lat: Double, val geo_long: Double)
}
