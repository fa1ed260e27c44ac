/*
 * Wraps the group list returned by getActivityGroups.
 */
package ru.torviza.app.data.remote.models.mobifitness.activityGroups

data class ActivityGroupsResponse(val groups: List<Group>)
