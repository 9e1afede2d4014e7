/*
 * Callbacks for the postpaid email-verification step; both take only the current position as an
 * Int.
 */
package com.lanrovio.ewallet.interfaces.activity.postpaid

interface OnPostpaidEmailVerificationListener {
    fun onPostpaidEmailVerificationListener(currentPosition: Int)
    fun onPostpaidEmailVerificationPassData(currentPosition: Int)
}
