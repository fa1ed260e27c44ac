/*
 * Checks that each drawer item and each Home tile puts the expected fragment in
 * fragment_container, with the matching action bar title, and that back from a tile returns to
 * Home.
 */
package ru.torviza.app.drawer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torviza.app.AppDriver
import ru.torviza.app.R

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    @Test
    fun everyDrawerItemAndHomeTileOpensItsScreen() {
        val app = AppDriver().start()
        // The fragment's tag and the title are joined into one string, so a failure shows both,
        // with the item name as the assertion message.
        fun shown() = app.main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.tag + " " +
            app.main.supportActionBar!!.title
        for ((item, screen) in listOf("nav_profile" to "ProfileFragment Профиль", "nav_schedule" to "ScheduleFragment Занятия",
            "nav_events" to "EventsFragment Мероприятия", "nav_all_online_classes" to "OnlineClassesFragment Онлайн классы",
            "nav_all_online_courses_categories" to "OnlineCoursesCategoriesFragment Онлайн курсы в записи",
            "nav_my_all_online_courses" to "MyOnlineFragment Мои онлайн курсы/классы")) {
            app.drawer(item)
            assertEquals(item, screen, shown())
        }
        // The tiles are tried from Home, so after each one back must return there, which is
        // checked by the Home fragment's tag.
        app.drawer("nav_home")
        for ((tile, screen) in listOf("rl_cart" to "BasketFragment Корзина", "rl_schedule" to "ScheduleFragment Занятия",
            "rl_all_online_courses" to "OnlineCoursesCategoriesFragment Онлайн курсы в записи",
            "rl_all_online_classes" to "OnlineClassesFragment Онлайн классы", "rl_my_online" to "MyOnlineFragment Мои онлайн курсы/классы")) {
            app.tap(tile)
            assertEquals(tile, screen, shown())
            app.back()
            assertEquals("HomeFragment", app.main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.tag)
        }
    }
}
