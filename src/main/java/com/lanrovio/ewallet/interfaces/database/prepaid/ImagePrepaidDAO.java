/*
 * Room data-access interface for the ImagePrepaidEntity table: rows are inserted one at a time,
 * and read or deleted either all together or as the group sharing one ActivationID.
 */
package com.lanrovio.ewallet.interfaces.database.prepaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.prepaid.ImagePrepaidEntity;

import java.util.List;

/**
 * Images of prepaid drafts, tied to their draft by ActivationID.
 */
@Dao
public interface ImagePrepaidDAO {

    @Insert
    void Insert(ImagePrepaidEntity ImagePrepaidEntity_);

    /**
     * Deletes every image row with that ActivationID; an ID with no rows deletes nothing.
     */
    @Query("DELETE FROM ImagePrepaidEntity WHERE ActivationID=:ActivationID")
    void deleteByActivationID(long ActivationID);

    @Query("SELECT * FROM ImagePrepaidEntity")
    List<ImagePrepaidEntity> getAll();

    @Query("SELECT * FROM ImagePrepaidEntity WHERE ActivationID=:ActivationID")
    List<ImagePrepaidEntity> getByActivationID(long ActivationID);
}
