/*
 * Provides section rows for a RecyclerView. The base class calls createView to build holders and
 * setModel to bind a section, and each bind is handed to the holder together with this adapter's
 * activity. The initial sections are added once, at construction.
 */
package ru.torviza.app.ui.fragments.mySectionwiseCourse.courseAdapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import ru.torviza.app.data.remote.models.MySectionwiseResponse
import ru.torviza.app.databinding.ItemMySectionwiseCourseBinding
import ru.torviza.app.ui.RecyclerViewAdapterBase

class MySectionwiseCourseItemsAdapter(val activity: Activity, private val listener: MySectionwiseCourseItemsListener, items : List<MySectionwiseResponse>) : RecyclerViewAdapterBase<MySectionwiseResponse, MySectionwiseCourseItemVH>() {
    init {
            addAll(items)
    }

    override fun setModel(holder: MySectionwiseCourseItemVH, model: MySectionwiseResponse) {
        holder.setData(model, activity)
    }

    override fun createView(parent: ViewGroup, viewType: Int): MySectionwiseCourseItemVH {
        // Inflation passes the parent with attachToRoot false, so the row gets its layout params
        // from the RecyclerView without being attached to it yet.
        return MySectionwiseCourseItemVH(
            ItemMySectionwiseCourseBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), activity, listener
        )
    }

    /**
     * Left empty because the holder sets its click listener inside setData on each bind.
     */
    override fun initViewHolder(holder: MySectionwiseCourseItemVH) {
    }



}
