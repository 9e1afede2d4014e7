/*
 * Room entity for one postpaid package row in tbl_postpaid_packages. The option lists are kept as
 * nullable plain text columns, so any structure inside those strings is handled by the code that
 * reads or writes them, not by the database. contractPeriod and allowNiceNumberSelection are
 * required, and Room stores the Boolean as an integer 0 or 1.
 */
package com.lanrovio.ewallet.data.database.postpaid

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The local id is separate from packageId, and nothing here makes packageId unique, so two rows
 * can carry the same packageId.
 */
@Entity(tableName = "tbl_postpaid_packages")
class PostpaidPackageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "packageId")
    val packageId: Int,
    @ColumnInfo(name = "description")
    val description: String?,
    @ColumnInfo(name = "availableOptions")
    val availableOptions: String?,
    @ColumnInfo(name = "alwaysCheckedOptions")
    val alwaysCheckedOptions: String?,
    @ColumnInfo(name = "availableDataOptions")
    val availableDataOptions: String?,
    @ColumnInfo(name = "contractPeriod")
    val contractPeriod: Int,
    @ColumnInfo(name = "freeDataOption")
    val freeDataOption: String?,
    @ColumnInfo(name = "creditLimitOptions")
    val creditLimitOptions: String?,
    @ColumnInfo(name = "allowNiceNumberSelection")
    val allowNiceNumberSelection: Boolean,
) {
    /**
     * Builds a row to insert, with id 0 so Room generates it. Arguments are matched by position
     * and several share the String? type, so swapping two of them still compiles but stores the
     * values in the wrong columns.
     */
    constructor(
        packageId: Int,
        description: String?,
        availableOptions: String?,
        alwaysCheckedOptions: String?,
        availableDataOptions: String?,
        contractPeriod: Int,
        freeDataOption: String?,
        creditLimitOptions: String?,
        allowNiceNumberSelection: Boolean,
    ) : this(
        0,
        packageId,
        description,
        availableOptions,
        alwaysCheckedOptions,
        availableDataOptions,
        contractPeriod,
        freeDataOption,
        creditLimitOptions,
        allowNiceNumberSelection,
    )
}
