/*
 * Checks Profile for a signed-in user: the fields loaded after login, editing and saving the first
 * name, masking and changing the password, validation order, and the layout when signed out.
 * Validation cases are rows typed into the same three fields in turn. Each row expects an error on
 * exactly one field and none on the others. Dialogs shown after a save must appear only once, even
 * after Profile's view is rebuilt by leaving and coming back.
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
class ProfileTest {
    /**
     * A view counts as shown when app.find returns without throwing.
     */
    private fun shown(app: AppDriver, id: String) = runCatching { app.find(id) }.isSuccess

    @Test
    fun theStoredProfileIsShownEditedAndSaved() {
        val app = AppDriver().start()
        signIn(app)
        assertEquals(listOf("Смирнова", "Анна", "+7 900 123-45-67", "demo@torviza.ru"),
            listOf("edit_text_lastname", "edit_text_firstname", "edit_text_phone", "edit_text_email").map(app::text))
        app.type("edit_text_firstname", "Мария"); app.tap("btn_save")
        assertEquals("Профиль успешно обновлен.", app.text("message"))
        app.button("Ok")
        assertNull(app.dialog()) // once, though Profile's view was made again after Login
        // Opening Events and going back rebuilds Profile's view, which must not show the already
        // dismissed save message again.
        app.drawer("nav_events"); app.back()
        assertNull(app.dialog()) // and not again when it is made once more
        app.drawer("nav_home"); app.drawer("nav_profile")
        // After leaving through Home and coming back, Profile shows the saved name instead of the
        // one first loaded.
        assertEquals("Мария", app.text("edit_text_firstname"))
    }

    @Test
    fun changePasswordClearsTheFields() {
        val app = AppDriver().start()
        signIn(app)
        app.tap("rl_password")
        toggles(app, "edit_text_old_pass", "show_old_pass_btn")
        toggles(app, "edit_text_new_pass", "show_new_pass_btn")
        toggles(app, "edit_text_new_pass_confirm", "show_new_pass_confirm_btn")
        app.type("edit_text_old_pass", "Demo1234"); app.type("edit_text_new_pass", "Newpass1")
        app.type("edit_text_new_pass_confirm", "Newpass1"); app.tap("btn_save")
        assertEquals("Пароль успешно изменен.", app.text("message"))
        assertEquals(listOf("", "", ""), listOf("edit_text_old_pass", "edit_text_new_pass", "edit_text_new_pass_confirm").map(app::text))
    }

    @Test
    fun signedOutShowsOnlyTheSignInButton() {
        val app = AppDriver().start()
        app.drawer("nav_profile")
        // When signed out, only the sign-in button can be found. The tabs, the form and the save
        // button are not found at all.
        assertEquals(listOf(true, false, false, false), listOf("btn_auth", "ll_tabs", "ll_profile", "btn_save").map { shown(app, it) })
    }

    @Test
    fun saveChecksTheEmailAndThePasswordTabChecksInTheirOrder() {
        val app = AppDriver().start()
        signIn(app)
        // A cleared email blocks the save with a field error and no dialog.
        app.type("edit_text_email", ""); app.tap("btn_save")
        assertEquals("Это поле обязательное", error(app, "edit_text_email"))
        assertNull(app.dialog())
        app.tap("rl_password")
        val fields = listOf("edit_text_old_pass", "edit_text_new_pass", "edit_text_new_pass_confirm")
        // Each row holds old, new and confirm values, the field expected to carry the error, and
        // its message. The rows follow the checks in order. For example, "abcd1234" with an empty
        // confirm fails on confirm before the letter-case rule, which fails only once confirm is
        // also filled.
        val checks = listOf(
            listOf("", "Abcd1234", "Abcd1234", fields[0], "Это поле обязательное"),
            listOf("Demo1234", "", "", fields[1], "Это поле обязательное"),
            listOf("Demo1234", "Abc1234", "", fields[1], "Пароль должен быть минимум 8 символов"),
            listOf("Demo1234", "abcd1234", "", fields[2], "Это поле обязательное"),
            listOf("Demo1234", "abcd1234", "abcd1234", fields[1], "В пароле используйте большие и маленькие буквы, добавьте цифры"),
            listOf("Demo1234", "Abcd1234", "Abcd1235", fields[2], "Пароли должны совпадать"))
        for ((old, new, confirm, field, message) in checks) {
            app.type(fields[0], old); app.type(fields[1], new); app.type(fields[2], confirm); app.tap("btn_save")
            assertEquals(message, error(app, field))
            // Subtracting the expected field leaves the two fields that must have no error.
            for (other in fields - field) assertNull(other, error(app, other))
        }
        assertNull(app.dialog())
        // Valid new passwords with a wrong current one get past the local checks, so the server's
        // message is shown. The spinner must be hidden afterwards and the old-password field keeps
        // its text.
        app.type(fields[0], "Wrong123"); app.type(fields[1], "Abcd1234"); app.type(fields[2], "Abcd1234"); app.tap("btn_save")
        assertEquals("Текущий пароль указан неверно", app.text("message"))
        assertFalse(app.spinning())
        assertFalse(app.text(fields[0]).isEmpty())
    }
}
