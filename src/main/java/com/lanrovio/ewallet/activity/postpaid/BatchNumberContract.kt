package com.lanrovio.ewallet.activity.postpaid

//--------------------------------------------------------------------------------
//  LineID Method(DB) - 2:Get Batch No. - Contract
//--------------------------------------------------------------------------------
internal suspend fun PostpaidPlanMobileDetailsAddLineActivity.batchNumberContract(): String =
    addLineController.getBatchNumberContract(mPartnerDB, getNewLineTempId)
