/*
 * Room data access for credit limit rows, which can be read as the whole table or looked up by
 * creditLimitId, and are cleared all at once.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanrovio.ewallet.data.database.postpaid.CreditLimitEntity

@Dao
interface CreditLimitDAO {
    /**
     * A row with the same primary key is replaced rather than causing a failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(creditLimitEntity: CreditLimitEntity)

    @Query("SELECT * FROM CreditLimitEntity")
    fun getAll(): List<CreditLimitEntity>

    /**
     * Matches on creditLimitId and maps the matching row to a single entity.
     */
    @Query("SELECT * FROM CreditLimitEntity WHERE creditLimitId = :creditLimitId")
    fun getAllById(creditLimitId: Int): CreditLimitEntity

    /**
     * Clears the whole table in one statement.
     */
    @Query("DELETE FROM CreditLimitEntity")
    fun deleteAll()
}
