/*
 * Serializable envelope holding an error code, a typed payload and a message that defaults to
 * empty when absent.
 */
package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GenericResponse<T>(
    val errorCode: Int,
    @SerialName("data") val data: T,
    @SerialName("message") val message: String = ""
)
