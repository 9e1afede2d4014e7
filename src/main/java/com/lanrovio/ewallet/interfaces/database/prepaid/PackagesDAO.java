/*
 * Declares Room access for PackagesEntity rows: insert one row, clear the table, or read every
 * row.
 */
package com.lanrovio.ewallet.interfaces.database.prepaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.prepaid.PackagesEntity;

import java.util.List;

@Dao
public interface PackagesDAO {
    @Insert
    void Insert(PackagesEntity packagesEntity);

    /**
     * Removes every package row at once.
     */
    @Query("DELETE FROM PackagesEntity")
    void deleteAll();

    @Query("SELECT * FROM PackagesEntity")
    List<PackagesEntity> getAll();
}
