// Stand-in for ru.yoomoney.sdk.kassa.payments.checkoutParameters (card-payment SDK, billing; not served by the registry).
package ru.yoomoney.sdk.kassa.payments.checkoutParameters

/**
 * Unlike the SDK class, no parameter here has a default.
 */
class PaymentParameters(
    val amount: Amount,
    val title: String,
    val subtitle: String,
    val clientApplicationKey: String,
    val shopId: String,
    val savePaymentMethod: SavePaymentMethod,
    val paymentMethodTypes: Set<PaymentMethodType>,
    val gatewayId: String?,
    val customReturnUrl: String?,
    val userPhoneNumber: String?,
    val googlePayParameters: GooglePayParameters,
    val authCenterClientId: String?,
    val customerId: String?
)
