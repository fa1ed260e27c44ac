/*
 * Binds one Organizer to a list row: the avatar through Glide, the name with HTML stripped, and a
 * description that toggles between a three-line collapsed text ending in "  ...ещё" and the full
 * text ending in "  ...свернуть". Both texts and the current expandedDesc state are stored on the
 * Organizer itself, so a rebound row reuses them instead of rebuilding them. The collapsed text
 * can only be measured after layout, so it is built in a posted callback from what getVisibleText
 * reports. Clicks on the row go to the listener, while clicks on the description only toggle it.
 */
package ru.torviza.app.ui.fragments.event.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torviza.app.R
import ru.torviza.app.data.remote.models.eventInfo.Organizer
import ru.torviza.app.databinding.ItemEventOrganizerBinding

open class EventOrganizerVH(private val binding: ItemEventOrganizerBinding, val activity: Activity, private val listener: EventOrganizersListener) :
        RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun setData(item: Organizer) {

        with(binding) {
            Glide.with(imageInstructor.context).load(item.avatar).into(imageInstructor)
            textInstructorName.text = HtmlCompat.fromHtml(item.name, FROM_HTML_MODE_LEGACY).toString()

            // On the first bind, expandedDescText is null and the plain HTML-stripped content is
            // shown in three lines. Later binds pick a cached text from expandedDesc.
            if (item.expandedDescText == null) {
                textInstructorDesc.text = HtmlCompat.fromHtml(item.content, FROM_HTML_MODE_LEGACY).toString()
                textInstructorDesc.maxLines = 3
            } else {
                if (!item.expandedDesc) {
                    textInstructorDesc.text = item.collapsedDescText
                    textInstructorDesc.maxLines = 3
                } else {
                    textInstructorDesc.text = item.expandedDescText
                    textInstructorDesc.maxLines = Int.MAX_VALUE
                }
            }

            textInstructorDesc.setOnClickListener {
                if (item.expandedDesc) {
                    textInstructorDesc.text = item.collapsedDescText
                    textInstructorDesc.maxLines = 3
                } else {
                    textInstructorDesc.text = item.expandedDescText
                    textInstructorDesc.maxLines = Int.MAX_VALUE
                }
                // The flag is flipped after the switch, so it records which text is now shown.
                item.expandedDesc = !item.expandedDesc
            }

            // This runs only on the first bind. The expanded text is the plain content just set,
            // plus an accent-coloured suffix.
            if (item.expandedDescText == null) {
                val color = ContextCompat.getColor(activity, R.color.colorAccent)

                var ssb = SpannableStringBuilder().append(textInstructorDesc.text)

                val viewmore = "  ...свернуть"
                val fcsViewMore = ForegroundColorSpan(color)
                var start = ssb.length
                ssb.append(viewmore)
                ssb.setSpan(fcsViewMore, start, ssb.length, SPAN_INCLUSIVE_EXCLUSIVE)
                item.expandedDescText = ssb

                // Once laid out, build the collapsed text from the visible part, trimmed to fit the suffix
                textInstructorDesc.post {
                    val t = getVisibleText(textInstructorDesc)
                    ssb = SpannableStringBuilder()
                    val viewMore = "  ...ещё"
                    // Dropping the last ten characters leaves room for the eight-character suffix,
                    // and maxOf keeps the end index at zero for shorter text. For example, 150
                    // visible characters keep 140, and 6 keep none.
                    ssb.append(t.substring(0, maxOf(0, t.length - 10)))
                    val fcs = ForegroundColorSpan(color)
                    start = ssb.length
                    ssb.append(viewMore)
                    ssb.setSpan(fcs, start, ssb.length, SPAN_INCLUSIVE_EXCLUSIVE)
                    item.collapsedDescText = ssb
                    textInstructorDesc.text = item.collapsedDescText
                }
            }
            root.setOnClickListener {
                listener.onItemClick(item)
            }
        }
    }


    /**
     * Returns the text shown in the visible lines. maxlines is maxLines when it lies between 1 and
     * lineCount, and lineCount otherwise: maxLines 3 with 10 lines gives 3, and with 2 lines gives
     * 2. With end ellipsizing, the number of ellipsized characters on the last visible line is cut
     * from the end of the text. Otherwise the text stops at that line's end.
     */
    private fun getVisibleText(tv: TextView): String {
        val offset: Int
        val maxlines = if (tv.maxLines >= 1 && tv.maxLines <= tv.lineCount)
            tv.maxLines
        else
            tv.lineCount

        offset = if (tv.ellipsize != null && tv.ellipsize == TextUtils.TruncateAt.END) {
            val diff: Int = tv.layout.getEllipsisCount(maxlines - 1)
            if (diff > 0 && tv.length() > diff)
                (tv.text.length - diff)
            else tv.length()
        } else tv.layout.getLineEnd(maxlines - 1)

        return tv.text.toString().substring(0, offset)
    }
}
