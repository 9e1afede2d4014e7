/*
 * Declares the TempVideoPrepaidEntity table operations: insert, update of the two file columns by
 * TempVideoID, deletes by TempVideoID, by row id or all rows, and reads.
 */
package com.lanrovio.ewallet.interfaces.database.prepaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.prepaid.TempVideoPrepaidEntity;

import java.util.List;

@Dao
public interface TempVideoPrepaidDAO {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(TempVideoPrepaidEntity tempVideoPrepaidEntity);

    @Query("UPDATE TempVideoPrepaidEntity SET TempVideoFile=?, TempEncryptedVideoFile=? WHERE TempVideoID=?")
    void updateByID(String TempVideoFile, String TempEncryptedVideoFile, long TempVideoID);

    @Query("DELETE FROM TempVideoPrepaidEntity WHERE TempVideoID=?")
    void deleteByID(long TempVideoID);

    /**
     * Matches the id row key, unlike deleteByID, which removes every row with a given TempVideoID.
     */
    @Query("DELETE FROM TempVideoPrepaidEntity WHERE id=?")
    void deleteByTableID(long id);
    @Query("DELETE FROM TempVideoPrepaidEntity")
    void deleteAll();

    @Query ("SELECT * FROM TempVideoPrepaidEntity")
    List<TempVideoPrepaidEntity> getAll();

    @Query("SELECT * FROM TempVideoPrepaidEntity WHERE TempVideoID=?")
    List<TempVideoPrepaidEntity> getByID(long TempVideoID);

}
