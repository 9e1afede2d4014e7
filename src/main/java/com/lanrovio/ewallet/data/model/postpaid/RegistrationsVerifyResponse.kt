/*
 * Serializable verification result: a signature, an approval flag and an optional reason.
 */
package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.Serializable

@Serializable
class RegistrationsVerifyResponse(
    val signature: String,
    val requiredApproval: Boolean,
    val requiredApprovalReason:String? = "",
)
