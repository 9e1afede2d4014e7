/*
 * Room data-access interface for image blobs grouped by a tempImageID, with separate deletes by
 * that key and by the table's own id.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.TempImageEntity;

import java.util.List;

@Dao
public interface TempImageDAO {

    @Insert
    long insert(TempImageEntity tempImageEntity);

    /**
     * Replaces the blob on every row sharing tempImageID; passing a null array clears it.
     */
    @Query("UPDATE TempImageEntity SET ImageFile=:imageFile WHERE TempImageID=:tempImageID")
    void updateByID(byte[] imageFile, long tempImageID);

    @Query("DELETE FROM TempImageEntity WHERE TempImageID=:tempImageID")
    void deleteByID(long tempImageID);

    @Query("DELETE FROM TempImageEntity WHERE id=:id")
    void deleteByTableID(long id);

    @Query("DELETE FROM TempImageEntity")
    void deleteAll();

    @Query("SELECT * FROM TempImageEntity")
    List<TempImageEntity> getAll();

    /**
     * Returns a list because several rows may share one tempImageID.
     */
    @Query("SELECT * FROM TempImageEntity WHERE TempImageID=:tempImageID")
    List<TempImageEntity> getByID(long tempImageID);

}
