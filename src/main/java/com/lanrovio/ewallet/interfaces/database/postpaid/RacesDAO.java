package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.RacesEntity;

import java.util.List;

/**
 * Races of the master data: cleared and filled again on each refresh.
 */
@Dao
public interface RacesDAO {

    @Insert
    void insert(RacesEntity racesEntity);

    @Query("DELETE FROM RacesEntity")
    void deleteAll();

    @Query("SELECT * FROM RacesEntity")
    List<RacesEntity> getAll();
}
