/*
 * Room data access for activation status rows: rows are written one at a time with
 * replace-on-conflict, read back as the whole table, and cleared in one statement.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanrovio.ewallet.data.database.postpaid.ActivationStatusEntity

@Dao
interface ActivationStatusDAO {
    /**
     * A row with the same primary key is replaced rather than causing a failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(activationStatusEntity: ActivationStatusEntity)

    @Query("SELECT * FROM ActivationStatusEntity")
    fun getAll(): List<ActivationStatusEntity>

    @Query("SELECT * FROM ActivationStatusEntity where code = :code")
    fun getDesc(code: Int): String

    /**
     * Removes every row, so a later getAll returns an empty list until rows are inserted again.
     */
    @Query("DELETE FROM ActivationStatusEntity")
    fun deleteAll()
}
