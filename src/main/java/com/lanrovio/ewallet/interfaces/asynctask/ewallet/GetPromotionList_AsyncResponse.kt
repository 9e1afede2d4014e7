/*
 * Delivers a loaded list of prepaid promotion items together with an Int lastID; the list may be
 * null.
 */
package com.lanrovio.ewallet.interfaces.asynctask.ewallet

import com.lanrovio.ewallet.data.customlist.PromotionPrepaidList

import java.util.ArrayList

interface GetPromotionList_AsyncResponse {
    fun responseGetPromotionList(lastID: Int, mPromotionList: ArrayList<PromotionPrepaidList>?)
}
