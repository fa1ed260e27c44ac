// Stand-in for the card-payment SDK's tokenization screen (ru.yoomoney.sdk.kassa.payments, billing; not served by
// the registry). It shows nothing and finishes at once with RESULT_CANCELED: no card is asked for, nothing is paid.
package ru.yoomoney.sdk.kassa.payments

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class CheckoutActivity : Activity() {

    companion object {
        /** Test-only: a test may set a token to have this screen answer RESULT_OK with it. App code never sets it. */
        @JvmField
        var testToken: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = testToken
        if (token == null) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().putExtra(Checkout.EXTRA_PAYMENT_TOKEN, token))
        }
        finish()
    }
}
