/*
 * A single callback for plan confirmation that carries the current position and an isNext flag.
 */
package com.lanrovio.ewallet.interfaces.activity.postpaid

interface OnPostpaidPlanConfirmationListener {
    fun onPostpaidPlanConfirmationListener(currentPosition: Int, isNext: Boolean)
}
