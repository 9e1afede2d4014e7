/*
 * Callbacks for the postpaid additional-information step: one reports the current position, and
 * one passes data with no arguments.
 */
package com.lanrovio.ewallet.interfaces.activity.postpaid

interface OnPostpaidAdditionalInfoListener {
    fun onPostpaidAdditionalInfoListener(currentPosition: Int)
    fun onPostpaidAdditionalPassData()
}
