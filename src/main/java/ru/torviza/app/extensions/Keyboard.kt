package ru.torviza.app.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of the activity's focused view, or of its window when nothing has focus.
 */
fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view = activity.currentFocus ?: View(activity)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

// Both forms would compile to hideKeyboard(Activity) on the JVM, hence the other name here.
@JvmName("hideKeyboardOf")
fun Activity.hideKeyboard() = hideKeyboard(this)
