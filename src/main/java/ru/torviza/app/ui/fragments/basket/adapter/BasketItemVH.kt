/*
 * Binds one cart entry into an item_basket row: it loads the product image with Glide, shows the
 * price and an HTML-stripped title, and for course or class products toggles the duration line and
 * shifts the object-count text. Clicks on the row and on the remove icon pass the bound item to
 * the listener that the adapter shares with every holder.
 */
package ru.torviza.app.ui.fragments.basket.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torviza.app.R
import ru.torviza.app.data.remote.models.CartResponse
import ru.torviza.app.databinding.ItemBasketBinding
import ru.torviza.app.helpers.dpToPx

open class BasketItemVH(
    private val binding: ItemBasketBinding,
    val activity: Activity,
    private val listener: BasketItemsListener,
) : RecyclerView.ViewHolder(binding.root) {

    fun setData(item: CartResponse.CartItem) {
        Glide.with(binding.imageCategory.context)
            .load(item.product.image)
            .into(binding.imageCategory)

        binding.textPrice.text = "${item.product.price} ₽"
        binding.textTitle.text = HtmlCompat.fromHtml(item.product.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

        // The same LayoutParams instance is changed in place, so requestLayout is called after
        // each topMargin change to apply it.
        val params = binding.textCountObjects.layoutParams as ConstraintLayout.LayoutParams
        if (item.product.type == "course") {
            item.product.duration?.let {
                // Parts are joined with single spaces and zero parts are skipped, so days 1, hours
                // 0 and minutes 30 give "1 дн 30 мин"; all zeros leave an empty but visible text.
                var time = ""
                if (it.days > 0) {
                    time += "${it.days} дн"
                }
                if (it.hours > 0) {
                    if (time.isNotEmpty()) time+=" "
                    time += "${it.hours} ч"
                }
                if (it.minutes > 0) {
                    if (time.isNotEmpty()) time+=" "
                    time += "${it.minutes} мин"
                }
                binding.textDuration.text = time
                binding.textDuration.visibility = View.VISIBLE
                binding.iconClock.visibility = View.VISIBLE
                // The count text sits 5 dp below a visible duration row, and 13 dp below when that
                // row is gone.
                params.topMargin = dpToPx(activity, 5).toInt()
                binding.textCountObjects.requestLayout()
            } ?: kotlin.run {
                binding.textDuration.visibility = View.GONE
                binding.iconClock.visibility = View.GONE
                params.topMargin = dpToPx(activity, 13).toInt()
                binding.textCountObjects.requestLayout()
            }
        } else if(item.product.type == "class"){
            binding.textDuration.visibility = View.GONE
            binding.iconClock.visibility = View.GONE
            params.topMargin = dpToPx(activity, 13).toInt()
            binding.textCountObjects.requestLayout()
        }
        // countObjects both picks the plural form and fills in the number shown in the string.
        binding.textCountObjects.text =
            binding.textCountObjects.context.resources.getQuantityString(
                R.plurals.plurals_objects,
                item.product.countObjects,
                item.product.countObjects
            )

        binding.root.setOnClickListener {
            listener.onItemClick(item)
        }
        binding.iconRemove.setOnClickListener {
            listener.onRemoveClick(item)
        }
    }
}
