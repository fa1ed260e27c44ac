package ru.torviza.app.ui.fragments.onlineClasses.adapter

import ru.torviza.app.data.remote.models.OnlineClassResponse

/**
 * Taps on a class row and on its buy button.
 */
interface OnlineClassesListener {
    fun onItemClick(item: OnlineClassResponse)
    fun onBuyClick(item: OnlineClassResponse)
}
