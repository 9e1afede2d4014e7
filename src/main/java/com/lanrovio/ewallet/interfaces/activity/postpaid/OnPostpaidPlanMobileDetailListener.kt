/*
 * Callbacks for the postpaid plan mobile-detail step; all three take only the current position,
 * one of them for passing the email back.
 */
package com.lanrovio.ewallet.interfaces.activity.postpaid

interface OnPostpaidPlanMobileDetailListener {
    fun onPostpaidPlanMobileDetailPassBackEmail(currentPosition: Int)
    fun onPostpaidPlanMobileDetailListener(currentPosition: Int)
    fun onPostpaidPlanMobileDetailPassData(currentPosition: Int)
}
