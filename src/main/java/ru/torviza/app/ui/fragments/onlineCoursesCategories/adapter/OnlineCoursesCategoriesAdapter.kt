/*
 * Shows a list of online-course categories in a RecyclerView. The constructor hands the initial
 * items to the base adapter's addAll, and createView inflates one item binding per holder.
 * setModel passes each category to its holder, which draws it and reports taps to the listener.
 */
package ru.torviza.app.ui.fragments.onlineCoursesCategories.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import ru.torviza.app.data.remote.models.OnlineCoursesCategoryResponse
import ru.torviza.app.databinding.ItemOnlineCoursesCategoryBinding
import ru.torviza.app.ui.RecyclerViewAdapterBase

class OnlineCoursesCategoriesAdapter(
    val context: Context,
    private val listener: OnlineCoursesCategoriesListener,
    items: List<OnlineCoursesCategoryResponse>
    ): RecyclerViewAdapterBase<OnlineCoursesCategoryResponse, OnlineCoursesCategoryVH>() {

    init {
        addAll(items)
    }

    override fun createView(parent: ViewGroup, viewType: Int): OnlineCoursesCategoryVH {
        // Passing parent with attachToParent false gives the row its layout params and leaves
        // attaching to RecyclerView.
        val binding = ItemOnlineCoursesCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Every holder gets the same context and listener, so all rows report clicks to one
        // listener.
        return OnlineCoursesCategoryVH(binding,context,listener)
    }

    override fun initViewHolder(holder: OnlineCoursesCategoryVH) {}
    override fun setModel(holder: OnlineCoursesCategoryVH, model: OnlineCoursesCategoryResponse) {
        holder.setData(model)
    }
}
