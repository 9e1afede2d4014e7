/*
 * Room data access for value-added service rows, which are stored with replace-on-conflict,
 * listed, looked up by vasTag for their description, and cleared all at once.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanrovio.ewallet.data.database.postpaid.VASEntity

@Dao
interface VASDao {
    /**
     * A row with the same primary key is replaced rather than causing a failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vasEntity: VASEntity)

    @Query("SELECT * FROM VASEntity")
    fun getAll(): List<VASEntity>

    /**
     * Reads only the vasDesc column of the row whose vasTag matches.
     */
    @Query("SELECT vasDesc FROM VASEntity WHERE vasTag = :vasTag")
    fun getDescByCode(vasTag: String): String

    @Query("DELETE FROM VASEntity")
    fun deleteAll()
}
