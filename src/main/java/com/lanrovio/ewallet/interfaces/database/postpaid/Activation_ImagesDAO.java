/*
 * Declares Room access to images attached to an activation, read or deleted by their ActivationID.
 * Insert uses Room's default abort-on-conflict strategy.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.Activation_ImagesEntity;

import java.util.List;

@Dao
public interface Activation_ImagesDAO {
    @Insert
    void Insert(Activation_ImagesEntity Activation_Images);

    /**
     * Returns every image for the activation; an id with no images gives an empty list.
     */
    @Query("SELECT * FROM Activation_ImagesEntity where ActivationID=:ActivationID")
    List<Activation_ImagesEntity> getByActivationID(long ActivationID);

    @Query("SELECT * FROM Activation_ImagesEntity")
    List<Activation_ImagesEntity> getAll();

    @Query("Delete from Activation_ImagesEntity where ActivationID=:ActivationID")
    void deleteByActivationID(long ActivationID);
}
