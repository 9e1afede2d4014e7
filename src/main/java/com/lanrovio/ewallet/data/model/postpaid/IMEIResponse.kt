package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Device details returned for an IMEI
 */
@Serializable
class IMEIResponse(@SerialName("IMEI") val imei: String, @SerialName("DeviceName") val deviceName: String, @SerialName("Brand") val brand: String, @SerialName("RRP") val rRP: Double, @SerialName("Status") val status: String)
