/*
 * Room data access for salary range rows: rows are written one at a time with replace-on-conflict,
 * read back as the whole table, and cleared in one statement.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanrovio.ewallet.data.database.postpaid.SalaryRangeEntity

@Dao
interface SalaryRangeDAO {
    /**
     * A row with the same primary key is replaced rather than causing a failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(salaryRangeEntity: SalaryRangeEntity)

    @Query("SELECT * FROM SalaryRangeEntity")
    fun getAll(): List<SalaryRangeEntity>

    @Query("DELETE FROM SalaryRangeEntity")
    fun deleteAll()
}
