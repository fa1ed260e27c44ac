// Stand-in for ru.yoomoney.sdk.kassa.payments.TokenizationResult (card-payment SDK, billing; not served by the registry).
package ru.yoomoney.sdk.kassa.payments

class TokenizationResult(val paymentToken: String)
