package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields decode as 0.0; the JSON keys are PascalCase.
 */
@Serializable
class GetAdvPaymentDepositResponse(
    /**
     * The amount of the total advance payment
     */
    @SerialName("AdvancePayment") val advancePayment: Double = 0.0,
    /**
     * The amount of the total deposit
     */
    @SerialName("Deposit") val deposit: Double = 0.0,

    @SerialName("SignUpFee") val signUpFee: Double = 0.0
)
