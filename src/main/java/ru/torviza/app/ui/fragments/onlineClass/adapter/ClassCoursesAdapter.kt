/*
 * Shows a list of courses in a RecyclerView through RecyclerViewAdapterBase. The courses are
 * passed in once at construction, createView builds a ClassCourseVH for each row with the shared
 * activity and listener, and setModel fills that holder from its course.
 */
package ru.torviza.app.ui.fragments.onlineClass.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import ru.torviza.app.data.remote.models.OnlineClassInfoResponse
import ru.torviza.app.databinding.ItemClassCourseBinding
import ru.torviza.app.ui.RecyclerViewAdapterBase

class ClassCoursesAdapter(
    val activity: Activity,
    private val listener: ClassCoursesListener,
    items: List<OnlineClassInfoResponse.Course>
) : RecyclerViewAdapterBase<OnlineClassInfoResponse.Course, ClassCourseVH>() {

    init {
        // Adds the constructor list straight away, so the rows are there from the moment the
        // adapter is created.
        addAll(items)
    }

    /**
     * Left empty because click handling is set up in ClassCourseVH.setData on each bind.
     */
    override fun initViewHolder(holder: ClassCourseVH) {

    }

    override fun setModel(holder: ClassCourseVH, model: OnlineClassInfoResponse.Course) {
        holder.setData(model)
    }

    override fun createView(parent: ViewGroup, viewType: Int): ClassCourseVH {
        // Inflated with attachToParent set to false, because RecyclerView attaches row views
        // itself.
        return ClassCourseVH(
            ItemClassCourseBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            activity,
            listener
        )
    }

}
