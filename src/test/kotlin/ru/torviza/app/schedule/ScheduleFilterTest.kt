/*
 * Tests the schedule filter against next Wednesday's two classes: the activity tab and the
 * instructor tab, their ticks, and how saving and clearing change the listed classes. boxes reads
 * the ticks of the open tab only, so each expectation depends on which tab was tapped last. A
 * class stays listed only while its activity is ticked and at least one of its trainers is ticked.
 */
package ru.torviza.app.schedule

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek.WEDNESDAY

/** Next Wednesday holds Хатха-йога (group Mind & Body; Мария Ковалёва and Ольга Петрова) and Кроссфит (Игорь Волков). */
@RunWith(RobolectricTestRunner::class)
class ScheduleFilterTest {
    @Test
    fun filterAppliesBothTabsOnSaveAndClearTicksEverything() {
        val app = scheduleOn(WEDNESDAY)
        assertEquals(listOf("Хатха-йога", "Кроссфит"), app.titles())
        app.menu("action_schedule_filter")
        assertEquals("Фильтр занятий", app.main.supportActionBar!!.title)
        app.row("itemsRV", 1, "checkbox_item") // the group Силовые и кардио: "all" loses its tick too
        assertEquals(listOf(false, true, false), app.boxes())
        app.tap("\"по инструкторам\"")
        // The instructor tab keeps its own ticks, all of them set, whatever was unticked on the
        // activity tab.
        assertEquals(listOf(true, true, true, true), app.boxes())
        app.tap("\"Мария Ковалёва\"")
        // After saving, Хатха-йога stays because Ольга Петрова is still ticked, and Кроссфит goes
        // because its activity group was unticked.
        app.tap("rl_save")
        assertEquals("Занятия", app.main.supportActionBar!!.title)
        assertEquals(listOf("Хатха-йога"), app.titles())

        app.menu("action_schedule_filter")
        app.tap("\"по инструкторам\"")
        // Clear ticks every box on both tabs, as the check after switching back to the activity
        // tab shows.
        app.menu("action_schedule_filter_clear")
        assertEquals(listOf(true, true, true, true), app.boxes())
        app.tap("\"по занятиям\"")
        assertEquals(true, app.boxes().all { it })
        app.tap("rl_save")
        assertEquals(listOf("Хатха-йога", "Кроссфит"), app.titles())
    }

    @Test
    fun aClassStaysWhileItsActivityAndOneOfItsTrainersAreTicked() {
        val app = scheduleOn(WEDNESDAY)
        app.menu("action_schedule_filter")
        // Opening the group adds rows, so five ticks are read from here on instead of three.
        app.tap("\"Mind & Body\"")
        app.tap("\"Выбрать все\"") // the whole group unticked from its row: "all" loses the tick too
        assertEquals(listOf(false, false, false, false, true), app.boxes())
        app.tap("\"Выбрать все\"")
        app.tap("\"Хатха-йога\"") // one activity unticked: its group and "all" lose the tick
        assertEquals(listOf(false, false, false, true, true), app.boxes())
        app.tap("rl_save")
        // Only Кроссфит remains, because Хатха-йога's activity is unticked.
        assertEquals(listOf("Кроссфит"), app.titles())

        app.menu("action_schedule_filter")
        app.menu("action_schedule_filter_clear")
        app.tap("\"по инструкторам\"")
        app.tap("\"Игорь Волков\"")
        app.tap("\"Ольга Петрова\"")
        app.tap("rl_save")
        // Хатха-йога survives with two trainers unticked because Мария Ковалёва is still ticked;
        // unticking her as well empties the day.
        assertEquals(listOf("Хатха-йога"), app.titles())
        app.menu("action_schedule_filter")
        app.tap("\"по инструкторам\"")
        app.tap("\"Мария Ковалёва\"")
        app.tap("rl_save")
        assertEquals(emptyList<String>(), app.titles())
    }
}
