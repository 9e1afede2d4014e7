/*
 * Declares Room access for ProgrammesEntity rows: insert one row, delete every row, or read all
 * rows as a list.
 */
package com.lanrovio.ewallet.interfaces.database.prepaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.prepaid.ProgrammesEntity;

import java.util.List;

@Dao
public interface ProgrammesDAO {
    @Insert
    void insert(ProgrammesEntity programmesEntity);

    @Query("DELETE FROM ProgrammesEntity")
    void deleteAll();

    @Query("SELECT * FROM ProgrammesEntity")
    List<ProgrammesEntity> getAll();
}
