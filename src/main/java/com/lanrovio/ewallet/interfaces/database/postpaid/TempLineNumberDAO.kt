/*
 * Room data access for temporary line-number rows, each with a row id and a newLineTemp_ID
 * grouping value. Rows whose newLineTemp_ID is 0 form an unassigned pool: getAllNotSave reads it,
 * deleteNotSave clears it, and updateBatchWithId returns a whole group to it. Other rows are read,
 * updated or deleted as a group by newLineTemp_ID. The two EXISTS checks scan every row in every
 * group.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanrovio.ewallet.data.database.postpaid.TempLineNumberEntity

@Dao
interface TempLineNumberDAO {
    /**
     * Returns the SQLite rowid of the inserted row; under REPLACE, a row with the same primary key
     * is deleted first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tempLineNumberEntity: TempLineNumberEntity): Long

    @Query("SELECT * FROM TempLineNumberEntity")
    fun getAll(): List<TempLineNumberEntity>

    /**
     * Filters on the row id and sorts the result by numberCategories_Code.
     */
    @Query("SELECT * FROM TempLineNumberEntity WHERE id = :id ORDER BY numberCategories_Code")
    fun getAllById(id: Long): List<TempLineNumberEntity>

    /**
     * Rows with numberCategories_Code 6 are left out of the result, and the rest come back sorted
     * by category code.
     */
    @Query("SELECT * FROM TempLineNumberEntity WHERE newLineTemp_ID = :newLineTemp_ID AND NOT numberCategories_Code = 6 ORDER BY numberCategories_Code")
    fun getAllSaveByNewLineTempId(newLineTemp_ID: Long): MutableList<TempLineNumberEntity>

    /**
     * Reads the pool of rows whose newLineTemp_ID is 0, sorted by line_ID.
     */
    @Query("SELECT * FROM TempLineNumberEntity WHERE newLineTemp_ID = '0' ORDER BY line_ID")
    fun getAllNotSave(): MutableList<TempLineNumberEntity>

    @Query("DELETE FROM TempLineNumberEntity")
    fun deleteAll()

    @Query("DELETE FROM TempLineNumberEntity WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * Removes every row in one group; the pool with newLineTemp_ID 0 is only affected if 0 is
     * passed.
     */
    @Query("DELETE FROM TempLineNumberEntity WHERE newLineTemp_ID = :newLineTemp_ID")
    fun deleteByNewLineTempId(newLineTemp_ID: Long)

    /**
     * Removes the same rows that getAllNotSave returns.
     */
    @Query("DELETE FROM TempLineNumberEntity WHERE newLineTemp_ID = '0'")
    fun deleteNotSave()

    /**
     * Changes one row by id: it overwrites the mobile fields and also resets line_ID to 0, which
     * updateMobileByNewLineTempID does not do.
     */
    @Query(
        "UPDATE TempLineNumberEntity " +
        "SET line_ID = '0', " +
        "mobileNo = :mobileNo, " +
        "mobileNoPrice = :mobileNoPrice, " +
        "numberCategories_Code = :numberCategories_Code, " +
        "isReserved = :isReserved, " +
        "isTnr = :isTnr " +
        "WHERE id = :id"
    )
    fun update(mobileNo: String, mobileNoPrice: Double, numberCategories_Code: Int, isReserved: Boolean, isTnr: Boolean, id: Long)

    @Query("UPDATE TempLineNumberEntity SET mobileNo = :mobileNo WHERE id = :id")
    fun updateMobileNoById(mobileNo: String, id: Long)

    /**
     * Returns every row of the group to the pool: a group at newLineTemp_ID 5 ends up at 0, with
     * line_ID 0 and both flags false, so getAllNotSave then lists those rows.
     */
    @Query("UPDATE TempLineNumberEntity SET line_ID = '0', newLineTemp_ID = '0' , isReserved = '0', isTnr = '0' WHERE newLineTemp_ID = :newLineTemp_ID")
    fun updateBatchWithId(newLineTemp_ID: Long)

    /**
     * Writes the same serial numbers, mobile number, price, category and flags to every row of the
     * group, and leaves line_ID unchanged.
     */
    @Query(
        "UPDATE TempLineNumberEntity " +
        "SET serialNo1 = :serialNo1, " +
        "serialNo2 = :serialNo2, " +
        "mobileNo = :mobileNo, " +
        "mobileNoPrice = :mobileNoPrice, " +
        "numberCategories_Code = :numberCategories_Code, " +
        "isReserved = :isReserved, " +
        "isTnr = :isTnr " +
        "WHERE newLineTemp_ID = :newLineTemp_ID"
    )
    fun updateByNewLineTempID(
        serialNo1: String,
        serialNo2: String,
        mobileNo: String,
        mobileNoPrice: Double,
        numberCategories_Code: Int,
        isReserved: Boolean,
        isTnr: Boolean,
        newLineTemp_ID: Long
    )

    /**
     * Same as updateByNewLineTempID but keeps each row's serial numbers.
     */
    @Query(
        "UPDATE TempLineNumberEntity " +
        "SET mobileNo = :mobileNo, " +
        "mobileNoPrice = :mobileNoPrice, " +
        "numberCategories_Code = :numberCategories_Code, " +
        "isReserved = :isReserved, " +
        "isTnr = :isTnr " +
        "WHERE newLineTemp_ID = :newLineTemp_ID"
    )
    fun updateMobileByNewLineTempID(
        mobileNo: String,
        mobileNoPrice: Double,
        numberCategories_Code: Int,
        isReserved: Boolean,
        isTnr: Boolean,
        newLineTemp_ID: Long
    )

    /**
     * EXISTS yields 1 or 0, which maps to true or false; a match in any group, including the pool,
     * counts.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM TempLineNumberEntity WHERE mobileNo = :mobileNo)")
    fun isSameMobileNo(mobileNo: String): Boolean

    /**
     * Checks serialNo2 across all rows in the same way as isSameMobileNo.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM TempLineNumberEntity WHERE serialNo2 = :serialNo2)")
    fun isSameSerialNo2(serialNo2: String): Boolean
}
