/*
 * Binds one course row: it shows the title as plain text and reports taps on the whole row to
 * ClassCoursesListener.
 */
package ru.torviza.app.ui.fragments.onlineClass.adapter

import android.app.Activity

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import ru.torviza.app.data.remote.models.OnlineClassInfoResponse
import ru.torviza.app.databinding.ItemClassCourseBinding

open class ClassCourseVH(
    private val binding: ItemClassCourseBinding,
    val activity: Activity,
    private val listener: ClassCoursesListener
) : RecyclerView.ViewHolder(binding.root) {

    fun setData(item: OnlineClassInfoResponse.Course) {
        // toString drops the spans fromHtml builds, so HTML tags and entities become plain text
        // with no styling.
        binding.textTitle.text = HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        // Set again on every bind, so a recycled holder reports the course it was last bound to.
        binding.root.setOnClickListener { listener.onItemClick(item) }
    }
}
