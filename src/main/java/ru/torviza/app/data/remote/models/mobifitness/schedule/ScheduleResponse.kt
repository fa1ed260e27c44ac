/*
 * A week's sessions as returned by getSchedule.
 */
package ru.torviza.app.data.remote.models.mobifitness.schedule

data class ScheduleResponse(val schedule: List<Schedule>)
