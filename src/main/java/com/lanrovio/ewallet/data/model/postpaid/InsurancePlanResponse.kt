package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are PascalCase; all five are required.
 */
@Serializable
class InsurancePlanResponse(
    @SerialName("ProductID") val productID: Int,
    @SerialName("InsuranceOption") val insuranceOption: Int,
    @SerialName("ProductDesc") val productDesc: String,
    @SerialName("Rental") val rental: Double,
    @SerialName("InsuranceAdvPayment") val insuranceAdvPayment: Double
)
