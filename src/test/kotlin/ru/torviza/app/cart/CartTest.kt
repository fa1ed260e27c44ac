/*
 * Covers the cart and payment path: adding classes and courses, the added-to-cart dialog, the cart
 * list and totals, coupons, server failures, and paying through the confirmation screen. signedIn
 * logs in and returns to Home, and cartWithACourse then adds one yoga course and opens the cart.
 * CheckoutActivity.testToken is a static field that some tests set, so noToken clears it after
 * each test to keep it out of the next. In the paid case, StubServer.markPaid runs before the
 * success redirect. Without it, the same redirect gives the failure message, as the last test
 * shows.
 */
package ru.torviza.app.cart

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.torviza.app.AppDriver
import ru.torviza.app.R
import ru.torviza.app.catalogue.column
import ru.torviza.app.ui.activities.confirmPay.ConfirmPayActivity
import ru.torviza.app.ui.dialoges.AddedCartDialog
import ru.torviza.app.ui.fragments.basket.BasketFragment
import ru.torviza.app.ui.fragments.myOnline.MyOnlineFragment
import ru.torviza.app.ui.fragments.profile.ProfileFragment
import ru.torviza.stubserver.StubServer
import ru.yoomoney.sdk.kassa.payments.CheckoutActivity

@RunWith(RobolectricTestRunner::class)
class CartTest {
    @After
    fun noToken() { CheckoutActivity.testToken = null }

    /** Signed in (demo, or the new user with no name/phone), back on Home. */
    private fun signedIn(demo: Boolean = true) = AppDriver().start().apply {
        drawer("nav_profile"); tap("btn_auth")
        type("et_email", if (demo) "demo@torviza.ru" else "new@torviza.ru"); type("et_pass", if (demo) "Demo1234" else "Newuser1"); tap("btn_login")
        back()
    }

    /** One yoga course in the cart, which is open: the new user's 2900, or demo's 1900. */
    private fun cartWithACourse(demo: Boolean) = signedIn(demo).apply {
        // Row 0 opens the first category. Demo buys row 1 (1900) and the new user row 0 (2900),
        // the prices the later totals are built on.
        tap("rl_all_online_courses"); row("itemsRV", 0); row("itemsRV", if (demo) 1 else 0, "btn_buy"); tap("rl_btn_cart")
    }

    /**
     * A screen is identified by the class of the fragment that currently fills fragment_container.
     */
    private fun AppDriver.screenIs(cls: Class<*>) = cls.isInstance(main.supportFragmentManager.findFragmentById(R.id.fragment_container))
    private fun AppDriver.shown(id: Int) = main.findViewById<View>(id).isShown

    @Test
    fun addingAClassShowsTheAddedDialogCountsOnHomeAndAgainOpensTheCart() {
        val app = signedIn()
        app.tap("rl_all_online_classes")
        app.row("itemsRV", 0, "btn_buy")
        // Continuing closes the added dialog and stays on the list, where the first class now
        // reads as being in the cart.
        app.tap("rl_btn_continue")
        assertNull(app.dialog())
        assertEquals(listOf("В корзине", "Купить", "Уже куплено"), app.column(R.id.btn_buy))
        // Tapping buy on a class already in the cart opens the cart instead of adding it again.
        app.row("itemsRV", 0, "btn_buy")
        assertTrue(app.screenIs(BasketFragment::class.java))
        assertEquals(listOf("Утренние практики"), app.column(R.id.text_title))
        // A class row in the cart hides its duration view entirely.
        assertEquals(View.GONE, app.find("itemsRV").findViewById<View>(R.id.text_duration).visibility)
        app.back(); app.back()
        assertEquals("1", app.text("text_count_in_cart"))
    }

    @Test
    fun theAddedDialogShowsOnceAfterComingBackToAClass() {
        val app = signedIn()
        app.tap("rl_all_online_classes"); app.row("itemsRV", 0); app.row("itemsRV", 0); app.back()
        app.tap("btn_buy")
        // Opening the class, going back into it and then returning must not stack dialogs: exactly
        // one AddedCartDialog is in the fragment manager.
        assertEquals(1, app.main.supportFragmentManager.fragments.count { it is AddedCartDialog })
    }

    @Test
    fun cartListsTheServersItemsOpensOneAndRemovesOne() {
        val app = cartWithACourse(false)
        // Back on the course list, buying row 1 as well gives two items: 2900 + 1900 = 4800.0 ₽.
        app.back(); app.row("itemsRV", 1, "btn_buy"); app.tap("rl_btn_cart")
        assertEquals(listOf("Йога для начинающих", "Йога-нидра: глубокое расслабление"), app.column(R.id.text_title))
        assertEquals(listOf("3 ч 30 мин", "1 ч 45 мин"), app.column(R.id.text_duration))
        assertEquals(listOf("4 урока", "2 урока"), app.column(R.id.text_count_objects))
        assertEquals("4800.0 ₽", app.text("text_all_sum"))
        // Removing the first row leaves 1900.0 ₽, and the activity's cart must also drop to one
        // item, so the screen and the held cart agree.
        app.row("itemsRV", 0, "icon_remove")
        assertEquals(listOf("Йога-нидра: глубокое расслабление"), app.column(R.id.text_title))
        assertEquals("1900.0 ₽", app.text("text_all_sum"))
        assertEquals(1, app.main.cart!!.items.size)
        app.row("itemsRV", 0)
        assertEquals("Йога-нидра: глубокое расслабление", app.text("text_title"))
        assertEquals("Стоимость курса 1900 ₽", app.text("text_price"))
    }

