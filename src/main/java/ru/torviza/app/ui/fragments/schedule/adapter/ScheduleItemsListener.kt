package ru.torviza.app.ui.fragments.schedule.adapter

import ru.torviza.app.data.remote.models.mobifitness.schedule.Schedule

/**
 * Tap on a scheduled class row.
 */
interface ScheduleItemsListener {
    fun onItemClick(item: Schedule)
}
