/*
 * Callbacks for the postpaid ID-confirmation step; both take only the current position as an Int.
 */
package com.lanrovio.ewallet.interfaces.activity.postpaid

interface OnPostpaidIDConfirmationListener {
    fun onPostpaidIDConfirmationListener(currentPosition: Int)
    fun onPostpaidIDConfirmationPassData(currentPosition: Int)
}
