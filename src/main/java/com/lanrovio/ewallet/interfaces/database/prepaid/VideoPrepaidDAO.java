/*
 * Declares VideoPrepaidEntity table operations: an insert that throws on a constraint conflict and
 * returns nothing, deletion of every row with one ActivationID, and reads of all rows or of one
 * ActivationID's rows.
 */
package com.lanrovio.ewallet.interfaces.database.prepaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.prepaid.VideoPrepaidEntity;

import java.util.List;

@Dao
public interface VideoPrepaidDAO {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void Insert(VideoPrepaidEntity videoPrepaidEntity);
    @Query("DELETE FROM VideoPrepaidEntity WHERE ActivationID=?")
    void deleteByActivationID(long Activation_ID);

    @Query ("SELECT * FROM VideoPrepaidEntity")
    List<VideoPrepaidEntity> getAll();

    @Query("SELECT * FROM VideoPrepaidEntity WHERE ActivationID=?")
    List<VideoPrepaidEntity> getByActivationID(long Activation_ID);

}
