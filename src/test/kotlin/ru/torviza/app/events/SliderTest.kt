/*
 * Checks the home screen's event slider: the label each slide shows, the share intent for the
 * current slide, and what is sent when there are no events. share taps the share icon and unwraps
 * the chooser, so every share assertion reads the inner send intent. Slide order follows the stub
 * data, so each swipe steps to the next event in that order.
 */
package ru.torviza.app.events

import android.content.Intent
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torviza.app.AppDriver
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SliderTest {
    /**
     * Fails unless the tap started a chooser, and returns the intent wrapped inside it.
     */
    private fun share(app: AppDriver): Intent {
        app.tap("icon_share")
        val chooser = app.started.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun aSlideOpensItsEventAndShareSendsTheCurrentSlide() {
        val app = AppDriver().start()
        // One swipe moves to the second slide, so the share below sends that slide's subject and
        // label.
        app.swipe("image_slider")
        val send = share(app)
        assertEquals("Интенсив по пилатесу", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Москва | 12 марта – 14 марта 2027 г. Интенсив по пилатесу", send.getStringExtra(Intent.EXTRA_TEXT))
        // Tapping the slide by its label opens that event's details.
        app.tap("\"Москва | 12 марта – 14 марта 2027 г. Интенсив по пилатесу\"")
        assertEquals("Интенсив по пилатесу", app.text("text_title"))
    }

    @Test
    fun slideLabelsFollowTheDaysAndTheCity() {
        val app = AppDriver().start()
        listOf(
            "Санкт-Петербург | 19 июня 2027 г. Фестиваль йоги «Белые ночи»",        // one day, with a city
            "Москва | 12 марта – 14 марта 2027 г. Интенсив по пилатесу",            // days in one year
            "30 декабря 2026 г. – 03 января 2027 г. Новогодний марафон тренировок", // across years, no city
            "20 февраля 2027 г. Открытая тренировка по кроссфиту",                  // one day, no city
        ).forEachIndexed { i, label ->
            if (i > 0) app.swipe("image_slider")
            // A label is the city and a bar when the event has a city, then one date or a start
            // and end date; the year is written once when both days fall in one year and on both
            // dates otherwise.
            assertTrue(label, app.screen().contains("\"$label\""))
            if (i == 2) assertEquals(label, share(app).getStringExtra(Intent.EXTRA_TEXT)) // no city: no "null", begins with the date
        }
    }

    @Test
    fun shareWithNoEventsSendsEmptySubjectAndText() {
        // Writes a copy of the stub data with an empty events array and points the stub server at
        // it through a system property.
        val data = File.createTempFile("no-events", ".json").apply { deleteOnExit() }
        data.writeText(JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject.apply { add("events", JsonArray()) }.toString())
        System.setProperty("stubserver.data", data.path)
        // The property is cleared even if start fails, so later tests read the normal stub data.
        val app = try { AppDriver().start() } finally { System.clearProperty("stubserver.data") }
        assertEquals(0, app.main.events.size)
        val send = share(app)
        // With no events the share still goes out, carrying an empty subject and text rather than
        // null.
        assertEquals("", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
