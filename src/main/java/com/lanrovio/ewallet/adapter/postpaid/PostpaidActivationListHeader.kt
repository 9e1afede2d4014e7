/*
 * Mutable summary of one activation: applicant name and ID number, account, registration type,
 * date, the isMNPRequest flag and a status code.
 */
package com.lanrovio.ewallet.adapter.postpaid

class PostpaidActivationListHeader(
    var activationID: Int,
    var name: String?,
    var idNo: String?,
    var accountNo: Int,
    var regType: String?,
    var date: String?,
    var isMNPRequest: Boolean,
    var statusCode: Int
)
