/*
 * Drives the events section through AppDriver on Robolectric against the stub server's event data:
 * the list, one event's details, the registration form and failing requests. Each test starts its
 * own app, opens the drawer item and taps rows by adapter position, so the row indices follow the
 * order the server returns the events in. The text checks compare whole rendered strings, so any
 * change to how dates, prices or descriptions are formatted shows up here.
 */
package ru.torviza.app.events

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.torviza.app.AppDriver
import ru.torviza.app.R

@RunWith(RobolectricTestRunner::class)
class EventsTest {
    @Test
    fun eventsListOpensDetailsAndTheRegistrationForm() {
        // Row 0 is the one-day event, so its date line joins one date with a start and an end
        // time, here 10:00 and 18:00.
        val app = AppDriver().start()
        app.drawer("nav_events")
        app.row("itemsRV", 0)
        assertEquals("Фестиваль йоги «Белые ночи»", app.text("text_title"))
        assertEquals("19.06.27 с 10:00 до 18:00", app.text("text_dates"))
        assertEquals("Елагин остров, главная поляна", app.text("text_location"))
        assertEquals("1500 ₽", app.text("text_price"))
        // The geo link must start an intent whose data is a geo: URI built from the event's
        // latitude and longitude.
        app.tap("text_location_geo")
        assertEquals("geo:59.9797,30.2603", app.started.last().dataString)
        app.tap("text_desc")
        // The first tap expands the description in full and appends the collapse label; the second
        // tap collapses it again, so it then ends with the expand label.
        assertTrue(app.text("text_desc").startsWith("Целый день") && app.text("text_desc").endsWith("Возьмите с собой коврик и воду.\n\n  ...свернуть"))
        app.tap("text_desc")
        assertTrue(app.text("text_desc").endsWith("  ...ещё"))
        // The instructor's text inside the details list toggles the same way as the event
        // description.
        app.row("itemsRV", 0, "text_instructor_desc")
        assertTrue(app.screen().contains("\"Инструктор хатха-йоги, ведёт практики 10 лет.\n\n  ...свернуть\""))
        assertTrue(app.screen().contains("\"Клуб «Торвиза»\""))
        // Buying opens the registration page, whose web view loads the form address with the
        // event's form id in its query.
        app.tap("btn_buy")
        assertEquals("Регистрация на фестиваль", app.text("textView"))
        assertEquals("https://events.example/form-iframe/?form_id=12", shadowOf(app.find("webView") as WebView).lastLoadedUrl)
        app.back()
        // With activity checking on, Robolectric throws on a start that no installed activity
        // resolves, so the tap below passes only if the app copes with having no handler for the
        // geo URI.
        shadowOf(app.main.application).checkActivities(true) // and no maps application here
        app.tap("text_location_geo")
    }

    @Test
    fun aFailingServerShowsItsErrorOnceAndHidesTheSpinner() {
        val app = AppDriver().start()
        app.drawer("nav_events")
        // The failure is set only after the list has loaded, so just the details request meets the
        // failing server.
        app.serverFails(500)
        app.row("itemsRV", 0)
        app.errors("HTTP 500")
        app.serverFails()
        app.back()
        app.errors("ConnectException")
    }

    @Test
    fun datesPriceAndRegistrationFollowTheServer() {
        val app = AppDriver().start()
        app.drawer("nav_events")
        val rows = app.find("itemsRV") as RecyclerView
        fun row(n: Int, id: Int) = rows.findViewHolderForAdapterPosition(n)!!.itemView.findViewById<View>(id)
        // An event spanning several days shows its start date and time, a dash, then its end date
        // and time.
        assertEquals("19.06.27 с 10:00 до 18:00", (row(0, R.id.text_date) as TextView).text.toString())
        assertEquals("12.03.27 с 11:00 – 14.03.27 до 17:00", (row(1, R.id.text_date) as TextView).text.toString())
        // The info block is hidden for the event with no price and shown for the one that has a
        // price.
        assertEquals(View.GONE, row(1, R.id.ll_info).visibility)   // no price
        assertEquals(View.VISIBLE, row(2, R.id.ll_info).visibility)
        app.row("itemsRV", 2)                                       // registration closed by the server
        assertEquals("Новогодний марафон тренировок", app.text("text_title"))
        assertFalse(app.screen().contains("#btn_buy"))
        // With registration closed there is no buy button, and the activity's eventForm stays
        // null.
        assertNull(app.main.eventForm)
        app.back()
        app.row("itemsRV", 1)                                       // several days, no price
        assertEquals("12.03.27 с 11:00 – 14.03.27 до 17:00", app.text("text_dates"))
        assertFalse(app.screen().contains("#text_price"))
    }
}
