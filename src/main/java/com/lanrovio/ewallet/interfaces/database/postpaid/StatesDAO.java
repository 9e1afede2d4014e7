/*
 * Room data-access interface for StatesEntity rows, offering single inserts, deletion of every
 * row, and an unfiltered read of the whole table.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.StatesEntity;

import java.util.List;

@Dao
public interface StatesDAO {

    @Insert
    void insert(StatesEntity statesEntity);

    @Query("DELETE FROM StatesEntity")
    void deleteAll();

    @Query("SELECT * FROM StatesEntity")
    List<StatesEntity> getAll();

}
