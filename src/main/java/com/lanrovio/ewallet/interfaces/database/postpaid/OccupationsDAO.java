/*
 * Declares Room access to OccupationsEntity: insert one row, aborting on a constraint clash;
 * delete every row; read all rows.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.OccupationsEntity;

import java.util.List;

@Dao
public interface OccupationsDAO {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(OccupationsEntity occupationsEntity);

    @Query("DELETE FROM OccupationsEntity")
    void deleteAll();

    @Query("SELECT * FROM OccupationsEntity")
    List<OccupationsEntity> getAll();
}
