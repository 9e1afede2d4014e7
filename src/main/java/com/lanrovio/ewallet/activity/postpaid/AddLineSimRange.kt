package com.lanrovio.ewallet.activity.postpaid

import com.lanrovio.ewallet.data.database.postpaid.TempLineNumberEntity

//--------------------------------------------------------------------------------
//  SimRange Method(DB) - Add SIM range for the new line
//--------------------------------------------------------------------------------
internal suspend fun PostpaidPlanMobileDetailsAddLineActivity.addLineSimRange(): MutableList<TempLineNumberEntity> =
    addLineController.simRangeAdd(tempSerialNoList, mPartnerDB, getNewLineTempId)
