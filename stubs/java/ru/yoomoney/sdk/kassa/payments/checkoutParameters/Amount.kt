// Stand-in for ru.yoomoney.sdk.kassa.payments.checkoutParameters (card-payment SDK, billing; not served by the registry).
package ru.yoomoney.sdk.kassa.payments.checkoutParameters

import java.math.BigDecimal
import java.util.Currency

class Amount(val value: BigDecimal, val currency: Currency)
