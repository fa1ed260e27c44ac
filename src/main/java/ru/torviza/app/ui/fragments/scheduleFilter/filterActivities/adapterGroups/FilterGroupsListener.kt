package ru.torviza.app.ui.fragments.scheduleFilter.filterActivities.adapterGroups

import ru.torviza.app.data.remote.models.mobifitness.filter.Group

/**
 * A group's checked state changed.
 */
interface FilterGroupsListener {
    fun onItemClick(item: Group)
}
