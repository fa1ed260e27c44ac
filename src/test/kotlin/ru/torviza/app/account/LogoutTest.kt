/*
 * Checks the ways the app signs out: the logout menu item after a confirmation, saving the
 * profile, launching with a stored value the server does not know, and opening the My Online or
 * Online Classes tiles. In the server cases, StubServer.reset makes the server forget its
 * sessions, so the next call is refused. Each path ends in restartedSignedOut, which compares the
 * MainActivity held before the action with the current one. That reference must therefore be taken
 * before the tap that triggers the restart.
 */
package ru.torviza.app.account

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torviza.app.App
import ru.torviza.app.AppDriver
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    /** The app restarted (a new MainActivity) with no token and shows Profile signed out. */
    private fun restartedSignedOut(app: AppDriver, before: MainActivity) {
        assertTrue(before.isFinishing)
        assertTrue(app.main !== before)
        // Both keys must hold the empty string, not be removed, so these are equality checks
        // against "" rather than null checks.
        assertEquals("", prefs(app).getString("hd288snxwq", null))
        assertEquals("", prefs(app).getString("dhv73nss4s", null))
        app.drawer("nav_profile")
        app.find("btn_auth")
        // When signed out, the logout menu item must not be reachable, so app.menu is expected to
        // throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { app.menu("action_logout") }
    }

    @Test
    fun logOutAsksThenClearsTheDataAndRestartsSignedOut() {
        val app = AppDriver().start()
        signIn(app)
        val before = app.main
        app.menu("action_logout")
        assertEquals("Вы действительно хотите выйти из аккаунта?", app.text("message"))
        app.button("Отмена")
        // Cancelling the confirmation leaves the stored value in place.
        assertFalse(prefs(app).getString("hd288snxwq", null).isNullOrEmpty())
        app.menu("action_logout"); app.button("Ok")
        restartedSignedOut(app, before)
    }

    @Test
    fun a403OnProfileLogsOut() {
        val app = AppDriver().start()
        signIn(app)
        StubServer.reset() // the server forgets its sessions
        val before = app.main
        app.tap("btn_save")
        // started must have exactly one entry, so Profile's rebuilt view did not cause a second
        // restart.
        assertEquals(1, app.started.size) // one restart, though Profile's view was made again after Login
        restartedSignedOut(app, before)
    }

    @Test
    fun aTokenTheServerForgotRestartsTheAppOnceAtStart() {
        // The value is written through the app component before start, so at launch the app holds
        // a session the server does not know.
        App.appComponent.getSharedPreferencesHelper().putStringData("hd288snxwq", "forgotten")
        val app = AppDriver().start()
        assertEquals(1, app.started.size)
        assertEquals("", prefs(app).getString("hd288snxwq", null))
    }

    @Test
    fun a403OnMyOnlineOrOnlineClassesLogsOut() {
        val app = AppDriver().start()
        for (tile in listOf("rl_my_online", "rl_all_online_classes")) {
            signIn(app)
            StubServer.reset()
            val before = app.main
            // Restarts are counted from this pass, because the first tile's restart has already
            // added to started.
            val restarts = app.started.size
            app.drawer("nav_home"); app.tap(tile)
            assertEquals(tile, restarts + 1, app.started.size)
            restartedSignedOut(app, before)
        }
    }
}
