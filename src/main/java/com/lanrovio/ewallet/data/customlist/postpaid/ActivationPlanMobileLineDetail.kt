/*
 * Immutable value holder for one mobile line in plan activation, with master and batch flags and
 * the payment total.
 */
package com.lanrovio.ewallet.data.customlist.postpaid

class ActivationPlanMobileLineDetail(
    val newLineTempId:Long,
    val isMasterAccount: Boolean, val isBatch: Boolean,
    val lineQty: Int, val  mobileNo:String, val serialNo: String ,val planName: String ,
    val totalPayment: Double)
{


}
