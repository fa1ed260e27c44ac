/*
 * Covers signing in. A good login fills the profile form and writes two preference entries, the
 * eye buttons switch password masking on the login and registration forms, and field checks or the
 * server's rejection appear as field errors or a dialog. The top-level helpers here are also used
 * by the other account tests in this package. signIn opens Profile from the drawer, then the
 * sign-in form, and submits it, so it expects a started app that is signed out.
 */
package ru.torviza.app.account

import android.content.SharedPreferences
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torviza.app.AppDriver

/**
 * Reads the same preferences file, opened in mode 0, that the account tests check after login,
 * logout and registration.
 */
fun prefs(app: AppDriver): SharedPreferences = app.main.getSharedPreferences("app_prefs", 0)

fun error(app: AppDriver, field: String) = (app.find(field) as EditText).error?.toString()

fun signIn(app: AppDriver, email: String = "demo@torviza.ru", pass: String = "Demo1234") {
    app.drawer("nav_profile"); app.tap("btn_auth")
    app.type("et_email", email); app.type("et_pass", pass); app.tap("btn_login")
}

/** The eye button shows its own field's password, and hides it again. */
fun toggles(app: AppDriver, field: String, button: String) {
    // A field counts as hidden while its transformation method is a PasswordTransformationMethod.
    // The first assertion requires it to start masked, so two taps must bring it back to that
    // state.
    fun hidden() = (app.find(field) as EditText).transformationMethod is PasswordTransformationMethod
    assertTrue(field, hidden()); app.tap(button); assertFalse(field, hidden()); app.tap(button); assertTrue(field, hidden())
}

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Test
    fun logInStoresTheTokenAndReturnsToTheProfileForm() {
        val app = AppDriver().start()
        signIn(app)
        assertEquals("Анна", app.text("edit_text_firstname"))
        // After login, this key must hold the typed email and the next key must be non-empty.
        assertEquals("demo@torviza.ru", prefs(app).getString("dhv73nss4s", null))
        assertFalse(prefs(app).getString("hd288snxwq", null).isNullOrEmpty())
    }

    @Test
    fun showHidePasswordOnLoginAndRegistration() {
        val app = AppDriver().start()
        app.drawer("nav_profile"); app.tap("btn_auth")
        toggles(app, "et_pass", "show_pass_btn")
        app.tap("btn_reg")
        // The registration form uses the login form's ids for its first password pair, so the same
        // helper runs on both screens, and then on the second pair.
        toggles(app, "et_pass", "show_pass_btn")
        toggles(app, "et_pass_too", "show_pass_btn_too")
    }

    @Test
    fun fieldChecksStopAtTheFirstFailureAndTheServersMessageIsShown() {
        val app = AppDriver().start()
        // Going to Registration and back rebuilds the login view before the checks run, so the
        // later dialog assertions also cover a view that was made again.
        app.drawer("nav_profile"); app.tap("btn_auth"); app.tap("btn_reg"); app.back()
        app.type("et_pass", "abc"); app.tap("btn_login")
        // With a password typed but no email, only the email field gets an error: the checks stop
        // at the first field that fails.
        assertEquals("Это поле обязательное", error(app, "et_email")); assertNull(error(app, "et_pass"))
        app.type("et_email", "demo@torviza.ru"); app.type("et_pass", ""); app.tap("btn_login")
        assertNull(error(app, "et_email")); assertEquals("Это поле обязательное", error(app, "et_pass"))
        app.type("et_pass", "Demo123"); app.tap("btn_login")
        // Seven characters fail the length check, and no dialog appears.
        assertEquals("Пароль должен быть минимум 8 символов", error(app, "et_pass"))
        assertNull(app.dialog())
        // Nine characters pass every local check, so the stub server's rejection arrives as an
        // error dialog instead.
        app.type("et_pass", "Demo12345"); app.tap("btn_login")
        assertEquals("Ошибка", app.text("alertTitle")); assertEquals("Неверный e-mail или пароль", app.text("message"))
        app.button("Ok")
        assertNull(app.dialog()) // once, though the view was made again after Registration
        app.tap("btn_reg"); app.back()
        assertNull(app.dialog()) // and not again when it is made once more
        assertTrue(prefs(app).getString("hd288snxwq", null).isNullOrEmpty())
        // The typed password stays in the field after the failed login and the view rebuild.
        assertEquals("Demo12345", app.text("et_pass"))
    }
}
