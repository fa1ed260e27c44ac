/*
 * Shows one event as a list row: setData fills the image, title, date range, short date badge,
 * address and price of an EventResponse, and routes taps on the row to the EventsListener. Because
 * holders are reused, each call resets the content or visibility of every view and replaces the
 * click listener.
 */
package ru.torviza.app.ui.fragments.events.adapter

import android.app.Activity
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import ru.torviza.app.data.remote.models.EventResponse
import ru.torviza.app.databinding.ItemEventBinding

class EventVH(
    private val binding: ItemEventBinding,
    val activity: Activity,
    private val listener: EventsListener
) : RecyclerView.ViewHolder(binding.root) {
    fun setData(item: EventResponse) {
        //данные положить во вьюхи
        with(binding) {
            Glide.with(imageMain.context)
                .load(item.image)
                .into(imageMain)

            // fromHtml decodes tags and entities in the title, and toString then drops any styling
            // so only plain text is shown.
            textTitle.text = HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            val locale = Locale("ru", "RU")

            // Форматирование даты
            val formatterInput = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", locale)
            val formatterDayMonthYear = DateTimeFormatter.ofPattern("dd.MM.yy", locale)
            val formatterDayName = DateTimeFormatter.ofPattern("dd\nMMM", locale)

            // Both strings must match yyyy-MM-dd HH:mm:ss or parse throws DateTimeParseException.
            // The time part is read but dropped, so the dates compare by calendar day only, and
            // the shown times come from startTime and endTime.
            val startDate = LocalDate.parse(item.date.startDate, formatterInput)
            val endDate = LocalDate.parse(item.date.endDate, formatterInput)

            // Проверка, отличаются ли даты
            textDate.text = if (startDate != endDate) {
                val formattedStartDate = startDate.format(formatterDayMonthYear)
                val formattedEndDate = endDate.format(formatterDayMonthYear)

                "${formattedStartDate.lowercase(locale)} с ${item.date.startTime} – ${
                    formattedEndDate.lowercase(
                        locale
                    )
                } до ${item.date.endTime}"
            } else {
                val formattedDate = endDate.format(formatterDayMonthYear)
                "${formattedDate.lowercase(locale)} с ${item.date.startTime} до ${item.date.endTime}"
            }

            // The badge shows the day, a line break and the abbreviated Russian month name,
            // lowercased. Any dot, such as one ending the abbreviation, is removed.
            textDateShot.text = startDate.format(formatterDayName).lowercase(locale).replace(".", "")
            textPlace.text = item.geo.formattedAddress
            // An empty price hides the whole info block. Visibility is set in both branches so a
            // reused row does not keep the state of its previous event.
            if (item.price.isEmpty()) {
                llInfo.visibility = View.GONE
            } else {
                llInfo.visibility = View.VISIBLE
                textInfo.text = item.price
            }

            // The listener is set anew on each bind so a click reports the item currently shown.
            root.setOnClickListener {
                listener.onItemClick(item)
            }
        }
    }

}
