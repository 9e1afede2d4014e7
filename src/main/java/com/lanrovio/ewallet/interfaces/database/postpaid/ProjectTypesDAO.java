/*
 * Declares Room access to stored project type rows: insert one, delete every row, or fetch them
 * all as a list, which is empty when the table is empty.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.ProjectTypesEntity;

import java.util.List;

@Dao
public interface ProjectTypesDAO {
    @Insert
    void insert(ProjectTypesEntity entity);
    @Query("DELETE FROM ProjectTypesEntity")
    void deleteAll();

    @Query("SELECT * FROM ProjectTypesEntity")
    public List<ProjectTypesEntity> getAll();

}
