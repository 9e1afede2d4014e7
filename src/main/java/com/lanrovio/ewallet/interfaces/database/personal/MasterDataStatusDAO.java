package com.lanrovio.ewallet.interfaces.database.personal;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.personal.MasterDataStatusEntity;

import java.util.List;

/**
 * When the master data was last refreshed, and by which login. The table holds a single row.
 */
@Dao
public interface MasterDataStatusDAO {

    @Query("SELECT COUNT(*) FROM MasterDataStatusEntity")
    int getCount();

    @Query("SELECT * FROM MasterDataStatusEntity")
    List<MasterDataStatusEntity> getAll();

    @Insert
    void insert(MasterDataStatusEntity masterDataStatusEntity);

    @Query("UPDATE MasterDataStatusEntity SET LoginID = :loginID, LastUpdate = :lastUpdate, isNotifyToday = :isNotifyToday")
    void updateAll(String loginID, String lastUpdate, boolean isNotifyToday);

    /**
     * Null while no refresh has been recorded.
     */
    @Query("SELECT LastUpdate FROM MasterDataStatusEntity")
    String getLastUpdate();

    @Query("UPDATE MasterDataStatusEntity SET LastUpdate = :lastUpdate")
    void updateLastUpdate(String lastUpdate);
}
