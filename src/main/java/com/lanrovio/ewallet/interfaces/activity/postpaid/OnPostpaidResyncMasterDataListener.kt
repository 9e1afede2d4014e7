/*
 * A callback with no arguments, asking the implementer to resync postpaid master data.
 */
package com.lanrovio.ewallet.interfaces.activity.postpaid

interface OnPostpaidResyncMasterDataListener {
    fun onPostpaidResyncMasterDataListener()
}
