/*
 * Adapts a list of EventResponse to EventVH rows: createView builds a holder for each inflated
 * row, and setModel hands each model to EventVH.setData.
 */
package ru.torviza.app.ui.fragments.events.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import ru.torviza.app.data.remote.models.EventResponse
import ru.torviza.app.databinding.ItemEventBinding
import ru.torviza.app.ui.RecyclerViewAdapterBase

class EventsAdapter(
    val activity: Activity,
    private val listener: EventsListener,
    items: List<EventResponse>,
) : RecyclerViewAdapterBase<EventResponse, EventVH>() {
    init {
        // The constructor items go to the base class's addAll before any binding.
        addAll(items)
    }

    override fun setModel(holder: EventVH, model: EventResponse) {
        holder.setData(model)
    }

    override fun initViewHolder(holder: EventVH) {

    }

    override fun createView(parent: ViewGroup, viewType: Int): EventVH {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val binding =
            ItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventVH(binding, activity, listener)
    }

}
