// Stand-in for com.kizitonwose.calendarview.CalendarView 1.x (CalendarView library, not served by the registry):
// a one-week strip of seven day cells inflated from app:cv_dayViewResource. setup() splits the months into weeks
// starting on firstDayOfWeek; scrollToDate() shows the week holding the date (a date outside the weeks is ignored)
// and, when the week changes, rebinds and calls monthScrollListener with that week. The other cv_* attributes in
// stubs/res are accepted for layouts and not read: the strip is always horizontal, paged, one row.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters
import ru.torviza.app.R

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var dayBinder: DayBinder<*>? = null
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    private val dayViewResource: Int
    private val containers = ArrayList<ViewContainer>()
    private var weekStarts: List<LocalDate> = emptyList()
    private var week = -1

    init {
        orientation = HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView)
        dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
        a.recycle()
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val last = endMonth.atEndOfMonth()
        weekStarts = generateSequence(startMonth.atDay(1).with(TemporalAdjusters.previousOrSame(firstDayOfWeek))) {
            it.plusDays(7)
        }.takeWhile { it <= last }.toList()
        week = 0
        notifyCalendarChanged()
    }

    fun scrollToDate(date: LocalDate) {
        val i = weekStarts.indexOfLast { it <= date }
        if (i < 0 || date > weekStarts[i].plusDays(6) || i == week) return
        week = i
        notifyCalendarChanged()
        monthScrollListener?.invoke(CalendarMonth(listOf(days())))
    }

    fun findFirstVisibleDay(): CalendarDay? = if (week < 0) null else CalendarDay(weekStarts[week])

    fun notifyCalendarChanged() {
        @Suppress("UNCHECKED_CAST")
        val binder = dayBinder as DayBinder<ViewContainer>? ?: return
        if (week < 0) return
        if (containers.isEmpty()) repeat(7) {
            val view = LayoutInflater.from(context).inflate(dayViewResource, this, false)
            addView(view, LayoutParams(0, view.layoutParams.height, 1f))
            containers.add(binder.create(view))
        }
        days().forEachIndexed { i, day -> binder.bind(containers[i], day) }
    }

    private fun days() = (0L..6L).map { CalendarDay(weekStarts[week].plusDays(it)) }
}
