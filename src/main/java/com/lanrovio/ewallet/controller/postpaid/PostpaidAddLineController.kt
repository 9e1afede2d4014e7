/*
 * Manages the working list of SIM serial numbers for a postpaid add-line screen, kept in the temp
 * line number table and shown back to the user with toasts. A serial is a six-character prefix,
 * taken from the strActivation_ICCID1 resource, followed by twelve digits, and only the digits are
 * stored. Callers validate first with singleSimCheck or simRangeCheck, then insert with
 * singleSimAdd or simRangeAdd, each of which returns the current rows with the new ones appended.
 * newLineTempId picks which rows are read and written: 0 means rows not yet saved, and any other
 * value means rows saved under that line. The remaining methods pick title backgrounds and texts
 * and summarise the stored rows.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.customlist.postpaid.PhoneNoDetail
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.TempLineNumberEntity

class PostpaidAddLineController(val activity: Activity) {

    /**
     * A valid number is 6 + 12 = 18 characters. Input shorter than 6 characters returns false.
     */
    fun isValidSerialNo(serialNo: String) : Boolean {
        // The || stops early, so substring(0, 6) is only reached when there are at least six
        // characters.
        if (serialNo.length < 6 || serialNo.substring(0, 6) != activity.getString(R.string.strActivation_ICCID1)) {
            return false
        }
        return removeFrontSerialNo(serialNo).length == 12
    }

    /**
     * Returns the characters after the prefix when they follow the strActivation_ICCID1 resource,
     * and an empty string when the prefix differs. Callers must pass at least six characters,
     * since substring(0, 6) is not guarded here.
     */
    fun removeFrontSerialNo(serialNo: String): String {
        val serialNoFront = activity.getString(R.string.strActivation_ICCID1)

        if (serialNo.substring(0, 6) == serialNoFront) {
            return serialNo.substring(6)
        }

        return ""
    }

    //SingleSim
    fun singleSimCheck(mPartnerDB: mPartnerDatabase, strSerialNoFull: String, newLineTempId: Long): Boolean {
        // Rejects a single SIM once the working list already holds 100 rows, then rejects a serial
        // that is already stored. Each rejection shows a toast and returns false.
        val codeList = getTempLineNumberList(mPartnerDB, newLineTempId)

        if (!codeList.isNullOrEmpty()) {
            if (codeList.size >= 100) {
                Toast.makeText(activity, activity.getString(R.string.strPostpaidPlanMobile_AddLine_SerialNoQtyMax1),
                    Toast.LENGTH_LONG).show()
                return false
            }
        }

        if (isDuplicateSerialNo(strSerialNoFull, mPartnerDB)) {
            return false
        }

        return true
    }

    //Single
    fun isDuplicateSerialNo(strSerialNoFull: String, mPartnerDB: mPartnerDatabase): Boolean {
        // Only the twelve digits after the prefix are compared. A null DAO leaves the result null,
        // which counts as not a duplicate.
        val serialNoFront = removeFrontSerialNo(strSerialNoFull)
        val representedList = mPartnerDB.tempLineNumberDAO?.isSameSerialNo2(serialNoFront)

        if (representedList == true) {
            Toast.makeText(activity, activity.getString(R.string.strPostpaidPlanMobile_AddLine_DuplicateSerialNo),
                Toast.LENGTH_LONG).show()
            return true
        }
        return false
    }

    //SingleSim
    fun singleSimAdd(mPartnerDB: mPartnerDatabase, barcode: String, newLineTempId: Long): MutableList<TempLineNumberEntity> {
        // The database insert and the returned list are updated together, so the caller gets a
        // copy of the current rows with the new row appended.
        val tempLineNumberEntityList = getTempLineNumberList(mPartnerDB, newLineTempId)

        val tempList = tempLineNumberEntityList.toMutableList()
        val tempSerialNo = removeFrontSerialNo(barcode)

        tempList.add(simRangeInsert(mPartnerDB, newLineTempId, tempSerialNo))

        return tempList
    }

    //Range
    //Quantity exceed count tempLineNumberEntityList.size until 100
    fun simRangeCheck(tempSerialNoList: MutableList<String> = mutableListOf(),
                      mPartnerDB: mPartnerDatabase, newLineTempId: Long): Boolean {
        // Entries 0 and 1 are the first and last serials of the range, each with its prefix. The
        // list must hold at least two entries, and the digits after the prefix must parse as a
        // Long.
        val tempSerialNo1 = removeFrontSerialNo(tempSerialNoList[0]).toLong()
        val tempSerialNo2 = removeFrontSerialNo(tempSerialNoList[1]).toLong()

        // This is one less than the number of SIMs in the inclusive range, e.g. ...010 to ...012
        // gives 2 for three SIMs.
        val qtyDifference = tempSerialNo2 - tempSerialNo1

        if (qtyDifference < 0) {
            Toast.makeText(activity, activity.getString(R.string.strPostpaidPlanMobile_AddLine_SerialNoQtyMin),
                Toast.LENGTH_LONG).show()
            return false
        }

        val tempLineNumberEntityList = getTempLineNumberList(mPartnerDB, newLineTempId)
        val currentSize = if (tempLineNumberEntityList.isNullOrEmpty()) 0 else tempLineNumberEntityList.size
        val maxSize = 100 - currentSize

        // With 95 rows stored, maxSize is 5. A difference of 4 (five SIMs) passes, while a
        // difference of 5 (six SIMs) is rejected, so the total stays at or under 100.
        if (qtyDifference >= maxSize) {
            Toast.makeText(activity, activity.getString(R.string.strPostpaidPlanMobile_AddLine_SerialNoQtyMax1)
                    + " " + activity.getString(R.string.strPostpaidPlanMobile_AddLine_SerialNoQtyMax2)
                    + " " + maxSize + " " + activity.getString(R.string.strPostpaidPlanMobile_AddLine_SerialNoQtyMax3),
                Toast.LENGTH_LONG).show()
            return false
        }

        return true
    }

    //Range
    fun simRangeAdd(tempSerialNoList: MutableList<String> = mutableListOf(),
                    mPartnerDB: mPartnerDatabase, newLineTempId: Long): MutableList<TempLineNumberEntity> {
        // Unlike simRangeCheck, both ends are parsed whole with the prefix included. Each value is
        // turned back into a string so removeFrontSerialNo can strip the prefix on every pass.
        var tempSerialNo = tempSerialNoList[0].toLong()
        val tempSerialNo2 = tempSerialNoList[1].toLong()
        val qtyDifference = tempSerialNo2 - tempSerialNo

        // Existing rows are read once for all line ids, so a serial stored under any line is
        // skipped. With a null DAO this list is empty and nothing is skipped.
        val representedList = mPartnerDB.tempLineNumberDAO?.getAll()?.toMutableList() ?: mutableListOf()

        val tempLineNumberEntityList = getTempLineNumberList(mPartnerDB, newLineTempId)
        val tempList = tempLineNumberEntityList.toMutableList()

        // The range is inclusive and runs qtyDifference + 1 times. A negative difference gives an
        // empty range and adds nothing.
        for (i in 0..qtyDifference) {
            val tempSerialNoFront = removeFrontSerialNo(tempSerialNo.toString())
            val result = representedList.any { it.serialNo2 == tempSerialNoFront }
            if (!result) {
                tempList.add(simRangeInsert(mPartnerDB, newLineTempId, tempSerialNoFront))
            }
            tempSerialNo++
        }

        return tempList
    }

    //Single Sim & Range
    private fun simRangeInsert(mPartnerDB: mPartnerDatabase, newLineTempId: Long,
                               tempSerialNo: String): TempLineNumberEntity {
        val serialNoFront = activity.getString(R.string.strActivation_ICCID1)

        // An id of 0 stores the row without a line id, which getAllNotSave later returns. Any
        // other id ties the row to that saved line.
        val id: Long?
        if (newLineTempId == 0L) {
            id = mPartnerDB.tempLineNumberDAO?.insert(TempLineNumberEntity(
                serialNoFront,
                tempSerialNo
            ))
        } else {
            id = mPartnerDB.tempLineNumberDAO?.insert(TempLineNumberEntity(
                serialNoFront,
                tempSerialNo,
                newLineTempId
            ))
        }

        // The returned entity is built from the generated id, prefix and serial rather than read
        // back from the table. The !! throws if the DAO is null.
        return TempLineNumberEntity(
            id!!,
            serialNoFront,
            tempSerialNo
        )
    }

    fun getTitleBackground(isFirstLine: Boolean, isNewAccount: Boolean): Drawable? {
        // Blue marks the first line of a new account, and every other case gets yellow.
        return if (isFirstLine && isNewAccount) {
            ContextCompat.getDrawable(activity, R.drawable.rectangle_blue)
        } else {
            ContextCompat.getDrawable(activity, R.drawable.rectangle_yellow)
        }
    }

    fun getPlanMobileTitleBackground(isFirstLine: Boolean, isNewAccount: Boolean): Drawable? {
        return if (isFirstLine && isNewAccount) {
            ContextCompat.getDrawable(activity, R.drawable.rounded_half_rectangle_blue)
        } else {
            ContextCompat.getDrawable(activity, R.drawable.rounded_half_rectangle_yellow)
        }
    }

    fun getTitle(buttonSelection: String?, isNewAccount: Boolean, isFirstLine: Boolean,
                 strNew: String, strMNP: String): String {
        // buttonSelection picks the new-number or MNP titles, and in each only the first line of a
        // new account gets the master account title. A null or any other selection gives an empty
        // string.
        val strTitle = if (buttonSelection == strNew) {
            if (isNewAccount && isFirstLine) {
                activity.getString(R.string.strPlanMobileDetail_MasterAccount)
            } else {
                activity.getString(R.string.strPlanMobileDetail_Subline)
            }
        } else if (buttonSelection == strMNP) {
            if (isNewAccount && isFirstLine) {
                activity.getString(R.string.strPlanMobileDetail_MasterAccount_MNP)
            } else {
                activity.getString(R.string.strPlanMobileDetail_Subline_MNP)
            }
        } else {
            ""
        }
        return strTitle
    }

    fun getBatchNumberContract(mPartnerDB: mPartnerDatabase, newLineTempId: Long): String {

        var strText = ""
        val tempLineNumberEntityList = getTempLineNumberList(mPartnerDB, newLineTempId)

        if (!tempLineNumberEntityList.isNullOrEmpty()) {
            for (line in tempLineNumberEntityList) {
                val costCode = line.mobileNoPrice
                val numberCategoryCode = line.numberCategories_Code

                // Rows whose category code is -1 are left out. Entries are joined with a blank
                // line, e.g. two rows give "no1 - 12 <months>\n\nno2 - 24 <months>".
                if (numberCategoryCode != -1) {
                    if (strText.isNotEmpty()) { strText += "\n\n" }
                    // The contract period is looked up by the row's price code and category code
                    // together.
                    val strContract = mPartnerDB.numberCategoriesDAO.getContractPeriodByCostCode(costCode, numberCategoryCode)
                    strText += line.mobileNo + " - " +
                            "$strContract ${activity.getString(R.string.strMonths)}"
                }
            }
        }

        return strText
    }

    fun getTempLineNumberList(mPartnerDB: mPartnerDatabase, newLineTempId: Long): MutableList<TempLineNumberEntity> {
        // The check, add and summary methods all read rows through this choice: 0 gives rows not
        // yet saved, and any other value gives rows saved under that line id.
        return if (newLineTempId == 0L) {
            mPartnerDB.tempLineNumberDAO.getAllNotSave()
        } else {
            mPartnerDB.tempLineNumberDAO.getAllSaveByNewLineTempId(newLineTempId)
        }
    }

    fun checkBatchPhoneDetail(mPartnerDB: mPartnerDatabase, newLineTempId: Long): PhoneNoDetail {
        val tempLineNumberEntityList = getTempLineNumberList(mPartnerDB, newLineTempId)
        var phoneNoDetail = PhoneNoDetail()

        // Returns the detail of the first row whose category code is not -1. If no such row
        // exists, the default PhoneNoDetail() is returned.
        for (line in tempLineNumberEntityList) {
            val code = line.numberCategories_Code
            if (code == -1) {
                continue
            }
            val mobileNo = line.mobileNo
            val costCode = line.mobileNoPrice
            val isReserved = line.isReserved
            val isTnR = line.isTnr

            phoneNoDetail = PhoneNoDetail(mobileNo, costCode, code, isReserved, isTnR)
            break
        }

        return phoneNoDetail
    }
}
