/*
 * A callback with no arguments, asking the implementer to refresh the postpaid activation list.
 */
package com.lanrovio.ewallet.interfaces.activity.postpaid

interface OnPostpaidRefreshActivationListListener {
    fun onPostpaidRefreshActivationListListener()
}
