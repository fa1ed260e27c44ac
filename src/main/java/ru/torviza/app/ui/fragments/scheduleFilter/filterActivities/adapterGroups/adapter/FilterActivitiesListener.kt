/*
 * Callback for filter activity rows; onItemClick receives the Activity whose checked state the row
 * just flipped.
 */
package ru.torviza.app.ui.fragments.scheduleFilter.filterActivities.adapterGroups.adapter

import ru.torviza.app.data.remote.models.mobifitness.filter.Activity

/**
 * An activity's checked state changed.
 */
interface FilterActivitiesListener {
    fun onItemClick(item: Activity)
}
