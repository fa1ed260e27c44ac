/*
 * Covers one class's details on next Friday, the "going" sharing it offers, and taps that land
 * before the server answers. friday and going are built from nextMonday, so the expected share
 * text moves with the date of the run. The share checks read the intents the app started: a
 * chooser when no target app is installed, a direct send once the test installs that package, and
 * the mailto: and sms: intents.
 */
package ru.torviza.app.schedule

import android.content.Intent
import android.content.pm.PackageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.torviza.app.R
import java.time.DayOfWeek.FRIDAY
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Next Friday holds Хатха-йога at 18:00 (cancelled every week) and Кроссфит at 19:00. */
@RunWith(RobolectricTestRunner::class)
class EmploymentTest {
    /**
     * Friday of next week, so it lies ahead of today whatever day the test runs on.
     */
    private val friday = nextMonday.with(FRIDAY)
    /**
     * The share text ends with the day as dd.MM, the class time and the class name.
     */
    private val going = "${friday.format(DateTimeFormatter.ofPattern("dd.MM"))} в 19:00 иду на Кроссфит. Присоединяйтесь!"

    @Test
    fun classDetailsAndIAmGoingSharing() {
        val app = scheduleOn(FRIDAY)
        app.row("itemsRV", 1)
        // The action bar shows the class's day in Russian as a short weekday name, the day and the
        // full month name.
        assertEquals(friday.format(DateTimeFormatter.ofPattern("ccc, dd MMMM", Locale("ru"))), app.main.supportActionBar!!.title)
        assertEquals(listOf("Кроссфит", "Функциональный тренинг", "19:00 — 19:55", "Зал 2", "Интенсивная интервальная тренировка."),
            listOf("text_title", "text_tag", "text_time", "text_location", "text_desc").map { app.text(it).trim() })
        assertEquals(listOf("Игорь Волков"), app.texts("itemsRV", R.id.text_instructor_name))

        app.tap("image_vk") // not installed: through the chooser
        val chooser = app.started.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only the opening and the closing sentence are fixed; the text in between is taken from
        // the app and reused for the e-mail and SMS checks.
        assertTrue(text, text.startsWith("В ") && text.endsWith(" $going"))
        app.tap("image_email")
        val mail = app.started.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // E-mail goes through a chooser whose inner intent has a mailto: selector and carries the
        // same text.
        assertEquals(listOf("mailto:", text), listOf(mail.selector!!.dataString, mail.getStringExtra(Intent.EXTRA_TEXT)))
        app.tap("image_sms")
        // The SMS intent has sms: as its data and puts the text after a fixed heading in sms_body.
        assertEquals(listOf("sms:", "Я иду на занятие\n\n$text"), app.started.last().let { listOf(it.dataString, it.getStringExtra("sms_body")) })

        app.back()
        assertEquals("Занятия", app.main.supportActionBar!!.title)
        // Back on the schedule, the filter action is present and the day's list is unchanged.
        app.find("action_schedule_filter")
        assertEquals(listOf("Хатха-йога", "Кроссфит"), app.titles())
    }

    @Test
    fun tapsBeforeTheAnswerAndLeavingBeforeItDoNothing() {
        val app = scheduleOn(FRIDAY)
        val started = app.started.size
        // Everything inside atOnce happens before the answers arrive, so none of the share taps
        // may start an activity, and back must leave the day list as it was.
        app.atOnce { app.row("itemsRV", 1); app.tap("image_email"); app.tap("image_sms"); app.tap("image_vk"); app.back() }
        assertEquals(started, app.started.size)
        assertEquals(listOf("Хатха-йога", "Кроссфит"), app.titles())
    }

    @Test
    fun cancelledClassShowsTheMessageAndAnInstalledAppIsSentToDirectly() {
        val app = scheduleOn(FRIDAY)
        app.row("itemsRV", 0)
        app.find("text_message")
        assertFalse(app.screen().contains("#text_time"))
        // Installing the package named below lets the image_vk share send to it directly rather
        // than through a chooser.
        shadowOf(app.main.packageManager).installPackage(PackageInfo().apply { packageName = "com.vkontakte.android" })
        app.tap("image_vk")
        val sent = app.started.last()
        assertEquals(listOf(Intent.ACTION_SEND, "com.vkontakte.android"), listOf(sent.action, sent.`package`))
        // A cancelled class still shares its 18:00 time, even though its details hide text_time.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("в 18:00 иду на Хатха-йога. Присоединяйтесь!"))
    }
}
