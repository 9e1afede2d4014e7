/*
 * Delivers a PIN detail list to the caller; the list may be null.
 */
package com.lanrovio.ewallet.interfaces.asynctask.ewallet

import com.lanrovio.ewallet.data.database.ewallet.PINsEntity

interface GetPINDetail_AsyncResponse {
    fun responseGetPINDetail(mPinDetail: List<PINsEntity>?)
}
