/*
 * Callbacks for the postpaid company document step: both carry the current position, and the data
 * callback also carries an email-verification flag.
 */
package com.lanrovio.ewallet.interfaces.activity.postpaid

interface OnPostpaidCompanyDocumentInfoListener {
    fun onPostpaidCompanyDocumentInfoListener(currentPosition: Int)
    fun onPostpaidCompanyDocumentInfoPassData(currentPosition: Int, isEmailVerification: Boolean)
}
