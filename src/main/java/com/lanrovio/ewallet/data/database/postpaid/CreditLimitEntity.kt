/*
 * Room entity that maps one credit limit, an id and a Double value, to tbl_credit_limit, with a
 * shorter constructor for rows that have not been inserted yet.
 */
package com.lanrovio.ewallet.data.database.postpaid

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_credit_limit")
class CreditLimitEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    @ColumnInfo(name = "creditLimitId")
    val creditLimitId: Int,
    @ColumnInfo(name = "creditLimitValue")
    val creditLimitValue: Double,
) {
    /**
     * Passes 0 as id, which autoGenerate treats as unset, so the insert assigns a new key.
     */
    constructor(
        creditLimitId: Int,
        creditLimitValue: Double,
    ) : this(0, creditLimitId, creditLimitValue)
}
