/*
 * Wraps one validation code string for serialization, with data-class value equality.
 */
package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.Serializable

@Serializable
data class ValidationCode (
    val validationCode: String
)
