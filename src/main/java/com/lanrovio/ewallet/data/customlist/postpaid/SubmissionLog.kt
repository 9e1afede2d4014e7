/*
 * Holds a status description and its timestamp; only the description can be reassigned.
 */
package com.lanrovio.ewallet.data.customlist.postpaid

class SubmissionLog(var statusDesc: String, val statusTimestamp: String) {
    fun getStatusTimestamp(statusTimestamp: String) {
        this.statusDesc = statusTimestamp
    }


}
