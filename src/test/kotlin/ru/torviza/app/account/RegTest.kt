/*
 * Checks registration. A valid form stores the account in preferences and lands on Profile with
 * the email filled in. The field checks fire in order, and an email the stub server already knows
 * brings back its message while keeping the typed email. fill types all three fields and presses
 * btn_reg, the same button that opened the form, so it assumes the registration screen is showing.
 */
package ru.torviza.app.account

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torviza.app.AppDriver

@RunWith(RobolectricTestRunner::class)
class RegTest {
    private fun openReg(app: AppDriver) { app.drawer("nav_profile"); app.tap("btn_auth"); app.tap("btn_reg") }

    private fun fill(app: AppDriver, email: String, pass: String, passToo: String) {
        app.type("et_email", email); app.type("et_pass", pass); app.type("et_pass_too", passToo); app.tap("btn_reg")
    }

    @Test
    fun registerStoresTheAccountAndLandsOnProfile() {
        val app = AppDriver().start()
        openReg(app)
        fill(app, "irina@torviza.ru", "Newpass12", "Newpass12")
        // Registering changes the action bar title to Profile's, so the user lands on Profile and
        // not on the sign-in form.
        assertEquals("Профиль", app.main.supportActionBar!!.title)
        assertEquals("irina@torviza.ru", app.text("edit_text_email"))
        // One key must hold a fixed value, the next must hold the typed email, and the third must
        // be non-empty.
        assertEquals("3", prefs(app).getString("nd72mvsgg2", null))
        assertEquals("irina@torviza.ru", prefs(app).getString("dhv73nss4s", null))
        assertFalse(prefs(app).getString("hd288snxwq", null).isNullOrEmpty())
    }

    @Test
    fun fieldChecksInTheirOrderThenTheServersMessageForATakenEmail() {
        val app = AppDriver().start()
        openReg(app)
        // The rows follow the check order. An empty email is caught even with a password typed,
        // and the password rules run only once the email is set.
        val checks = listOf(
            listOf("", "abc", "", "et_email", "Это поле обязательное"),
            listOf("new@torviza.ru", "", "", "et_pass", "Это поле обязательное"),
            listOf("new@torviza.ru", "Abc1234", "", "et_pass", "Пароль должен быть минимум 8 символов"),
            listOf("new@torviza.ru", "abcd1234", "", "et_pass_too", "Это поле обязательное"),
            listOf("new@torviza.ru", "abcd1234", "abcd1234", "et_pass", "В пароле используйте большие и маленькие буквы, добавьте цифры"),
            listOf("new@torviza.ru", "Abcd1234", "Abcd1235", "et_pass_too", "Пароли должны совпадать"))
        for ((email, pass, passToo, field, message) in checks) {
            fill(app, email, pass, passToo)
            assertEquals(message, error(app, field))
            for (other in listOf("et_email", "et_pass", "et_pass_too") - field) assertNull(other, error(app, other))
        }
        assertNull(app.dialog())
        // These values pass every field check, so this failure comes from the server as a dialog.
        fill(app, "new@torviza.ru", "Abcd1234", "Abcd1234")
        assertEquals("Пользователь с таким e-mail уже зарегистрирован", app.text("message"))
        app.button("Ok")
        assertEquals("new@torviza.ru", app.text("et_email"))
    }
}
