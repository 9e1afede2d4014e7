/*
 * Delivers a loaded list of PIN entries together with an Int lastID; the list may be null.
 */
package com.lanrovio.ewallet.interfaces.asynctask.ewallet

import com.lanrovio.ewallet.data.database.ewallet.PINsEntity

import java.util.ArrayList

interface GetPINList_AsyncResponse {
    fun responseGetPINList(lastID: Int, mPinList: ArrayList<PINsEntity>?)
}
