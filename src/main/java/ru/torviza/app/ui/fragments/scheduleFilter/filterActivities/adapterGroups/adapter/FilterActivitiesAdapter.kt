/*
 * Shows the filter's Activity models as check rows in a RecyclerView. The items are added once, at
 * construction, through the base class's addAll. Each holder gets the host activity and the
 * listener. setModel passes all of the binding to FilterActivityVH.setData.
 */
package ru.torviza.app.ui.fragments.scheduleFilter.filterActivities.adapterGroups.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.torviza.app.data.remote.models.mobifitness.filter.Activity
import ru.torviza.app.databinding.ItemCheckActivityBinding
import ru.torviza.app.ui.RecyclerViewAdapterBase

class FilterActivitiesAdapter(val activity: android.app.Activity, private val listener: FilterActivitiesListener, items: List<Activity>): RecyclerViewAdapterBase<Activity, FilterActivityVH>(){

    init {
        addAll(items)
    }

    override fun setModel(holder: FilterActivityVH, model: Activity) {
        holder.setData(model)
    }

    override fun createView(parent: ViewGroup, viewType: Int): FilterActivityVH {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = ItemCheckActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterActivityVH(binding, activity, listener)
    }

    override fun initViewHolder(holder: FilterActivityVH) {}

}
