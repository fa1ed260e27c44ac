package ru.torviza.app.ui.fragments.scheduleFilter.filterTrainers.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import ru.torviza.app.data.remote.models.mobifitness.filter.Trainer
import ru.torviza.app.databinding.ItemCheckTrainerBinding
import ru.torviza.app.ui.RecyclerViewAdapterBase

/**
 * Shows the trainers of the schedule filter as checkable rows and passes each row's toggles to the
 * listener.
 */
class FilterTrainersAdapter(val activity: Activity, private val listener: FilterTrainersListener, items: List<Trainer>) : RecyclerViewAdapterBase<Trainer, FilterTrainerVH>() {

    init {
        // The rows read and write the checked state of these very objects.
        addAll(items)
    }

    override fun setModel(holder: FilterTrainerVH, model: Trainer) {
        holder.setData(model)
    }

    override fun createView(parent: ViewGroup, viewType: Int): FilterTrainerVH {
        val binding = ItemCheckTrainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterTrainerVH(binding, listener)
    }

    override fun initViewHolder(holder: FilterTrainerVH) {}
}
