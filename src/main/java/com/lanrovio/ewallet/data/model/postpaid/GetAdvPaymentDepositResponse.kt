package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.Serializable

/**
 * Absent fields decode as 0.0; names must match JSON key casing.
 */
@Serializable
class GetAdvPaymentDepositResponse(
    /**
     * The amount of the total advance payment
     */
    val AdvancePayment: Double = 0.0,
    /**
     * The amount of the total deposit
     */
    val Deposit: Double = 0.0,

    val SignUpFee: Double = 0.0
)
