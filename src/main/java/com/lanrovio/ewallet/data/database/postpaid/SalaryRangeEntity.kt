/*
 * Room entity that holds one salary range description per row of tbl_salary_range, keyed by a
 * generated id.
 */
package com.lanrovio.ewallet.data.database.postpaid

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_salary_range")
class SalaryRangeEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "salaryRangeDesc")
    val salaryRangeDesc: String?,
) {
    /**
     * Sets id to 0 so Room picks the key on insert.
     */
    constructor(salaryRangeDesc: String?) : this(0, salaryRangeDesc)
}
