/*
 * Serializable wrapper whose only field is a typed payload, stored under the data key.
 */
package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.Serializable

@Serializable
class GenericResponseData<T>(
    val data: T
)
