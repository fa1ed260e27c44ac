/*
 * Adapter for the basket list that takes the activity, a click listener and the initial cart
 * items, and builds BasketItemVH rows that hand every click back to that one listener.
 */
package ru.torviza.app.ui.fragments.basket.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import ru.torviza.app.data.remote.models.CartResponse
import ru.torviza.app.databinding.ItemBasketBinding
import ru.torviza.app.ui.RecyclerViewAdapterBase

class BasketItemsAdapter(
    val activity: Activity,
    private val listener: BasketItemsListener,
    items: List<CartResponse.CartItem>,
) :
    RecyclerViewAdapterBase<CartResponse.CartItem, BasketItemVH>() {

    /**
     * The items passed to the constructor are added through the base class addAll.
     */
    init {
        addAll(items)
    }

    override fun setModel(holder: BasketItemVH, model: CartResponse.CartItem) {
        with(holder) {
            setData(model)
        }
    }

    override fun createView(parent: ViewGroup, viewType: Int): BasketItemVH {
        return BasketItemVH(
            ItemBasketBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            activity, listener
        )
    }

    /**
     * Left empty because the click handlers are set in setData on every bind.
     */
    override fun initViewHolder(holder: BasketItemVH) {
    }
}
