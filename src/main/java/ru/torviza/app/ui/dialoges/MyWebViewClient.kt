package ru.torviza.app.ui.dialoges

import android.webkit.WebViewClient

/**
 * Set on the registration form's WebView so its links and redirects load in that WebView rather
 * than in a browser: with a client set, shouldOverrideUrlLoading answers false by default.
 */
class MyWebViewClient : WebViewClient()
