/*
 * Room data-access contract for the PINQuantityEntity table: insert one row (a key conflict aborts
 * with an exception), delete every row, or read every row back as a list.
 */
package com.lanrovio.ewallet.interfaces.database.ewallet;

import static androidx.room.OnConflictStrategy.ABORT;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.ewallet.PINQuantityEntity;

import java.util.List;

@Dao
public interface PINQuantityDAO {

    @Insert(onConflict = ABORT)
    void insert(PINQuantityEntity quantityEntity);

    @Query("DELETE FROM PINQuantityEntity")
    void deleteAll();

    @Query("SELECT * FROM PINQuantityEntity")
    List<PINQuantityEntity> getAll();

}
