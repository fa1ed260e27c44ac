/*
 * Adapts the list of Group models to a RecyclerView, with one FilterGroupVH per group. The hosting
 * activity and the listener are passed into each holder, and the groups are added once at
 * construction.
 */
package ru.torviza.app.ui.fragments.scheduleFilter.filterActivities.adapterGroups

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import ru.torviza.app.data.remote.models.mobifitness.filter.Group
import ru.torviza.app.databinding.ItemCheckGroupBinding
import ru.torviza.app.ui.RecyclerViewAdapterBase

class FilterGroupsAdapter(
    val activity: Activity,
    private val listener: FilterGroupsListener,
    items: List<Group>
) :
    RecyclerViewAdapterBase<Group, FilterGroupVH>() {

    init {
        addAll(items)
    }

    /**
     * Each bind reads the current Group flags, so notifyDataSetChanged from the fragment redraws
     * its checked and expanded state.
     */
    override fun setModel(holder: FilterGroupVH, model: Group) {
        holder.setData(model)
    }

    /**
     * The row is inflated against the parent without attaching it, leaving attachment to the
     * RecyclerView.
     */
    override fun createView(parent: ViewGroup, viewType: Int): FilterGroupVH {
        val itemBinding =
            ItemCheckGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterGroupVH(itemBinding, activity, listener)
    }

    override fun initViewHolder(holder: FilterGroupVH) {

    }


}
