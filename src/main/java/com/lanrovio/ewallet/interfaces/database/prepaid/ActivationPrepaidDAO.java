/*
 * Keeps prepaid activation drafts, one row per activation keyed by ActivationID. Insert returns
 * the new row's id. Update rewrites every customer, address and network field of that row, and
 * deleteByID removes it. Reads come either as a paged DataSource.Factory, whose data sources Room
 * invalidates when the table changes, or as plain lists from getAll and getByID.
 */
package com.lanrovio.ewallet.interfaces.database.prepaid;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidEntity;

import java.util.List;

/**
 * Prepaid activations saved as drafts.
 */
@Dao
public interface ActivationPrepaidDAO {

    /**
     * Returns the row id Room gets back from the insert, which callers can pass to Update, getByID
     * or deleteByID.
     */
    @Insert
    long Insert(ActivationPrepaidEntity activationPrepaidEntity);

    /**
     * Rewrites the whole draft for one ActivationID, including jsonText and date. Parameters are
     * bound by their :names, so their order in the signature (passportCountry and passportExpiry
     * before name here) does not have to follow the SET list. Booleans are stored as 1 or 0. An id
     * with no row changes nothing.
     */
    @Query("UPDATE ActivationPrepaidEntity SET accountType_Code=:accountTypeCode, agentID=:agentID,IDType=:IDType, camera=:camera, isMyKadVerified=:isMyKadVerified, isMyPassportVerified=:isMyPassportVerified, IDNo=:iDNo, name=:name, motherMaidenName=:motherMaidenName, passportCountry=:passportCountry, passportExpiry=:passportExpiry,nationality=:nationality, DOB=:dOB, race_New=:race,gender=:gender, preferableLanguage_New=:preferableLanguage, email=:email,isSameAsContactAddress=:isSameAsContactAddress,homeAddress1=:homeAddress1, homeAddress2=:homeAddress2, homePostCode=:homePostCode,txtDistrict=:txtDistrict,district=:district, homeCity=:homeCity, state=:state,mcmcAddressType=:mcmcAddressType, mailingName=:mailingName, mailingAddress1=:mailingAddress1, mailingAddress2=:mailingAddress2, mailingPostCode=:mailingPostCode,txtMailingDistrict=:txtMailingDistrict,mailingDistrict=:mailingDistrict, mailingCity=:mailingCity, mailingState=:mailingState, searchMobileNo=:searchMobileNo, network=:network, jsonText=:jsonText, date=:date WHERE ActivationID=:ActivationID")
    void Update(String accountTypeCode,
                int agentID,
                int IDType,
                int camera,
                boolean isMyKadVerified,
                boolean isMyPassportVerified,
                String iDNo,
                String passportCountry,
                String passportExpiry,
                String name,
                String motherMaidenName,
                int nationality,
                String dOB,
                String race,
                int gender,
                String preferableLanguage,
                String email,
                boolean isSameAsContactAddress,
                String homeAddress1,
                String homeAddress2,
                String homePostCode,
                String txtDistrict,
                int district,
                String homeCity,
                int state,
                int mcmcAddressType,
                String mailingName,
                String mailingAddress1,
                String mailingAddress2,
                String mailingPostCode,
                String txtMailingDistrict,
                int mailingDistrict,
                String mailingCity,
                int mailingState,
                String searchMobileNo,
                boolean network,
                String jsonText,
                String date,
                long ActivationID);

    /**
     * An id with no row deletes nothing and raises no error.
     */
    @Query("DELETE FROM ActivationPrepaidEntity WHERE ActivationID = :aid")
    void deleteByID(long aid);

    /**
     * Newest first, for the paged draft list.
     */
    @Query("SELECT * FROM ActivationPrepaidEntity ORDER BY ActivationID DESC")
    DataSource.Factory<Integer, ActivationPrepaidEntity> getAllDataSource();

    /**
     * No ORDER BY, so the order of the list is not fixed, unlike the paged query.
     */
    @Query("SELECT * FROM ActivationPrepaidEntity")
    List<ActivationPrepaidEntity> getAll();

    /**
     * An empty list when no draft has this id.
     */
    @Query("SELECT * FROM ActivationPrepaidEntity WHERE ActivationID = :aid")
    List<ActivationPrepaidEntity> getByID(long aid);
}
