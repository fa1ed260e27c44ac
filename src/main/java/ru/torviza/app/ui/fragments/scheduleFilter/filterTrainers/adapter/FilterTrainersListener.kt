package ru.torviza.app.ui.fragments.scheduleFilter.filterTrainers.adapter

import ru.torviza.app.data.remote.models.mobifitness.filter.Trainer

/**
 * A trainer's checked state changed.
 */
interface FilterTrainersListener {
    fun onItemClick(item: Trainer)
}
