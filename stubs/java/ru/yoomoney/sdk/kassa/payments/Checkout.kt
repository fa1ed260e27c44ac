// Stand-in for ru.yoomoney.sdk.kassa.payments.Checkout (card-payment SDK, billing; not served by the registry).
// It never charges: the tokenize intent opens CheckoutActivity, which answers cancelled (unpaid).
package ru.yoomoney.sdk.kassa.payments

import android.content.Context
import android.content.Intent
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.TestParameters

object Checkout {
    const val EXTRA_PAYMENT_TOKEN = "ru.yoomoney.sdk.kassa.payments.extra.PAYMENT_TOKEN"

    fun createTokenizeIntent(
        context: Context,
        paymentParameters: PaymentParameters,
        testParameters: TestParameters
    ): Intent = Intent(context, CheckoutActivity::class.java)

    fun createTokenizationResult(data: Intent): TokenizationResult =
        TokenizationResult(checkNotNull(data.getStringExtra(EXTRA_PAYMENT_TOKEN)))
}
