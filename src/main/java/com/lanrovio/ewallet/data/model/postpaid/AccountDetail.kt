/*
 * Serializable record of an account's master line, owner identity and subline count.
 */
package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.Serializable

/**
 * Property names, including the casing of accountid and Idtype, are the serialized keys.
 */
@Serializable
class AccountDetail (
    val masterLineCallerId: String,
    val accountid: Int,
    val accountName: String,
    val numberSublines: Int,
    val Idtype: String,
    val authorizedIdNo: String,
    val email: String
)
