/*
 * Binds one group row: its title, a body that expands and collapses, the group checkbox and a
 * nested list of the group's activities. Checked and expanded flags live on the Group and Activity
 * models and are changed in place, so each rebind shows the current state. Changes flow upward.
 * Activity clicks return through onItemClick, which recomputes the group flag. Every group change
 * is then passed to FilterGroupsListener so the fragment can update its "all" flag.
 */
package ru.torviza.app.ui.fragments.scheduleFilter.filterActivities.adapterGroups

import android.app.Activity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.torviza.app.R
import ru.torviza.app.data.remote.models.mobifitness.filter.Group
import ru.torviza.app.databinding.ItemCheckGroupBinding
import ru.torviza.app.ui.fragments.scheduleFilter.filterActivities.adapterGroups.adapter.FilterActivitiesAdapter
import ru.torviza.app.ui.fragments.scheduleFilter.filterActivities.adapterGroups.adapter.FilterActivitiesListener

open class FilterGroupVH(
    private val binding: ItemCheckGroupBinding,
    val activity: Activity,
    private val listener: FilterGroupsListener
) : RecyclerView.ViewHolder(binding.root), FilterActivitiesListener {

    /**
     * Assigned first in setData, before the nested adapter that calls onItemClick is created.
     */
    private lateinit var itemGroup: Group

    fun setData(item: Group) {
        itemGroup = item
        with(binding) {
            textItem.text = item.title

            // Expansion is read from the model, so a recycled row shows the state of the group it
            // now binds.
            if (item.isExpanded) {
                llBody.isVisible = true
                iconExpand.setImageResource(R.drawable.ic_baseline_expand_less_24)
            } else {
                llBody.isGone = true
                iconExpand.setImageResource(R.drawable.ic_baseline_expand_more_24)
            }

            itemsRV.isNestedScrollingEnabled = false
            // A fresh nested adapter is built on every bind over this group's own activities list.
            itemsRV.adapter = FilterActivitiesAdapter(activity, this@FilterGroupVH, item.activities)

            checkboxItem.isChecked = item.isChecked

            // Switches visibility from the current flag and then flips it, so the next tap undoes
            // this one.
            llTitle.setOnClickListener {
                if (item.isExpanded) {
                    llBody.isGone = true
                    iconExpand.setImageResource(R.drawable.ic_baseline_expand_more_24)
                } else {
                    llBody.isVisible = true
                    iconExpand.setImageResource(R.drawable.ic_baseline_expand_less_24)
                }
                item.isExpanded = !item.isExpanded
            }

            // A row click does not toggle the CheckBox, so it is set by hand before cascading to
            // the activities; then the fragment re-evaluates its "all" flag.
            llAllItems.setOnClickListener {
                item.isChecked = !item.isChecked

                checkboxItem.isChecked = item.isChecked

                for (activity in item.activities) {
                    activity.isChecked = item.isChecked
                    itemsRV.adapter!!.notifyDataSetChanged()
                }
                listener.onItemClick(item)
            }

            // The CheckBox has already toggled itself, so only the model and the activities are
            // updated.
            checkboxItem.setOnClickListener {
                item.isChecked = !item.isChecked

                for (activity in item.activities) {
                    activity.isChecked = item.isChecked
                    itemsRV.adapter!!.notifyDataSetChanged()
                }
                listener.onItemClick(item)
            }

            // A tap on the bare row only reports the group to the fragment, without changing any
            // flag.
            binding.root.setOnClickListener {
                listener.onItemClick(item)
            }
        }
    }

    /**
     * An unchecked activity clears the group flag. A checked one sets the group flag only when no
     * activity is left unchecked, e.g. four activities all checked give i = 0. The fragment is
     * told in either case so its "all" flag follows.
     */
    override fun onItemClick(item: ru.torviza.app.data.remote.models.mobifitness.filter.Activity) {
        if (!item.isChecked) {
            itemGroup.isChecked = false
            binding.checkboxItem.isChecked = false
        } else {
            var i = 0
            for (activity in itemGroup.activities) {
                if (!activity.isChecked) {
                    i++
                }
            }
            if (i == 0) {
                itemGroup.isChecked = true
                binding.checkboxItem.isChecked = true
            }
        }
        listener.onItemClick(itemGroup)
    }
}
