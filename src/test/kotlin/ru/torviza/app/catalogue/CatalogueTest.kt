/*
 * Walks the online catalogue: course categories, one category's courses and a course's details,
 * the classes list with one class's courses, server failures on those screens, and the sign-in
 * offer when buying while signed out. column reads one TextView from each row of a RecyclerView
 * and is shared with the cart tests. The buy buttons on list rows and on detail screens must each
 * lead to Login, with Profile beneath it, Home beneath that, and the activity left open.
 */
package ru.torviza.app.catalogue

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torviza.app.AppDriver
import ru.torviza.app.R
import ru.torviza.app.ui.fragments.home.HomeFragment
import ru.torviza.app.ui.fragments.login.LoginFragment
import ru.torviza.app.ui.fragments.profile.ProfileFragment

/** The texts of one view in every row of a list on the screen. */
fun AppDriver.column(id: Int, list: String = "itemsRV"): List<String> {
    // findViewHolderForAdapterPosition returns null for a row that is not laid out, and !! then
    // throws. So column works only on lists short enough to be fully laid out.
    val rv = find(list) as RecyclerView
    return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString() }
}

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    @Test
    fun categoriesThenTheCoursesOfOneThenACoursesDetails() {
        val app = AppDriver().start()
        app.drawer("nav_profile"); app.tap("btn_auth")
        app.type("et_email", "demo@torviza.ru"); app.type("et_pass", "Demo1234"); app.tap("btn_login")
        app.back()
        app.tap("rl_all_online_courses")
        // Demo sees the categories in server order. Row 1 opens Pilates, and the action bar title
        // is built from the category name.
        assertEquals(listOf("Йога", "Пилатес", "Функциональный тренинг"), app.column(R.id.text_name))
        app.row("itemsRV", 1)
        assertEquals("Онлайн курсы по Пилатес", app.main.supportActionBar!!.title)
        assertEquals(listOf("Пилатес: сильный центр", "Пилатес с роллом"), app.column(R.id.text_title))
        assertEquals(listOf("3500 ₽", "2400 ₽"), app.column(R.id.text_price))
        assertEquals(listOf("14 дн", "2 ч"), app.column(R.id.text_duration))
        assertEquals(listOf("4 урока", "3 урока"), app.column(R.id.text_count_objects))
        // The button texts follow the demo user's purchases: the first Pilates course is already
        // bought.
        assertEquals(listOf("Уже куплено", "Купить"), app.column(R.id.btn_buy))
        app.row("itemsRV", 1)
        assertEquals("Пилатес с роллом", app.text("text_title"))
        assertEquals("Стоимость курса 2400 ₽", app.text("text_price"))
        assertEquals("Ольга Петрова", app.text("text_instructor_name"))
    }

    @Test
    fun aFailingServerShowsItsErrorOnceOnEachScreenAndHidesTheSpinner() {
        val app = AppDriver().start()
        app.tap("rl_all_online_courses"); app.row("itemsRV", 0)
        // Failure starts after the first category has opened, so the next tap fails with status
        // 500 while the screens behind it already hold data.
        app.serverFails(500)
        app.row("itemsRV", 0)
        app.errors("HTTP 500")
        // With no status the call fails as a ConnectException, and each back step must show that
        // error once for its screen.
        app.serverFails()
        app.back()
        app.errors("ConnectException")
        app.back()
        app.errors("ConnectException")
    }

    @Test
    fun aFailingServerShowsItsErrorOnceOnTheClassScreens() {
        val app = AppDriver().start()
        app.tap("rl_all_online_classes")
        app.serverFails(500)
        app.row("itemsRV", 1)
        app.errors("HTTP 500")
        app.serverFails()
        app.back()
        app.errors("ConnectException")
    }

    @Test
    fun classesThenAClassesDetailsThenOneOfItsCourses() {
        val app = AppDriver().start()
        app.tap("rl_all_online_classes")
        assertEquals(listOf("Утренние практики", "Пилатес: полный курс", "Сила и выносливость"), app.column(R.id.text_title))
        app.row("itemsRV", 1)
        assertEquals("Пилатес: полный курс", app.text("text_title"))
        // A class's details show its course count and price, then list its courses with the same
        // row layout as a category.
        assertEquals("2 курса", app.text("text_count_objects"))
        assertEquals("Стоимость класса 5200 ₽", app.text("text_price"))
        assertEquals(listOf("Пилатес: сильный центр", "Пилатес с роллом"), app.column(R.id.text_title))
        app.row("itemsRV", 1)
        assertEquals("Пилатес с роллом", app.text("text_title"))
        assertEquals("3 урока", app.text("text_count_objects"))
    }

    @Test
    fun buyingSignedOutOffersLoginOverProfileFromAllFourPlacesWithTheAppOpen() {
        val app = AppDriver().start()
        val fm = app.main.supportFragmentManager
        // Each buy path must show the sign-in dialog. Ok opens Login, and back must step through
        // Profile to Home without finishing the activity.
        fun offerThenLogin(place: String) {
            app.find("\"Необходима авторизация\"")
            app.button("Ok")
            assertTrue(place, fm.findFragmentById(R.id.fragment_container) is LoginFragment)
            app.back()
            assertTrue(place, fm.findFragmentById(R.id.fragment_container) is ProfileFragment)
            app.back()
            assertTrue(place, fm.findFragmentById(R.id.fragment_container) is HomeFragment)
            assertFalse(place, app.main.isFinishing)
        }
        // In the course list, the buy button on the row is used. On the details screens, the
        // screen's own btn_buy is used.
        app.tap("rl_all_online_courses"); app.row("itemsRV", 0); app.row("itemsRV", 0, "btn_buy")
        offerThenLogin("course list")
        app.tap("rl_all_online_courses"); app.row("itemsRV", 0); app.row("itemsRV", 0); app.tap("btn_buy")
        offerThenLogin("course details")
        app.tap("rl_all_online_classes"); app.row("itemsRV", 0, "btn_buy")
        offerThenLogin("class list")
        app.tap("rl_all_online_classes"); app.row("itemsRV", 0); app.tap("btn_buy")
        offerThenLogin("class details")
    }
}
