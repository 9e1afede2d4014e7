/*
 * Declares Room access to line-info rows for an activation. It offers insert with Room's default
 * abort on key conflict, reads of all rows or those of one ActivationID, and deletion of every row
 * for one ActivationID.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.Activation_LineInfosEntity;

import java.util.List;

@Dao
public interface Activation_LineInfosDAO {

    @Insert
    void Insert(Activation_LineInfosEntity Activation_LineInfos);

    @Query("SELECT * FROM Activation_LineInfosEntity where ActivationID=:ActivationID")
    List<Activation_LineInfosEntity> getByActivationID(long ActivationID);


    @Query("SELECT * FROM Activation_LineInfosEntity")
    List<Activation_LineInfosEntity> getAll();

    @Query("Delete from Activation_LineInfosEntity where ActivationID=:ActivationID")
    void deleteByActivationID(long ActivationID);
}
