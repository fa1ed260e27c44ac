/*
 * Binds one Activity model to a check row. The row shows the title and the checkbox state, and a
 * stripe colour set by row parity. Both the checkbox and the whole row flip the model's isChecked
 * and then report the item to the listener.
 */
package ru.torviza.app.ui.fragments.scheduleFilter.filterActivities.adapterGroups.adapter

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.torviza.app.R
import ru.torviza.app.databinding.ItemCheckActivityBinding

open class FilterActivityVH(private val binding: ItemCheckActivityBinding, val activity: Activity, private val listener: FilterActivitiesListener): RecyclerView.ViewHolder(binding.root){

    fun setData(item: ru.torviza.app.data.remote.models.mobifitness.filter.Activity)  {
        binding.apply {
            textItem.text = item.title
            checkboxItem.isChecked = item.isChecked
            // Even positions (0, 2, 4…) get a red stripe and odd positions get a grey one, so the
            // colours alternate down the list.
            if (adapterPosition %2==0) viewLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.divider_red))
            else viewLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.divider_grey))

            // Listeners are set again on every bind so that they act on the item now shown. A
            // checkbox tap already redraws its own check mark, so only the model is flipped here.
            checkboxItem.setOnClickListener {
                item.isChecked = !item.isChecked
                listener.onItemClick(item)
            }

            // A tap on the row does not touch the checkbox, so its check state must be copied in
            // by hand.
            binding.root.setOnClickListener {
                item.isChecked = !item.isChecked
                checkboxItem.isChecked =item.isChecked
                listener.onItemClick(item)
            }
        }

    }
}
