package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Generic response envelope for postpaid with a raw JSON payload.
 */
@Serializable
class GenericResponseJsonElement(
    val errorCode: Int,
    val data: JsonElement?,
    val message: String = ""
)
