/*
 * Room data access for utility payee rows: rows are written one at a time, read back as the whole
 * table, and cleared in one statement.
 */
package com.lanrovio.ewallet.interfaces.database.ewallet

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanrovio.ewallet.data.database.ewallet.UtilityListPayeeEntity

@Dao
interface UtilityListPayeeDAO {
    /**
     * If a row with the same primary key already exists, Room deletes it and inserts this one in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(utilityListPayeeEntity: UtilityListPayeeEntity)

    /**
     * Returns an empty list when the table has no rows.
     */
    @Query("SELECT * FROM UtilityListPayeeEntity")
    fun getAll(): List<UtilityListPayeeEntity>

    @Query("DELETE FROM UtilityListPayeeEntity")
    fun deleteAll()
}
