package ru.torviza.app.ui.fragments.basket.adapter

import ru.torviza.app.data.remote.models.CartResponse

/**
 * Taps on a cart row and on its remove button.
 */
interface BasketItemsListener {
    fun onItemClick(item: CartResponse.CartItem)
    fun onRemoveClick(item: CartResponse.CartItem)
}
