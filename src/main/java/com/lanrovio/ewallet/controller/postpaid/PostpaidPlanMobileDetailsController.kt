/*
 * Builds per-line summaries of a postpaid activation from temporary database tables, and binds one
 * summary to detail views. getLineDetailList reads each temporary new line with its saved line
 * numbers and package. It computes a total for the line and marks the first line as master when
 * the activation has no parent account. setLineDetailUI renders one such entry, and the two checks
 * read the same tables to test donor info and single-registration numbers.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.customlist.postpaid.ActivationPlanMobileLineDetail
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity
import com.lanrovio.ewallet.utils.Utils

/**
 * Holds no state; each method reads what it needs from the database or entity passed in.
 */
class PostpaidPlanMobileDetailsController {

    /**
     * Returns one entry per temporary new line, in the order getAll gives them, or an empty list
     * when there are none; mobile and serial numbers are filled only for single lines with exactly
     * one saved number.
     */
    fun getLineDetailList(mPartnerDB: mPartnerDatabase): MutableList<ActivationPlanMobileLineDetail> {

        val lineDetailList: MutableList<ActivationPlanMobileLineDetail> = mutableListOf()

        val allTempNewLine = mPartnerDB.tempNewLineDAO.getAll()
        if (allTempNewLine.isNotEmpty()){

            // Reads the first activation row, so that table must hold at least one row whenever
            // new lines exist.
            val masterAcctIsExist = if (mPartnerDB.tempActivationDAO.getAll()[0].parentAccountID == 0) true else false

            for ((index, newLineDetail) in allTempNewLine.withIndex()) {

                val tempNewLineID = newLineDetail.newLineTemp_ID
                val totalPayment = newLineDetail.planTotalAmount
                // Only the first line can be master, and only when parentAccountID is 0; every
                // other line is shown as a subline.
                val masterAcct = index == 0 && masterAcctIsExist
                val isBatch = newLineDetail.isBatch
                val isRoaming = newLineDetail.isRoaming

                val allTempLineNumberDetail = mPartnerDB.tempLineNumberDAO.getAllSaveByNewLineTempId(tempNewLineID)
                // The number of saved line numbers is the line count used to scale the batch fees
                // below.
                val lineQty = allTempLineNumberDetail.size
                var mobileNo = ""
                var serialNo = ""
                var totalPrice = 0.0
                if (isBatch) {
                    for (lineNumberDetail in allTempLineNumberDetail) {
                        totalPrice += lineNumberDetail.mobileNoPrice
                    }

                    // Batch Registration (Add deposit, signup & advance payment X lineQty)
                    val deposit = newLineDetail.depositAmount
                    val signUpFee = newLineDetail.signupFee
                    val advancePayment = newLineDetail.packageAdvancePayment

                    // Each fee line adds lineQty - 1 extra copies on top of totalPayment; e.g.
                    // number prices 3 x 10 = 30, totalPayment 100, deposit 20, lineQty 3 gives 30
                    // + (100 - 20 + 60) = 170, then signup 5 adds -5 + 15 = 10 for 180.
                    totalPrice += (totalPayment - deposit + (deposit * lineQty))
                    totalPrice += (-signUpFee + (signUpFee * lineQty))
                    totalPrice += (-advancePayment + (advancePayment * lineQty))
                    // Roaming adds 300 per line
                    if (isRoaming) totalPrice += (-300.0 + (300.0 * lineQty))
                }
                else {
                    // With no saved number, mobileNo and serialNo stay empty and the total is just
                    // totalPayment.
                    if (lineQty == 1){
                        val lineNumberDetail = allTempLineNumberDetail[0]
                        mobileNo = lineNumberDetail.mobileNo
                        // The two serial parts are joined; an empty result is shown as eSIM by
                        // setLineDetailUI.
                        serialNo = lineNumberDetail.serialNo1 + lineNumberDetail.serialNo2
                        totalPrice += lineNumberDetail.mobileNoPrice
                    }

                    totalPrice += totalPayment

                }

                val packageID = newLineDetail.packageId
                // A missing package gives the text "null" as plan name, since toString is called
                // on the nullable description.
                val name = mPartnerDB.postpaidPackageDAO.getById(packageID)?.description.toString()

                lineDetailList.add(ActivationPlanMobileLineDetail(
                    tempNewLineID,
                    masterAcct,
                    isBatch,
                    lineQty,
                    mobileNo,
                    serialNo,
                    name,
                    totalPrice
                ))
            }
        }

        return lineDetailList
    }

