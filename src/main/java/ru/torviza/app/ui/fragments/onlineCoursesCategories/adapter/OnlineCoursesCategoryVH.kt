/*
 * Binds one category row. setData loads the category image into imageCategory with Glide, shows
 * displayName in textName and makes the whole row report this item to the listener.
 */
package ru.torviza.app.ui.fragments.onlineCoursesCategories.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torviza.app.data.remote.models.OnlineCoursesCategoryResponse
import ru.torviza.app.databinding.ItemOnlineCoursesCategoryBinding

open class OnlineCoursesCategoryVH(
    private val binding: ItemOnlineCoursesCategoryBinding,
    val context: Context,
    private val listener: OnlineCoursesCategoriesListener
) : RecyclerView.ViewHolder(binding.root) {
    fun setData(item: OnlineCoursesCategoryResponse) {
        Glide.with(binding.imageCategory.context)
            .load(item.image)
            .into(binding.imageCategory)
        binding.textName.text = item.displayName
        // The click listener is replaced on each setData call, so a recycled holder reports the
        // item it was last bound to.
        binding.root.setOnClickListener {
            listener.onItemClick(item)
        }
    }
}
