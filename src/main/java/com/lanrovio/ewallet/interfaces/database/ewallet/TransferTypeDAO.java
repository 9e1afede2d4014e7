package com.lanrovio.ewallet.interfaces.database.ewallet;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.ewallet.TransferTypeEntity;

import java.util.List;

/**
 * Transfer types of the master data: cleared and filled again on each refresh.
 */
@Dao
public interface TransferTypeDAO {

    @Insert
    void Insert(TransferTypeEntity transferTypeEntity);

    @Query("DELETE FROM TransferTypeEntity")
    void deleteAll();

    @Query("SELECT * FROM TransferTypeEntity")
    List<TransferTypeEntity> getAll();
}
