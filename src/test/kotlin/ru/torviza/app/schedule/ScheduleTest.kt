/*
 * Holds the schedule helpers that the other schedule tests share, and checks the week strip
 * itself. CLASSES and nextMonday give the expected class names for any day of next week, and
 * scheduleOn opens the schedule, steps to next week and taps that day's number. The private
 * helpers read the calendar strip cell by cell: the day texts, the marked cell and each cell's
 * alpha. The tests move between this week and next, and one of them forces a time zone so that
 * past days exist.
 */
package ru.torviza.app.schedule

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torviza.app.AppDriver
import ru.torviza.app.R
import java.time.DayOfWeek
import java.time.DayOfWeek.MONDAY
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone

/** The classes of each weekday in the stub server's weekly templates (stubs/server/data.json), by time. */
internal val CLASSES = mapOf(
    DayOfWeek.MONDAY to listOf("Хатха-йога", "Кроссфит"), DayOfWeek.TUESDAY to listOf("Сайкл", "Пилатес"),
    DayOfWeek.WEDNESDAY to listOf("Хатха-йога", "Кроссфит"), DayOfWeek.THURSDAY to listOf("Пилатес", "Сайкл"),
    DayOfWeek.FRIDAY to listOf("Хатха-йога", "Кроссфит"), DayOfWeek.SATURDAY to listOf("Пилатес"),
    DayOfWeek.SUNDAY to listOf("Хатха-йога"))

/**
 * A getter, so it is worked out again on each read; with(MONDAY) gives this week's Monday, so on a
 * Sunday it goes back six days before one week is added.
 */
internal val nextMonday: LocalDate get() = LocalDate.now().with(MONDAY).plusWeeks(1)

/** The schedule showing next week's [day] (every day of next week lies ahead). */
internal fun scheduleOn(day: DayOfWeek) = AppDriver().start().apply {
    drawer("nav_schedule")
    tap("rl_next")
    // Within one week the seven day-of-month numbers all differ, so the quoted number points at a
    // single cell of the strip.
    tap("\"${nextMonday.with(day).dayOfMonth}\"")
}

internal fun AppDriver.titles() = texts("itemsRV", R.id.text_title)

/**
 * Reads the bound children rather than adapter positions, so only rows laid out on screen are
 * counted.
 */
internal fun AppDriver.texts(list: String, id: Int) = (find(list) as RecyclerView).let { rv ->
    (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id).text.toString() }
}

private fun AppDriver.cells() = (find("calendarView") as ViewGroup).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
private fun View.day() = findViewById<TextView>(R.id.calendarDayText)
private fun AppDriver.strip() = cells().map { it.day().text.toString() }
/**
 * A cell counts as marked when its round background view is visible.
 */
private fun AppDriver.marked() = cells().filter { it.findViewById<View>(R.id.exFourRoundBgView).visibility == View.VISIBLE }.map { it.day().text.toString() }
/**
 * Gives the day-of-month numbers of the seven days from the given Monday, as the strip shows them.
 */
private fun week(monday: LocalDate) = (0L..6L).map { monday.plusDays(it).dayOfMonth.toString() }

/** The ticks of the filter's open tab, in screen order. */
internal fun AppDriver.boxes(): List<Boolean> {
    // Hidden views and their subtrees are skipped, so the pager's off-screen tab adds no ticks;
    // checkboxes are read depth-first in child order.
    fun boxes(v: View): List<Boolean> = if (!v.isShown) emptyList() else if (v is CheckBox) listOf(v.isChecked)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { boxes(g.getChildAt(it)) } }.orEmpty()
    return boxes(find("view_pager"))
}

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    @Test
    fun weekStripMarksTodayAndListsTheChosenDaysClasses() {
        val app = AppDriver().start()
        app.drawer("nav_schedule")
        val today = LocalDate.now()
        assertEquals("Занятия", app.main.supportActionBar!!.title)
        // Opening the schedule shows this week, with today marked and today's classes listed.
        assertEquals(week(today.with(MONDAY)), app.strip())
        assertEquals(listOf(today.dayOfMonth.toString()), app.marked())
        assertEquals(CLASSES[today.dayOfWeek], app.titles())

        // Next week opens on its Monday, and that Monday is the marked day.
        app.tap("rl_next")
        assertEquals(week(nextMonday), app.strip())
        assertEquals(listOf(nextMonday.dayOfMonth.toString()), app.marked())
        assertEquals(CLASSES[MONDAY], app.titles())
        val saturday = nextMonday.plusDays(5)
        app.tap("\"${saturday.dayOfMonth}\"")
        assertEquals(listOf(saturday.dayOfMonth.toString()), app.marked())
        // Saturday holds one class, at 11:00.
        assertEquals(listOf("11:00"), app.texts("itemsRV", R.id.text_time))
        assertEquals(CLASSES[DayOfWeek.SATURDAY], app.titles())

        // Going back returns to this week with today marked again, not the day that was chosen
        // last.
        app.tap("rl_prev")
        assertEquals(week(today.with(MONDAY)), app.strip())
        assertEquals(listOf(today.dayOfMonth.toString()), app.marked())
        assertEquals(CLASSES[today.dayOfWeek], app.titles())
    }

    @Test
    fun leavingBeforeTheAnswersComeReturnsHome() {
        val app = AppDriver().start()
        // Back is pressed before the schedule's requests are answered, and the home screen's
        // rl_schedule must still be found.
        app.atOnce { app.drawer("nav_schedule"); app.back() }
        app.find("rl_schedule")
    }

    @Test
    fun pastDaysAreDimmedAndIgnoreTaps() {
        // The default zone is saved so that finally restores it for the other tests.
        val zone = TimeZone.getDefault()
        try {
            // On a Monday no day of the week has passed yet: run where it is already Tuesday or still Sunday.
            if (LocalDate.now().dayOfWeek == MONDAY) TimeZone.setDefault(TimeZone.getTimeZone(
                listOf("Etc/GMT-14", "Etc/GMT+12").first { LocalDate.now(ZoneId.of(it)).dayOfWeek != MONDAY }))
            val app = AppDriver().start()
            app.drawer("nav_schedule")
            val today = LocalDate.now()
            val days = (0L..6L).map { today.with(MONDAY).plusDays(it) }
            // Days before today have alpha 0.3 and the rest have 1; on a Thursday, for example,
            // the first three cells are dimmed.
            assertEquals(days.map { if (it < today) 0.3f else 1f }, app.cells().map { it.day().alpha })
            // Tapping yesterday changes nothing: today stays marked and its classes stay listed.
            app.tap("\"${today.minusDays(1).dayOfMonth}\"")
            assertEquals(listOf(today.dayOfMonth.toString()), app.marked())
            assertEquals(CLASSES[today.dayOfWeek], app.titles())
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
