package com.lanrovio.ewallet.interfaces.database.ewallet;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.ewallet.ReceiptTypeEntity;

import java.util.List;

/**
 * Receipt types of the master data: cleared and filled again on each refresh.
 */
@Dao
public interface ReceiptTypeDAO {

    @Insert
    void Insert(ReceiptTypeEntity receiptTypeEntity);

    @Query("DELETE FROM ReceiptTypeEntity")
    void deleteAll();

    @Query("SELECT * FROM ReceiptTypeEntity")
    List<ReceiptTypeEntity> getAll();
}
