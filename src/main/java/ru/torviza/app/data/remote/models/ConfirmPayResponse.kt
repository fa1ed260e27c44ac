/*
 * Payment result; checkoutPay returns this wrapper and checkPayment returns Payment alone.
 */
package ru.torviza.app.data.remote.models

data class ConfirmPayResponse(val payment: Payment) {
    data class Payment(val id: String?, val paid: Boolean, val confirmation: Confirmation?)

    data class Confirmation(val confirmationUrl: String?)
}
