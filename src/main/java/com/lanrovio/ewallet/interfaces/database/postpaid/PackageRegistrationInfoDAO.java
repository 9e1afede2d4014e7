/*
 * Declares Room access to PackageRegistrationInfoEntity: insert one row with abort on conflict,
 * clear the table, and fetch rows that match a project, plan and ID-type code.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.PackageRegistrationInfoEntity;

import java.util.List;

@Dao
public interface PackageRegistrationInfoDAO {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(PackageRegistrationInfoEntity packageRegistrationInfoEntity);

    @Query("DELETE FROM PackageRegistrationInfoEntity")
    void deleteAll();

    /**
     * packageCode is matched against planCode, and paperCode against idTypeCode.
     */
    @Query("SELECT * FROM PackageRegistrationInfoEntity WHERE projectCode=:projectCode AND planCode=:packageCode AND idTypeCode=:paperCode")
    List<PackageRegistrationInfoEntity> getPackage(int projectCode, int packageCode, int paperCode);
}
