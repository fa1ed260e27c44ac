/*
 * Starts the app signed out and checks Home: the five tiles are visible, the image slider shows
 * one page per event that MainActivity holds, there are four events including the named yoga
 * festival, and the cart count reads zero.
 */
package ru.torviza.app

import androidx.viewpager2.widget.ViewPager2
import com.denzcoskun.imageslider.ImageSlider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun homeShowsTilesAndTheServersEventsInTheSlider() {
        val app = AppDriver().start()
        for (tile in listOf("rl_cart", "rl_all_online_courses", "rl_all_online_classes", "rl_my_online", "rl_schedule"))
            assertTrue(tile, app.find(tile).isShown)
        val slider = app.find("image_slider") as ImageSlider
        // The page count is read from the adapter of the slider's first ViewPager2 child, and
        // first() throws if the slider has no such child.
        val pager = (0 until slider.childCount).map { slider.getChildAt(it) }.filterIsInstance<ViewPager2>().first()
        assertEquals(app.main.events.size, pager.adapter!!.itemCount)
        assertEquals(4, app.main.events.size)
        assertTrue(app.screen().contains("Санкт-Петербург | 19 июня 2027 г. Фестиваль йоги «Белые ночи»"))
        assertEquals("0", app.text("text_count_in_cart"))
    }
}
