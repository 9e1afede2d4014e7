/*
 * Room data access for postpaid package rows, which can be read as the whole table or looked up by
 * packageId, and are cleared all at once.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanrovio.ewallet.data.database.postpaid.PostpaidPackageEntity

@Dao
interface PostpaidPackageDAO {
    /**
     * A row with the same primary key is replaced rather than causing a failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(postpaidPackageEntity: PostpaidPackageEntity)

    @Query("SELECT * FROM PostpaidPackageEntity")
    fun getAll(): List<PostpaidPackageEntity>

    /**
     * In SQL, comparing with NULL is never true, so a null packageId matches no row.
     */
    @Query("SELECT * FROM PostpaidPackageEntity WHERE packageId =:packageId")
    fun getById(packageId: Int?): PostpaidPackageEntity

    /**
     * Clears the whole table in one statement.
     */
    @Query("DELETE FROM PostpaidPackageEntity")
    fun deleteAll()
}
