package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.Serializable

/**
 * Property names are the JSON keys, so the PascalCase spelling must match; all five are required.
 */
@Serializable
class InsurancePlanResponse(
    val ProductID: Int,
    val InsuranceOption: Int,
    val ProductDesc: String,
    val Rental: Double,
    val InsuranceAdvPayment: Double
)
