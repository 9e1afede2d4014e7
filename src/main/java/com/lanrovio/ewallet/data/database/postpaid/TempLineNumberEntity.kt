/*
 * Room entity for the line numbers attached to a temporary new-line record. Each row points to its
 * TempNewLineEntity through newLineTemp_ID, and deleting that parent row removes its line numbers
 * with it. The secondary constructors fill unknown fields with placeholders: an empty mobileNo, a
 * price of 0.0, a category code of -1 and both flags false.
 */
package com.lanrovio.ewallet.data.database.postpaid

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index on the foreign key column lets parent deletes and lookups by newLineTemp_ID find the
 * child rows without scanning the whole table.
 */
@Entity(
    tableName = "tbl_line_number_temp",
    indices = [Index(value = ["newLineTemp_ID"])],
    foreignKeys = [
        ForeignKey(
            entity = TempNewLineEntity::class,
            parentColumns = ["newLineTemp_ID"],
            childColumns = ["newLineTemp_ID"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * mobileNo is the only var field, so a number chosen later can be set on an existing object
 * without rebuilding it. The SQL default of 0 on isReserved and isTnr applies only to rows written
 * without those columns.
 */
class TempLineNumberEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "newLineTemp_ID")
    val newLineTemp_ID: Long,
    @ColumnInfo(name = "serialNo1")
    val serialNo1: String,
    @ColumnInfo(name = "serialNo2")
    val serialNo2: String,
    @ColumnInfo(name = "mobileNo")
    var mobileNo: String,
    @ColumnInfo(name = "mobileNoPrice")
    val mobileNoPrice: Double,
    @ColumnInfo(name = "numberCategories_Code")
    val numberCategories_Code: Int,
    @ColumnInfo(name = "isReserved", defaultValue = "0")
    val isReserved: Boolean,
    @ColumnInfo(name = "isTnr", defaultValue = "0")
    val isTnr: Boolean,
) {

    /**
     * Creates a new row for an existing parent, with id 0 so Room generates it. The serial numbers
     * are set and the number details are left as placeholders.
     */
    constructor(
        serialNo1: String,
        serialNo2: String,
        newLineTemp_ID: Long,
    ) : this(
        0,
        newLineTemp_ID,
        serialNo1,
        serialNo2,
        "",
        0.0,
        -1,
        false,
        false
    )

    constructor(
        id: Long,
        serialNo1: String,
        serialNo2: String,
    ) : this(
        id,
        -1,
        serialNo1,
        serialNo2,
        "",
        0.0,
        -1,
        false,
        false
    )

    /**
     * Uses the same placeholders with id 0 and newLineTemp_ID -1, so only the two serial numbers
     * carry data.
     */
    constructor(
        serialNo1: String,
        serialNo2: String,
    ) : this(
        0,
        -1,
        serialNo1,
        serialNo2,
        "",
        0.0,
        -1,
        false,
        false
    )

    /**
     * Creates a full row for insert with every number detail given. Only id is defaulted, to 0.
     */
    constructor(
        newLineTemp_ID: Long,
        serialNo1: String,
        serialNo2: String,
        mobileNo: String,
        mobileNoPrice: Double,
        numberCategories_Code: Int,
        isReserved: Boolean,
        isTnr: Boolean,
    ) : this(
        0,
        newLineTemp_ID,
        serialNo1,
        serialNo2,
        mobileNo,
        mobileNoPrice,
        numberCategories_Code,
        isReserved,
        isTnr
    )
}
