/*
 * A single callback through which the postpaid submission-success screen reports its current
 * position.
 */
package com.lanrovio.ewallet.interfaces.activity.postpaid

interface OnPostpaidSubmissionSuccessfulListener {
    fun onPostpaidSubmissionSuccessfulListener(currentPosition: Int)
}
