/*
 * Tests the view models directly, built through ComponentViewModelFactory or the activity's
 * factory, against the stub server and the shared preferences held by the app component. Each vm
 * call creates a new instance, so state carries over only through the preferences and the server,
 * not through the view models. Requests are started first, then app.settle lets the answers arrive
 * before the error or success LiveData is read. keys reads stored strings by their key names,
 * which are tied to values only through what the assertions compare them with.
 */
package ru.torviza.app.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torviza.app.App
import ru.torviza.app.AppDriver
import ru.torviza.app.ui.activities.main.MainViewModel
import ru.torviza.app.ui.fragments.basket.BasketViewModel
import ru.torviza.app.ui.fragments.login.LoginViewModel
import ru.torviza.app.ui.fragments.myOnline.MyOnlineViewModel
import ru.torviza.app.ui.fragments.newPass.NewPassViewModel
import ru.torviza.app.ui.fragments.onlineClasses.OnlineClassesViewModel
import ru.torviza.app.ui.fragments.onlineCourse.OnlineCourseViewModel
import ru.torviza.app.ui.fragments.profile.ProfileViewModel
import ru.torviza.app.ui.fragments.recovery.RecoveryViewModel
import ru.torviza.app.ui.fragments.recoveryDone.RecoveryDoneViewModel
import ru.torviza.app.ui.fragments.reg.RegViewModel
import ru.torviza.app.ui.fragments.schedule.ComponentViewModelFactory