    @Test
    fun couponEmptyUnknownKnownAndRemovedOnceBackFromAnItem() {
        val app = cartWithACourse(false)
        // Opening an item and coming back rebuilds the cart view first, and each coupon message
        // must still appear only once.
        app.row("itemsRV", 0); app.back()
        app.tap("rl_btn_coupon")
        assertEquals("Купон не заполнен", app.message()); app.button("Ok")
        app.type("et_coupon", "SUMMER"); app.tap("rl_btn_coupon")
        // An unknown coupon must leave exactly one dialog showing.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        assertEquals("Такого купона нет", app.message()); app.button("Ok")
        assertFalse(app.shown(R.id.ll_discount))
        app.type("et_coupon", "TORVIZA10"); app.tap("rl_btn_coupon")
        assertEquals("удалить", app.text("text_btn_coupon"))
        // The coupon takes 10%: 2900 × 0.1 = 290, which leaves 2610.0 ₽, and the button now offers
        // removal.
        assertEquals(listOf("2900.0 ₽", "290 ₽", "2610.0 ₽"), listOf(app.text("text_sum"), app.text("text_discount"), app.text("text_all_sum")))
        // A second tap removes the coupon: the sum row hides and the total returns to 2900.0 ₽.
        app.tap("rl_btn_coupon")
        assertEquals("применить", app.text("text_btn_coupon"))
        assertFalse(app.shown(R.id.ll_sum))
        assertEquals("2900.0 ₽", app.text("text_all_sum"))
    }

    @Test
    fun aFailingServerShowsItsErrorAndHidesTheSpinner() {
        val app = cartWithACourse(false)
        // The server first fails with status 500 and then with no status, and each failure is
        // paired with the error text expected for it.
        for ((status, error) in listOf(500 to "HTTP 500", null to "ConnectException")) {
            app.serverFails(status)
            app.type("et_coupon", "TORVIZA10"); app.tap("rl_btn_coupon")
            app.errors(error)
        }
    }

    @Test
    fun payingAPaidOrderOpensMyOnlineWithThePurchase() {
        val app = cartWithACourse(true)
        // A non-null testToken lets the card step complete. With it null, as the last test shows,
        // tapping pay stays on the cart and no payment id is set.
        CheckoutActivity.testToken = "test-token"
        app.tap("ll_btn_pay")
        assertTrue(app.top is ConfirmPayActivity)
        // The confirmation screen must contain the payment path built from the paymentId that
        // MainActivity stored.
        assertTrue(app.screen().contains("/api/pay/${app.main.paymentId}>"))
        StubServer.markPaid(app.main.paymentId!!)
        // With the order marked paid, the success redirect must lead to My Online with a success
        // message and an empty cart.
        app.redirect("checkoutsdk://success")
        assertTrue(app.screenIs(MyOnlineFragment::class.java))
        assertEquals("Оплата прошла успешно!", app.message()); app.button("Ok")
        app.tap("rl_courses")
        assertTrue(app.column(R.id.text_title).contains("Йога-нидра: глубокое расслабление"))
        assertEquals(0, app.main.cart!!.items.size)
    }

    @Test
    fun payingWithAnIncompleteProfileOffersProfile() {
        val app = cartWithACourse(false)
        app.tap("ll_btn_pay")
        // Accepting the offer opens Profile, and no payment id is set for a profile that is not
        // complete.
        app.button("Ok")
        assertTrue(app.screenIs(ProfileFragment::class.java))
        assertNull(app.main.paymentId)
    }

    @Test
    fun nothingIsChargedWhenTheCardIsCancelledTheConfirmationLeftOrTheOrderUnpaid() {
        val app = cartWithACourse(true)
        // With testToken null, the card step ends without a payment: the cart stays, no dialog
        // appears and paymentId stays null.
        app.tap("ll_btn_pay")
        assertTrue(app.screenIs(BasketFragment::class.java))
        assertNull(app.dialog())
        assertNull(app.main.paymentId)
        CheckoutActivity.testToken = "test-token"
        app.tap("ll_btn_pay")
        // Leaving the confirmation screen with back counts as not paid.
        app.back()
        assertEquals("Оплата не прошла или была не завершена", app.message()); app.button("Ok")
        app.tap("rl_cart"); app.tap("ll_btn_pay")
        // Without markPaid, the success redirect still shows the failure message, the item stays
        // in the cart and the waiting overlay is hidden.
        app.redirect("checkoutsdk://success")
        assertEquals("Оплата не прошла или была не завершена", app.message())
        assertEquals("1", app.text("text_count_in_cart"))
        assertFalse(app.main.findViewById<View>(R.id.frame_wait_paying).isShown)
    }
}
