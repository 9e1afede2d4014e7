/*
 * Carries a registration verification error as a message, a detail and a list of errors, each of
 * which may be null.
 */
package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.Serializable

@Serializable
class RegistrationsVerifyErrorResponse(
    val message:String?,
    val detail:String?,
    val errors:List<String>?
)
