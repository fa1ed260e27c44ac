/*
 * Covers password recovery: request a code by email, enter the code the stub server issued, set a
 * new password, then sign in with it. StubServer.resetCode reads the code the server holds for an
 * email, so it is called only after btn_recovery has sent the request, and !! throws if no code
 * exists. Other tests check the email and code fields, the server's messages for an unknown email
 * and a wrong code, and the order of the new-password rules.
 */
package ru.torviza.app.account

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torviza.app.AppDriver
import ru.torviza.stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RecoveryTest {
    /**
     * Opens recovery from the sign-in form and submits the given email. It is also called with an
     * empty email to trigger the required-field check.
     */
    private fun sendCode(app: AppDriver, email: String) {
        app.drawer("nav_profile"); app.tap("btn_auth"); app.tap("rl_forgot")
        app.type("et_email", email); app.tap("btn_recovery")
    }

    @Test
    fun theCodeFromTheServerLeadsToANewPasswordThatLogsIn() {
        val app = AppDriver().start()
        sendCode(app, "demo@torviza.ru")
        app.type("et_code", StubServer.resetCode("demo@torviza.ru")!!); app.tap("btn_done")
        toggles(app, "et_pass", "show_pass_btn")
        toggles(app, "et_pass_too", "show_pass_btn_too")
        app.type("et_pass", "Fresh123"); app.type("et_pass_too", "Fresh123"); app.tap("btn_done")
        // After the new password is set, the sign-in fields are filled again, and the demo user's
        // profile must load with the new password.
        app.type("et_email", "demo@torviza.ru"); app.type("et_pass", "Fresh123"); app.tap("btn_login")
        assertEquals("Анна", app.text("edit_text_firstname"))
    }

    @Test
    fun emailAndCodeChecksAndTheServersMessages() {
        val app = AppDriver().start()
        sendCode(app, "")
        assertEquals("Это поле обязательное", error(app, "et_email"))
        app.type("et_email", "nobody@torviza.ru"); app.tap("btn_recovery")
        assertEquals("Пользователь с таким e-mail не найден", app.text("message"))
        app.button("Ok")
        app.type("et_email", "demo@torviza.ru"); app.tap("btn_recovery")
        // Pressing done with the code field empty gives a field error and no dialog.
        app.tap("btn_done")
        assertEquals("Это поле обязательное", error(app, "et_code"))
        assertNull(app.dialog())
        // A code that does not match the issued one gets the server's message, not a field error.
        app.type("et_code", "000000"); app.tap("btn_done")
        assertEquals("Неверный код", app.text("message"))
    }

    @Test
    fun newPasswordChecksInTheirOrder() {
        val app = AppDriver().start()
        sendCode(app, "new@torviza.ru")
        app.type("et_code", StubServer.resetCode("new@torviza.ru")!!); app.tap("btn_done")
        // Each row holds password, repeat, the field expected to show the error, and the message.
        // "abcd1234" with an empty repeat fails on the repeat field, while "ABCD1234" typed twice
        // fails the letter-case rule on the first field. So the case rule runs only after both
        // fields are filled.
        val checks = listOf(
            listOf("", "", "et_pass", "Это поле обязательное"),
            listOf("Abc1234", "", "et_pass", "Пароль должен быть минимум 8 символов"),
            listOf("abcd1234", "", "et_pass_too", "Это поле обязательное"),
            listOf("ABCD1234", "ABCD1234", "et_pass", "В пароле используйте большие и маленькие буквы, добавьте цифры"),
            listOf("Abcd1234", "Abcd1235", "et_pass_too", "Пароли должны совпадать"))
        for ((pass, passToo, field, message) in checks) {
            app.type("et_pass", pass); app.type("et_pass_too", passToo); app.tap("btn_done")
            assertEquals(message, error(app, field))
            // With only two fields, the other one is picked directly and must have no error.
            assertNull(error(app, if (field == "et_pass") "et_pass_too" else "et_pass"))
        }
        assertNull(app.dialog())
    }
}
