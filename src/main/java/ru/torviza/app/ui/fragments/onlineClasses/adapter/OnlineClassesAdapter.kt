/*
 * Adapts a list of OnlineClassResponse to OnlineClassVH rows on top of RecyclerViewAdapterBase.
 * The constructor list is added once at creation. createView inflates a row and gives it the
 * shared activity and listener, and setModel hands all binding to the holder.
 */
package ru.torviza.app.ui.fragments.onlineClasses.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import ru.torviza.app.data.remote.models.OnlineClassResponse
import ru.torviza.app.databinding.ItemOnlineClassBinding
import ru.torviza.app.ui.RecyclerViewAdapterBase

class OnlineClassesAdapter(
    val activity: Activity,
    private val listener: OnlineClassesListener,
    items: List<OnlineClassResponse>
) : RecyclerViewAdapterBase<OnlineClassResponse, OnlineClassVH>() {

    init {
        addAll(items)
    }

    override fun setModel(holder: OnlineClassVH, model: OnlineClassResponse) {
        holder.setData(model)
    }

    override fun initViewHolder(holder: OnlineClassVH) {

    }

    override fun createView(parent: ViewGroup, viewType: Int): OnlineClassVH {
        val binding = ItemOnlineClassBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false)
        // The activity passed here must be a MainActivity, because the holder casts it when it
        // binds an unpurchased item.
        return OnlineClassVH(binding = binding, activity = activity,listener)
    }

}
