/*
 * Hosts a WebView that shows a payment confirmation page and reports success back to the activity
 * that started it. The URL comes from the "confirmation_url" entry of the "EXTRA" bundle in the
 * launching intent. When the page navigates to the success scheme, the activity sets RESULT_OK and
 * closes. Errors published by ConfirmPayViewModel are shown as dialogs, except the "403" marker,
 * which clears stored auth data and restarts this screen.
 */
package ru.torviza.app.ui.activities.confirmPay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ru.torviza.app.App
import ru.torviza.app.databinding.ActivityConfirmPayBinding
import ru.torviza.app.di.viewmodel.ViewModelFactory
import ru.torviza.app.helpers.dialogMessage

class ConfirmPayActivity : AppCompatActivity() {
    private lateinit var binding: ActivityConfirmPayBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var vm: ConfirmPayViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmPayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before the ViewModelProvider call, because reading the lateinit
        // viewModelFactory before it is set throws.
        App.appComponent.inject(this)
        vm = ViewModelProvider(this, viewModelFactory)[ConfirmPayViewModel::class.java]
        setSupportActionBar(binding.toolbar)

        vm.error.observe(this) {
            // The view model posts the literal "403" for an HTTP 403. Any other text is already a
            // message ready to show.
            if (it == "403") {
                vm.clearAuthData()
                startActivity(Intent(this, ConfirmPayActivity::class.java))
                finish()
            } else dialogMessage("Ошибка", it, this)
        }
        vm.successGetEvents.observe(this) {

        }

        supportActionBar?.title = "Подтверждение оплаты"

        val extras = intent.getBundleExtra("EXTRA")


        // With no bundle or no URL, nothing is loaded and no result is set here.
        extras?.getString("confirmation_url").let {u ->
            if (u != null) {
                binding.webview.settings.javaScriptEnabled = true
                binding.webview.webViewClient =
                    object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            request: WebResourceRequest
                        ): Boolean {
                            // The checkout page redirects here once the payment is confirmed
                            if (request.url.toString() == "checkoutsdk://success") {
                                setResult(Activity.RESULT_OK, Intent())
                                finish()
                                // Returning true stops the WebView from trying to load the custom
                                // scheme itself; returning false lets it load every other URL
                                // normally.
                                return true
                            }
                            return false
                        }

                        override fun shouldInterceptRequest(
                            view: WebView,
                            request: WebResourceRequest
                        ): WebResourceResponse? {
                            // Delegating to super lets each resource load from the network as
                            // usual.
                            return super.shouldInterceptRequest(view, request)
                        }
                    }
                binding.webview.loadUrl(u)
            }
        }


    }
}
