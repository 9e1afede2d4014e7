/*
 * Holds one line of a postpaid activation as a plain mutable record: line and activation IDs,
 * package and SIM details, money amounts as Double, contract months and status code with its text.
 */
package com.lanrovio.ewallet.adapter.postpaid

class PostpaidActivationListChild(
    var activationID: Int, var lineID: Int, var isMainLine: Boolean, var mobileNo: String, var projectName: String,
    var packageName: String, var iccId: String, var vas: String,
    var creditLimit: Double, var signupFee: Double, var depositAmount: Double, var roamingDeposit: Double,
    var niceNumberAdvancePayment: Double, var packageAdvancePayment: Double, var contractMonth: Int,
    var phoneBundle: Boolean, var statusCode: Int, var statusDesc: String, var statusRemark: String
)