    /**
     * Binds one entry to caller-supplied views; each view given is set in whichever branch runs,
     * so no text or visibility from an earlier entry is left behind.
     */
    fun setLineDetailUI (
        list: ActivationPlanMobileLineDetail,
        fragmentActivity: FragmentActivity,
        utils: Utils,

        llTitle: LinearLayout,
        llMobileNo: LinearLayout,
        llSerialNo: LinearLayout,

        txtRegistrationType: TextView,
        txtAccountType: TextView,
        txtMobileNo: TextView,
        txtSerialNo: TextView,
        txtPlanName: TextView,
        txtTotalPayment: TextView?,
        txtESim: TextView,
    ) {

        val isMasterAcct = list.isMasterAccount
        val isBatch = list.isBatch

        if (isMasterAcct) {
            llTitle.setBackgroundResource(R.drawable.rounded_half_rectangle_blue)
            txtAccountType.text = fragmentActivity.getString(R.string.strLineDetailAdapter_MasterAccount)
            txtAccountType.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.color_subtitle_blue))
        } else {
            llTitle.setBackgroundResource(R.drawable.rounded_half_rectangle_yellow)
            // Batch sublines show the count, e.g. lineQty 3 gives "3 " followed by the sublines
            // string.
            txtAccountType.text = if (isBatch) list.lineQty.toString()+ " " + fragmentActivity.getString(R.string.strLineDetailAdapter_Sublines)
                else (fragmentActivity.getString(R.string.strLineDetailAdapter_SublineAccount))
            txtAccountType.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.color_subtitle_yellow))
        }

        if (isBatch){
            txtRegistrationType.text = fragmentActivity.getString(R.string.strLineDetailAdapter_BatchRegistration)
            llMobileNo.visibility = View.GONE
            llSerialNo.visibility = View.GONE
            txtESim.visibility = View.GONE

            txtMobileNo.text = ""
            txtSerialNo.text = ""
        } else {
            txtRegistrationType.text = fragmentActivity.getString(R.string.strLineDetailAdapter_SingleRegistration)
            llMobileNo.visibility = View.VISIBLE
            txtMobileNo.text = list.mobileNo

            // An empty serial number marks an eSIM line: the serial row is hidden and the eSIM
            // label shown.
            if (list.serialNo.isEmpty()) {
                llSerialNo.visibility = View.GONE
                txtESim.visibility = View.VISIBLE
                txtSerialNo.text = ""
            } else {
                llSerialNo.visibility = View.VISIBLE
                txtESim.visibility = View.GONE
                txtSerialNo.text = list.serialNo
            }
        }

        txtPlanName.text = list.planName
        // The total is formatted by utils.toTwoDecimal after the currency string and a space;
        // nothing is written when txtTotalPayment is null.
        txtTotalPayment?.text = fragmentActivity.getString(R.string.strMoneySign) + " " + utils.toTwoDecimal(list.totalPayment)

    }

    /**
     * True only when donorServiceProvider is neither null nor empty.
     */
    fun isDonorInfoExist(tempActivationEntity: TempActivationEntity): Boolean {
        return !(tempActivationEntity.donorServiceProvider.isNullOrEmpty())
    }

    /**
     * Returns false at the first non-batch line whose first saved number is missing or empty;
     * batch lines are skipped, and an empty table or all-batch lines give true.
     */
    fun isCheckSingleRegPhoneNo(mPartnerDB: mPartnerDatabase): Boolean {
        val allTempNewLine = mPartnerDB.tempNewLineDAO.getAll()
        if (allTempNewLine.isNotEmpty()) {
            for (newLineDetail in allTempNewLine){
                if (!newLineDetail.isBatch) {
                    // A non-batch line with no saved number counts as a missing mobile number.
                    val mobileNoDetail = mPartnerDB.tempLineNumberDAO.getAllSaveByNewLineTempId(newLineDetail.newLineTemp_ID).firstOrNull()?.mobileNo
                    if (mobileNoDetail.isNullOrEmpty()) return false
                }
            }
            return true
        } else {
            return true
        }
    }

}
