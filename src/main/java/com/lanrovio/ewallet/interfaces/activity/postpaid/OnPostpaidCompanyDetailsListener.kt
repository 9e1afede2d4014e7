/*
 * Callbacks for the postpaid company-details step: one reports the current position, and one
 * passes data with no arguments.
 */
package com.lanrovio.ewallet.interfaces.activity.postpaid

interface OnPostpaidCompanyDetailsListener {
    fun onPostpaidCompanyDetailsListener(currentPosition: Int)
    fun onPostpaidCompanyDetailsPassData()
}
