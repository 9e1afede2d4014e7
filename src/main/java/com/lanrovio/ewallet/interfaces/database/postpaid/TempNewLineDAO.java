/*
 * Holds the lines of a postpaid activation while they are being filled in, one row per line keyed
 * by newLineTemp_ID. A line is inserted first, then update fills in its plan, device and charges.
 * updateSaveById then marks it saved and records the eSIM choice. Reads and deletes split rows on
 * the isSave flag: saved lines through getAll and unsaved ones through getAllByIsNotSave, cleared
 * by deleteNotSave. deleteAll and deleteById remove lines regardless of the flag.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity;

import java.util.List;

/**
 * Lines of the postpaid activation being filled in. A line is kept (isSave=1) once its plan is
 * confirmed; lines never confirmed are dropped by deleteNotSave.
 */
@Dao
public interface TempNewLineDAO {

    /**
     * Writes a new line; Room runs it in its own transaction.
     */
    @Insert
    void insert(TempNewLineEntity model);

    /**
     * Overwrites every plan and device field of one line but leaves isSave and isESim alone.
     * Values are matched to the SQL by their :names, so the order of the Java parameters need not
     * follow the SET list. Booleans are stored as 1 or 0. An id with no row changes nothing and
     * raises no error.
     */
    @Query("UPDATE TempNewLineEntity SET projectId=:projectId, packageId=:packageId, IMEINo=:imeiNo, isRedXCHANGE=:isRedXchange, deviceModel=:deviceModel, RRP=:rrp, deviceBrand=:deviceBrand, deviceProductID=:deviceProductId, deviceInsuranceOption=:deviceInsuranceOption, deviceProductDesc=:deviceProductDesc, deviceRental=:deviceRental, deviceInsuranceAdvPayment=:deviceInsuranceAdvPayment, availableVAS=:availableVas, creditLimitId=:creditLimitId, depositAmount=:depositAmount, packageAdvancePayment=:packageAdvancePayment,signupFee=:signupFee,isRoaming=:isRoaming, contractPeriod=:contractPeriod, isRequiredEmail=:isRequiredEmail, supportingDocQty=:supportingDocQty, supportingDocDesc=:supportingDocDesc, planTotalAmount=:planTotalAmount WHERE newLineTemp_ID=:newLineTempId")
    void update(int projectId,
                int packageId,
                String imeiNo,
                boolean isRedXchange,
                String deviceModel,
                double rrp,
                String deviceBrand,
                int deviceProductId,
                int deviceInsuranceOption,
                String deviceProductDesc,
                double deviceRental,
                double deviceInsuranceAdvPayment,
                String availableVas,
                int creditLimitId,
                double depositAmount,
                double packageAdvancePayment,
                double signupFee,
                boolean isRoaming,
                int contractPeriod,
                boolean isRequiredEmail,
                int supportingDocQty,
                String supportingDocDesc,
                double planTotalAmount,
                long newLineTempId);

    /**
     * The only statement that sets isSave to 1, which moves the line from getAllByIsNotSave to
     * getAll. An unknown id updates no row.
     */
    @Query("UPDATE TempNewLineEntity SET isSave=1, isESim=:isEsim WHERE newLineTemp_ID=:newLineTempId")
    void updateSaveById(boolean isEsim, long newLineTempId);

    /**
     * Removes only rows whose isSave is 0. A NULL isSave matches neither this delete nor either
     * filtered select.
     */
    @Query("DELETE FROM TempNewLineEntity WHERE isSave=0")
    void deleteNotSave();

    /**
     * Empties the table whatever the isSave flag of each line.
     */
    @Query("DELETE FROM TempNewLineEntity")
    void deleteAll();

    /**
     * Removes one line by id whether or not it was saved; an unknown id deletes nothing.
     */
    @Query("DELETE FROM TempNewLineEntity WHERE newLineTemp_ID=:newLineTempId")
    void deleteById(long newLineTempId);

    /**
     * Only the confirmed lines; getAllByIsNotSave gives the others.
     */
    @Query("SELECT * FROM TempNewLineEntity WHERE isSave=1")
    List<TempNewLineEntity> getAll();

    /**
     * Lines still unconfirmed, in no set order since the query has no ORDER BY.
     */
    @Query("SELECT * FROM TempNewLineEntity WHERE isSave=0")
    List<TempNewLineEntity> getAllByIsNotSave();

    /**
     * Returns null when no row has this id. If several match, Room uses the first row the cursor
     * gives.
     */
    @Query("SELECT * FROM TempNewLineEntity WHERE newLineTemp_ID=:newLineTempId")
    TempNewLineEntity getEntityById(long newLineTempId);

    /**
     * Same filter as getEntityById, but returns an empty list when nothing matches instead of
     * null.
     */
    @Query("SELECT * FROM TempNewLineEntity WHERE newLineTemp_ID=:newLineTempId")
    List<TempNewLineEntity> getListById(long newLineTempId);
}
