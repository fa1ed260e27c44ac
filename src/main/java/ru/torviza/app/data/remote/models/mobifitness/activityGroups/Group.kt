/*
 * Activity group of the schedule service; activities sit two levels down, inside activity types.
 */
package ru.torviza.app.data.remote.models.mobifitness.activityGroups

data class Group(val id: Long, val title: String?, val activityTypes: List<ActivityType>) {
    data class ActivityType(val activities: List<Activity>)

    data class Activity(val id: Long, val title: String?)
}
