// Stand-in for ru.yoomoney.sdk.kassa.payments.checkoutParameters (card-payment SDK, billing; not served by the registry).
package ru.yoomoney.sdk.kassa.payments.checkoutParameters

enum class PaymentMethodType { BANK_CARD }
