/*
 * Room data-access contract for PINsEntity rows: insert one row (a key conflict aborts with an
 * exception), delete all rows, and read rows back either all at once or filtered by pins_Id.
 */
package com.lanrovio.ewallet.interfaces.database.ewallet;

import static androidx.room.OnConflictStrategy.ABORT;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.ewallet.PINsEntity;

import java.util.List;

@Dao
public interface PINsDAO {

    @Insert(onConflict = ABORT)
    void insert(PINsEntity pinsEntity);

    @Query("DELETE FROM PINsEntity")
    void deleteAll();

    @Query("SELECT * FROM PINsEntity")
    List<PINsEntity> getAll();

    @Query("SELECT * FROM PINsEntity WHERE pins_Id = :pinsIdToFind")
    List<PINsEntity> getById(String pinsIdToFind);
}
