/*
 * Declares Room access to stored plan rows: add one, clear the table, and list those whose
 * projectTypes_Code equals a given project code.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.PlansEntity;

import java.util.List;

@Dao
public interface PlansDAO {
    @Insert
    void insert(PlansEntity plans);

    @Query("DELETE FROM PlansEntity")
    void deleteAll();

    @Query("SELECT * FROM PlansEntity WHERE projectTypes_Code=:projectCode")
    List<PlansEntity> getByProject(int projectCode);


}
