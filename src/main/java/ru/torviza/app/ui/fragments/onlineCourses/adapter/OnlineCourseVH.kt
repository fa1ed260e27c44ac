/*
 * Binds one online course to a list item: the image through Glide, the price, the title with HTML
 * removed, an optional duration row, a plural-aware object count, the learner count and a
 * buy-button label. The label depends on hasPurchased and on whether the MainActivity cart holds
 * the course, so activity must be a MainActivity whenever an unpurchased course is bound. Taps on
 * the button and on the whole item go to OnlineCoursesListener with the course.
 */
package ru.torviza.app.ui.fragments.onlineCourses.adapter

import android.app.Activity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torviza.app.R
import ru.torviza.app.data.remote.models.OnlineCourseResponse
import ru.torviza.app.databinding.ItemOnlineCourseBinding
import ru.torviza.app.helpers.dpToPx
import ru.torviza.app.ui.activities.main.MainActivity

open class OnlineCourseVH(
    private val binding: ItemOnlineCourseBinding,
    val activity: Activity,
    private val listener: OnlineCoursesListener
) : RecyclerView.ViewHolder(binding.root) {

    fun setData(item: OnlineCourseResponse) {
        with(binding) {
            Glide
                .with(imageCategory.context)
                .load(item.image)
                .into(imageCategory)
            textPrice.text = "${item.price} ₽"
            // fromHtml followed by toString keeps only the plain text, so tags are dropped and
            // entities become their characters.
            textTitle.text = HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            // These are the view's own params. Changing topMargin has no effect until
            // requestLayout is called.
            val params = textCountObjects.layoutParams as ConstraintLayout.LayoutParams
            if (item.duration != null) {
                // Parts are separated by a single space, without a leading one
                val formattedDuration = buildString {
                    if (item.duration.days > 0) append("${item.duration.days} дн")
                    if (item.duration.hours > 0) {
                        if (isNotEmpty()) append(" ")
                        append("${item.duration.hours} ч")
                    }
                    if (item.duration.minutes > 0) {
                        if (isNotEmpty()) append(" ")
                        append("${item.duration.minutes} мин")
                    }
                }
                textDuration.text = formattedDuration
                textDuration.visibility = View.VISIBLE
                iconClock.visibility = View.VISIBLE
                // The margin is 5 dp below a visible duration row and 13 dp when that row is gone.
                params.topMargin = dpToPx(activity, 5).toInt()
                textCountObjects.requestLayout()
            } else {
                textDuration.visibility = View.GONE
                iconClock.visibility = View.GONE
                params.topMargin = dpToPx(activity, 13).toInt()
                textCountObjects.requestLayout()
            }
        }
        with(binding) {
            // countObjects chooses the plural form and also fills the format argument.
            textCountObjects.text = textCountObjects.context.resources.getQuantityString(
                R.plurals.plurals_objects,
                item.countObjects,
                item.countObjects
            )
            textStartedUsers.text = "уже изучают - ${item.startedUsers}"
            // Every branch sets the label, so a recycled holder never keeps the previous course's
            // text.
            if (!item.hasPurchased) {
                btnBuy.text = "Купить"
                // A null cart leaves "Купить". Any cart item whose productId equals the course id
                // changes the label to "В корзине".
                if ((activity as MainActivity).cart != null) {
                    activity.cart!!.items.forEach {
                        if (it.productId == item.id) {
                            btnBuy.text = "В корзине"
                        }
                    }
                }
            } else {
                btnBuy.text = "Уже куплено"
            }
            // Listeners are set again on every bind, so a reused holder reports the course it
            // currently shows.
            btnBuy.setOnClickListener {
                listener.onBuyClick(item)
            }
            root.setOnClickListener {
                listener.onItemClick(item)
            }
        }
    }
}
