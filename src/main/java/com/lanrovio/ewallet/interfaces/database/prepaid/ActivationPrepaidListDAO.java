package com.lanrovio.ewallet.interfaces.database.prepaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidListEntity;

/**
 * The page of the prepaid activation list last read from the server.
 */
@Dao
public interface ActivationPrepaidListDAO {

    @Insert
    void insert(ActivationPrepaidListEntity activationPrepaidListEntity);

    @Query("DELETE FROM ActivationPrepaidListEntity")
    void deleteAll();
}
