/*
 * Declares Room access to the country list: insert one row, read all rows, or clear the table.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.CountriesEntity;

import java.util.List;

@Dao
public interface CountriesDAO {

    @Insert
    void insert(CountriesEntity CountriesEntity);

    @Query("SELECT * FROM CountriesEntity")
    List<CountriesEntity> getAll();

    @Query("Delete from CountriesEntity")
    void deleteAll();

}
