/*
 * Declares the Room queries for ActivationEntity rows, keyed by ActivationID. They cover an insert
 * that returns the new row's id, an update that rewrites a row's columns in one statement,
 * single-row and full-table reads, a paging source over the whole table, and a delete by id. The
 * id returned by Insert is the key that Update, getByID and deleteByID take afterwards.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.ActivationEntity;

import java.util.List;

@Dao
public interface ActivationDAO {
    /**
     * No conflict strategy is given, so Room's default abort applies: inserting a row whose key
     * already exists throws instead of replacing it. The returned long is the SQLite rowid of the
     * new row.
     */
    @Insert
    long Insert(ActivationEntity Activation);

    /**
     * Each :Name placeholder is filled from the method parameter with the same name, so renaming
     * one without the other fails the build. Only the row whose ActivationID equals ID is changed;
     * if no row matches, nothing changes and no error is raised.
     */
    @Query("Update ActivationEntity set CommitImageID=:CommitTransactionID, CommitImageTypeValue=:CommitImageTypeValue, Status=:Status, IDIssuedDateHijri=:IDIssuedDateHijri, IDBirthDateHijri=:IDBirthDateHijri, BlockUserStatus=:BlockUserStatus," +
            "BirthDateHijri=:BirthDateHijri, IDTypeValue=:IDTypeValue, BirthDateGregorian=:BirthDateGregorian, IDExpiryDateHijri=:IDExpiryDateHijri, BackGroundActiationDate=:BackGroundActiationDate, NINApplicationNumber=:NINApplicationNumber," +
            "NationalityCode=:NationalityCode, IsRealPerson=:IsRealPerson, IqamaNumber=:IqamaNumber, LicenseNumber=:LicenseNumber, VerificationMethodID=:VerificationMethodID, HaveCompanyOfficeEmpoweringFlag=:HaveCompanyOfficeEmpoweringFlag," +
            "CompanyOfficeEmpoweringImageID=:CompanyOfficeEmpoweringImageID, BlockExpirationESBDateTime=:BlockExpirationESBDateTime, BlockEndESB=:BlockEndESB," +
            "FirstName=:FirstName, FatherName=:FatherName, GrandFatherName=:GrandFatherName, FamilyName=:FamilyName, Gender=:Gender, Email=:Email, Address=:Address, City=:City, PostalCode=:PostalCode," +
            "BlockExpirationDateTime=:BlockExpirationDateTime, ReferenceNumber=:ReferenceNumber, ContactNumber=:ContactNumber, AlternativeNumber=:AlternativeNumber" +
            " where ActivationID=:ID")
    void Update(String CommitTransactionID, int CommitImageTypeValue, int Status,  String IDIssuedDateHijri
    , String IDBirthDateHijri, int BlockUserStatus,  String BirthDateHijri, int IDTypeValue, String BirthDateGregorian, String IDExpiryDateHijri
    , int BackGroundActiationDate, int NINApplicationNumber, String NationalityCode, String IsRealPerson, boolean IqamaNumber, String LicenseNumber, String VerificationMethodID, int HaveCompanyOfficeEmpoweringFlag
    ,String CompanyOfficeEmpoweringImageID,  String BlockExpirationESBDateTime,  String BlockEndESB
    , String FirstName, String FatherName, String GrandFatherName, String FamilyName, String Gender, String Email, String Address, String City, String PostalCode
    , int BlockExpirationDateTime, String ReferenceNumber, String ContactNumber, String AlternativeNumber, long ID);

    /**
     * An unknown id gives an empty list rather than null, so check the size before taking the
     * first element.
     */
    @Query("SELECT * FROM ActivationEntity where ActivationID=:ActivationID")
    List<ActivationEntity> getByID(long ActivationID);

    @Query("SELECT * FROM ActivationEntity")
    List<ActivationEntity> getAll();

    /**
     * Returns the same rows as getAll, but wrapped for the Paging library so a list can load them
     * page by page with Integer position keys instead of all at once.
     */
    @Query("SELECT * FROM ActivationEntity")
    DataSource.Factory<Integer, ActivationEntity> getAllDataSource();


    @Query("Delete FROM ActivationEntity where ActivationID=:ActivationID")
    void deleteByID(long ActivationID);

}
