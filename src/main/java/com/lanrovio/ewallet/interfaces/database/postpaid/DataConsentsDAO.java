/*
 * Declares Room access to data consent rows. A row can be inserted with Room's default abort on
 * key conflict, all rows can be read, or the whole table can be deleted.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.DataConsentsEntity;

import java.util.List;

@Dao
public interface DataConsentsDAO {

    @Insert
    void insert(DataConsentsEntity DataConsentsEntity);

    @Query("SELECT * FROM DataConsentsEntity")
    List<DataConsentsEntity> getAll();

    @Query("Delete from DataConsentsEntity")
    void deleteAll();
}
