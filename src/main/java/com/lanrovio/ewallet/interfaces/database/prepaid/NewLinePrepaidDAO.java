/*
 * Declares the Room queries for NewLinePrepaidEntity rows, which are grouped by ActivationID. It
 * can add one row, list all rows, and list or delete the rows of one activation.
 */
package com.lanrovio.ewallet.interfaces.database.prepaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.prepaid.NewLinePrepaidEntity;

import java.util.List;

@Dao
public interface NewLinePrepaidDAO {

    @Insert
    void Insert(NewLinePrepaidEntity newLinePrepaidEntity);

    /**
     * Removes every row for the given activation. If none match, it does nothing.
     */
    @Query("DELETE FROM NewLinePrepaidEntity WHERE ActivationID=:activationID")
    void deleteByActivationID(long activationID);

    @Query("SELECT * FROM NewLinePrepaidEntity")
    List<NewLinePrepaidEntity> getAll();

    @Query("SELECT * FROM NewLinePrepaidEntity WHERE ActivationID=:activationID")
    List<NewLinePrepaidEntity> getByActivationID(long activationID);
}
