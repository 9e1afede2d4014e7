package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.Serializable

/**
 * Device details returned for an IMEI
 */
@Serializable
class IMEIResponse(val IMEI: String, val DeviceName: String, val Brand: String, val RRP: Double, val Status: String)
