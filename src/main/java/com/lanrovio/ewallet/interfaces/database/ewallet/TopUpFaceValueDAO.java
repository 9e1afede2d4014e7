package com.lanrovio.ewallet.interfaces.database.ewallet;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.ewallet.TopUpFaceValueEntity;

import java.util.List;

/**
 * Top-up amounts of the master data: cleared and filled again on each refresh.
 */
@Dao
public interface TopUpFaceValueDAO {

    @Insert
    void insert(TopUpFaceValueEntity topUpFaceValueEntity);

    @Query("DELETE FROM TopUpFaceValueEntity")
    void deleteAll();

    @Query("SELECT * FROM TopUpFaceValueEntity")
    List<TopUpFaceValueEntity> getAll();
}
