/*
 * Delivers a loaded list of receipt entries together with an Int lastID; the list may be null.
 */
package com.lanrovio.ewallet.interfaces.asynctask.ewallet

import com.lanrovio.ewallet.data.database.ewallet.ReceiptEntity

import java.util.ArrayList

interface GetReceiptList_AsyncResponse {
    fun responseGetReceiptList(lastID: Int, mReceiptList: ArrayList<ReceiptEntity>?)
}
