/*
 * Room entity that holds a draft postpaid new-line order in tbl_newline_temp, covering project and
 * package, device details, amounts, credit limit, contract and document requirements. Its
 * generated newLineTemp_ID is the parent key that TempLineNumberEntity rows point to, so deleting
 * a row here also deletes its line numbers. The secondary constructor is meant for fresh drafts
 * and fixes isESim and isSave to false.
 */
package com.lanrovio.ewallet.data.database.postpaid

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The column names IMEINo and RRP keep their capitals, while the Kotlin properties start in
 * lowercase, and raw SQL must use the column names. Amounts such as rRP, deviceRental,
 * depositAmount and planTotalAmount are stored as Double.
 */
@Entity(tableName = "tbl_newline_temp")
class TempNewLineEntity(
    @PrimaryKey(autoGenerate = true)
    val newLineTemp_ID: Long,
    @ColumnInfo(name = "projectId")
    val projectId: Int,
    @ColumnInfo(name = "packageId")
    val packageId: Int,
    @ColumnInfo(name = "IMEINo")
    val iMEINo: String,
    @ColumnInfo(name = "isRedXCHANGE")
    val isRedXCHANGE: Boolean,
    @ColumnInfo(name = "deviceModel")
    val deviceModel: String,
    @ColumnInfo(name = "RRP")
    val rRP: Double,
    @ColumnInfo(name = "deviceBrand")
    val deviceBrand: String,
    @ColumnInfo(name = "deviceProductID")
    val deviceProductID: Int,
    @ColumnInfo(name = "deviceInsuranceOption")
    val deviceInsuranceOption: Int,
    @ColumnInfo(name = "deviceProductDesc")
    val deviceProductDesc: String,
    @ColumnInfo(name = "deviceRental")
    val deviceRental: Double,
    @ColumnInfo(name = "deviceInsuranceAdvPayment")
    val deviceInsuranceAdvPayment: Double,
    @ColumnInfo(name = "availableVAS")
    val availableVAS: String,
    @ColumnInfo(name = "creditLimitId")
    val creditLimitId: Int,
    @ColumnInfo(name = "depositAmount")
    val depositAmount: Double,
    @ColumnInfo(name = "packageAdvancePayment")
    val packageAdvancePayment: Double,
    @ColumnInfo(name = "signupFee")
    val signupFee: Double,
    @ColumnInfo(name = "isRoaming")
    val isRoaming: Boolean,
    @ColumnInfo(name = "contractPeriod")
    val contractPeriod: Int,
    @ColumnInfo(name = "isESim")
    val isESim: Boolean,
    @ColumnInfo(name = "isRequiredEmail")
    val isRequiredEmail: Boolean,
    @ColumnInfo(name = "supportingDocQty")
    val supportingDocQty: Int,
    @ColumnInfo(name = "supportingDocDesc")
    val supportingDocDesc: String,
    @ColumnInfo(name = "isSave")
    val isSave: Boolean,
    @ColumnInfo(name = "isBatch")
    val isBatch: Boolean,
    @ColumnInfo(name = "planTotalAmount")
    val planTotalAmount: Double,
) {

    // Takes every field except id, isESim and isSave. It passes 0 as id so Room generates the key,
    // and false for both flags. Arguments are matched by position and many share the Double, Int
    // or Boolean type, so reordering the primary constructor's fields without updating this list
    // shifts values into the wrong columns with no compile error. All fields are val, so setting
    // isESim or isSave to true needs the primary constructor.
    constructor(
        projectId: Int,
        packageId: Int,
        IMEINo: String,
        isRedXCHANGE: Boolean,
        deviceModel: String,
        RRP: Double,
        deviceBrand: String,
        deviceProductID: Int,
        deviceInsuranceOption: Int,
        deviceProductDesc: String,
        deviceRental: Double,
        deviceInsuranceAdvPayment: Double,
        availableVAS: String,
        creditLimitId: Int,
        depositAmount: Double,
        packageAdvancePayment: Double,
        signupFee: Double,
        isRoaming: Boolean,
        contractPeriod: Int,
        isRequiredEmail: Boolean,
        supportingDocQty: Int,
        supportingDocDesc: String,
        isBatch: Boolean,
        planTotalAmount: Double
    ) : this(
        0,
        projectId,
        packageId,
        IMEINo,
        isRedXCHANGE,
        deviceModel,
        RRP,
        deviceBrand,
        deviceProductID,
        deviceInsuranceOption,
        deviceProductDesc,
        deviceRental,
        deviceInsuranceAdvPayment,
        availableVAS,
        creditLimitId,
        depositAmount,
        packageAdvancePayment,
        signupFee,
        isRoaming,
        contractPeriod,
        false,
        isRequiredEmail,
        supportingDocQty,
        supportingDocDesc,
        false,
        isBatch,
        planTotalAmount

    )
}
