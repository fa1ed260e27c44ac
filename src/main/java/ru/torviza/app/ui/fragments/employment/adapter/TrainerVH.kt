package ru.torviza.app.ui.fragments.employment.adapter

import androidx.recyclerview.widget.RecyclerView

import ru.torviza.app.data.remote.models.mobifitness.employment.Trainer
import ru.torviza.app.databinding.ItemTrainerBinding

/**
 * A trainer row: the schedule service gives a name only, so the avatar keeps its plain background.
 */
open class TrainerVH(private val binding: ItemTrainerBinding, private val listener: TrainersListener) :
    RecyclerView.ViewHolder(binding.root) {

    fun setData(item: Trainer) {
        binding.textInstructorName.text = item.title
        binding.root.setOnClickListener { listener.onItemClick(item) }
    }
}
