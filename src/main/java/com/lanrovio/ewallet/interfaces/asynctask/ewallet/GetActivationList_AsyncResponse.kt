/*
 * Delivers a loaded list of prepaid activation entries to the caller together with an Int lastID;
 * the list may be null.
 */
package com.lanrovio.ewallet.interfaces.asynctask.ewallet

import com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidListEntity

import java.util.ArrayList

interface GetActivationList_AsyncResponse {
    fun responseGetActivationList(lastID: Int, mActivationList: ArrayList<ActivationPrepaidListEntity>?)
}
