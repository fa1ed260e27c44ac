/*
 * Filter group; isExpanded starts false and stays out of equals.
 */
package ru.torviza.app.data.remote.models.mobifitness.filter

data class Group(val activities: List<Activity>, val id: Long, val title: String?, var isChecked: Boolean) {
    var isExpanded = false
}
