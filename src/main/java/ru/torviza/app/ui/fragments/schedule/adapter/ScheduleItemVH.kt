/*
 * Binds one Schedule to a row. It shows the title with HTML stripped, the start time as HH:mm, the
 * room and the comma-joined trainer names, and colours the divider by position. A canceled session
 * replaces the room and trainer lines with a red notice. Every view property is set in both
 * branches because holders are recycled, and taps pass the bound item to the listener.
 */
package ru.torviza.app.ui.fragments.schedule.adapter

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import ru.torviza.app.R
import ru.torviza.app.data.remote.models.mobifitness.schedule.Schedule
import ru.torviza.app.databinding.ItemScheduleBinding

open class ScheduleItemVH(private val binding: ItemScheduleBinding,
    val activity: Activity,
    private val listener: ScheduleItemsListener
) : RecyclerView.ViewHolder(binding.root) {


    fun setData(item: Schedule) {

        // fromHtml followed by toString keeps only the text, dropping markup and entities.
        binding.textTitle.text = HtmlCompat.fromHtml(item.activity.title,  HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

        val russianLocale = Locale("ru", "RU")
        val inputFormatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        val outputFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", russianLocale)
        // The input must carry an offset, or DateTimeParseException is thrown. Converting to
        // LocalDateTime drops the offset, so the shown time is the server's wall-clock time, not
        // device-local time.
        val dateTime: LocalDateTime = LocalDateTime.parse(item.datetime, inputFormatter)
        val formattedDate: String = dateTime.format(outputFormatter)
        binding.textTime.text = formattedDate

        binding.textRoom.text = item.room.title

        // Trainers A and B give "A, B". An empty list gives "", which hides the line below.
        var trainers = ""
        item.trainers.forEachIndexed {index, trainer ->
            if (index != 0) trainers += ", "
            trainers += trainer.title
        }

        binding.textTrainers.text = trainers
        if (trainers.isEmpty()) binding.textTrainers.visibility = View.GONE else binding.textTrainers.visibility = View.VISIBLE

        // Odd positions get red and even ones grey. If the holder is unbound, adapterPosition is
        // -1, and -1 % 2 == -1, so it gets grey.
        if (adapterPosition % 2 == 1) {
            binding.viewVerticalDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.divider_red))
        }
        else
        {
            binding.viewVerticalDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.divider_grey))
        }

        // A cancellation overrides the trainer line, forcing it visible even when there are no
        // trainers.
        if (item.change != null && item.change.type == "canceled"){
            binding.iconInfo.visibility = View.VISIBLE
            binding.textRoom.visibility = View.GONE
            binding.textTrainers.visibility = View.VISIBLE
            binding.textTrainers.text = "Занятие отменено"
            binding.textTrainers.setTextColor(ContextCompat.getColor(activity, R.color.red))
        }
        else{
            binding.iconInfo.visibility = View.GONE
            binding.textRoom.visibility = View.VISIBLE
            binding.textTrainers.setTextColor(ContextCompat.getColor(activity, R.color.black))
        }


        // The listener is replaced on each bind, so a recycled row reports the item it currently
        // shows.
        binding.root.setOnClickListener {
            listener.onItemClick(item)

        }
    }

}
