/*
 * A single callback through which the postpaid donor-information step reports its current
 * position.
 */
package com.lanrovio.ewallet.interfaces.activity.postpaid

interface OnPostpaidDonorInformationListener {
    fun onPostpaidDonorInformationListener(currentPosition: Int)
}
