/*
 * Callbacks for the postpaid document-detail step; the data callback also carries the account
 * type, an email-verification flag, the email text and a parent account ID.
 */
package com.lanrovio.ewallet.interfaces.activity.postpaid

interface OnPostpaidDocumentDetailListener {
    fun onPostpaidDocumentDetailListener(currentPosition: Int)
    fun onPostpaidDocumentDetailPassData(currentPosition: Int, accountType: Int, isEmailVerification: Boolean, email: String, parentAccountID: Int)
}
