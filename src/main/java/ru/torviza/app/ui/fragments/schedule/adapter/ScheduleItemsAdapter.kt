/*
 * Connects a Schedule list to ScheduleItemVH through RecyclerViewAdapterBase hooks. The
 * constructor seeds items with addAll, createView inflates a fresh binding for each holder, and
 * setModel passes each item to setData.
 */
package ru.torviza.app.ui.fragments.schedule.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import ru.torviza.app.data.remote.models.mobifitness.schedule.Schedule
import ru.torviza.app.databinding.ItemScheduleBinding
import ru.torviza.app.ui.RecyclerViewAdapterBase

class ScheduleItemsAdapter(val activity: Activity, private val listener: ScheduleItemsListener, items: List<Schedule>) : RecyclerViewAdapterBase<Schedule, ScheduleItemVH>() {

    init {
        addAll(items)
    }

    override fun setModel(holder: ScheduleItemVH, model: Schedule) {
        holder.setData(model)
    }

    override fun createView(parent: ViewGroup, viewType: Int): ScheduleItemVH {
        return ScheduleItemVH(
            ItemScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            activity, listener
        )
    }

    /**
     * Nothing to set up per holder, because click handling is attached in setData on each bind.
     */
    override fun initViewHolder(holder: ScheduleItemVH) {}

}
