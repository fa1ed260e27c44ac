package ru.torviza.app.ui.fragments.employment.adapter

import ru.torviza.app.data.remote.models.mobifitness.employment.Trainer

/**
 * Tap on a trainer row.
 */
interface TrainersListener {
    fun onItemClick(item: Trainer)
}
