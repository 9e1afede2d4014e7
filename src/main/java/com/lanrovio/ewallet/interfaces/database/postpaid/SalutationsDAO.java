package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.SalutationsEntity;

import java.util.List;

/**
 * Salutations of the master data: cleared and filled again on each refresh.
 */
@Dao
public interface SalutationsDAO {

    @Insert
    void Insert(SalutationsEntity salutationsEntity);

    @Query("DELETE FROM SalutationsEntity")
    void deleteAll();

    @Query("SELECT * FROM SalutationsEntity")
    List<SalutationsEntity> getAll();
}
