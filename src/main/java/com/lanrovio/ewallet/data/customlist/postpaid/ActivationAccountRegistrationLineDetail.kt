/*
 * Mutable holder of an account's registration line: the numeric fields start at 0, and
 * parentAccountEmail is non-null.
 */
package com.lanrovio.ewallet.data.customlist.postpaid

class ActivationAccountRegistrationLineDetail
{
    var accountID: Int? = 0
    var accountName: String? = null
    var masterLineMobileNo: String? = null
    var masterLinePosition: Int? = 0
    var sublineCount: Int? = 0
    var parentAccountEmail: String = ""
}
