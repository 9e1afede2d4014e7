package com.lanrovio.ewallet.interfaces.database.prepaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.prepaid.AvailableMNPPackagesEntity;

import java.util.List;

/**
 * Packages open to number porting, from the master data: cleared and filled again on each refresh.
 */
@Dao
public interface AvailableMNPPackagesDAO {

    @Insert
    void insert(AvailableMNPPackagesEntity availableMNPPackagesEntity);

    @Query("DELETE FROM AvailableMNPPackagesEntity")
    void deleteAll();

    @Query("SELECT * FROM AvailableMNPPackagesEntity")
    List<AvailableMNPPackagesEntity> getAll();
}
