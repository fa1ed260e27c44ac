/*
 * Binds MyCourseResponse items to ItemMyCourseBinding rows. The base adapter receives the starting
 * list in init. Each row gets its model plus the adapter-wide isModule flag, and a recycled row
 * has its player released.
 */
package ru.torviza.app.ui.fragments.myCourse.courseAdapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import ru.torviza.app.data.remote.models.MyCourseResponse
import ru.torviza.app.databinding.ItemMyCourseBinding
import ru.torviza.app.ui.RecyclerViewAdapterBase

class MyCourseItemsAdapter(
    val activity: Activity,
    items: List<MyCourseResponse>,
    private val isModule: Boolean,
) :
    RecyclerViewAdapterBase<MyCourseResponse, MyCourseItemVH>() {
    init {
        addAll(items)
    }

    override fun initViewHolder(holder: MyCourseItemVH) {

    }

    override fun setModel(holder: MyCourseItemVH, model: MyCourseResponse) {
        holder.setData(model, isModule)
    }

    override fun createView(parent: ViewGroup, viewType: Int): MyCourseItemVH {
        val binding = ItemMyCourseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Each holder keeps the activity passed to the adapter's constructor.
        return MyCourseItemVH(binding, activity)
    }

    override fun onViewRecycled(holder: MyCourseItemVH) {
        super.onViewRecycled(holder)
        // This runs after the base class's recycle handling, every time a row leaves the screen
        // for reuse.
        holder.releasePlayer()
    }
}
