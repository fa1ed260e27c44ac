/*
 * Detail of one scheduled session from getEmployment: start time, length, activity, room, trainers
 * and an optional change marker.
 */
package ru.torviza.app.data.remote.models.mobifitness.employment

data class EmploymentResponse(
    val datetime: String,
    val length: Long,
    val activity: Activity,
    val room: Room,
    val trainers: List<Trainer>,
    val change: Change?
) {
    data class Activity(val title: String?, val type: String?, val description: String)

    data class Room(val title: String?)

    data class Change(val type: String?)
}
