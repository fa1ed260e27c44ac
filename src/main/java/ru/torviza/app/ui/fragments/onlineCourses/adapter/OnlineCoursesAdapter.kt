/*
 * Adapts a list of OnlineCourseResponse to a RecyclerView through RecyclerViewAdapterBase. The
 * constructor's items are added at creation, createView inflates an OnlineCourseVH that shares the
 * adapter's activity and listener, and setModel passes each course to that holder.
 */
package ru.torviza.app.ui.fragments.onlineCourses.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import ru.torviza.app.data.remote.models.OnlineCourseResponse
import ru.torviza.app.databinding.ItemOnlineCourseBinding
import ru.torviza.app.ui.RecyclerViewAdapterBase

class OnlineCoursesAdapter(
    val activity: Activity,
    private val listener: OnlineCoursesListener,
    items: List<OnlineCourseResponse>
) : RecyclerViewAdapterBase<OnlineCourseResponse, OnlineCourseVH>() {

    init {
        addAll(items)
    }

    override fun setModel(holder: OnlineCourseVH, model: OnlineCourseResponse) {
        holder.setData(model)
    }

    override fun createView(parent: ViewGroup, viewType: Int): OnlineCourseVH {
        val binding =
            ItemOnlineCourseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnlineCourseVH(binding, activity, listener)
    }

    /**
     * This is left empty because OnlineCourseVH.setData attaches the click listeners on each bind.
     */
    override fun initViewHolder(holder: OnlineCourseVH) {
    }
}
