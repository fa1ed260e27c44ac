/*
 * Binds a fixed list of trainers to TrainerVH rows, and each row passes its taps to the listener
 * given at construction. The base adapter calls createView for each new row and setModel to fill
 * it; initViewHolder needs no setup here.
 */
package ru.torviza.app.ui.fragments.employment.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import ru.torviza.app.data.remote.models.mobifitness.employment.Trainer
import ru.torviza.app.databinding.ItemTrainerBinding
import ru.torviza.app.ui.RecyclerViewAdapterBase

/**
 * The trainers of one scheduled class; items are added once, at construction.
 */
class TrainersAdapter(
    val activity: Activity, private val listener: TrainersListener, items: List<Trainer>
) : RecyclerViewAdapterBase<Trainer, TrainerVH>() {

    init {
        addAll(items)
    }

    override fun setModel(holder: TrainerVH, model: Trainer) {
        holder.setData(model)
    }

    override fun createView(parent: ViewGroup, viewType: Int): TrainerVH {
        return TrainerVH(
            ItemTrainerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )
    }

    override fun initViewHolder(holder: TrainerVH) {}
}
