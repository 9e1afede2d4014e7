/*
 * Room data-access interface for the SerialNoMiddlesEntity table, covering single inserts,
 * deletion of every row, and an unfiltered read of all rows.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.SerialNoMiddlesEntity;

import java.util.List;

@Dao
public interface SerialNoMiddlesDAO {

    @Insert
    void insert(SerialNoMiddlesEntity serialNoMiddlesEntity);

    @Query("DELETE FROM SerialNoMiddlesEntity")
    void deleteAll();

    @Query("SELECT * FROM SerialNoMiddlesEntity")
    List<SerialNoMiddlesEntity> getAll();

}
