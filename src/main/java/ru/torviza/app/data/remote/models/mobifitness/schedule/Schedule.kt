/*
 * One session in a week's schedule. Its id is a Long, but getEmployment takes a String id, so
 * callers convert it.
 */
package ru.torviza.app.data.remote.models.mobifitness.schedule

data class Schedule(
    val id: Long,
    val datetime: String,
    val activity: Activity,
    val room: Room,
    val trainers: List<Trainer>,
    val change: Change?
) {
    data class Activity(val id: Long, val title: String)

    data class Room(val title: String?)

    data class Trainer(val id: Long, val title: String?)

    data class Change(val type: String?)
}
