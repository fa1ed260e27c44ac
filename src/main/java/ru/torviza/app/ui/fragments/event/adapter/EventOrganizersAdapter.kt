/*
 * Shows organizers as EventOrganizerVH rows. The constructor's items are passed to the base
 * class's addAll, each holder gets the activity and listener, and setModel delegates binding to
 * setData.
 */
package ru.torviza.app.ui.fragments.event.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import ru.torviza.app.data.remote.models.eventInfo.Organizer
import ru.torviza.app.databinding.ItemEventOrganizerBinding
import ru.torviza.app.ui.RecyclerViewAdapterBase

class EventOrganizersAdapter(
        val activity: Activity, private val listener: EventOrganizersListener, items: MutableList<Organizer>
) :
        RecyclerViewAdapterBase<Organizer, EventOrganizerVH>() {

    init {
        addAll(items)
    }

    override fun setModel(holder: EventOrganizerVH, model: Organizer) {
        holder.setData(model)
    }

    override fun createView(parent: ViewGroup, viewType: Int): EventOrganizerVH {
        // The row is inflated without attaching to parent, because RecyclerView adds the row view
        // itself.
        return EventOrganizerVH(
                ItemEventOrganizerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            activity, listener
        )
    }

    override fun initViewHolder(holder: EventOrganizerVH) {

    }
}
