/*
 * Cart state returned by getCart, addToCart and removeItemFromCart: items with their products,
 * totals before and after discount, and applied promo codes.
 */
package ru.torviza.app.data.remote.models

data class CartResponse(
    val items: List<CartItem>,
    val total: Double,
    val discount: Int,
    val totalWithoutDiscount: Double,
    val promocodes: List<String>
) {
    data class CartItem(val key: String, val productId: Int, val product: Product)

    data class Product(
        val title: String,
        val type: String?,
        val image: String?,
        val price: String,
        val duration: Duration?,
        val countObjects: Int
    )
}
