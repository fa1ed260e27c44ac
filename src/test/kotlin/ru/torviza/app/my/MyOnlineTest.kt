/*
 * Exercises the signed-in My Online section: purchased classes and courses, a course's lessons
 * with their video players, sectioned courses, and failing requests. signIn types the demo
 * credentials and taps login. signedIn opens the section, asks to sign in and then signs in, so
 * the tests that use it begin on the purchased classes list. row, titles and shown read views
 * straight from RecyclerView view holders, so they see only rows that are bound when they are
 * called.
 */
package ru.torviza.app.my

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torviza.app.AppDriver
import ru.torviza.app.R

@RunWith(RobolectricTestRunner::class)
class MyOnlineTest {
    private fun signIn(app: AppDriver) = app.apply {
        type("et_email", "demo@torviza.ru"); type("et_pass", "Demo1234"); tap("btn_login")
    }

    private fun signedIn() = AppDriver().start().apply { tap("rl_my_online"); tap("btn_auth"); signIn(this) }

    /**
     * Throws if position n has no bound view holder, for example when the list has not laid that
     * row out.
     */
    private fun row(app: AppDriver, n: Int, list: String = "itemsRV") =
        (app.find(list) as RecyclerView).findViewHolderForAdapterPosition(n)!!.itemView

    /**
     * Walks every adapter position, so each row must be bound or the !! in row throws.
     */
    private fun titles(app: AppDriver, list: String = "itemsRV", id: Int = R.id.text_title) =
        (0 until (app.find(list) as RecyclerView).adapter!!.itemCount).map { row(app, it, list).findViewById<TextView>(id).text.toString() }

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Returns the URL the row's player was given, as a string.
     */
    private fun View.video() = findViewById<Jzvd>(R.id.jzvd_player).jzDataSource.currentUrl.toString()

    @Test
    fun signedOutOffersLoginThenShowsPurchasedClassesAndCourses() {
        val app = AppDriver().start()
        app.tap("rl_my_online")
        app.tap("btn_auth")
        signIn(app)
        // The classes tab lists one purchased class, and tapping rl_courses switches the list to
        // courses.
        assertEquals(listOf("Сила и выносливость"), titles(app))
        app.tap("rl_courses")
        assertEquals(listOf("Йога для начинающих", "Пилатес: сильный центр"), titles(app))
        app.tap("rl_classes")
        // The first class entry opens a list of two classes; that list's first row then opens one
        // class, whose title and three trainings are checked.
        app.row("itemsRV", 0)
        assertEquals(listOf("Кроссфит дома", "Растяжка после тренировки"), titles(app))
        app.row("itemsRV", 0)
        assertEquals("Кроссфит дома", app.text("text_title"))
        assertEquals(listOf("Тренировка 1. Разминка и техника", "Тренировка 2. Табата", "Тренировка 3. Круговая"), titles(app))
    }

    @Test
    fun courseLessonsExpandPlayTheirVideoAndALockedOneSaysWhenItOpens() {
        val app = signedIn()
        app.tap("rl_courses")
        app.row("itemsRV", 0)
        // Tapping a lesson's top bar toggles its expanded part; once expanded, the player holds
        // the lesson's video URL.
        app.row("itemsRV", 0, "ll_top")
        assertTrue(row(app, 0).shown(R.id.ll_expanded))
        assertTrue(row(app, 0).video().endsWith("/media/yoga-201-1.mp4"))
        app.row("itemsRV", 0, "ll_top")
        assertFalse(row(app, 0).shown(R.id.ll_expanded))
        app.row("itemsRV", 1, "ll_top")
        // The second lesson also expands into a player with its own media file.
        assertTrue(row(app, 1).video().endsWith("/media/vimeo-76979871-360.mp4"))
        // Lesson 3 stays locked until a date far ahead, so it shows its opening date and an
        // hourglass instead of the player.
        app.row("itemsRV", 3, "ll_top")
        val locked = row(app, 3)
        assertEquals("Сейчас вы не можете посмотреть этот урок, он станет доступен 01.09.2035 10:00",
            locked.findViewById<TextView>(R.id.text_content).text.toString())
        assertTrue(locked.shown(R.id.hourglass_frame))
        assertFalse(locked.shown(R.id.jzvd_player))
        app.tap("rl_info")
        assertTrue(app.text("text_desc").startsWith("Курс для тех, кто делает первые шаги"))
        app.tap("rl_instructors")
        assertEquals("Мария Ковалёва", app.text("text_instructor_name"))
        // On the instructors tab, the description inside scroll_view is no longer shown.
        assertFalse(app.find("scroll_view").findViewById<View>(R.id.text_desc).isShown)
    }

    @Test
    fun aFailingServerShowsEachRequestsErrorOnceAndHidesTheSpinner() {
        val app = signedIn()
        app.row("itemsRV", 0)
        // The failure starts after the first row has opened, so only the requests made by the
        // second row fail; the 2 is the number of errors expected from them.
        app.serverFails(500)
        app.row("itemsRV", 0)
        app.errors("HTTP 500", 2)
        // The no-argument call is what the ConnectException checks below pair with; each back and
        // each newly opened screen requests again and reports again.
        app.serverFails()
        app.back()
        app.errors("ConnectException")
        app.back()
        app.errors("ConnectException", 2)
        app.tap("rl_courses"); app.row("itemsRV", 1)
        app.errors("ConnectException", 2)
    }

    @Test
    fun sectionwiseCourseShowsSectionsEachWithItsLessons() {
        val app = signedIn()
        app.tap("rl_courses")
        app.row("itemsRV", 1)
        // A sectioned course lists its modules under module_title instead of lesson titles.
        assertEquals(listOf("Неделя 1. Основы", "Неделя 2. Усложнение"), titles(app, id = R.id.module_title))
        // Tapping a module's row opens its nested items_module list, and a second tap hides it.
        app.row("itemsRV", 1, "module")
        assertEquals(listOf("День 8. Планка и боковая планка", "День 9. Итоговая тренировка"), titles(app, "items_module"))
        app.row("itemsRV", 1, "module")
        assertFalse(row(app, 1).shown(R.id.items_module))
    }
}
