/*
 * Binds one section row: a title header plus a nested lesson list that starts collapsed and
 * toggles open or closed when the header is tapped. Every bind builds a new lesson adapter from
 * the item's lessons and hides the list again. A recycled holder therefore never carries over
 * another section's lessons or expanded state.
 */
package ru.torviza.app.ui.fragments.mySectionwiseCourse.courseAdapter

import android.app.Activity
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.recyclerview.widget.RecyclerView

import ru.torviza.app.R
import ru.torviza.app.data.remote.models.MySectionwiseResponse
import ru.torviza.app.databinding.ItemMySectionwiseCourseBinding
import ru.torviza.app.ui.fragments.myCourse.courseAdapter.MyCourseItemsAdapter

open class MySectionwiseCourseItemVH(
    private val binding: ItemMySectionwiseCourseBinding, val activity:
    Activity, private val listener: MySectionwiseCourseItemsListener
) : RecyclerView.ViewHolder(binding.root) {


    /**
     * The activity given here, not the constructor's, is what the nested lesson adapter receives.
     */
    fun setData(item: MySectionwiseResponse, activity: Activity) {
        val courseAdapter = MyCourseItemsAdapter(activity, ArrayList(), true)
        courseAdapter.clearAndAddAll(item.lessons)

        binding.run {
            moduleTitle.text = item.sectionName
            itemsModule.visibility = GONE
            itemsModule.adapter = courseAdapter
            module.setOnClickListener {
                // The toggle reads the current visibility. A hidden list is shown with the "expand
                // less" icon, and a shown list is hidden with the "expand more" icon.
                if (itemsModule.visibility == GONE) {
                    itemsModule.visibility = VISIBLE
                    iconExpand.setImageResource(R.drawable.ic_baseline_expand_less_24)
                } else {
                    itemsModule.visibility = GONE
                    iconExpand.setImageResource(R.drawable.ic_baseline_expand_more_24)
                }
            }
        }

    }

}
