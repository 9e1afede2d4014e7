/*
 * A single callback through which the postpaid signature step reports its current position.
 */
package com.lanrovio.ewallet.interfaces.activity.postpaid

interface OnPostpaidSignatureListener {
    fun onPostpaidSignatureListener(currentPosition: Int)
}
