/*
 * Binds one class or course to a row: the title as plain text, the order date, a divider colour
 * chosen by position, and a click that passes the bound item to the listener.
 */
package ru.torviza.app.ui.fragments.myOnline.adapter

import android.app.Activity

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import ru.torviza.app.R
import ru.torviza.app.data.remote.models.MyOnlineResponse
import ru.torviza.app.databinding.ItemMyOnlineBinding

open class MyOnlineItemVH(private val binding: ItemMyOnlineBinding, val activity: Activity, private val listener: MyOnlineItemsListener) :
    RecyclerView.ViewHolder(binding.root) {

    fun setData(item: MyOnlineResponse) {

        // The HTML is rendered and then flattened, so "<b>Algebra</b>" shows as "Algebra".
        binding.textTitle.text = HtmlCompat.fromHtml(item.name, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        binding.textDate.text = item.orderDate

        // Odd rows get a red divider, even rows a grey one
        if (adapterPosition % 2 == 1) {
            // When the holder has no position, adapterPosition is -1, and -1 % 2 is -1 in Kotlin,
            // so it takes the grey branch.
            binding.viewVerticalDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.divider_red))
        } else binding.viewVerticalDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.divider_grey))

        binding.root.setOnClickListener { listener.onItemClick(item) }
    }
}