/** The rules the view models rest on, with the view models joined as the fragments join them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ViewModelRulesTest {
    /**
     * JUnit creates a new test instance for each test method, so each test starts its own app.
     */
    private val app = AppDriver().start()
    private val prefs = App.appComponent.getSharedPreferencesHelper()
    /**
     * The reified T lets each call name the view model class without passing it in.
     */
    private inline fun <reified T : ViewModel> vm(): T = ComponentViewModelFactory(App.appComponent).create(T::class.java)
    private fun keys(vararg k: String) = k.map { prefs.getStringData(it) }
    /**
     * Settles before returning, so the login's LiveData already holds its result.
     */
    private fun login(password: String) = vm<LoginViewModel>().apply { attemptLogin("demo@torviza.ru", password); app.settle() }

    @Test
    fun errorAnswersShowTheServersMessageAndStoreNothing() {
        // The registration is started without a settle; the settle inside login lets this answer
        // arrive as well, so reg.error is read after it has come.
        val reg = vm<RegViewModel>().apply { attemptReg("demo@torviza.ru", "Fresh123", "Fresh123") }
        assertEquals("Неверный e-mail или пароль", login("Wrong123").error.value)
        assertEquals("Пользователь с таким e-mail уже зарегистрирован", reg.error.value)
        // A failed login and a failed registration leave both keys that eachSuccessStoresItsKeys
        // ties to the token and the e-mail empty.
        assertEquals(listOf("", ""), keys("hd288snxwq", "dhv73nss4s"))
        login("Demo1234")
        val profile = vm<ProfileViewModel>().apply { attemptSaveProfile("Смирнова", "Анна", "", "new@torviza.ru"); app.settle() }
        assertEquals("Этот e-mail уже занят", profile.error.value)
        // A rejected profile save keeps the stored e-mail that the login wrote.
        assertEquals("demo@torviza.ru", keys("dhv73nss4s").single())
    }

    @Test
    fun withoutATokenNothingIsSentAndAnUnknownTokenBecomes403() {
        // Each of these calls needs a token; each lambda creates a fresh view model, starts its
        // request and returns that view model's error LiveData.
        val calls = listOf<() -> LiveData<out String?>>(
            { vm<ProfileViewModel>().run { loadProfile(); error } },
            { vm<ProfileViewModel>().run { attemptSaveProfile("Смирнова", "Анна", "", "demo@torviza.ru"); error } },
            { vm<ProfileViewModel>().run { attemptSavePass("Demo1234", "Demo5678", "Demo5678"); error } },
            { app.main.viewModelFactory.create(MainViewModel::class.java).run { loadProfile(); error } },
            { app.main.viewModelFactory.create(MainViewModel::class.java).run { loadCart(); error } },
            { vm<BasketViewModel>().run { loadCart(); error } },
            { vm<BasketViewModel>().run { applyCoupon("TORVIZA10"); error } },
            { vm<MyOnlineViewModel>().run { loadClasses(); error } },
            { vm<MyOnlineViewModel>().run { loadCourses(); error } },
            { vm<OnlineClassesViewModel>().run { addToCart(103); error } },
            { vm<OnlineCourseViewModel>().run { addToCart(201); error } })
        // With the empty token every error must stay null; with an unknown token each one must
        // read 403.
        for (token in listOf("", "unknown")) {
            prefs.putStringData("hd288snxwq", token)
            val errors = calls.map { it() }
            app.settle()
            // The token serves as the assertion message, so a failure says which pass broke.
            assertEquals(token, calls.map { if (token == "") null else "403" }, errors.map { it.value })
        }
    }

    @Test
    fun anErrorPageOrNoServerGivesTheExceptionText() {
        // The login runs first, while the server still answers, so the profile calls below carry a
        // token.
        login("Demo1234")
        // The same view models run against an error page and then against no server; each error
        // must contain the matching exception text.
        for ((status, text) in listOf(500 to "HTTP 500", null to "ConnectException")) {
            app.serverFails(status)
            val errors = listOf<LiveData<out String?>>(
                vm<LoginViewModel>().apply { attemptLogin("demo@torviza.ru", "Demo1234") }.error,
                vm<RegViewModel>().apply { attemptReg("fresh@torviza.ru", "Fresh123", "Fresh123") }.error,
                vm<RecoveryViewModel>().apply { attemptRecovery("demo@torviza.ru") }.error,
                vm<RecoveryDoneViewModel>().apply { attemptCheckCode("123456", "demo@torviza.ru") }.error,
                vm<NewPassViewModel>().apply { attemptSetNewPass("demo@torviza.ru", "Fresh123", "123456") }.error,
                vm<ProfileViewModel>().apply { loadProfile() }.error,
                app.main.viewModelFactory.create(MainViewModel::class.java).apply { loadProfile() }.error,
                app.main.viewModelFactory.create(MainViewModel::class.java).apply { loadEvents() }.error)
            app.settle()
            for (error in errors) assertTrue(error.value, error.value!!.contains(text))
        }
    }

    @Test
    fun eachSuccessStoresItsKeys() {
        // The token taken from the login's success value must be stored together with the e-mail.
        val token = login("Demo1234").successLogin.value!!.token
        assertEquals(listOf("demo@torviza.ru", token), keys("dhv73nss4s", "hd288snxwq"))
        val p = vm<ProfileViewModel>().apply { loadProfile(); app.settle() }.successGetProfile.value!!
        // Loading the profile stores its id, e-mail, first name, last name and phone under five
        // keys.
        assertEquals(listOf(p.id, p.email, p.firstName, p.lastName, p.phone), keys("nd72mvsgg2", "dhv73nss4s", "jvbsn7bsv3", "jvbss7bsv3", "jvbse7bsv3"))
        val reg = vm<RegViewModel>().apply { attemptReg("vm-rules@torviza.ru", "Fresh123", "Fresh123"); app.settle() }.successReg.value!!
        // A new registration overwrites the id, e-mail and token keys.
        assertEquals(listOf(reg.id, reg.email, reg.jwt.token), keys("nd72mvsgg2", "dhv73nss4s", "hd288snxwq"))
        vm<ProfileViewModel>().apply { attemptSaveProfile("Петрова", "Мария", "+7 900 000-00-00", "maria@torviza.ru"); app.settle() }
        // Saving stores the new last name, first name, phone and e-mail; attemptSaveProfile takes
        // the last name first, as the key order in the profile check shows.
        assertEquals(listOf("Петрова", "Мария", "+7 900 000-00-00", "maria@torviza.ru"), keys("jvbss7bsv3", "jvbsn7bsv3", "jvbse7bsv3", "dhv73nss4s"))
    }
}
