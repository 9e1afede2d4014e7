package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.ProjectsEntity;

/**
 * Postpaid projects of the master data: cleared and filled again on each refresh.
 */
@Dao
public interface ProjectsDAO {

    @Insert
    void insert(ProjectsEntity projectsEntity);

    @Query("DELETE FROM ProjectsEntity")
    void deleteAll();

    /**
     * The project with this server project id, or null when the master data has none.
     */
    @Query("SELECT * FROM ProjectsEntity WHERE projectId = :projectId")
    ProjectsEntity getAllById(int projectId);
}
