/*
 * Callbacks through which a postpaid account registration step reports its current position as an
 * Int.
 */
package com.lanrovio.ewallet.interfaces.activity.postpaid

interface OnPostpaidAccountRegistrationListener {
    fun onPostpaidAccountRegistrationPassData(currentPosition: Int)
    fun onPostpaidAccountRegistrationPosition(currentPosition: Int)
}
