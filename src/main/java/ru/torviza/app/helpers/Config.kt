/*
 * Shows simple alert dialogs and converts density-independent pixels to screen pixels. Both dialog
 * helpers post their work through runOnUiThread, so they can be called from any thread, and the
 * confirm variant passes button presses on to a Callbackable.
 */
package ru.torviza.app.helpers

import android.app.Activity
import android.util.TypedValue
import androidx.appcompat.app.AlertDialog

fun dialogMessage(title: String? , text: String?, activity: Activity) {
    // Dialogs must be built and shown on the main thread, so the whole body is posted there.
    activity.runOnUiThread {
        val builder =
            AlertDialog.Builder(activity)
        builder.setMessage(text)
        builder.setTitle(title)
        builder.setCancelable(true)
        builder.setPositiveButton(
            "Ok"
        ) { _, _ ->
        }
        val dialog = builder.create()
        dialog.show()
    }
}

fun dialogConfirm(title: String?, text: String?, activity: Activity, callback: Callbackable) {
    activity.runOnUiThread {
        val builder =
            AlertDialog.Builder(activity)
        builder.setMessage(text)
        builder.setTitle(title)
        builder.setCancelable(true)
        builder.setPositiveButton(
            "Ok"
        ) { _, _ ->
            callback.ok()
        }
        // Only a button press reaches the callback; dismissing by back press or an outside touch
        // calls neither ok() nor cancel().
        builder.setNegativeButton(
            "Отмена"
        ) { _, _ ->
            callback.cancel()
        }
        val dialog = builder.create()
        dialog.show()
    }
}

fun dpToPx(activity: Activity, dp: Int): Float {
    val displayMetrics = activity.resources.displayMetrics
    // Scales dp by the display density, e.g. 16 dp at density 2.0 gives 32.0 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        displayMetrics
    )
}
