package ru.torviza.app.ui.fragments.scheduleFilter.filterTrainers.adapter

import androidx.recyclerview.widget.RecyclerView

import ru.torviza.app.data.remote.models.mobifitness.filter.Trainer
import ru.torviza.app.databinding.ItemCheckTrainerBinding

open class FilterTrainerVH(private val binding: ItemCheckTrainerBinding, private val listener: FilterTrainersListener) : RecyclerView.ViewHolder(binding.root) {

    fun setData(item: Trainer) {
        binding.apply {
            textItem.text = item.title
            checkboxItem.isChecked = item.isChecked

            // The checkbox has already flipped itself, so only the model is flipped here.
            checkboxItem.setOnClickListener {
                item.isChecked = !item.isChecked
                listener.onItemClick(item)
            }

            // A click elsewhere on the row leaves the checkbox alone, so it is set from the model.
            root.setOnClickListener {
                item.isChecked = !item.isChecked
                checkboxItem.isChecked = item.isChecked
                listener.onItemClick(item)
            }
        }
    }
}
