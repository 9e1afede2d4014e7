/*
 * Serializable bad-debt and blacklist flags, with a bad-debt description.
 */
package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.Serializable

@Serializable
data class Blacklist(
    val badDebt: Boolean,
    val badDebtDesc: String,
    val blacklist: Boolean
)
