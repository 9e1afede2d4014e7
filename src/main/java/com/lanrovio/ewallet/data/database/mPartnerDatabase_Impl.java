/*
 * Backs the app's Room database with 49 SQLite tables and 49 lazily built DAO objects.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates every table
 * and passes lifecycle events on to registered callbacks. onOpen stores the open handle in
 * mDatabase and starts change tracking before any callback runs. The volatile DAO fields are the
 * only other shared state; each is set at most once, under a lock on this object, and read without
 * locking afterwards. The same table names are spelled out separately in the CREATE, DROP,
 * validation, tracker and DELETE code, so a schema change must update every one of them, the
 * identity hash and the version number together.
 */
package com.lanrovio.ewallet.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanrovio.ewallet.interfaces.database.ewallet.PINQuantityDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.PINQuantityDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.ewallet.PINsDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.PINsDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.ewallet.ReceiptDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.ReceiptDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.ewallet.ReceiptTypeDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.ReceiptTypeDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.ewallet.TopUpFaceValueDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.TopUpFaceValueDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.ewallet.TransferTypeDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.TransferTypeDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.ewallet.UtilityListPayeeDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.UtilityListPayeeDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.personal.MasterDataStatusDAO;
import com.lanrovio.ewallet.interfaces.database.personal.MasterDataStatusDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.ActivationDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ActivationDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.ActivationStatusDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ActivationStatusDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.Activation_ImagesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.Activation_ImagesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.Activation_LineInfosDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.Activation_LineInfosDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.CountriesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.CountriesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.CreditLimitDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.CreditLimitDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.DataConsentsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.DataConsentsDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.DonorDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.DonorDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.IdentificationTypeDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.IdentificationTypeDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.IdentificationTypeMNPDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.IdentificationTypeMNPDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.LanguagesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.LanguagesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.NumberCategoriesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.NumberCategoriesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.OccupationsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.OccupationsDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.PackageRegistrationInfoDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.PackageRegistrationInfoDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.PlansDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.PlansDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.PostpaidPackageDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.PostpaidPackageDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProductsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProductsDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProjectTypesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProjectTypesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProjectsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProjectsDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.RacesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.RacesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.SalaryRangeDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.SalaryRangeDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.SalutationsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.SalutationsDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.SerialNoMiddlesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.SerialNoMiddlesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.StatesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.StatesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempActivationDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempActivationDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempImageDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempImageDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempLineNumberDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempLineNumberDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempNewLineDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempNewLineDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.VASDao;
import com.lanrovio.ewallet.interfaces.database.postpaid.VASDao_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.ActivationPrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ActivationPrepaidDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.ActivationPrepaidListDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ActivationPrepaidListDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.AvailableMNPPackagesDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.AvailableMNPPackagesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.ImagePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ImagePrepaidDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.NewLinePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.NewLinePrepaidDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.PackagesDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.PackagesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.ProgrammesDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ProgrammesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempActivationPrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempActivationPrepaidDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempImagePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempImagePrepaidDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempNewLinePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempNewLinePrepaidDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempVideoPrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempVideoPrepaidDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.VideoPrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.VideoPrepaidDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass of mPartnerDatabase that keeps one field per DAO interface, covering the ewallet,
 * personal, postpaid and prepaid DAO packages. Each field can hold only one instance of its DAO
 * type, so code that shares the database also shares that DAO reference.
 *
 * Generated Room database implementation: builds the Room open helper, which creates, drops and
 * checks the schema tables and runs the registered callbacks.
 *
 * Concrete database class: each table name appears three times (the tracker list, the DELETE
 * statements and, through its DAO, the converter map), and all three lists must change together
 * when an entity is added or removed.
 *
 * Room database implementation. Each data access object is created lazily on
 * its first request and then reused.
 *
 * Hands out one DAO instance per type, created lazily on first request and bound to this database.
 * Every getter below follows the same double-checked pattern, so a change to one should be made to
 * all.
 */
public final class mPartnerDatabase_Impl extends mPartnerDatabase {

    /**
     * Null until getCreditLimitDAO first runs, then holds the single CreditLimitDAO_Impl built
     * there. It is volatile, so the getter's unlocked read sees either null or a fully constructed
     * object, never a partly built one.
     */
    private volatile CreditLimitDAO _creditLimitDAO;

    /**
     * Filled once by getCountriesDAO. Nothing in this class sets it back to null, so that first
     * instance serves every later call for the life of this database object.
     */
    private volatile CountriesDAO _countriesDAO;

    /**
     * Cache for getDataConsentsDAO. It is written only while holding the lock on this database and
     * read without it.
     */
    private volatile DataConsentsDAO _dataConsentsDAO;

    /**
     * Cache for getActivationDAO. A non-null value here lets that getter return at once without
     * taking the lock.
     */
    private volatile ActivationDAO _activationDAO;

    /**
     * Holds the TempActivationDAO_Impl created by the first getTempActivationDAO call, or null
     * before that call.
     */
    private volatile TempActivationDAO _tempActivationDAO;

    /**
     * Set by getTempImageDAO to a TempImageDAO_Impl that was given this database at construction.
     */
    private volatile TempImageDAO _tempImageDAO;

    /**
     * Lazily set by getTempLineNumberDAO. Because the field is volatile, the write made under the
     * lock becomes visible to threads that read it without locking.
     */
    private volatile TempLineNumberDAO _tempLineNumberDAO;

    /**
     * Backs getActivationImagesDAO. The field name drops the underscore that appears in its
     * Activation_ImagesDAO type.
     */
    private volatile Activation_ImagesDAO _activationImagesDAO;

    /**
     * Backs getActivationLineInfosDAO and holds an Activation_LineInfosDAO_Impl once it has been
     * built.
     */
    private volatile Activation_LineInfosDAO _activationLineInfosDAO;

    /**
     * Cache for getDonorDAO. It stays null if that getter is never called, so no DonorDAO_Impl is
     * built in that case.
     */
    private volatile DonorDAO _donorDAO;

    /**
     * Holds the TempNewLineDAO_Impl handed out by getTempNewLineDAO; every later call returns this
     * same reference.
     */
    private volatile TempNewLineDAO _tempNewLineDAO;

    /**
     * Written once by getNumberCategoriesDAO. Later reads see the same NumberCategoriesDAO_Impl.
     */
    private volatile NumberCategoriesDAO _numberCategoriesDAO;

    /**
     * Cache for getActivationStatusDAO. It follows the same null-then-set-once rule as every other
     * DAO field here.
     */
    private volatile ActivationStatusDAO _activationStatusDAO;

    /**
     * Holds the SerialNoMiddlesDAO_Impl built on the first getSerialNoMiddlesDAO call.
     */
    private volatile SerialNoMiddlesDAO _serialNoMiddlesDAO;

    /**
     * Backs getIDTypeDAO, even though the field and its type are named after IdentificationType.
     */
    private volatile IdentificationTypeDAO _identificationTypeDAO;

    /**
     * Backs getIDTypeMNPDAO and keeps its IdentificationTypeMNPDAO_Impl after the first call.
     */
    private volatile IdentificationTypeMNPDAO _identificationTypeMNPDAO;

    /**
     * Set lazily by getLanguagesDAO; null until that first call.
     */
    private volatile LanguagesDAO _languagesDAO;

    /**
     * Set lazily by getOccupationsDAO. Once it is non-null it is never replaced.
     */
    private volatile OccupationsDAO _occupationsDAO;

    /**
     * Cache for getRacesDAO, published through this volatile field for unlocked reads.
     */
    private volatile RacesDAO _racesDAO;

    /**
     * Holds the SalaryRangeDAO_Impl that getSalaryRangeDAO creates on first use.
     */
    private volatile SalaryRangeDAO _salaryRangeDAO;

    /**
     * Cache for getSalutationsDAO, written under the lock on this database.
     */
    private volatile SalutationsDAO _salutationsDAO;

    /**
     * Holds the StatesDAO_Impl from getStatesDAO, or null before the first call.
     */
    private volatile StatesDAO _statesDAO;

    /**
     * Cache for getProjectsDAO. It is separate from the project-types field below, and each has
     * its own getter.
     */
    private volatile ProjectsDAO _projectsDAO;

    /**
     * Cache for getProjectTypesDAO, filled on its first call.
     */
    private volatile ProjectTypesDAO _projectTypesDAO;

    /**
     * Holds the ProductsDAO_Impl from getProductsDAO once that getter has run.
     */
    private volatile ProductsDAO _productsDAO;

    /**
     * Backs getReceiptTypeDAO, which is a different getter and instance from the receipt DAO
     * field.
     */
    private volatile ReceiptTypeDAO _receiptTypeDAO;

    /**
     * Cache for getMasterDataStatusDAO. It is the only field whose DAO type sits in the personal
     * package.
     */
    private volatile MasterDataStatusDAO _masterDataStatusDAO;

    /**
     * Holds the TransferTypeDAO_Impl created by getTransferTypeDAO.
     */
    private volatile TransferTypeDAO _transferTypeDAO;

    /**
     * Backs getPostpaidPackageDAO, set once under the lock.
     */
    private volatile PostpaidPackageDAO _postpaidPackageDAO;

    /**
     * Backs getPackageRegistrationInfoDAO; null until its first call.
     */
    private volatile PackageRegistrationInfoDAO _packageRegistrationInfoDAO;

    /**
     * Backs getReceiptDao, whose name ends in Dao although this field and its type end in DAO.
     */
    private volatile ReceiptDAO _receiptDAO;

    /**
     * Cache for getActivationPrepaidDAO, holding an ActivationPrepaidDAO_Impl once built.
     */
    private volatile ActivationPrepaidDAO _activationPrepaidDAO;

    /**
     * Holds the TempActivationPrepaidDAO_Impl from getTempActivationPrepaidDAO.
     */
    private volatile TempActivationPrepaidDAO _tempActivationPrepaidDAO;

    /**
     * Cache for getTempImagePrepaidDAO, written once and then only read.
     */
    private volatile TempImagePrepaidDAO _tempImagePrepaidDAO;

    /**
     * Cache for getTempNewLinePrepaidDAO, published through the volatile field.
     */
    private volatile TempNewLinePrepaidDAO _tempNewLinePrepaidDAO;

    /**
     * Holds the ActivationPrepaidListDAO_Impl created by getActivationPrepaidListDAO.
     */
    private volatile ActivationPrepaidListDAO _activationPrepaidListDAO;

    /**
     * Cache for getImagePrepaidDAO; null until first use.
     */
    private volatile ImagePrepaidDAO _imagePrepaidDAO;

    /**
     * Backs getPackagesDAO, set at most once.
     */
    private volatile PackagesDAO _packagesDAO;

    /**
     * Backs getProgrammesDAO and holds a ProgrammesDAO_Impl after the first call.
     */
    private volatile ProgrammesDAO _programmesDAO;

    /**
     * Cache for getVideoPrepaidDAO, filled under the lock on this database.
     */
    private volatile VideoPrepaidDAO _videoPrepaidDAO;

    /**
     * Holds the AvailableMNPPackagesDAO_Impl that getAvailableMNPPackagesDAO builds.
     */
    private volatile AvailableMNPPackagesDAO _availableMNPPackagesDAO;

    /**
     * Cache for getNewLinePrepaidDAO, read without locking once it is set.
     */
    private volatile NewLinePrepaidDAO _newLinePrepaidDAO;

    /**
     * Backs getTempVideoPrepaidDAO; null before its first call.
     */
    private volatile TempVideoPrepaidDAO _tempVideoPrepaidDAO;

    /**
     * Cache for getPlansDAO, holding one PlansDAO_Impl.
     */
    private volatile PlansDAO _plansDAO;

    /**
     * Holds the TopUpFaceValueDAO_Impl created by getTopUpFaceValueDAO.
     */
    private volatile TopUpFaceValueDAO _topUpFaceValueDAO;

    /**
     * Backs getPINQuantityDAO. The field name keeps the lower-case p followed by INQuantity as
     * written.
     */
    private volatile PINQuantityDAO _pINQuantityDAO;

    /**
     * Backs getPINsDAO and keeps its PINsDAO_Impl once built.
     */
    private volatile PINsDAO _pINsDAO;

    /**
     * Cache for getUtilityListPayeeDAO, set once under the lock.
     */
    private volatile UtilityListPayeeDAO _utilityListPayeeDAO;

    /**
     * Backs getVasDAO, whose VASDao type is spelled differently from the getter name.
     */
    private volatile VASDao _vASDao;

    /**
     * Room calls this once while setting up the database object. It wraps the schema delegate
     * below in a RoomOpenHelper and returns a SupportSQLiteOpenHelper made by the configured
     * factory. No SQL runs here: tables are created, checked or dropped only later, when the
     * helper first opens the file.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _configuration) {
        // Version 9 is the schema version the helper compares with the version stored in the file
        // to choose between create, migrate or a plain open. The two strings after the delegate
        // are the identity hash, which must equal the value that createAllTables writes into
        // room_master_table, and a legacy hash that is also accepted as a match. Both must change
        // whenever any table definition changes.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(9) {
            // Runs when the helper creates a fresh file. It issues one CREATE TABLE IF NOT EXISTS
            // per table and then records the identity hash. Because of IF NOT EXISTS, any table
            // already in the file keeps its rows and its existing shape instead of causing an
            // error.
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // ActivationEntity is keyed on ActivationID with AUTOINCREMENT, so SQLite never
                // reuses an id. If ids 1 to 5 were used and row 5 is deleted, the next insert
                // still gets 6. INTEGER NOT NULL columns reject a missing value, while the TEXT
                // columns here accept null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivationEntity` (`ActivationID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountType_Code` TEXT, `agentID` INTEGER NOT NULL, `parentAccountID` INTEGER NOT NULL, `salutations` TEXT, `name` TEXT, `IDType` INTEGER NOT NULL, `IDNo` TEXT, `nationality` INTEGER NOT NULL, `DOB` TEXT, `race` TEXT, `gender` INTEGER NOT NULL, `customerType` INTEGER NOT NULL, `preferableLanguage` TEXT, `dataConsent` TEXT, `printedBill` INTEGER NOT NULL, `contactPerson` TEXT, `authorisedName` TEXT, `authorisedIDType` INTEGER NOT NULL, `authorisedIDNo` TEXT, `address` TEXT, `address1` TEXT, `address2` TEXT, `postCode` TEXT, `contactNo` TEXT, `email` TEXT, `billingAddress` TEXT, `billingAddress1` TEXT, `billingAddress2` TEXT, `billingPostCode` TEXT, `motherMaidenName` TEXT, `remainingSublines` INTEGER NOT NULL, `searchMobileNo` TEXT, `jsonText` TEXT, `date` TEXT)");
                // Activation_LineInfosEntity holds ActivationID as a plain INTEGER NOT NULL column
                // with no foreign key, so the schema does not stop a line row from pointing at an
                // ActivationEntity row that no longer exists. Amounts such as simCardFee and
                // depositAmount are TEXT here, unlike the REAL amounts in TempNewLineEntity.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Activation_LineInfosEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ActivationID` INTEGER NOT NULL, `mobileNoTypeCode` TEXT, `mobileNo` TEXT, `SerialNo2` TEXT, `SerialNo3` TEXT, `projectTypeCode` TEXT, `projectTypeDesc` TEXT, `planCode` TEXT, `planDesc` TEXT, `contractPeriod` TEXT, `simCardFee` TEXT, `registrationFee` TEXT, `dataOptionsCode` TEXT, `redSocialCode` TEXT, `redSMSCode` TEXT, `depositAmount` TEXT, `IDDRoamingAmount` TEXT, `mobileNoPrice` TEXT, `MNPNo` TEXT, `MNPDonor_Code` TEXT, `MNPDonor_Desc` TEXT, `MNPName` TEXT, `MNPIDType_Code` TEXT, `MNPIDType_Desc` TEXT, `MNPIDNo` TEXT, `upfrontPayment` TEXT, `creditLimit` TEXT, `IDTypeCode` TEXT, `isCLIP` INTEGER NOT NULL, `isCLIR` INTEGER NOT NULL, `isIDD` INTEGER NOT NULL, `isIR` INTEGER NOT NULL, `isMNPRequest` INTEGER NOT NULL, `Date` TEXT)");
                // Activation_ImagesEntity keeps image bytes inline in the BLOB column ImageFile,
                // so reading a row loads the whole image. Its link to an activation is by value
                // only.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Activation_ImagesEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ActivationID` INTEGER NOT NULL, `ImageID` INTEGER NOT NULL, `ImageType` TEXT, `ImageFile` BLOB, `Date` TEXT)");
                // TempActivationEntity is the widest table, with 67 columns. The validation map
                // for it must list exactly the same 67 names, types and not-null flags, or every
                // open that validates will fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TempActivationEntity` (`TempActivationID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountType_Code` TEXT, `agentID` INTEGER NOT NULL, `parentAccountID` INTEGER NOT NULL, `parentAccountEmail` TEXT, `salutations` TEXT, `name` TEXT, `accountType` INTEGER NOT NULL, `idTypeText` TEXT, `IDType` INTEGER NOT NULL, `IDNo` TEXT, `nationality` INTEGER NOT NULL, `nationalityText` TEXT, `issuedCountry` TEXT, `idExpiredDate` TEXT, `DOB` TEXT, `race` TEXT, `gender` INTEGER NOT NULL, `customerType` INTEGER NOT NULL, `preferableLanguage` TEXT, `dataConsent` TEXT, `printedBill` INTEGER NOT NULL, `contactPerson` TEXT, `authorisedName` TEXT, `authorisedIDType` INTEGER NOT NULL, `authorisedIDNo` TEXT, `address` TEXT, `address1` TEXT, `address2` TEXT, `postCode` TEXT, `city` TEXT, `state` TEXT, `contactNo` TEXT, `email` TEXT, `billingAddress` TEXT, `billingAddress1` TEXT, `billingAddress2` TEXT, `billingPostCode` TEXT, `billingCity` TEXT, `billingState` TEXT, `motherMaidenName` TEXT, `occupation` TEXT, `salaryRange` TEXT, `sameAsAddress` INTEGER NOT NULL, `marketingConsent` INTEGER NOT NULL, `remainingSublines` INTEGER NOT NULL, `searchMobileNo` TEXT, `ekycSuccess` INTEGER NOT NULL, `accountJson` TEXT, `partnership` INTEGER NOT NULL, `brnNo` TEXT, `companyName` TEXT, `companyAddress1` TEXT, `companyAddress2` TEXT, `companyAddress3` TEXT, `companyPostcode` TEXT, `companyCity` TEXT, `companyState` TEXT, `companyContactNo` TEXT, `designation` TEXT, `latestCompanyIssued` TEXT, `contactPersonName` TEXT, `contactPersonNRIC` TEXT, `donorType` TEXT, `donorServiceProvider` TEXT, `donorAccountNo` TEXT, `isBlacklist` INTEGER NOT NULL)");
                // TempNewLineEntity declares its TEXT columns NOT NULL, unlike most tables here,
                // so writing a row whose IMEINo, deviceModel or another TEXT field is null fails
                // with a constraint error. Amounts such as RRP, depositAmount and signupFee use
                // REAL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TempNewLineEntity` (`newLineTemp_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `packageId` INTEGER NOT NULL, `IMEINo` TEXT NOT NULL, `isRedXCHANGE` INTEGER NOT NULL, `deviceModel` TEXT NOT NULL, `RRP` REAL NOT NULL, `deviceBrand` TEXT NOT NULL, `deviceProductID` INTEGER NOT NULL, `deviceInsuranceOption` INTEGER NOT NULL, `deviceProductDesc` TEXT NOT NULL, `deviceRental` REAL NOT NULL, `deviceInsuranceAdvPayment` REAL NOT NULL, `availableVAS` TEXT NOT NULL, `creditLimitId` INTEGER NOT NULL, `depositAmount` REAL NOT NULL, `packageAdvancePayment` REAL NOT NULL, `signupFee` REAL NOT NULL, `isRoaming` INTEGER NOT NULL, `contractPeriod` INTEGER NOT NULL, `isESim` INTEGER NOT NULL, `isRequiredEmail` INTEGER NOT NULL, `supportingDocQty` INTEGER NOT NULL, `supportingDocDesc` TEXT NOT NULL, `isSave` INTEGER NOT NULL, `isBatch` INTEGER NOT NULL, `planTotalAmount` REAL NOT NULL)");
                // TempImageEntity links images through tempImageID by value only; imageType and
                // imageFile are nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TempImageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tempImageID` INTEGER NOT NULL, `imageType` TEXT, `imageFile` BLOB)");
                // IdentificationTypeEntity uses IDType_Code itself as the primary key, without
                // AUTOINCREMENT, so keys come from the data being written. A second row with an
                // existing code violates the key unless the insert replaces or ignores it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `IdentificationTypeEntity` (`IDType_Code` INTEGER NOT NULL, `IDType_Desc` TEXT, `IDType_DepositApplicable` TEXT, `IDType_IsAuthorisedPerson` INTEGER NOT NULL, PRIMARY KEY(`IDType_Code`))");
                // SalutationsEntity pairs an autoincrement id with a nullable salutations_Code, so
                // duplicate codes can be stored.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SalutationsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `salutations_Code` TEXT)");
                // CountriesEntity uses a surrogate autoincrement id, so countries_Code is not
                // unique and two rows with the same code can both exist.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CountriesEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countries_Code` INTEGER NOT NULL, `countries_Desc` TEXT)");
                // StatesEntity has only an autoincrement id and a nullable description, the same
                // shape as OccupationsEntity; nothing stops duplicate descriptions.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StatesEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT)");
                // RacesEntity keeps races_Code as TEXT here. The prepaid activation tables store a
                // race column as INTEGER next to a TEXT race_New.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RacesEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `races_Code` TEXT, `races_Description` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OccupationsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT)");
                // LanguagesEntity mirrors RacesEntity: an autoincrement id plus nullable code and
                // description text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LanguagesEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `languages_Code` TEXT, `languages_Description` TEXT)");
                // DataConsentsEntity is keyed by its integer dataConsents_Code, so each code can
                // appear only once.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DataConsentsEntity` (`dataConsents_Code` INTEGER NOT NULL, `dataConsents_Description` TEXT, PRIMARY KEY(`dataConsents_Code`))");
                // SerialNoMiddlesEntity stores just a nullable text code under an autoincrement
                // id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SerialNoMiddlesEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serialNoMiddles_Code` TEXT)");
                // ProjectTypesEntity is keyed by projectTypes_Code, unlike PlansEntity, which
                // repeats that code as an ordinary column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectTypesEntity` (`projectTypes_Code` INTEGER NOT NULL, `projectTypes_Description` TEXT, PRIMARY KEY(`projectTypes_Code`))");
                // ProjectsEntity keeps projectId as an ordinary column beside its own id and holds
                // availablePackages in a single TEXT column. supportingDocQuantity, isPhoneBundle
                // and requiredEmail are INTEGER NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `projectName` TEXT, `availablePackages` TEXT, `supportingDocDesc` TEXT, `supportingDocQuantity` INTEGER NOT NULL, `isPhoneBundle` INTEGER NOT NULL, `requiredEmail` INTEGER NOT NULL)");
                // PlansEntity stores projectTypes_Code and its description on every plan row
                // instead of referencing ProjectTypesEntity through a foreign key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PlansEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectTypes_Code` INTEGER NOT NULL, `projectTypes_Desc` TEXT, `plans_Code` INTEGER NOT NULL, `plans_Desc` TEXT)");
                // DonorEntity is keyed by donor_Code, so a duplicate code conflicts on insert.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DonorEntity` (`donor_Code` INTEGER NOT NULL, `donor_Description` TEXT, PRIMARY KEY(`donor_Code`))");
                // ProductsEntity stores products_Price as TEXT while products_Code and
                // productType_Code are INTEGER NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `products_Code` INTEGER NOT NULL, `products_Description` TEXT, `products_Price` TEXT, `productType_Code` INTEGER NOT NULL)");
                // PackageRegistrationInfoEntity holds depositAmount, creditLimitValue and
                // depositIDDIR as REAL NOT NULL and contractMonth as INTEGER NOT NULL, so a row
                // needs numeric values for all four.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PackageRegistrationInfoEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectCode` INTEGER NOT NULL, `projectDesc` TEXT, `planCode` INTEGER NOT NULL, `planDesc` TEXT, `idTypeCode` INTEGER NOT NULL, `idType` TEXT, `depositAmount` REAL NOT NULL, `creditLimitValue` REAL NOT NULL, `contractMonth` INTEGER NOT NULL, `depositIDDIR` REAL NOT NULL)");
                // IdentificationTypeMNPEntity is keyed by IDTypeMNP_Code and has no
                // authorised-person column, unlike IdentificationTypeEntity.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `IdentificationTypeMNPEntity` (`IDTypeMNP_Code` INTEGER NOT NULL, `IDTypeMNP_Desc` TEXT, `IDTypeMNP_DepositApplicable` TEXT, PRIMARY KEY(`IDTypeMNP_Code`))");
                // NumberCategoriesEntity has numberCategories_Cost as REAL and
                // numberCategories_ContractPeriod as INTEGER, both NOT NULL. Its code column is
                // not a key, so duplicate codes are allowed.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NumberCategoriesEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `numberCategories_Code` INTEGER NOT NULL, `numberCategories_Desc` TEXT, `numberCategories_Cost` REAL NOT NULL, `numberCategories_ContractPeriod` INTEGER NOT NULL, `codeCategory` INTEGER NOT NULL)");
                // SalaryRangeEntity has only an autoincrement id and a nullable salaryRangeDesc.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SalaryRangeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `salaryRangeDesc` TEXT)");
                // PostpaidPackageEntity stores option lists such as availableOptions and
                // creditLimitOptions in single TEXT columns, with contractPeriod and
                // allowNiceNumberSelection as INTEGER NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PostpaidPackageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageId` INTEGER NOT NULL, `description` TEXT, `availableOptions` TEXT, `alwaysCheckedOptions` TEXT, `availableDataOptions` TEXT, `contractPeriod` INTEGER NOT NULL, `freeDataOption` TEXT, `creditLimitOptions` TEXT, `allowNiceNumberSelection` INTEGER NOT NULL)");
                // CreditLimitEntity pairs an integer creditLimitId with a REAL value.
                // creditLimitId is an ordinary column, so the same id can repeat.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CreditLimitEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creditLimitId` INTEGER NOT NULL, `creditLimitValue` REAL NOT NULL)");
                // Like TempNewLineEntity, TempLineNumberEntity makes its TEXT columns NOT NULL.
                // Its newLineTemp_ID column has the same name as TempNewLineEntity's key, but no
                // foreign key enforces the match.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TempLineNumberEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `newLineTemp_ID` INTEGER NOT NULL, `serialNo1` TEXT NOT NULL, `serialNo2` TEXT NOT NULL, `mobileNo` TEXT NOT NULL, `mobileNoPrice` REAL NOT NULL, `numberCategories_Code` INTEGER NOT NULL, `isReserved` INTEGER NOT NULL, `isTnr` INTEGER NOT NULL)");
                // VASEntity stores vasTag and vasDesc as nullable text under an autoincrement id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VASEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vasTag` TEXT, `vasDesc` TEXT)");
                // ActivationStatusEntity is keyed by the integer column named code, so each status
                // code appears once.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivationStatusEntity` (`code` INTEGER NOT NULL, `description` TEXT, PRIMARY KEY(`code`))");
                // ActivationPrepaidEntity holds race and preferableLanguage as INTEGER NOT NULL
                // and, beside them, race_New and preferableLanguage_New as nullable TEXT, so both
                // forms sit in the same row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivationPrepaidEntity` (`ActivationID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountType_Code` TEXT, `agentID` INTEGER NOT NULL, `name` TEXT, `IDType` INTEGER NOT NULL, `camera` INTEGER NOT NULL, `IDNo` TEXT, `passportCountry` TEXT, `passportExpiry` TEXT, `motherMaidenName` TEXT, `nationality` INTEGER NOT NULL, `DOB` TEXT, `race` INTEGER NOT NULL, `race_New` TEXT, `email` TEXT, `gender` INTEGER NOT NULL, `preferableLanguage` INTEGER NOT NULL, `preferableLanguage_New` TEXT, `isSameAsContactAddress` INTEGER NOT NULL, `isMyKadVerified` INTEGER NOT NULL, `isMyPassportVerified` INTEGER NOT NULL, `homeAddress1` TEXT, `homeAddress2` TEXT, `homePostCode` TEXT, `homeCity` TEXT, `txtDistrict` TEXT, `district` INTEGER NOT NULL, `state` INTEGER NOT NULL, `mcmcAddressType` INTEGER NOT NULL, `mailingName` TEXT, `mailingAddress1` TEXT, `mailingAddress2` TEXT, `mailingPostCode` TEXT, `mailingCity` TEXT, `txtMailingDistrict` TEXT, `mailingDistrict` INTEGER NOT NULL, `mailingState` INTEGER NOT NULL, `searchMobileNo` TEXT, `network` INTEGER NOT NULL, `jsonText` TEXT, `date` TEXT)");
                // NewLinePrepaidEntity refers to its activation through ActivationID by value.
                // package_Code and programme_Code are INTEGER NOT NULL here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NewLinePrepaidEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ActivationID` INTEGER NOT NULL, `packageTag` TEXT, `serialNo` TEXT, `serialNoMNP` TEXT, `mobileNo` TEXT, `MNPType_Code` INTEGER NOT NULL, `package_Code` INTEGER NOT NULL, `programme_Code` INTEGER NOT NULL, `isMNPRequest` INTEGER NOT NULL, `Date` TEXT)");
                // ImagePrepaidEntity has exactly the same six columns and types as
                // Activation_ImagesEntity.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImagePrepaidEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ActivationID` INTEGER NOT NULL, `ImageID` INTEGER NOT NULL, `ImageType` TEXT, `ImageFile` BLOB, `Date` TEXT)");
                // VideoPrepaidEntity stores VideoFile and EncryptedVideoFile as TEXT rather than
                // BLOB, unlike the image tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoPrepaidEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ActivationID` INTEGER NOT NULL, `VideoID` INTEGER NOT NULL, `VideoType` TEXT, `VideoFile` TEXT, `EncryptedVideoFile` TEXT, `Date` TEXT)");
                // TempActivationPrepaidEntity has 39 columns: the same set as
                // ActivationPrepaidEntity without jsonText and date, and with its key named
                // TempActivationID. Its column order differs, which the validation check ignores.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TempActivationPrepaidEntity` (`TempActivationID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountType_Code` TEXT, `agentID` INTEGER NOT NULL, `name` TEXT, `IDType` INTEGER NOT NULL, `camera` INTEGER NOT NULL, `isMyKadVerified` INTEGER NOT NULL, `isMyPassportVerified` INTEGER NOT NULL, `IDNo` TEXT, `passportCountry` TEXT, `passportExpiry` TEXT, `motherMaidenName` TEXT, `nationality` INTEGER NOT NULL, `DOB` TEXT, `race` INTEGER NOT NULL, `race_New` TEXT, `email` TEXT, `gender` INTEGER NOT NULL, `preferableLanguage` INTEGER NOT NULL, `preferableLanguage_New` TEXT, `isSameAsContactAddress` INTEGER NOT NULL, `homeAddress1` TEXT, `homeAddress2` TEXT, `homePostCode` TEXT, `homeCity` TEXT, `txtDistrict` TEXT, `district` INTEGER NOT NULL, `state` INTEGER NOT NULL, `mcmcAddressType` INTEGER NOT NULL, `mailingName` TEXT, `mailingAddress1` TEXT, `mailingAddress2` TEXT, `mailingPostCode` TEXT, `mailingCity` TEXT, `txtMailingDistrict` TEXT, `mailingDistrict` INTEGER NOT NULL, `mailingState` INTEGER NOT NULL, `searchMobileNo` TEXT, `network` INTEGER NOT NULL)");
                // TempNewLinePrepaidEntity is keyed by newLineTemp_ID and matches
                // NewLinePrepaidEntity apart from lacking ActivationID and Date.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TempNewLinePrepaidEntity` (`newLineTemp_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageTag` TEXT, `serialNo` TEXT, `serialNoMNP` TEXT, `mobileNo` TEXT, `MNPType_Code` INTEGER NOT NULL, `package_Code` INTEGER NOT NULL, `programme_Code` INTEGER NOT NULL, `isMNPRequest` INTEGER NOT NULL)");
                // TempImagePrepaidEntity has the same shape as TempImageEntity: id, tempImageID,
                // and nullable type and BLOB data.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TempImagePrepaidEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tempImageID` INTEGER NOT NULL, `imageType` TEXT, `imageFile` BLOB)");
                // TempVideoPrepaidEntity mirrors VideoPrepaidEntity with temp-prefixed names and
                // without ActivationID or Date.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TempVideoPrepaidEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tempVideoID` INTEGER NOT NULL, `tempVideoType` TEXT, `tempVideoFile` TEXT, `tempEncryptedVideoFile` TEXT)");
                // PackagesEntity is keyed by package_Code and stores programme_Code as TEXT,
                // whereas ProgrammesEntity keys on an INTEGER programme_Code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PackagesEntity` (`package_Code` INTEGER NOT NULL, `package_Description` TEXT, `programme_Code` TEXT, PRIMARY KEY(`package_Code`))");
                // AvailableMNPPackagesEntity has the same three-column shape as PackagesEntity
                // under its own column names.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AvailableMNPPackagesEntity` (`availableMNPPackage_Code` INTEGER NOT NULL, `availableMNPPackage_Description` TEXT, `availableMNPProgramme_Code` TEXT, PRIMARY KEY(`availableMNPPackage_Code`))");
                // ProgrammesEntity is keyed by programme_Code and keeps autoReloadAmount as TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProgrammesEntity` (`programme_Code` INTEGER NOT NULL, `programme_Description` TEXT, `autoReloadAmount` TEXT, PRIMARY KEY(`programme_Code`))");
                // ActivationPrepaidListEntity keeps display strings such as statusDescription and
                // packageName next to the integer activationId and status, under its own
                // autoincrement id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivationPrepaidListEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activationId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDescription` TEXT, `callerId` TEXT, `serialNo` TEXT, `name` TEXT, `packageName` TEXT, `programmeName` TEXT, `identificationType` TEXT, `identificationNo` TEXT)");
                // ReceiptEntity keeps agentID as TEXT, whereas the activation tables hold agentID
                // as INTEGER NOT NULL. It also stores amount and receipt_Date as TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ReceiptEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `receipt_Id` INTEGER NOT NULL, `receipt_No` TEXT, `receipt_Type` TEXT, `receipt_TypeId` TEXT, `email` TEXT, `formattedReceiptNo` TEXT, `agentID` TEXT, `name` TEXT, `mobile` TEXT, `description` TEXT, `receipt_Date` TEXT, `amount` TEXT)");
                // TransferTypeEntity uses id as a primary key without AUTOINCREMENT. When SQLite
                // assigns such an id itself it takes the current maximum plus one, so after
                // deleting row 5 of rows 1 to 5 the next assigned id is 5 again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TransferTypeEntity` (`id` INTEGER NOT NULL, `transferType_Desc` TEXT, PRIMARY KEY(`id`))");
                // ReceiptTypeEntity keeps receiptType_ID as TEXT under a separate autoincrement
                // id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ReceiptTypeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `receiptType_ID` TEXT, `receiptType_Desc` TEXT)");
                // TopUpFaceValueEntity stores topUpFaceValue as TEXT, not as a number.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TopUpFaceValueEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topUpFaceValue` TEXT, `topUpFaceDesc` TEXT)");
                // PINQuantityEntity holds a single TEXT quantity per row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PINQuantityEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quantity` TEXT)");
                // PINsEntity holds every data column as TEXT, including face_Value, the dates and
                // used. Any SQL ordering or comparison on them therefore follows text rules, so
                // '100' sorts before '20'.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PINsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pins_Id` TEXT, `sequence_No` TEXT, `pin_No` TEXT, `face_Value` TEXT, `expired_Date` TEXT, `trx_Id` TEXT, `purchase_Date` TEXT, `used` TEXT)");
                // UtilityListPayeeEntity is the only table whose autoincrement id lacks NOT NULL,
                // and its validation entry marks id as nullable to match. payeeValue and payeeDesc
                // are TEXT NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UtilityListPayeeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `payeeValue` TEXT NOT NULL, `payeeDesc` TEXT NOT NULL)");
                // MasterDataStatusEntity is keyed by an integer id without AUTOINCREMENT, with
                // LoginID and LastUpdate as TEXT and isNotifyToday as INTEGER NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MasterDataStatusEntity` (`id` INTEGER NOT NULL, `LoginID` TEXT, `LastUpdate` TEXT, `isNotifyToday` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds the identity hash in the row with id 42. The helper
                // reads it back on later opens to decide whether the file matches this schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE lets this run again on a file that already has the row,
                // overwriting the stored hash instead of failing. The string must stay identical
                // to the first hash passed to RoomOpenHelper, or the next open treats the file as
                // mismatched.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3511eb62a9b6f6368a25bdabf719aa5')");
            }

            // Called when the helper falls back to destructive migration. It removes every table
            // created above and then notifies callbacks, after which the helper rebuilds the
            // schema through createAllTables. All rows are lost; IF EXISTS keeps a file that lacks
            // some tables from causing an error.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Drops follow the create order. No table declares a foreign key, so the order has
                // no effect on the result.
                _db.execSQL("DROP TABLE IF EXISTS `ActivationEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `Activation_LineInfosEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `Activation_ImagesEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `TempActivationEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `TempNewLineEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `TempImageEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `IdentificationTypeEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `SalutationsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `CountriesEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `StatesEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `RacesEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `OccupationsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `LanguagesEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `DataConsentsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `SerialNoMiddlesEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ProjectTypesEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ProjectsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PlansEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `DonorEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ProductsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PackageRegistrationInfoEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `IdentificationTypeMNPEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `NumberCategoriesEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `SalaryRangeEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PostpaidPackageEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `CreditLimitEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `TempLineNumberEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `VASEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ActivationStatusEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ActivationPrepaidEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `NewLinePrepaidEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ImagePrepaidEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `VideoPrepaidEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `TempActivationPrepaidEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `TempNewLinePrepaidEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `TempImagePrepaidEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `TempVideoPrepaidEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PackagesEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `AvailableMNPPackagesEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ProgrammesEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ActivationPrepaidListEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ReceiptEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `TransferTypeEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ReceiptTypeEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `TopUpFaceValueEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PINQuantityEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PINsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `UtilityListPayeeEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `MasterDataStatusEntity`");
                // mCallbacks holds the builder's callbacks and may be null. Each callback's
                // onDestructiveMigration runs only after every drop, so it sees a file without any
                // of these tables.
                if (mCallbacks != null) {
                    // The size is read once before the loop, so a callback added while the loop
                    // runs is not called this time.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs on a brand-new file after createAllTables and only forwards the event.
            // Callbacks can insert seed rows here because every table already exists.
            @Override
            protected void onCreate(final SupportSQLiteDatabase _db) {
                // A null callback list simply means nothing is notified.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after any create or migration step has finished.
            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // The handle is stored before the tracker setup and the callbacks, so anything
                // those steps call on this database already finds it open.
                mDatabase = _db;
                // Sets up change tracking on this connection so that later writes to the tables
                // named in createInvalidationTracker can notify observers.
                internalInitInvalidationTracker(_db);
                // Callbacks run last, once the database is fully usable.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Before migrations run, removes any full-text-search sync triggers. The shadow-table
            // map in createInvalidationTracker is empty, so none of these tables is an FTS table.
            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares each table on disk with the shape expected here, one table at a time in
            // create order, and stops at the first difference. The helper calls it to confirm the
            // file, for example after migrations, and a false result makes the open fail with the
            // text built here. A change to any CREATE statement needs the matching change in this
            // method.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(
                    final SupportSQLiteDatabase _db) {
                // The map is keyed by column name, so column order in the CREATE statement does
                // not affect the check. The capacity of 35 equals the number of puts; HashMap
                // rounds it up to 64 slots with a resize threshold of 48, so filling it never
                // triggers a resize.
                final HashMap<String, TableInfo.Column> _columnsActivationEntity = new HashMap<String, TableInfo.Column>(35);
                // The arguments are the column name, its type, whether it is NOT NULL, its
                // position in the primary key (1 for the single key column, 0 for all others), no
                // default value, and a final 1 marking the column as taken from the entity
                // definition.
                _columnsActivationEntity.put("ActivationID", new TableInfo.Column("ActivationID", "INTEGER", true, 1, null, 1));
                _columnsActivationEntity.put("accountType_Code", new TableInfo.Column("accountType_Code", "TEXT", false, 0, null, 1));
                // agentID is expected as INTEGER and not null here. A file whose column allows
                // null would fail the comparison even with identical data.
                _columnsActivationEntity.put("agentID", new TableInfo.Column("agentID", "INTEGER", true, 0, null, 1));
                _columnsActivationEntity.put("parentAccountID", new TableInfo.Column("parentAccountID", "INTEGER", true, 0, null, 1));
                _columnsActivationEntity.put("salutations", new TableInfo.Column("salutations", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("IDType", new TableInfo.Column("IDType", "INTEGER", true, 0, null, 1));
                _columnsActivationEntity.put("IDNo", new TableInfo.Column("IDNo", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("nationality", new TableInfo.Column("nationality", "INTEGER", true, 0, null, 1));
                _columnsActivationEntity.put("DOB", new TableInfo.Column("DOB", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("race", new TableInfo.Column("race", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
                _columnsActivationEntity.put("customerType", new TableInfo.Column("customerType", "INTEGER", true, 0, null, 1));
                _columnsActivationEntity.put("preferableLanguage", new TableInfo.Column("preferableLanguage", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("dataConsent", new TableInfo.Column("dataConsent", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("printedBill", new TableInfo.Column("printedBill", "INTEGER", true, 0, null, 1));
                _columnsActivationEntity.put("contactPerson", new TableInfo.Column("contactPerson", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("authorisedName", new TableInfo.Column("authorisedName", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("authorisedIDType", new TableInfo.Column("authorisedIDType", "INTEGER", true, 0, null, 1));
                _columnsActivationEntity.put("authorisedIDNo", new TableInfo.Column("authorisedIDNo", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("address1", new TableInfo.Column("address1", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("address2", new TableInfo.Column("address2", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("postCode", new TableInfo.Column("postCode", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("contactNo", new TableInfo.Column("contactNo", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("billingAddress", new TableInfo.Column("billingAddress", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("billingAddress1", new TableInfo.Column("billingAddress1", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("billingAddress2", new TableInfo.Column("billingAddress2", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("billingPostCode", new TableInfo.Column("billingPostCode", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("motherMaidenName", new TableInfo.Column("motherMaidenName", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("remainingSublines", new TableInfo.Column("remainingSublines", "INTEGER", true, 0, null, 1));
                _columnsActivationEntity.put("searchMobileNo", new TableInfo.Column("searchMobileNo", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("jsonText", new TableInfo.Column("jsonText", "TEXT", false, 0, null, 1));
                _columnsActivationEntity.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                // No table here declares foreign keys or indices, so both sets are empty. A
                // foreign key or index present on disk would make the table read from the file
                // differ from this expectation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysActivationEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActivationEntity = new HashSet<TableInfo.Index>(0);
                // Builds the expected description under the same table name used in the CREATE
                // statement.
                final TableInfo _infoActivationEntity = new TableInfo("ActivationEntity", _columnsActivationEntity, _foreignKeysActivationEntity, _indicesActivationEntity);
                // TableInfo.read queries SQLite's metadata for the live file, so it reflects what
                // is really on disk, including columns added by a migration.
                final TableInfo _existingActivationEntity = TableInfo.read(_db, "ActivationEntity");
                // Equality covers the columns, foreign keys and indices. A missing, extra or
                // retyped column, or a changed not-null flag, makes it fail.
                if (!_infoActivationEntity.equals(_existingActivationEntity)) {
                    // The message names the table and its entity class, then prints the expected
                    // and found descriptions one after the other, so comparing the two blocks
                    // shows which column differs.
                    return new RoomOpenHelper.ValidationResult(false, "ActivationEntity(com.lanrovio.ewallet.data.database.postpaid.ActivationEntity).\n"
                            + " Expected:\n" + _infoActivationEntity + "\n"
                            + " Found:\n" + _existingActivationEntity);
                }
                // Activation_LineInfosEntity, 35 columns. Besides id and ActivationID, only the
                // five flags from isCLIP to isMNPRequest are expected to be not null.
                final HashMap<String, TableInfo.Column> _columnsActivationLineInfosEntity = new HashMap<String, TableInfo.Column>(35);
                // id is the single primary-key column, so its key position is 1 and every other
                // column here has 0.
                _columnsActivationLineInfosEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsActivationLineInfosEntity.put("ActivationID", new TableInfo.Column("ActivationID", "INTEGER", true, 0, null, 1));
                _columnsActivationLineInfosEntity.put("mobileNoTypeCode", new TableInfo.Column("mobileNoTypeCode", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("mobileNo", new TableInfo.Column("mobileNo", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("SerialNo2", new TableInfo.Column("SerialNo2", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("SerialNo3", new TableInfo.Column("SerialNo3", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("projectTypeCode", new TableInfo.Column("projectTypeCode", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("projectTypeDesc", new TableInfo.Column("projectTypeDesc", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("planCode", new TableInfo.Column("planCode", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("planDesc", new TableInfo.Column("planDesc", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("contractPeriod", new TableInfo.Column("contractPeriod", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("simCardFee", new TableInfo.Column("simCardFee", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("registrationFee", new TableInfo.Column("registrationFee", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("dataOptionsCode", new TableInfo.Column("dataOptionsCode", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("redSocialCode", new TableInfo.Column("redSocialCode", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("redSMSCode", new TableInfo.Column("redSMSCode", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("depositAmount", new TableInfo.Column("depositAmount", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("IDDRoamingAmount", new TableInfo.Column("IDDRoamingAmount", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("mobileNoPrice", new TableInfo.Column("mobileNoPrice", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("MNPNo", new TableInfo.Column("MNPNo", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("MNPDonor_Code", new TableInfo.Column("MNPDonor_Code", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("MNPDonor_Desc", new TableInfo.Column("MNPDonor_Desc", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("MNPName", new TableInfo.Column("MNPName", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("MNPIDType_Code", new TableInfo.Column("MNPIDType_Code", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("MNPIDType_Desc", new TableInfo.Column("MNPIDType_Desc", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("MNPIDNo", new TableInfo.Column("MNPIDNo", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("upfrontPayment", new TableInfo.Column("upfrontPayment", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("creditLimit", new TableInfo.Column("creditLimit", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("IDTypeCode", new TableInfo.Column("IDTypeCode", "TEXT", false, 0, null, 1));
                _columnsActivationLineInfosEntity.put("isCLIP", new TableInfo.Column("isCLIP", "INTEGER", true, 0, null, 1));
                _columnsActivationLineInfosEntity.put("isCLIR", new TableInfo.Column("isCLIR", "INTEGER", true, 0, null, 1));
                _columnsActivationLineInfosEntity.put("isIDD", new TableInfo.Column("isIDD", "INTEGER", true, 0, null, 1));
                _columnsActivationLineInfosEntity.put("isIR", new TableInfo.Column("isIR", "INTEGER", true, 0, null, 1));
                _columnsActivationLineInfosEntity.put("isMNPRequest", new TableInfo.Column("isMNPRequest", "INTEGER", true, 0, null, 1));
                _columnsActivationLineInfosEntity.put("Date", new TableInfo.Column("Date", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActivationLineInfosEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActivationLineInfosEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActivationLineInfosEntity = new TableInfo("Activation_LineInfosEntity", _columnsActivationLineInfosEntity, _foreignKeysActivationLineInfosEntity, _indicesActivationLineInfosEntity);
                final TableInfo _existingActivationLineInfosEntity = TableInfo.read(_db, "Activation_LineInfosEntity");
                if (!_infoActivationLineInfosEntity.equals(_existingActivationLineInfosEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "Activation_LineInfosEntity(com.lanrovio.ewallet.data.database.postpaid.Activation_LineInfosEntity).\n"
                            + " Expected:\n" + _infoActivationLineInfosEntity + "\n"
                            + " Found:\n" + _existingActivationLineInfosEntity);
                }
                // Activation_ImagesEntity, 6 columns. ImageFile is expected with BLOB affinity, so
                // a file that stored it as TEXT would fail this check.
                final HashMap<String, TableInfo.Column> _columnsActivation_ImagesEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsActivation_ImagesEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsActivation_ImagesEntity.put("ActivationID", new TableInfo.Column("ActivationID", "INTEGER", true, 0, null, 1));
                _columnsActivation_ImagesEntity.put("ImageID", new TableInfo.Column("ImageID", "INTEGER", true, 0, null, 1));
                _columnsActivation_ImagesEntity.put("ImageType", new TableInfo.Column("ImageType", "TEXT", false, 0, null, 1));
                _columnsActivation_ImagesEntity.put("ImageFile", new TableInfo.Column("ImageFile", "BLOB", false, 0, null, 1));
                _columnsActivation_ImagesEntity.put("Date", new TableInfo.Column("Date", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActivation_ImagesEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActivation_ImagesEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActivation_ImagesEntity = new TableInfo("Activation_ImagesEntity", _columnsActivation_ImagesEntity, _foreignKeysActivation_ImagesEntity, _indicesActivation_ImagesEntity);
                final TableInfo _existingActivation_ImagesEntity = TableInfo.read(_db, "Activation_ImagesEntity");
                if (!_infoActivation_ImagesEntity.equals(_existingActivation_ImagesEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "Activation_ImagesEntity(com.lanrovio.ewallet.data.database.postpaid.Activation_ImagesEntity).\n"
                            + " Expected:\n" + _infoActivation_ImagesEntity + "\n"
                            + " Found:\n" + _existingActivation_ImagesEntity);
                }
                // TempActivationEntity, 67 columns, all of which must match. The capacity of 67
                // rounds up to a 128-slot map, so this map also fills without resizing.
                final HashMap<String, TableInfo.Column> _columnsTempActivationEntity = new HashMap<String, TableInfo.Column>(67);
                _columnsTempActivationEntity.put("TempActivationID", new TableInfo.Column("TempActivationID", "INTEGER", true, 1, null, 1));
                _columnsTempActivationEntity.put("accountType_Code", new TableInfo.Column("accountType_Code", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("agentID", new TableInfo.Column("agentID", "INTEGER", true, 0, null, 1));
                _columnsTempActivationEntity.put("parentAccountID", new TableInfo.Column("parentAccountID", "INTEGER", true, 0, null, 1));
                _columnsTempActivationEntity.put("parentAccountEmail", new TableInfo.Column("parentAccountEmail", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("salutations", new TableInfo.Column("salutations", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("accountType", new TableInfo.Column("accountType", "INTEGER", true, 0, null, 1));
                _columnsTempActivationEntity.put("idTypeText", new TableInfo.Column("idTypeText", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("IDType", new TableInfo.Column("IDType", "INTEGER", true, 0, null, 1));
                _columnsTempActivationEntity.put("IDNo", new TableInfo.Column("IDNo", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("nationality", new TableInfo.Column("nationality", "INTEGER", true, 0, null, 1));
                _columnsTempActivationEntity.put("nationalityText", new TableInfo.Column("nationalityText", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("issuedCountry", new TableInfo.Column("issuedCountry", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("idExpiredDate", new TableInfo.Column("idExpiredDate", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("DOB", new TableInfo.Column("DOB", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("race", new TableInfo.Column("race", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
                _columnsTempActivationEntity.put("customerType", new TableInfo.Column("customerType", "INTEGER", true, 0, null, 1));
                _columnsTempActivationEntity.put("preferableLanguage", new TableInfo.Column("preferableLanguage", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("dataConsent", new TableInfo.Column("dataConsent", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("printedBill", new TableInfo.Column("printedBill", "INTEGER", true, 0, null, 1));
                _columnsTempActivationEntity.put("contactPerson", new TableInfo.Column("contactPerson", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("authorisedName", new TableInfo.Column("authorisedName", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("authorisedIDType", new TableInfo.Column("authorisedIDType", "INTEGER", true, 0, null, 1));
                _columnsTempActivationEntity.put("authorisedIDNo", new TableInfo.Column("authorisedIDNo", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("address1", new TableInfo.Column("address1", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("address2", new TableInfo.Column("address2", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("postCode", new TableInfo.Column("postCode", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("contactNo", new TableInfo.Column("contactNo", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("billingAddress", new TableInfo.Column("billingAddress", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("billingAddress1", new TableInfo.Column("billingAddress1", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("billingAddress2", new TableInfo.Column("billingAddress2", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("billingPostCode", new TableInfo.Column("billingPostCode", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("billingCity", new TableInfo.Column("billingCity", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("billingState", new TableInfo.Column("billingState", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("motherMaidenName", new TableInfo.Column("motherMaidenName", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("occupation", new TableInfo.Column("occupation", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("salaryRange", new TableInfo.Column("salaryRange", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("sameAsAddress", new TableInfo.Column("sameAsAddress", "INTEGER", true, 0, null, 1));
                _columnsTempActivationEntity.put("marketingConsent", new TableInfo.Column("marketingConsent", "INTEGER", true, 0, null, 1));
                _columnsTempActivationEntity.put("remainingSublines", new TableInfo.Column("remainingSublines", "INTEGER", true, 0, null, 1));
                _columnsTempActivationEntity.put("searchMobileNo", new TableInfo.Column("searchMobileNo", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("ekycSuccess", new TableInfo.Column("ekycSuccess", "INTEGER", true, 0, null, 1));
                _columnsTempActivationEntity.put("accountJson", new TableInfo.Column("accountJson", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("partnership", new TableInfo.Column("partnership", "INTEGER", true, 0, null, 1));
                _columnsTempActivationEntity.put("brnNo", new TableInfo.Column("brnNo", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("companyAddress1", new TableInfo.Column("companyAddress1", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("companyAddress2", new TableInfo.Column("companyAddress2", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("companyAddress3", new TableInfo.Column("companyAddress3", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("companyPostcode", new TableInfo.Column("companyPostcode", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("companyCity", new TableInfo.Column("companyCity", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("companyState", new TableInfo.Column("companyState", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("companyContactNo", new TableInfo.Column("companyContactNo", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("designation", new TableInfo.Column("designation", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("latestCompanyIssued", new TableInfo.Column("latestCompanyIssued", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("contactPersonName", new TableInfo.Column("contactPersonName", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("contactPersonNRIC", new TableInfo.Column("contactPersonNRIC", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("donorType", new TableInfo.Column("donorType", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("donorServiceProvider", new TableInfo.Column("donorServiceProvider", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("donorAccountNo", new TableInfo.Column("donorAccountNo", "TEXT", false, 0, null, 1));
                _columnsTempActivationEntity.put("isBlacklist", new TableInfo.Column("isBlacklist", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTempActivationEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTempActivationEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTempActivationEntity = new TableInfo("TempActivationEntity", _columnsTempActivationEntity, _foreignKeysTempActivationEntity, _indicesTempActivationEntity);
                final TableInfo _existingTempActivationEntity = TableInfo.read(_db, "TempActivationEntity");
                if (!_infoTempActivationEntity.equals(_existingTempActivationEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "TempActivationEntity(com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity).\n"
                            + " Expected:\n" + _infoTempActivationEntity + "\n"
                            + " Found:\n" + _existingTempActivationEntity);
                }
                // TempNewLineEntity, 27 columns. Unlike most maps here, every column is marked not
                // null, matching the NOT NULL columns in its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsTempNewLineEntity = new HashMap<String, TableInfo.Column>(27);
                _columnsTempNewLineEntity.put("newLineTemp_ID", new TableInfo.Column("newLineTemp_ID", "INTEGER", true, 1, null, 1));
                _columnsTempNewLineEntity.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
                _columnsTempNewLineEntity.put("packageId", new TableInfo.Column("packageId", "INTEGER", true, 0, null, 1));
                // IMEINo is TEXT and not null. A file where this column accepted null would not
                // pass validation.
                _columnsTempNewLineEntity.put("IMEINo", new TableInfo.Column("IMEINo", "TEXT", true, 0, null, 1));
                _columnsTempNewLineEntity.put("isRedXCHANGE", new TableInfo.Column("isRedXCHANGE", "INTEGER", true, 0, null, 1));
                _columnsTempNewLineEntity.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", true, 0, null, 1));
                // RRP is checked as REAL, so a file that held it as TEXT fails even if the stored
                // values look numeric.
                _columnsTempNewLineEntity.put("RRP", new TableInfo.Column("RRP", "REAL", true, 0, null, 1));
                _columnsTempNewLineEntity.put("deviceBrand", new TableInfo.Column("deviceBrand", "TEXT", true, 0, null, 1));
                _columnsTempNewLineEntity.put("deviceProductID", new TableInfo.Column("deviceProductID", "INTEGER", true, 0, null, 1));
                _columnsTempNewLineEntity.put("deviceInsuranceOption", new TableInfo.Column("deviceInsuranceOption", "INTEGER", true, 0, null, 1));
                _columnsTempNewLineEntity.put("deviceProductDesc", new TableInfo.Column("deviceProductDesc", "TEXT", true, 0, null, 1));
                _columnsTempNewLineEntity.put("deviceRental", new TableInfo.Column("deviceRental", "REAL", true, 0, null, 1));
                _columnsTempNewLineEntity.put("deviceInsuranceAdvPayment", new TableInfo.Column("deviceInsuranceAdvPayment", "REAL", true, 0, null, 1));
                _columnsTempNewLineEntity.put("availableVAS", new TableInfo.Column("availableVAS", "TEXT", true, 0, null, 1));
                _columnsTempNewLineEntity.put("creditLimitId", new TableInfo.Column("creditLimitId", "INTEGER", true, 0, null, 1));
                _columnsTempNewLineEntity.put("depositAmount", new TableInfo.Column("depositAmount", "REAL", true, 0, null, 1));
                _columnsTempNewLineEntity.put("packageAdvancePayment", new TableInfo.Column("packageAdvancePayment", "REAL", true, 0, null, 1));
                _columnsTempNewLineEntity.put("signupFee", new TableInfo.Column("signupFee", "REAL", true, 0, null, 1));
                _columnsTempNewLineEntity.put("isRoaming", new TableInfo.Column("isRoaming", "INTEGER", true, 0, null, 1));
                _columnsTempNewLineEntity.put("contractPeriod", new TableInfo.Column("contractPeriod", "INTEGER", true, 0, null, 1));
                _columnsTempNewLineEntity.put("isESim", new TableInfo.Column("isESim", "INTEGER", true, 0, null, 1));
                _columnsTempNewLineEntity.put("isRequiredEmail", new TableInfo.Column("isRequiredEmail", "INTEGER", true, 0, null, 1));
                _columnsTempNewLineEntity.put("supportingDocQty", new TableInfo.Column("supportingDocQty", "INTEGER", true, 0, null, 1));
                _columnsTempNewLineEntity.put("supportingDocDesc", new TableInfo.Column("supportingDocDesc", "TEXT", true, 0, null, 1));
                _columnsTempNewLineEntity.put("isSave", new TableInfo.Column("isSave", "INTEGER", true, 0, null, 1));
                _columnsTempNewLineEntity.put("isBatch", new TableInfo.Column("isBatch", "INTEGER", true, 0, null, 1));
                _columnsTempNewLineEntity.put("planTotalAmount", new TableInfo.Column("planTotalAmount", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTempNewLineEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTempNewLineEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTempNewLineEntity = new TableInfo("TempNewLineEntity", _columnsTempNewLineEntity, _foreignKeysTempNewLineEntity, _indicesTempNewLineEntity);
                final TableInfo _existingTempNewLineEntity = TableInfo.read(_db, "TempNewLineEntity");
                if (!_infoTempNewLineEntity.equals(_existingTempNewLineEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "TempNewLineEntity(com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity).\n"
                            + " Expected:\n" + _infoTempNewLineEntity + "\n"
                            + " Found:\n" + _existingTempNewLineEntity);
                }
                // TempImageEntity, 4 columns, with imageFile expected as a nullable BLOB.
                final HashMap<String, TableInfo.Column> _columnsTempImageEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsTempImageEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTempImageEntity.put("tempImageID", new TableInfo.Column("tempImageID", "INTEGER", true, 0, null, 1));
                _columnsTempImageEntity.put("imageType", new TableInfo.Column("imageType", "TEXT", false, 0, null, 1));
                _columnsTempImageEntity.put("imageFile", new TableInfo.Column("imageFile", "BLOB", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTempImageEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTempImageEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTempImageEntity = new TableInfo("TempImageEntity", _columnsTempImageEntity, _foreignKeysTempImageEntity, _indicesTempImageEntity);
                final TableInfo _existingTempImageEntity = TableInfo.read(_db, "TempImageEntity");
                if (!_infoTempImageEntity.equals(_existingTempImageEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "TempImageEntity(com.lanrovio.ewallet.data.database.postpaid.TempImageEntity).\n"
                            + " Expected:\n" + _infoTempImageEntity + "\n"
                            + " Found:\n" + _existingTempImageEntity);
                }
                // IdentificationTypeEntity, 4 columns. Primary-key position 1 sits on IDType_Code
                // rather than on an id column.
                final HashMap<String, TableInfo.Column> _columnsIdentificationTypeEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsIdentificationTypeEntity.put("IDType_Code", new TableInfo.Column("IDType_Code", "INTEGER", true, 1, null, 1));
                _columnsIdentificationTypeEntity.put("IDType_Desc", new TableInfo.Column("IDType_Desc", "TEXT", false, 0, null, 1));
                _columnsIdentificationTypeEntity.put("IDType_DepositApplicable", new TableInfo.Column("IDType_DepositApplicable", "TEXT", false, 0, null, 1));
                // IDType_IsAuthorisedPerson must be INTEGER and not null.
                _columnsIdentificationTypeEntity.put("IDType_IsAuthorisedPerson", new TableInfo.Column("IDType_IsAuthorisedPerson", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIdentificationTypeEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesIdentificationTypeEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIdentificationTypeEntity = new TableInfo("IdentificationTypeEntity", _columnsIdentificationTypeEntity, _foreignKeysIdentificationTypeEntity, _indicesIdentificationTypeEntity);
                final TableInfo _existingIdentificationTypeEntity = TableInfo.read(_db, "IdentificationTypeEntity");
                if (!_infoIdentificationTypeEntity.equals(_existingIdentificationTypeEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "IdentificationTypeEntity(com.lanrovio.ewallet.data.database.postpaid.IdentificationTypeEntity).\n"
                            + " Expected:\n" + _infoIdentificationTypeEntity + "\n"
                            + " Found:\n" + _existingIdentificationTypeEntity);
                }
                // SalutationsEntity, 2 columns: the autoincrement id key and a nullable code.
                final HashMap<String, TableInfo.Column> _columnsSalutationsEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsSalutationsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSalutationsEntity.put("salutations_Code", new TableInfo.Column("salutations_Code", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSalutationsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSalutationsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSalutationsEntity = new TableInfo("SalutationsEntity", _columnsSalutationsEntity, _foreignKeysSalutationsEntity, _indicesSalutationsEntity);
                final TableInfo _existingSalutationsEntity = TableInfo.read(_db, "SalutationsEntity");
                if (!_infoSalutationsEntity.equals(_existingSalutationsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "SalutationsEntity(com.lanrovio.ewallet.data.database.postpaid.SalutationsEntity).\n"
                            + " Expected:\n" + _infoSalutationsEntity + "\n"
                            + " Found:\n" + _existingSalutationsEntity);
                }
                // CountriesEntity, 3 columns. countries_Code is not null but has key position 0,
                // so it is not unique.
                final HashMap<String, TableInfo.Column> _columnsCountriesEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsCountriesEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCountriesEntity.put("countries_Code", new TableInfo.Column("countries_Code", "INTEGER", true, 0, null, 1));
                _columnsCountriesEntity.put("countries_Desc", new TableInfo.Column("countries_Desc", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCountriesEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCountriesEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCountriesEntity = new TableInfo("CountriesEntity", _columnsCountriesEntity, _foreignKeysCountriesEntity, _indicesCountriesEntity);
                final TableInfo _existingCountriesEntity = TableInfo.read(_db, "CountriesEntity");
                if (!_infoCountriesEntity.equals(_existingCountriesEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "CountriesEntity(com.lanrovio.ewallet.data.database.postpaid.CountriesEntity).\n"
                            + " Expected:\n" + _infoCountriesEntity + "\n"
                            + " Found:\n" + _existingCountriesEntity);
                }
                // StatesEntity, 2 columns: id and a nullable description.
                final HashMap<String, TableInfo.Column> _columnsStatesEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsStatesEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsStatesEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatesEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStatesEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStatesEntity = new TableInfo("StatesEntity", _columnsStatesEntity, _foreignKeysStatesEntity, _indicesStatesEntity);
                final TableInfo _existingStatesEntity = TableInfo.read(_db, "StatesEntity");
                if (!_infoStatesEntity.equals(_existingStatesEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "StatesEntity(com.lanrovio.ewallet.data.database.postpaid.StatesEntity).\n"
                            + " Expected:\n" + _infoStatesEntity + "\n"
                            + " Found:\n" + _existingStatesEntity);
                }
                // RacesEntity, 3 columns, with races_Code expected as TEXT.
                final HashMap<String, TableInfo.Column> _columnsRacesEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsRacesEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRacesEntity.put("races_Code", new TableInfo.Column("races_Code", "TEXT", false, 0, null, 1));
                _columnsRacesEntity.put("races_Description", new TableInfo.Column("races_Description", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRacesEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRacesEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRacesEntity = new TableInfo("RacesEntity", _columnsRacesEntity, _foreignKeysRacesEntity, _indicesRacesEntity);
                final TableInfo _existingRacesEntity = TableInfo.read(_db, "RacesEntity");
                if (!_infoRacesEntity.equals(_existingRacesEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "RacesEntity(com.lanrovio.ewallet.data.database.postpaid.RacesEntity).\n"
                            + " Expected:\n" + _infoRacesEntity + "\n"
                            + " Found:\n" + _existingRacesEntity);
                }
                // OccupationsEntity, 2 columns, the same shape as StatesEntity.
                final HashMap<String, TableInfo.Column> _columnsOccupationsEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsOccupationsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsOccupationsEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOccupationsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOccupationsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOccupationsEntity = new TableInfo("OccupationsEntity", _columnsOccupationsEntity, _foreignKeysOccupationsEntity, _indicesOccupationsEntity);
                final TableInfo _existingOccupationsEntity = TableInfo.read(_db, "OccupationsEntity");
                if (!_infoOccupationsEntity.equals(_existingOccupationsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "OccupationsEntity(com.lanrovio.ewallet.data.database.postpaid.OccupationsEntity).\n"
                            + " Expected:\n" + _infoOccupationsEntity + "\n"
                            + " Found:\n" + _existingOccupationsEntity);
                }
                // LanguagesEntity, 3 columns: id plus two nullable TEXT columns.
                final HashMap<String, TableInfo.Column> _columnsLanguagesEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsLanguagesEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLanguagesEntity.put("languages_Code", new TableInfo.Column("languages_Code", "TEXT", false, 0, null, 1));
                _columnsLanguagesEntity.put("languages_Description", new TableInfo.Column("languages_Description", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLanguagesEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLanguagesEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLanguagesEntity = new TableInfo("LanguagesEntity", _columnsLanguagesEntity, _foreignKeysLanguagesEntity, _indicesLanguagesEntity);
                final TableInfo _existingLanguagesEntity = TableInfo.read(_db, "LanguagesEntity");
                if (!_infoLanguagesEntity.equals(_existingLanguagesEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "LanguagesEntity(com.lanrovio.ewallet.data.database.postpaid.LanguagesEntity).\n"
                            + " Expected:\n" + _infoLanguagesEntity + "\n"
                            + " Found:\n" + _existingLanguagesEntity);
                }
                // DataConsentsEntity, 2 columns, with the key on dataConsents_Code.
                final HashMap<String, TableInfo.Column> _columnsDataConsentsEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsDataConsentsEntity.put("dataConsents_Code", new TableInfo.Column("dataConsents_Code", "INTEGER", true, 1, null, 1));
                _columnsDataConsentsEntity.put("dataConsents_Description", new TableInfo.Column("dataConsents_Description", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDataConsentsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDataConsentsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDataConsentsEntity = new TableInfo("DataConsentsEntity", _columnsDataConsentsEntity, _foreignKeysDataConsentsEntity, _indicesDataConsentsEntity);
                final TableInfo _existingDataConsentsEntity = TableInfo.read(_db, "DataConsentsEntity");
                if (!_infoDataConsentsEntity.equals(_existingDataConsentsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "DataConsentsEntity(com.lanrovio.ewallet.data.database.postpaid.DataConsentsEntity).\n"
                            + " Expected:\n" + _infoDataConsentsEntity + "\n"
                            + " Found:\n" + _existingDataConsentsEntity);
                }
                // SerialNoMiddlesEntity, 2 columns: id and a nullable text code.
                final HashMap<String, TableInfo.Column> _columnsSerialNoMiddlesEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsSerialNoMiddlesEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSerialNoMiddlesEntity.put("serialNoMiddles_Code", new TableInfo.Column("serialNoMiddles_Code", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSerialNoMiddlesEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSerialNoMiddlesEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSerialNoMiddlesEntity = new TableInfo("SerialNoMiddlesEntity", _columnsSerialNoMiddlesEntity, _foreignKeysSerialNoMiddlesEntity, _indicesSerialNoMiddlesEntity);
                final TableInfo _existingSerialNoMiddlesEntity = TableInfo.read(_db, "SerialNoMiddlesEntity");
                if (!_infoSerialNoMiddlesEntity.equals(_existingSerialNoMiddlesEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "SerialNoMiddlesEntity(com.lanrovio.ewallet.data.database.postpaid.SerialNoMiddlesEntity).\n"
                            + " Expected:\n" + _infoSerialNoMiddlesEntity + "\n"
                            + " Found:\n" + _existingSerialNoMiddlesEntity);
                }
                // ProjectTypesEntity, 2 columns, with the key on projectTypes_Code.
                final HashMap<String, TableInfo.Column> _columnsProjectTypesEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsProjectTypesEntity.put("projectTypes_Code", new TableInfo.Column("projectTypes_Code", "INTEGER", true, 1, null, 1));
                _columnsProjectTypesEntity.put("projectTypes_Description", new TableInfo.Column("projectTypes_Description", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProjectTypesEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProjectTypesEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProjectTypesEntity = new TableInfo("ProjectTypesEntity", _columnsProjectTypesEntity, _foreignKeysProjectTypesEntity, _indicesProjectTypesEntity);
                final TableInfo _existingProjectTypesEntity = TableInfo.read(_db, "ProjectTypesEntity");
                if (!_infoProjectTypesEntity.equals(_existingProjectTypesEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProjectTypesEntity(com.lanrovio.ewallet.data.database.postpaid.ProjectTypesEntity).\n"
                            + " Expected:\n" + _infoProjectTypesEntity + "\n"
                            + " Found:\n" + _existingProjectTypesEntity);
                }
                // ProjectsEntity, 8 columns. projectId, supportingDocQuantity, isPhoneBundle and
                // requiredEmail must be not null.
                final HashMap<String, TableInfo.Column> _columnsProjectsEntity = new HashMap<String, TableInfo.Column>(8);
                _columnsProjectsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsProjectsEntity.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
                _columnsProjectsEntity.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0, null, 1));
                _columnsProjectsEntity.put("availablePackages", new TableInfo.Column("availablePackages", "TEXT", false, 0, null, 1));
                _columnsProjectsEntity.put("supportingDocDesc", new TableInfo.Column("supportingDocDesc", "TEXT", false, 0, null, 1));
                _columnsProjectsEntity.put("supportingDocQuantity", new TableInfo.Column("supportingDocQuantity", "INTEGER", true, 0, null, 1));
                _columnsProjectsEntity.put("isPhoneBundle", new TableInfo.Column("isPhoneBundle", "INTEGER", true, 0, null, 1));
                _columnsProjectsEntity.put("requiredEmail", new TableInfo.Column("requiredEmail", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProjectsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProjectsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProjectsEntity = new TableInfo("ProjectsEntity", _columnsProjectsEntity, _foreignKeysProjectsEntity, _indicesProjectsEntity);
                final TableInfo _existingProjectsEntity = TableInfo.read(_db, "ProjectsEntity");
                if (!_infoProjectsEntity.equals(_existingProjectsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProjectsEntity(com.lanrovio.ewallet.data.database.postpaid.ProjectsEntity).\n"
                            + " Expected:\n" + _infoProjectsEntity + "\n"
                            + " Found:\n" + _existingProjectsEntity);
                }
                // PlansEntity, 5 columns. Both integer codes are not null, but neither is part of
                // the key.
                final HashMap<String, TableInfo.Column> _columnsPlansEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsPlansEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPlansEntity.put("projectTypes_Code", new TableInfo.Column("projectTypes_Code", "INTEGER", true, 0, null, 1));
                _columnsPlansEntity.put("projectTypes_Desc", new TableInfo.Column("projectTypes_Desc", "TEXT", false, 0, null, 1));
                _columnsPlansEntity.put("plans_Code", new TableInfo.Column("plans_Code", "INTEGER", true, 0, null, 1));
                _columnsPlansEntity.put("plans_Desc", new TableInfo.Column("plans_Desc", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlansEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlansEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlansEntity = new TableInfo("PlansEntity", _columnsPlansEntity, _foreignKeysPlansEntity, _indicesPlansEntity);
                final TableInfo _existingPlansEntity = TableInfo.read(_db, "PlansEntity");
                if (!_infoPlansEntity.equals(_existingPlansEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PlansEntity(com.lanrovio.ewallet.data.database.postpaid.PlansEntity).\n"
                            + " Expected:\n" + _infoPlansEntity + "\n"
                            + " Found:\n" + _existingPlansEntity);
                }
                // DonorEntity, 2 columns, with the key on donor_Code.
                final HashMap<String, TableInfo.Column> _columnsDonorEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsDonorEntity.put("donor_Code", new TableInfo.Column("donor_Code", "INTEGER", true, 1, null, 1));
                _columnsDonorEntity.put("donor_Description", new TableInfo.Column("donor_Description", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDonorEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDonorEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDonorEntity = new TableInfo("DonorEntity", _columnsDonorEntity, _foreignKeysDonorEntity, _indicesDonorEntity);
                final TableInfo _existingDonorEntity = TableInfo.read(_db, "DonorEntity");
                if (!_infoDonorEntity.equals(_existingDonorEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "DonorEntity(com.lanrovio.ewallet.data.database.postpaid.DonorEntity).\n"
                            + " Expected:\n" + _infoDonorEntity + "\n"
                            + " Found:\n" + _existingDonorEntity);
                }
                // ProductsEntity, 5 columns, with products_Price expected as TEXT.
                final HashMap<String, TableInfo.Column> _columnsProductsEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsProductsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsProductsEntity.put("products_Code", new TableInfo.Column("products_Code", "INTEGER", true, 0, null, 1));
                _columnsProductsEntity.put("products_Description", new TableInfo.Column("products_Description", "TEXT", false, 0, null, 1));
                _columnsProductsEntity.put("products_Price", new TableInfo.Column("products_Price", "TEXT", false, 0, null, 1));
                _columnsProductsEntity.put("productType_Code", new TableInfo.Column("productType_Code", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProductsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProductsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProductsEntity = new TableInfo("ProductsEntity", _columnsProductsEntity, _foreignKeysProductsEntity, _indicesProductsEntity);
                final TableInfo _existingProductsEntity = TableInfo.read(_db, "ProductsEntity");
                if (!_infoProductsEntity.equals(_existingProductsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProductsEntity(com.lanrovio.ewallet.data.database.postpaid.ProductsEntity).\n"
                            + " Expected:\n" + _infoProductsEntity + "\n"
                            + " Found:\n" + _existingProductsEntity);
                }
                // PackageRegistrationInfoEntity, 11 columns. Its four amounts and contractMonth
                // must be not null, with REAL or INTEGER affinity as listed.
                final HashMap<String, TableInfo.Column> _columnsPackageRegistrationInfoEntity = new HashMap<String, TableInfo.Column>(11);
                _columnsPackageRegistrationInfoEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPackageRegistrationInfoEntity.put("projectCode", new TableInfo.Column("projectCode", "INTEGER", true, 0, null, 1));
                _columnsPackageRegistrationInfoEntity.put("projectDesc", new TableInfo.Column("projectDesc", "TEXT", false, 0, null, 1));
                _columnsPackageRegistrationInfoEntity.put("planCode", new TableInfo.Column("planCode", "INTEGER", true, 0, null, 1));
                _columnsPackageRegistrationInfoEntity.put("planDesc", new TableInfo.Column("planDesc", "TEXT", false, 0, null, 1));
                _columnsPackageRegistrationInfoEntity.put("idTypeCode", new TableInfo.Column("idTypeCode", "INTEGER", true, 0, null, 1));
                _columnsPackageRegistrationInfoEntity.put("idType", new TableInfo.Column("idType", "TEXT", false, 0, null, 1));
                _columnsPackageRegistrationInfoEntity.put("depositAmount", new TableInfo.Column("depositAmount", "REAL", true, 0, null, 1));
                _columnsPackageRegistrationInfoEntity.put("creditLimitValue", new TableInfo.Column("creditLimitValue", "REAL", true, 0, null, 1));
                _columnsPackageRegistrationInfoEntity.put("contractMonth", new TableInfo.Column("contractMonth", "INTEGER", true, 0, null, 1));
                _columnsPackageRegistrationInfoEntity.put("depositIDDIR", new TableInfo.Column("depositIDDIR", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPackageRegistrationInfoEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPackageRegistrationInfoEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPackageRegistrationInfoEntity = new TableInfo("PackageRegistrationInfoEntity", _columnsPackageRegistrationInfoEntity, _foreignKeysPackageRegistrationInfoEntity, _indicesPackageRegistrationInfoEntity);
                final TableInfo _existingPackageRegistrationInfoEntity = TableInfo.read(_db, "PackageRegistrationInfoEntity");
                if (!_infoPackageRegistrationInfoEntity.equals(_existingPackageRegistrationInfoEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PackageRegistrationInfoEntity(com.lanrovio.ewallet.data.database.postpaid.PackageRegistrationInfoEntity).\n"
                            + " Expected:\n" + _infoPackageRegistrationInfoEntity + "\n"
                            + " Found:\n" + _existingPackageRegistrationInfoEntity);
                }
                // IdentificationTypeMNPEntity, 3 columns, with the key on IDTypeMNP_Code.
                final HashMap<String, TableInfo.Column> _columnsIdentificationTypeMNPEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsIdentificationTypeMNPEntity.put("IDTypeMNP_Code", new TableInfo.Column("IDTypeMNP_Code", "INTEGER", true, 1, null, 1));
                _columnsIdentificationTypeMNPEntity.put("IDTypeMNP_Desc", new TableInfo.Column("IDTypeMNP_Desc", "TEXT", false, 0, null, 1));
                _columnsIdentificationTypeMNPEntity.put("IDTypeMNP_DepositApplicable", new TableInfo.Column("IDTypeMNP_DepositApplicable", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIdentificationTypeMNPEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesIdentificationTypeMNPEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIdentificationTypeMNPEntity = new TableInfo("IdentificationTypeMNPEntity", _columnsIdentificationTypeMNPEntity, _foreignKeysIdentificationTypeMNPEntity, _indicesIdentificationTypeMNPEntity);
                final TableInfo _existingIdentificationTypeMNPEntity = TableInfo.read(_db, "IdentificationTypeMNPEntity");
                if (!_infoIdentificationTypeMNPEntity.equals(_existingIdentificationTypeMNPEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "IdentificationTypeMNPEntity(com.lanrovio.ewallet.data.database.postpaid.IdentificationTypeMNPEntity).\n"
                            + " Expected:\n" + _infoIdentificationTypeMNPEntity + "\n"
                            + " Found:\n" + _existingIdentificationTypeMNPEntity);
                }
                // NumberCategoriesEntity, 6 columns. The cost is REAL and the contract period
                // INTEGER, both not null.
                final HashMap<String, TableInfo.Column> _columnsNumberCategoriesEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsNumberCategoriesEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNumberCategoriesEntity.put("numberCategories_Code", new TableInfo.Column("numberCategories_Code", "INTEGER", true, 0, null, 1));
                _columnsNumberCategoriesEntity.put("numberCategories_Desc", new TableInfo.Column("numberCategories_Desc", "TEXT", false, 0, null, 1));
                _columnsNumberCategoriesEntity.put("numberCategories_Cost", new TableInfo.Column("numberCategories_Cost", "REAL", true, 0, null, 1));
                _columnsNumberCategoriesEntity.put("numberCategories_ContractPeriod", new TableInfo.Column("numberCategories_ContractPeriod", "INTEGER", true, 0, null, 1));
                _columnsNumberCategoriesEntity.put("codeCategory", new TableInfo.Column("codeCategory", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNumberCategoriesEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNumberCategoriesEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNumberCategoriesEntity = new TableInfo("NumberCategoriesEntity", _columnsNumberCategoriesEntity, _foreignKeysNumberCategoriesEntity, _indicesNumberCategoriesEntity);
                final TableInfo _existingNumberCategoriesEntity = TableInfo.read(_db, "NumberCategoriesEntity");
                if (!_infoNumberCategoriesEntity.equals(_existingNumberCategoriesEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "NumberCategoriesEntity(com.lanrovio.ewallet.data.database.postpaid.NumberCategoriesEntity).\n"
                            + " Expected:\n" + _infoNumberCategoriesEntity + "\n"
                            + " Found:\n" + _existingNumberCategoriesEntity);
                }
                // SalaryRangeEntity, 2 columns.
                final HashMap<String, TableInfo.Column> _columnsSalaryRangeEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsSalaryRangeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSalaryRangeEntity.put("salaryRangeDesc", new TableInfo.Column("salaryRangeDesc", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSalaryRangeEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSalaryRangeEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSalaryRangeEntity = new TableInfo("SalaryRangeEntity", _columnsSalaryRangeEntity, _foreignKeysSalaryRangeEntity, _indicesSalaryRangeEntity);
                final TableInfo _existingSalaryRangeEntity = TableInfo.read(_db, "SalaryRangeEntity");
                if (!_infoSalaryRangeEntity.equals(_existingSalaryRangeEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "SalaryRangeEntity(com.lanrovio.ewallet.data.database.postpaid.SalaryRangeEntity).\n"
                            + " Expected:\n" + _infoSalaryRangeEntity + "\n"
                            + " Found:\n" + _existingSalaryRangeEntity);
                }
                // PostpaidPackageEntity, 10 columns. Only id, packageId, contractPeriod and
                // allowNiceNumberSelection must be not null.
                final HashMap<String, TableInfo.Column> _columnsPostpaidPackageEntity = new HashMap<String, TableInfo.Column>(10);
                _columnsPostpaidPackageEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPostpaidPackageEntity.put("packageId", new TableInfo.Column("packageId", "INTEGER", true, 0, null, 1));
                _columnsPostpaidPackageEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsPostpaidPackageEntity.put("availableOptions", new TableInfo.Column("availableOptions", "TEXT", false, 0, null, 1));
                _columnsPostpaidPackageEntity.put("alwaysCheckedOptions", new TableInfo.Column("alwaysCheckedOptions", "TEXT", false, 0, null, 1));
                _columnsPostpaidPackageEntity.put("availableDataOptions", new TableInfo.Column("availableDataOptions", "TEXT", false, 0, null, 1));
                _columnsPostpaidPackageEntity.put("contractPeriod", new TableInfo.Column("contractPeriod", "INTEGER", true, 0, null, 1));
                _columnsPostpaidPackageEntity.put("freeDataOption", new TableInfo.Column("freeDataOption", "TEXT", false, 0, null, 1));
                _columnsPostpaidPackageEntity.put("creditLimitOptions", new TableInfo.Column("creditLimitOptions", "TEXT", false, 0, null, 1));
                _columnsPostpaidPackageEntity.put("allowNiceNumberSelection", new TableInfo.Column("allowNiceNumberSelection", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostpaidPackageEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostpaidPackageEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPostpaidPackageEntity = new TableInfo("PostpaidPackageEntity", _columnsPostpaidPackageEntity, _foreignKeysPostpaidPackageEntity, _indicesPostpaidPackageEntity);
                final TableInfo _existingPostpaidPackageEntity = TableInfo.read(_db, "PostpaidPackageEntity");
                if (!_infoPostpaidPackageEntity.equals(_existingPostpaidPackageEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PostpaidPackageEntity(com.lanrovio.ewallet.data.database.postpaid.PostpaidPackageEntity).\n"
                            + " Expected:\n" + _infoPostpaidPackageEntity + "\n"
                            + " Found:\n" + _existingPostpaidPackageEntity);
                }
                // CreditLimitEntity, 3 columns, with creditLimitValue expected as a non-null REAL.
                final HashMap<String, TableInfo.Column> _columnsCreditLimitEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsCreditLimitEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCreditLimitEntity.put("creditLimitId", new TableInfo.Column("creditLimitId", "INTEGER", true, 0, null, 1));
                _columnsCreditLimitEntity.put("creditLimitValue", new TableInfo.Column("creditLimitValue", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCreditLimitEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCreditLimitEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCreditLimitEntity = new TableInfo("CreditLimitEntity", _columnsCreditLimitEntity, _foreignKeysCreditLimitEntity, _indicesCreditLimitEntity);
                final TableInfo _existingCreditLimitEntity = TableInfo.read(_db, "CreditLimitEntity");
                if (!_infoCreditLimitEntity.equals(_existingCreditLimitEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "CreditLimitEntity(com.lanrovio.ewallet.data.database.postpaid.CreditLimitEntity).\n"
                            + " Expected:\n" + _infoCreditLimitEntity + "\n"
                            + " Found:\n" + _existingCreditLimitEntity);
                }
                // TempLineNumberEntity, 9 columns, every one of them not null, matching its CREATE
                // statement.
                final HashMap<String, TableInfo.Column> _columnsTempLineNumberEntity = new HashMap<String, TableInfo.Column>(9);
                _columnsTempLineNumberEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTempLineNumberEntity.put("newLineTemp_ID", new TableInfo.Column("newLineTemp_ID", "INTEGER", true, 0, null, 1));
                _columnsTempLineNumberEntity.put("serialNo1", new TableInfo.Column("serialNo1", "TEXT", true, 0, null, 1));
                _columnsTempLineNumberEntity.put("serialNo2", new TableInfo.Column("serialNo2", "TEXT", true, 0, null, 1));
                _columnsTempLineNumberEntity.put("mobileNo", new TableInfo.Column("mobileNo", "TEXT", true, 0, null, 1));
                _columnsTempLineNumberEntity.put("mobileNoPrice", new TableInfo.Column("mobileNoPrice", "REAL", true, 0, null, 1));
                _columnsTempLineNumberEntity.put("numberCategories_Code", new TableInfo.Column("numberCategories_Code", "INTEGER", true, 0, null, 1));
                _columnsTempLineNumberEntity.put("isReserved", new TableInfo.Column("isReserved", "INTEGER", true, 0, null, 1));
                _columnsTempLineNumberEntity.put("isTnr", new TableInfo.Column("isTnr", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTempLineNumberEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTempLineNumberEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTempLineNumberEntity = new TableInfo("TempLineNumberEntity", _columnsTempLineNumberEntity, _foreignKeysTempLineNumberEntity, _indicesTempLineNumberEntity);
                final TableInfo _existingTempLineNumberEntity = TableInfo.read(_db, "TempLineNumberEntity");
                if (!_infoTempLineNumberEntity.equals(_existingTempLineNumberEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "TempLineNumberEntity(com.lanrovio.ewallet.data.database.postpaid.TempLineNumberEntity).\n"
                            + " Expected:\n" + _infoTempLineNumberEntity + "\n"
                            + " Found:\n" + _existingTempLineNumberEntity);
                }
                // VASEntity, 3 columns.
                final HashMap<String, TableInfo.Column> _columnsVASEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsVASEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsVASEntity.put("vasTag", new TableInfo.Column("vasTag", "TEXT", false, 0, null, 1));
                _columnsVASEntity.put("vasDesc", new TableInfo.Column("vasDesc", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVASEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVASEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVASEntity = new TableInfo("VASEntity", _columnsVASEntity, _foreignKeysVASEntity, _indicesVASEntity);
                final TableInfo _existingVASEntity = TableInfo.read(_db, "VASEntity");
                if (!_infoVASEntity.equals(_existingVASEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "VASEntity(com.lanrovio.ewallet.data.database.postpaid.VASEntity).\n"
                            + " Expected:\n" + _infoVASEntity + "\n"
                            + " Found:\n" + _existingVASEntity);
                }
                // ActivationStatusEntity, 2 columns, with the key on the column named code.
                final HashMap<String, TableInfo.Column> _columnsActivationStatusEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsActivationStatusEntity.put("code", new TableInfo.Column("code", "INTEGER", true, 1, null, 1));
                _columnsActivationStatusEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActivationStatusEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActivationStatusEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActivationStatusEntity = new TableInfo("ActivationStatusEntity", _columnsActivationStatusEntity, _foreignKeysActivationStatusEntity, _indicesActivationStatusEntity);
                final TableInfo _existingActivationStatusEntity = TableInfo.read(_db, "ActivationStatusEntity");
                if (!_infoActivationStatusEntity.equals(_existingActivationStatusEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ActivationStatusEntity(com.lanrovio.ewallet.data.database.postpaid.ActivationStatusEntity).\n"
                            + " Expected:\n" + _infoActivationStatusEntity + "\n"
                            + " Found:\n" + _existingActivationStatusEntity);
                }
                // ActivationPrepaidEntity, 41 columns, including the integer race and
                // preferableLanguage and their TEXT _New counterparts.
                final HashMap<String, TableInfo.Column> _columnsActivationPrepaidEntity = new HashMap<String, TableInfo.Column>(41);
                _columnsActivationPrepaidEntity.put("ActivationID", new TableInfo.Column("ActivationID", "INTEGER", true, 1, null, 1));
                _columnsActivationPrepaidEntity.put("accountType_Code", new TableInfo.Column("accountType_Code", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("agentID", new TableInfo.Column("agentID", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("IDType", new TableInfo.Column("IDType", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("camera", new TableInfo.Column("camera", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("IDNo", new TableInfo.Column("IDNo", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("passportCountry", new TableInfo.Column("passportCountry", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("passportExpiry", new TableInfo.Column("passportExpiry", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("motherMaidenName", new TableInfo.Column("motherMaidenName", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("nationality", new TableInfo.Column("nationality", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("DOB", new TableInfo.Column("DOB", "TEXT", false, 0, null, 1));
                // race is INTEGER here, whereas ActivationEntity's race is TEXT, so the two tables
                // cannot share one column definition.
                _columnsActivationPrepaidEntity.put("race", new TableInfo.Column("race", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("race_New", new TableInfo.Column("race_New", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("preferableLanguage", new TableInfo.Column("preferableLanguage", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("preferableLanguage_New", new TableInfo.Column("preferableLanguage_New", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("isSameAsContactAddress", new TableInfo.Column("isSameAsContactAddress", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("isMyKadVerified", new TableInfo.Column("isMyKadVerified", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("isMyPassportVerified", new TableInfo.Column("isMyPassportVerified", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("homeAddress1", new TableInfo.Column("homeAddress1", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("homeAddress2", new TableInfo.Column("homeAddress2", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("homePostCode", new TableInfo.Column("homePostCode", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("homeCity", new TableInfo.Column("homeCity", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("txtDistrict", new TableInfo.Column("txtDistrict", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("district", new TableInfo.Column("district", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("mcmcAddressType", new TableInfo.Column("mcmcAddressType", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("mailingName", new TableInfo.Column("mailingName", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("mailingAddress1", new TableInfo.Column("mailingAddress1", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("mailingAddress2", new TableInfo.Column("mailingAddress2", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("mailingPostCode", new TableInfo.Column("mailingPostCode", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("mailingCity", new TableInfo.Column("mailingCity", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("txtMailingDistrict", new TableInfo.Column("txtMailingDistrict", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("mailingDistrict", new TableInfo.Column("mailingDistrict", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("mailingState", new TableInfo.Column("mailingState", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("searchMobileNo", new TableInfo.Column("searchMobileNo", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("network", new TableInfo.Column("network", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidEntity.put("jsonText", new TableInfo.Column("jsonText", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidEntity.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActivationPrepaidEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActivationPrepaidEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActivationPrepaidEntity = new TableInfo("ActivationPrepaidEntity", _columnsActivationPrepaidEntity, _foreignKeysActivationPrepaidEntity, _indicesActivationPrepaidEntity);
                final TableInfo _existingActivationPrepaidEntity = TableInfo.read(_db, "ActivationPrepaidEntity");
                if (!_infoActivationPrepaidEntity.equals(_existingActivationPrepaidEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ActivationPrepaidEntity(com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidEntity).\n"
                            + " Expected:\n" + _infoActivationPrepaidEntity + "\n"
                            + " Found:\n" + _existingActivationPrepaidEntity);
                }
                // NewLinePrepaidEntity, 11 columns, with MNPType_Code, package_Code,
                // programme_Code and isMNPRequest not null.
                final HashMap<String, TableInfo.Column> _columnsNewLinePrepaidEntity = new HashMap<String, TableInfo.Column>(11);
                _columnsNewLinePrepaidEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNewLinePrepaidEntity.put("ActivationID", new TableInfo.Column("ActivationID", "INTEGER", true, 0, null, 1));
                _columnsNewLinePrepaidEntity.put("packageTag", new TableInfo.Column("packageTag", "TEXT", false, 0, null, 1));
                _columnsNewLinePrepaidEntity.put("serialNo", new TableInfo.Column("serialNo", "TEXT", false, 0, null, 1));
                _columnsNewLinePrepaidEntity.put("serialNoMNP", new TableInfo.Column("serialNoMNP", "TEXT", false, 0, null, 1));
                _columnsNewLinePrepaidEntity.put("mobileNo", new TableInfo.Column("mobileNo", "TEXT", false, 0, null, 1));
                _columnsNewLinePrepaidEntity.put("MNPType_Code", new TableInfo.Column("MNPType_Code", "INTEGER", true, 0, null, 1));
                _columnsNewLinePrepaidEntity.put("package_Code", new TableInfo.Column("package_Code", "INTEGER", true, 0, null, 1));
                _columnsNewLinePrepaidEntity.put("programme_Code", new TableInfo.Column("programme_Code", "INTEGER", true, 0, null, 1));
                _columnsNewLinePrepaidEntity.put("isMNPRequest", new TableInfo.Column("isMNPRequest", "INTEGER", true, 0, null, 1));
                _columnsNewLinePrepaidEntity.put("Date", new TableInfo.Column("Date", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNewLinePrepaidEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNewLinePrepaidEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNewLinePrepaidEntity = new TableInfo("NewLinePrepaidEntity", _columnsNewLinePrepaidEntity, _foreignKeysNewLinePrepaidEntity, _indicesNewLinePrepaidEntity);
                final TableInfo _existingNewLinePrepaidEntity = TableInfo.read(_db, "NewLinePrepaidEntity");
                if (!_infoNewLinePrepaidEntity.equals(_existingNewLinePrepaidEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "NewLinePrepaidEntity(com.lanrovio.ewallet.data.database.prepaid.NewLinePrepaidEntity).\n"
                            + " Expected:\n" + _infoNewLinePrepaidEntity + "\n"
                            + " Found:\n" + _existingNewLinePrepaidEntity);
                }
                // ImagePrepaidEntity, 6 columns, checked exactly like Activation_ImagesEntity.
                final HashMap<String, TableInfo.Column> _columnsImagePrepaidEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsImagePrepaidEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsImagePrepaidEntity.put("ActivationID", new TableInfo.Column("ActivationID", "INTEGER", true, 0, null, 1));
                _columnsImagePrepaidEntity.put("ImageID", new TableInfo.Column("ImageID", "INTEGER", true, 0, null, 1));
                _columnsImagePrepaidEntity.put("ImageType", new TableInfo.Column("ImageType", "TEXT", false, 0, null, 1));
                _columnsImagePrepaidEntity.put("ImageFile", new TableInfo.Column("ImageFile", "BLOB", false, 0, null, 1));
                _columnsImagePrepaidEntity.put("Date", new TableInfo.Column("Date", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysImagePrepaidEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesImagePrepaidEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoImagePrepaidEntity = new TableInfo("ImagePrepaidEntity", _columnsImagePrepaidEntity, _foreignKeysImagePrepaidEntity, _indicesImagePrepaidEntity);
                final TableInfo _existingImagePrepaidEntity = TableInfo.read(_db, "ImagePrepaidEntity");
                if (!_infoImagePrepaidEntity.equals(_existingImagePrepaidEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImagePrepaidEntity(com.lanrovio.ewallet.data.database.prepaid.ImagePrepaidEntity).\n"
                            + " Expected:\n" + _infoImagePrepaidEntity + "\n"
                            + " Found:\n" + _existingImagePrepaidEntity);
                }
                // VideoPrepaidEntity, 7 columns, with both file columns expected as nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsVideoPrepaidEntity = new HashMap<String, TableInfo.Column>(7);
                _columnsVideoPrepaidEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsVideoPrepaidEntity.put("ActivationID", new TableInfo.Column("ActivationID", "INTEGER", true, 0, null, 1));
                _columnsVideoPrepaidEntity.put("VideoID", new TableInfo.Column("VideoID", "INTEGER", true, 0, null, 1));
                _columnsVideoPrepaidEntity.put("VideoType", new TableInfo.Column("VideoType", "TEXT", false, 0, null, 1));
                _columnsVideoPrepaidEntity.put("VideoFile", new TableInfo.Column("VideoFile", "TEXT", false, 0, null, 1));
                _columnsVideoPrepaidEntity.put("EncryptedVideoFile", new TableInfo.Column("EncryptedVideoFile", "TEXT", false, 0, null, 1));
                _columnsVideoPrepaidEntity.put("Date", new TableInfo.Column("Date", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideoPrepaidEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVideoPrepaidEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVideoPrepaidEntity = new TableInfo("VideoPrepaidEntity", _columnsVideoPrepaidEntity, _foreignKeysVideoPrepaidEntity, _indicesVideoPrepaidEntity);
                final TableInfo _existingVideoPrepaidEntity = TableInfo.read(_db, "VideoPrepaidEntity");
                if (!_infoVideoPrepaidEntity.equals(_existingVideoPrepaidEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "VideoPrepaidEntity(com.lanrovio.ewallet.data.database.prepaid.VideoPrepaidEntity).\n"
                            + " Expected:\n" + _infoVideoPrepaidEntity + "\n"
                            + " Found:\n" + _existingVideoPrepaidEntity);
                }
                // TempActivationPrepaidEntity, 39 columns. The map ignores the different column
                // order from ActivationPrepaidEntity.
                final HashMap<String, TableInfo.Column> _columnsTempActivationPrepaidEntity = new HashMap<String, TableInfo.Column>(39);
                _columnsTempActivationPrepaidEntity.put("TempActivationID", new TableInfo.Column("TempActivationID", "INTEGER", true, 1, null, 1));
                _columnsTempActivationPrepaidEntity.put("accountType_Code", new TableInfo.Column("accountType_Code", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("agentID", new TableInfo.Column("agentID", "INTEGER", true, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("IDType", new TableInfo.Column("IDType", "INTEGER", true, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("camera", new TableInfo.Column("camera", "INTEGER", true, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("isMyKadVerified", new TableInfo.Column("isMyKadVerified", "INTEGER", true, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("isMyPassportVerified", new TableInfo.Column("isMyPassportVerified", "INTEGER", true, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("IDNo", new TableInfo.Column("IDNo", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("passportCountry", new TableInfo.Column("passportCountry", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("passportExpiry", new TableInfo.Column("passportExpiry", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("motherMaidenName", new TableInfo.Column("motherMaidenName", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("nationality", new TableInfo.Column("nationality", "INTEGER", true, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("DOB", new TableInfo.Column("DOB", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("race", new TableInfo.Column("race", "INTEGER", true, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("race_New", new TableInfo.Column("race_New", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("preferableLanguage", new TableInfo.Column("preferableLanguage", "INTEGER", true, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("preferableLanguage_New", new TableInfo.Column("preferableLanguage_New", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("isSameAsContactAddress", new TableInfo.Column("isSameAsContactAddress", "INTEGER", true, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("homeAddress1", new TableInfo.Column("homeAddress1", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("homeAddress2", new TableInfo.Column("homeAddress2", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("homePostCode", new TableInfo.Column("homePostCode", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("homeCity", new TableInfo.Column("homeCity", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("txtDistrict", new TableInfo.Column("txtDistrict", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("district", new TableInfo.Column("district", "INTEGER", true, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("mcmcAddressType", new TableInfo.Column("mcmcAddressType", "INTEGER", true, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("mailingName", new TableInfo.Column("mailingName", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("mailingAddress1", new TableInfo.Column("mailingAddress1", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("mailingAddress2", new TableInfo.Column("mailingAddress2", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("mailingPostCode", new TableInfo.Column("mailingPostCode", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("mailingCity", new TableInfo.Column("mailingCity", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("txtMailingDistrict", new TableInfo.Column("txtMailingDistrict", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("mailingDistrict", new TableInfo.Column("mailingDistrict", "INTEGER", true, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("mailingState", new TableInfo.Column("mailingState", "INTEGER", true, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("searchMobileNo", new TableInfo.Column("searchMobileNo", "TEXT", false, 0, null, 1));
                _columnsTempActivationPrepaidEntity.put("network", new TableInfo.Column("network", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTempActivationPrepaidEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTempActivationPrepaidEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTempActivationPrepaidEntity = new TableInfo("TempActivationPrepaidEntity", _columnsTempActivationPrepaidEntity, _foreignKeysTempActivationPrepaidEntity, _indicesTempActivationPrepaidEntity);
                final TableInfo _existingTempActivationPrepaidEntity = TableInfo.read(_db, "TempActivationPrepaidEntity");
                if (!_infoTempActivationPrepaidEntity.equals(_existingTempActivationPrepaidEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "TempActivationPrepaidEntity(com.lanrovio.ewallet.data.database.prepaid.TempActivationPrepaidEntity).\n"
                            + " Expected:\n" + _infoTempActivationPrepaidEntity + "\n"
                            + " Found:\n" + _existingTempActivationPrepaidEntity);
                }
                // TempNewLinePrepaidEntity, 9 columns, keyed by newLineTemp_ID.
                final HashMap<String, TableInfo.Column> _columnsTempNewLinePrepaidEntity = new HashMap<String, TableInfo.Column>(9);
                _columnsTempNewLinePrepaidEntity.put("newLineTemp_ID", new TableInfo.Column("newLineTemp_ID", "INTEGER", true, 1, null, 1));
                _columnsTempNewLinePrepaidEntity.put("packageTag", new TableInfo.Column("packageTag", "TEXT", false, 0, null, 1));
                _columnsTempNewLinePrepaidEntity.put("serialNo", new TableInfo.Column("serialNo", "TEXT", false, 0, null, 1));
                _columnsTempNewLinePrepaidEntity.put("serialNoMNP", new TableInfo.Column("serialNoMNP", "TEXT", false, 0, null, 1));
                _columnsTempNewLinePrepaidEntity.put("mobileNo", new TableInfo.Column("mobileNo", "TEXT", false, 0, null, 1));
                _columnsTempNewLinePrepaidEntity.put("MNPType_Code", new TableInfo.Column("MNPType_Code", "INTEGER", true, 0, null, 1));
                _columnsTempNewLinePrepaidEntity.put("package_Code", new TableInfo.Column("package_Code", "INTEGER", true, 0, null, 1));
                _columnsTempNewLinePrepaidEntity.put("programme_Code", new TableInfo.Column("programme_Code", "INTEGER", true, 0, null, 1));
                _columnsTempNewLinePrepaidEntity.put("isMNPRequest", new TableInfo.Column("isMNPRequest", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTempNewLinePrepaidEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTempNewLinePrepaidEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTempNewLinePrepaidEntity = new TableInfo("TempNewLinePrepaidEntity", _columnsTempNewLinePrepaidEntity, _foreignKeysTempNewLinePrepaidEntity, _indicesTempNewLinePrepaidEntity);
                final TableInfo _existingTempNewLinePrepaidEntity = TableInfo.read(_db, "TempNewLinePrepaidEntity");
                if (!_infoTempNewLinePrepaidEntity.equals(_existingTempNewLinePrepaidEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "TempNewLinePrepaidEntity(com.lanrovio.ewallet.data.database.prepaid.TempNewLinePrepaidEntity).\n"
                            + " Expected:\n" + _infoTempNewLinePrepaidEntity + "\n"
                            + " Found:\n" + _existingTempNewLinePrepaidEntity);
                }
                // TempImagePrepaidEntity, 4 columns, the same shape as TempImageEntity.
                final HashMap<String, TableInfo.Column> _columnsTempImagePrepaidEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsTempImagePrepaidEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTempImagePrepaidEntity.put("tempImageID", new TableInfo.Column("tempImageID", "INTEGER", true, 0, null, 1));
                _columnsTempImagePrepaidEntity.put("imageType", new TableInfo.Column("imageType", "TEXT", false, 0, null, 1));
                _columnsTempImagePrepaidEntity.put("imageFile", new TableInfo.Column("imageFile", "BLOB", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTempImagePrepaidEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTempImagePrepaidEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTempImagePrepaidEntity = new TableInfo("TempImagePrepaidEntity", _columnsTempImagePrepaidEntity, _foreignKeysTempImagePrepaidEntity, _indicesTempImagePrepaidEntity);
                final TableInfo _existingTempImagePrepaidEntity = TableInfo.read(_db, "TempImagePrepaidEntity");
                if (!_infoTempImagePrepaidEntity.equals(_existingTempImagePrepaidEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "TempImagePrepaidEntity(com.lanrovio.ewallet.data.database.prepaid.TempImagePrepaidEntity).\n"
                            + " Expected:\n" + _infoTempImagePrepaidEntity + "\n"
                            + " Found:\n" + _existingTempImagePrepaidEntity);
                }
                // TempVideoPrepaidEntity, 5 columns, all nullable except id and tempVideoID.
                final HashMap<String, TableInfo.Column> _columnsTempVideoPrepaidEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsTempVideoPrepaidEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTempVideoPrepaidEntity.put("tempVideoID", new TableInfo.Column("tempVideoID", "INTEGER", true, 0, null, 1));
                _columnsTempVideoPrepaidEntity.put("tempVideoType", new TableInfo.Column("tempVideoType", "TEXT", false, 0, null, 1));
                _columnsTempVideoPrepaidEntity.put("tempVideoFile", new TableInfo.Column("tempVideoFile", "TEXT", false, 0, null, 1));
                _columnsTempVideoPrepaidEntity.put("tempEncryptedVideoFile", new TableInfo.Column("tempEncryptedVideoFile", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTempVideoPrepaidEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTempVideoPrepaidEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTempVideoPrepaidEntity = new TableInfo("TempVideoPrepaidEntity", _columnsTempVideoPrepaidEntity, _foreignKeysTempVideoPrepaidEntity, _indicesTempVideoPrepaidEntity);
                final TableInfo _existingTempVideoPrepaidEntity = TableInfo.read(_db, "TempVideoPrepaidEntity");
                if (!_infoTempVideoPrepaidEntity.equals(_existingTempVideoPrepaidEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "TempVideoPrepaidEntity(com.lanrovio.ewallet.data.database.prepaid.TempVideoPrepaidEntity).\n"
                            + " Expected:\n" + _infoTempVideoPrepaidEntity + "\n"
                            + " Found:\n" + _existingTempVideoPrepaidEntity);
                }
                // PackagesEntity, 3 columns, with the key on package_Code.
                final HashMap<String, TableInfo.Column> _columnsPackagesEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsPackagesEntity.put("package_Code", new TableInfo.Column("package_Code", "INTEGER", true, 1, null, 1));
                _columnsPackagesEntity.put("package_Description", new TableInfo.Column("package_Description", "TEXT", false, 0, null, 1));
                // programme_Code is TEXT here, while ProgrammesEntity checks its programme_Code as
                // INTEGER.
                _columnsPackagesEntity.put("programme_Code", new TableInfo.Column("programme_Code", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPackagesEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPackagesEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPackagesEntity = new TableInfo("PackagesEntity", _columnsPackagesEntity, _foreignKeysPackagesEntity, _indicesPackagesEntity);
                final TableInfo _existingPackagesEntity = TableInfo.read(_db, "PackagesEntity");
                if (!_infoPackagesEntity.equals(_existingPackagesEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PackagesEntity(com.lanrovio.ewallet.data.database.prepaid.PackagesEntity).\n"
                            + " Expected:\n" + _infoPackagesEntity + "\n"
                            + " Found:\n" + _existingPackagesEntity);
                }
                // AvailableMNPPackagesEntity, 3 columns, keyed by availableMNPPackage_Code.
                final HashMap<String, TableInfo.Column> _columnsAvailableMNPPackagesEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsAvailableMNPPackagesEntity.put("availableMNPPackage_Code", new TableInfo.Column("availableMNPPackage_Code", "INTEGER", true, 1, null, 1));
                _columnsAvailableMNPPackagesEntity.put("availableMNPPackage_Description", new TableInfo.Column("availableMNPPackage_Description", "TEXT", false, 0, null, 1));
                _columnsAvailableMNPPackagesEntity.put("availableMNPProgramme_Code", new TableInfo.Column("availableMNPProgramme_Code", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAvailableMNPPackagesEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAvailableMNPPackagesEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAvailableMNPPackagesEntity = new TableInfo("AvailableMNPPackagesEntity", _columnsAvailableMNPPackagesEntity, _foreignKeysAvailableMNPPackagesEntity, _indicesAvailableMNPPackagesEntity);
                final TableInfo _existingAvailableMNPPackagesEntity = TableInfo.read(_db, "AvailableMNPPackagesEntity");
                if (!_infoAvailableMNPPackagesEntity.equals(_existingAvailableMNPPackagesEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "AvailableMNPPackagesEntity(com.lanrovio.ewallet.data.database.prepaid.AvailableMNPPackagesEntity).\n"
                            + " Expected:\n" + _infoAvailableMNPPackagesEntity + "\n"
                            + " Found:\n" + _existingAvailableMNPPackagesEntity);
                }
                // ProgrammesEntity, 3 columns, keyed by programme_Code.
                final HashMap<String, TableInfo.Column> _columnsProgrammesEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsProgrammesEntity.put("programme_Code", new TableInfo.Column("programme_Code", "INTEGER", true, 1, null, 1));
                _columnsProgrammesEntity.put("programme_Description", new TableInfo.Column("programme_Description", "TEXT", false, 0, null, 1));
                _columnsProgrammesEntity.put("autoReloadAmount", new TableInfo.Column("autoReloadAmount", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProgrammesEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProgrammesEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProgrammesEntity = new TableInfo("ProgrammesEntity", _columnsProgrammesEntity, _foreignKeysProgrammesEntity, _indicesProgrammesEntity);
                final TableInfo _existingProgrammesEntity = TableInfo.read(_db, "ProgrammesEntity");
                if (!_infoProgrammesEntity.equals(_existingProgrammesEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProgrammesEntity(com.lanrovio.ewallet.data.database.prepaid.ProgrammesEntity).\n"
                            + " Expected:\n" + _infoProgrammesEntity + "\n"
                            + " Found:\n" + _existingProgrammesEntity);
                }
                // ActivationPrepaidListEntity, 11 columns. Only id, activationId and status must
                // be not null.
                final HashMap<String, TableInfo.Column> _columnsActivationPrepaidListEntity = new HashMap<String, TableInfo.Column>(11);
                _columnsActivationPrepaidListEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsActivationPrepaidListEntity.put("activationId", new TableInfo.Column("activationId", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidListEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsActivationPrepaidListEntity.put("statusDescription", new TableInfo.Column("statusDescription", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidListEntity.put("callerId", new TableInfo.Column("callerId", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidListEntity.put("serialNo", new TableInfo.Column("serialNo", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidListEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidListEntity.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidListEntity.put("programmeName", new TableInfo.Column("programmeName", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidListEntity.put("identificationType", new TableInfo.Column("identificationType", "TEXT", false, 0, null, 1));
                _columnsActivationPrepaidListEntity.put("identificationNo", new TableInfo.Column("identificationNo", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActivationPrepaidListEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActivationPrepaidListEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActivationPrepaidListEntity = new TableInfo("ActivationPrepaidListEntity", _columnsActivationPrepaidListEntity, _foreignKeysActivationPrepaidListEntity, _indicesActivationPrepaidListEntity);
                final TableInfo _existingActivationPrepaidListEntity = TableInfo.read(_db, "ActivationPrepaidListEntity");
                if (!_infoActivationPrepaidListEntity.equals(_existingActivationPrepaidListEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ActivationPrepaidListEntity(com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidListEntity).\n"
                            + " Expected:\n" + _infoActivationPrepaidListEntity + "\n"
                            + " Found:\n" + _existingActivationPrepaidListEntity);
                }
                // ReceiptEntity, 13 columns. Only id and receipt_Id must be not null.
                final HashMap<String, TableInfo.Column> _columnsReceiptEntity = new HashMap<String, TableInfo.Column>(13);
                _columnsReceiptEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsReceiptEntity.put("receipt_Id", new TableInfo.Column("receipt_Id", "INTEGER", true, 0, null, 1));
                _columnsReceiptEntity.put("receipt_No", new TableInfo.Column("receipt_No", "TEXT", false, 0, null, 1));
                _columnsReceiptEntity.put("receipt_Type", new TableInfo.Column("receipt_Type", "TEXT", false, 0, null, 1));
                _columnsReceiptEntity.put("receipt_TypeId", new TableInfo.Column("receipt_TypeId", "TEXT", false, 0, null, 1));
                _columnsReceiptEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsReceiptEntity.put("formattedReceiptNo", new TableInfo.Column("formattedReceiptNo", "TEXT", false, 0, null, 1));
                // agentID is checked as nullable TEXT here, unlike the INTEGER agentID of the
                // activation tables.
                _columnsReceiptEntity.put("agentID", new TableInfo.Column("agentID", "TEXT", false, 0, null, 1));
                _columnsReceiptEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsReceiptEntity.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
                _columnsReceiptEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsReceiptEntity.put("receipt_Date", new TableInfo.Column("receipt_Date", "TEXT", false, 0, null, 1));
                _columnsReceiptEntity.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReceiptEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReceiptEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReceiptEntity = new TableInfo("ReceiptEntity", _columnsReceiptEntity, _foreignKeysReceiptEntity, _indicesReceiptEntity);
                final TableInfo _existingReceiptEntity = TableInfo.read(_db, "ReceiptEntity");
                if (!_infoReceiptEntity.equals(_existingReceiptEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ReceiptEntity(com.lanrovio.ewallet.data.database.ewallet.ReceiptEntity).\n"
                            + " Expected:\n" + _infoReceiptEntity + "\n"
                            + " Found:\n" + _existingReceiptEntity);
                }
                // TransferTypeEntity, 2 columns. The id is a key without AUTOINCREMENT, which the
                // column description does not distinguish.
                final HashMap<String, TableInfo.Column> _columnsTransferTypeEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsTransferTypeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTransferTypeEntity.put("transferType_Desc", new TableInfo.Column("transferType_Desc", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTransferTypeEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTransferTypeEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTransferTypeEntity = new TableInfo("TransferTypeEntity", _columnsTransferTypeEntity, _foreignKeysTransferTypeEntity, _indicesTransferTypeEntity);
                final TableInfo _existingTransferTypeEntity = TableInfo.read(_db, "TransferTypeEntity");
                if (!_infoTransferTypeEntity.equals(_existingTransferTypeEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "TransferTypeEntity(com.lanrovio.ewallet.data.database.ewallet.TransferTypeEntity).\n"
                            + " Expected:\n" + _infoTransferTypeEntity + "\n"
                            + " Found:\n" + _existingTransferTypeEntity);
                }
                // ReceiptTypeEntity, 3 columns.
                final HashMap<String, TableInfo.Column> _columnsReceiptTypeEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsReceiptTypeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsReceiptTypeEntity.put("receiptType_ID", new TableInfo.Column("receiptType_ID", "TEXT", false, 0, null, 1));
                _columnsReceiptTypeEntity.put("receiptType_Desc", new TableInfo.Column("receiptType_Desc", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReceiptTypeEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReceiptTypeEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReceiptTypeEntity = new TableInfo("ReceiptTypeEntity", _columnsReceiptTypeEntity, _foreignKeysReceiptTypeEntity, _indicesReceiptTypeEntity);
                final TableInfo _existingReceiptTypeEntity = TableInfo.read(_db, "ReceiptTypeEntity");
                if (!_infoReceiptTypeEntity.equals(_existingReceiptTypeEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ReceiptTypeEntity(com.lanrovio.ewallet.data.database.ewallet.ReceiptTypeEntity).\n"
                            + " Expected:\n" + _infoReceiptTypeEntity + "\n"
                            + " Found:\n" + _existingReceiptTypeEntity);
                }
                // TopUpFaceValueEntity, 3 columns, with both values expected as TEXT.
                final HashMap<String, TableInfo.Column> _columnsTopUpFaceValueEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsTopUpFaceValueEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTopUpFaceValueEntity.put("topUpFaceValue", new TableInfo.Column("topUpFaceValue", "TEXT", false, 0, null, 1));
                _columnsTopUpFaceValueEntity.put("topUpFaceDesc", new TableInfo.Column("topUpFaceDesc", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTopUpFaceValueEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTopUpFaceValueEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTopUpFaceValueEntity = new TableInfo("TopUpFaceValueEntity", _columnsTopUpFaceValueEntity, _foreignKeysTopUpFaceValueEntity, _indicesTopUpFaceValueEntity);
                final TableInfo _existingTopUpFaceValueEntity = TableInfo.read(_db, "TopUpFaceValueEntity");
                if (!_infoTopUpFaceValueEntity.equals(_existingTopUpFaceValueEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "TopUpFaceValueEntity(com.lanrovio.ewallet.data.database.ewallet.TopUpFaceValueEntity).\n"
                            + " Expected:\n" + _infoTopUpFaceValueEntity + "\n"
                            + " Found:\n" + _existingTopUpFaceValueEntity);
                }
                // PINQuantityEntity, 2 columns.
                final HashMap<String, TableInfo.Column> _columnsPINQuantityEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsPINQuantityEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPINQuantityEntity.put("quantity", new TableInfo.Column("quantity", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPINQuantityEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPINQuantityEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPINQuantityEntity = new TableInfo("PINQuantityEntity", _columnsPINQuantityEntity, _foreignKeysPINQuantityEntity, _indicesPINQuantityEntity);
                final TableInfo _existingPINQuantityEntity = TableInfo.read(_db, "PINQuantityEntity");
                if (!_infoPINQuantityEntity.equals(_existingPINQuantityEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PINQuantityEntity(com.lanrovio.ewallet.data.database.ewallet.PINQuantityEntity).\n"
                            + " Expected:\n" + _infoPINQuantityEntity + "\n"
                            + " Found:\n" + _existingPINQuantityEntity);
                }
                // PINsEntity, 9 columns. Everything except id is nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsPINsEntity = new HashMap<String, TableInfo.Column>(9);
                _columnsPINsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPINsEntity.put("pins_Id", new TableInfo.Column("pins_Id", "TEXT", false, 0, null, 1));
                _columnsPINsEntity.put("sequence_No", new TableInfo.Column("sequence_No", "TEXT", false, 0, null, 1));
                _columnsPINsEntity.put("pin_No", new TableInfo.Column("pin_No", "TEXT", false, 0, null, 1));
                _columnsPINsEntity.put("face_Value", new TableInfo.Column("face_Value", "TEXT", false, 0, null, 1));
                _columnsPINsEntity.put("expired_Date", new TableInfo.Column("expired_Date", "TEXT", false, 0, null, 1));
                _columnsPINsEntity.put("trx_Id", new TableInfo.Column("trx_Id", "TEXT", false, 0, null, 1));
                _columnsPINsEntity.put("purchase_Date", new TableInfo.Column("purchase_Date", "TEXT", false, 0, null, 1));
                _columnsPINsEntity.put("used", new TableInfo.Column("used", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPINsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPINsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPINsEntity = new TableInfo("PINsEntity", _columnsPINsEntity, _foreignKeysPINsEntity, _indicesPINsEntity);
                final TableInfo _existingPINsEntity = TableInfo.read(_db, "PINsEntity");
                if (!_infoPINsEntity.equals(_existingPINsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PINsEntity(com.lanrovio.ewallet.data.database.ewallet.PINsEntity).\n"
                            + " Expected:\n" + _infoPINsEntity + "\n"
                            + " Found:\n" + _existingPINsEntity);
                }
                // UtilityListPayeeEntity, 3 columns. It is the only map whose key column is marked
                // nullable.
                final HashMap<String, TableInfo.Column> _columnsUtilityListPayeeEntity = new HashMap<String, TableInfo.Column>(3);
                // The not-null flag is false to match the CREATE statement, which omits NOT NULL
                // on this id; changing either side alone breaks validation.
                _columnsUtilityListPayeeEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsUtilityListPayeeEntity.put("payeeValue", new TableInfo.Column("payeeValue", "TEXT", true, 0, null, 1));
                _columnsUtilityListPayeeEntity.put("payeeDesc", new TableInfo.Column("payeeDesc", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUtilityListPayeeEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUtilityListPayeeEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUtilityListPayeeEntity = new TableInfo("UtilityListPayeeEntity", _columnsUtilityListPayeeEntity, _foreignKeysUtilityListPayeeEntity, _indicesUtilityListPayeeEntity);
                final TableInfo _existingUtilityListPayeeEntity = TableInfo.read(_db, "UtilityListPayeeEntity");
                if (!_infoUtilityListPayeeEntity.equals(_existingUtilityListPayeeEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "UtilityListPayeeEntity(com.lanrovio.ewallet.data.database.ewallet.UtilityListPayeeEntity).\n"
                            + " Expected:\n" + _infoUtilityListPayeeEntity + "\n"
                            + " Found:\n" + _existingUtilityListPayeeEntity);
                }
                // MasterDataStatusEntity, 4 columns, keyed by id, with isNotifyToday not null.
                final HashMap<String, TableInfo.Column> _columnsMasterDataStatusEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsMasterDataStatusEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMasterDataStatusEntity.put("LoginID", new TableInfo.Column("LoginID", "TEXT", false, 0, null, 1));
                _columnsMasterDataStatusEntity.put("LastUpdate", new TableInfo.Column("LastUpdate", "TEXT", false, 0, null, 1));
                _columnsMasterDataStatusEntity.put("isNotifyToday", new TableInfo.Column("isNotifyToday", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMasterDataStatusEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMasterDataStatusEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMasterDataStatusEntity = new TableInfo("MasterDataStatusEntity", _columnsMasterDataStatusEntity, _foreignKeysMasterDataStatusEntity, _indicesMasterDataStatusEntity);
                final TableInfo _existingMasterDataStatusEntity = TableInfo.read(_db, "MasterDataStatusEntity");
                if (!_infoMasterDataStatusEntity.equals(_existingMasterDataStatusEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "MasterDataStatusEntity(com.lanrovio.ewallet.data.database.personal.MasterDataStatusEntity).\n"
                            + " Expected:\n" + _infoMasterDataStatusEntity + "\n"
                            + " Found:\n" + _existingMasterDataStatusEntity);
                }
                // Reached only when all 49 tables match. A null message is fine here because the
                // result is a pass.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Left empty: onPreMigrate removed nothing that needs restoring, since the schema has
            // no FTS tables.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }
        }, "a3511eb62a9b6f6368a25bdabf719aa5", "d99640a2b51a4e4947c35d8d0acd1905");
        // The file name comes from the builder configuration; a null name gives an in-memory
        // database that disappears when closed. Because the callback is the RoomOpenHelper built
        // above, every open passes through the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context)
                .name(_configuration.name)
                .callback(_openCallback)
                .build();
        // The configured factory decides which SQLite implementation backs the helper. The helper
        // is returned unopened, and the file opens on first use.
        final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

  /**
   * Lists every table whose changes observers can follow. The tracker is created during setup and
   * bound to the file later, in onOpen.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table is an FTS virtual table with shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema has no views, so no view needs mapping to base tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These 49 names must match the CREATE statements exactly. A table left out here cannot be
    // observed, so queries watching it would not rerun after writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ActivationEntity","Activation_LineInfosEntity","Activation_ImagesEntity","TempActivationEntity","TempNewLineEntity","TempImageEntity","IdentificationTypeEntity","SalutationsEntity","CountriesEntity","StatesEntity","RacesEntity","OccupationsEntity","LanguagesEntity","DataConsentsEntity","SerialNoMiddlesEntity","ProjectTypesEntity","ProjectsEntity","PlansEntity","DonorEntity","ProductsEntity","PackageRegistrationInfoEntity","IdentificationTypeMNPEntity","NumberCategoriesEntity","SalaryRangeEntity","PostpaidPackageEntity","CreditLimitEntity","TempLineNumberEntity","VASEntity","ActivationStatusEntity","ActivationPrepaidEntity","NewLinePrepaidEntity","ImagePrepaidEntity","VideoPrepaidEntity","TempActivationPrepaidEntity","TempNewLinePrepaidEntity","TempImagePrepaidEntity","TempVideoPrepaidEntity","PackagesEntity","AvailableMNPPackagesEntity","ProgrammesEntity","ActivationPrepaidListEntity","ReceiptEntity","TransferTypeEntity","ReceiptTypeEntity","TopUpFaceValueEntity","PINQuantityEntity","PINsEntity","UtilityListPayeeEntity","MasterDataStatusEntity");
  }

  /**
   * Deletes every row from all 49 tables in one transaction while keeping the tables themselves,
   * then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    // Getting the writable database opens the file first if it is not open yet, which can run
    // create, migration and validation before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the RoomDatabase transaction methods rather than the raw handle keeps the
      // invalidation tracker in step, so observers hear about the cleared tables once the
      // transaction ends.
      super.beginTransaction();
      // DELETE FROM without a WHERE clause empties the table but leaves the AUTOINCREMENT counters
      // in sqlite_sequence untouched. If ActivationEntity's highest id ever was 58, the next
      // insert after clearing still gets 59, not 1.
      _db.execSQL("DELETE FROM `ActivationEntity`");
      _db.execSQL("DELETE FROM `Activation_LineInfosEntity`");
      _db.execSQL("DELETE FROM `Activation_ImagesEntity`");
      _db.execSQL("DELETE FROM `TempActivationEntity`");
      _db.execSQL("DELETE FROM `TempNewLineEntity`");
      _db.execSQL("DELETE FROM `TempImageEntity`");
      _db.execSQL("DELETE FROM `IdentificationTypeEntity`");
      _db.execSQL("DELETE FROM `SalutationsEntity`");
      _db.execSQL("DELETE FROM `CountriesEntity`");
      _db.execSQL("DELETE FROM `StatesEntity`");
      _db.execSQL("DELETE FROM `RacesEntity`");
      _db.execSQL("DELETE FROM `OccupationsEntity`");
      _db.execSQL("DELETE FROM `LanguagesEntity`");
      _db.execSQL("DELETE FROM `DataConsentsEntity`");
      _db.execSQL("DELETE FROM `SerialNoMiddlesEntity`");
      _db.execSQL("DELETE FROM `ProjectTypesEntity`");
      _db.execSQL("DELETE FROM `ProjectsEntity`");
      _db.execSQL("DELETE FROM `PlansEntity`");
      _db.execSQL("DELETE FROM `DonorEntity`");
      _db.execSQL("DELETE FROM `ProductsEntity`");
      _db.execSQL("DELETE FROM `PackageRegistrationInfoEntity`");
      _db.execSQL("DELETE FROM `IdentificationTypeMNPEntity`");
      _db.execSQL("DELETE FROM `NumberCategoriesEntity`");
      _db.execSQL("DELETE FROM `SalaryRangeEntity`");
      _db.execSQL("DELETE FROM `PostpaidPackageEntity`");
      _db.execSQL("DELETE FROM `CreditLimitEntity`");
      _db.execSQL("DELETE FROM `TempLineNumberEntity`");
      _db.execSQL("DELETE FROM `VASEntity`");
      _db.execSQL("DELETE FROM `ActivationStatusEntity`");
      _db.execSQL("DELETE FROM `ActivationPrepaidEntity`");
      _db.execSQL("DELETE FROM `NewLinePrepaidEntity`");
      _db.execSQL("DELETE FROM `ImagePrepaidEntity`");
      _db.execSQL("DELETE FROM `VideoPrepaidEntity`");
      _db.execSQL("DELETE FROM `TempActivationPrepaidEntity`");
      _db.execSQL("DELETE FROM `TempNewLinePrepaidEntity`");
      _db.execSQL("DELETE FROM `TempImagePrepaidEntity`");
      _db.execSQL("DELETE FROM `TempVideoPrepaidEntity`");
      _db.execSQL("DELETE FROM `PackagesEntity`");
      _db.execSQL("DELETE FROM `AvailableMNPPackagesEntity`");
      _db.execSQL("DELETE FROM `ProgrammesEntity`");
      _db.execSQL("DELETE FROM `ActivationPrepaidListEntity`");
      _db.execSQL("DELETE FROM `ReceiptEntity`");
      _db.execSQL("DELETE FROM `TransferTypeEntity`");
      _db.execSQL("DELETE FROM `ReceiptTypeEntity`");
      _db.execSQL("DELETE FROM `TopUpFaceValueEntity`");
      _db.execSQL("DELETE FROM `PINQuantityEntity`");
      _db.execSQL("DELETE FROM `PINsEntity`");
      _db.execSQL("DELETE FROM `UtilityListPayeeEntity`");
      _db.execSQL("DELETE FROM `MasterDataStatusEntity`");
      // Success is marked only after all 49 deletes. If any execSQL throws first, endTransaction
      // rolls every delete back, so no table is left partly cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is closed even when a delete failed, and the
      // checkpoint and VACUUM below run in that case too.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When this method was called within an outer
      // transaction, that transaction is still open here and compaction is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file to release the pages freed by the deletes, shrinking it on disk.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs, so Room can check,
   * when the database is built, that the builder supplied an instance of each. The map has one
   * entry per DAO, 49 in all, and a DAO added to this class needs its entry here.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value comes from the static getRequiredConverters of the matching _Impl class, so the
    // key and the impl must name the same DAO.
    _typeConvertersMap.put(ActivationDAO.class, ActivationDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(Activation_LineInfosDAO.class, Activation_LineInfosDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(Activation_ImagesDAO.class, Activation_ImagesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempActivationDAO.class, TempActivationDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempNewLineDAO.class, TempNewLineDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempImageDAO.class, TempImageDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(IdentificationTypeDAO.class, IdentificationTypeDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SalutationsDAO.class, SalutationsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountriesDAO.class, CountriesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(StatesDAO.class, StatesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RacesDAO.class, RacesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(OccupationsDAO.class, OccupationsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(LanguagesDAO.class, LanguagesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(DataConsentsDAO.class, DataConsentsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SerialNoMiddlesDAO.class, SerialNoMiddlesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProjectTypesDAO.class, ProjectTypesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProjectsDAO.class, ProjectsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlansDAO.class, PlansDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(DonorDAO.class, DonorDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductsDAO.class, ProductsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PackageRegistrationInfoDAO.class, PackageRegistrationInfoDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(IdentificationTypeMNPDAO.class, IdentificationTypeMNPDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(NumberCategoriesDAO.class, NumberCategoriesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SalaryRangeDAO.class, SalaryRangeDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostpaidPackageDAO.class, PostpaidPackageDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CreditLimitDAO.class, CreditLimitDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempLineNumberDAO.class, TempLineNumberDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(VASDao.class, VASDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActivationStatusDAO.class, ActivationStatusDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActivationPrepaidDAO.class, ActivationPrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewLinePrepaidDAO.class, NewLinePrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImagePrepaidDAO.class, ImagePrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoPrepaidDAO.class, VideoPrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempActivationPrepaidDAO.class, TempActivationPrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempNewLinePrepaidDAO.class, TempNewLinePrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempImagePrepaidDAO.class, TempImagePrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempVideoPrepaidDAO.class, TempVideoPrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PackagesDAO.class, PackagesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AvailableMNPPackagesDAO.class, AvailableMNPPackagesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProgrammesDAO.class, ProgrammesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActivationPrepaidListDAO.class, ActivationPrepaidListDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceiptDAO.class, ReceiptDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransferTypeDAO.class, TransferTypeDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceiptTypeDAO.class, ReceiptTypeDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TopUpFaceValueDAO.class, TopUpFaceValueDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PINQuantityDAO.class, PINQuantityDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PINsDAO.class, PINsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(UtilityListPayeeDAO.class, UtilityListPayeeDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MasterDataStatusDAO.class, MasterDataStatusDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set because no automatic migration needs a spec class.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * No automatic migrations are declared, so moving a file from an older schema version relies on
   * migrations or destructive fallback set on the builder.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList over an empty array gives a fixed-size list, so adding to it throws
    // UnsupportedOperationException.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Double-checked locking: once the DAO exists, the unlocked read of the volatile field returns
   * it without taking the lock. For example, threads A and B both see null; A takes the lock and
   * builds ActivationDAO_Impl; B then enters, sees the field set and returns A's object. Only one
   * instance is ever created.
   */
  @Override
  public ActivationDAO getActivationDAO() {
    if (_activationDAO != null) {
      return _activationDAO;
    } else {
      // Every getter locks on this same database object, so first calls to two different getters
      // briefly wait for each other.
      synchronized(this) {
        // This second null check, made inside the lock, stops a thread that was waiting for the
        // lock from building a second instance.
        if(_activationDAO == null) {
          // The impl receives this database, so its work runs through this database's open helper
          // and invalidation tracker.
          _activationDAO = new ActivationDAO_Impl(this);
        }
        // Returning inside the lock reads the value that this thread, or the thread ahead of it,
        // has just stored.
        return _activationDAO;
      }
    }
  }

  /**
   * Uses the same locking scheme as getActivationDAO. The getter name drops the underscore found
   * in the interface and impl names.
   */
  @Override
  public Activation_LineInfosDAO getActivationLineInfosDAO() {
    if (_activationLineInfosDAO != null) {
      return _activationLineInfosDAO;
    } else {
      synchronized(this) {
        if(_activationLineInfosDAO == null) {
          _activationLineInfosDAO = new Activation_LineInfosDAO_Impl(this);
        }
        return _activationLineInfosDAO;
      }
    }
  }

  /**
   * getActivationImagesDAO builds one Activation_ImagesDAO_Impl on first call and then keeps
   * returning it.
   */
  @Override
  public Activation_ImagesDAO getActivationImagesDAO() {
    if (_activationImagesDAO != null) {
      return _activationImagesDAO;
    } else {
      synchronized(this) {
        if(_activationImagesDAO == null) {
          _activationImagesDAO = new Activation_ImagesDAO_Impl(this);
        }
        return _activationImagesDAO;
      }
    }
  }

  /**
   * Returns the shared TempActivationDAO. The first caller pays the construction cost, and every
   * later caller gets the cached reference.
   */
  @Override
  public TempActivationDAO getTempActivationDAO() {
    if (_tempActivationDAO != null) {
      return _tempActivationDAO;
    } else {
      synchronized(this) {
        if(_tempActivationDAO == null) {
          _tempActivationDAO = new TempActivationDAO_Impl(this);
        }
        return _tempActivationDAO;
      }
    }
  }

  /**
   * The first call builds TempNewLineDAO_Impl under the database lock, and later calls return it
   * without locking.
   */
  @Override
  public TempNewLineDAO getTempNewLineDAO() {
    if (_tempNewLineDAO != null) {
      return _tempNewLineDAO;
    } else {
      synchronized(this) {
        if(_tempNewLineDAO == null) {
          _tempNewLineDAO = new TempNewLineDAO_Impl(this);
        }
        return _tempNewLineDAO;
      }
    }
  }

  /**
   * Lazily creates the TempImageDAO; the returned reference is never null once the method returns.
   */
  @Override
  public TempImageDAO getTempImageDAO() {
    if (_tempImageDAO != null) {
      return _tempImageDAO;
    } else {
      synchronized(this) {
        if(_tempImageDAO == null) {
          _tempImageDAO = new TempImageDAO_Impl(this);
        }
        return _tempImageDAO;
      }
    }
  }

  /**
   * Named getIDTypeDAO although its type and field use IdentificationType. Callers must use this
   * name, which is the one it overrides.
   */
  @Override
  public IdentificationTypeDAO getIDTypeDAO() {
    if (_identificationTypeDAO != null) {
      return _identificationTypeDAO;
    } else {
      synchronized(this) {
        if(_identificationTypeDAO == null) {
          _identificationTypeDAO = new IdentificationTypeDAO_Impl(this);
        }
        return _identificationTypeDAO;
      }
    }
  }

  /**
   * Hands out the single SalutationsDAO; the first call of any thread decides which instance
   * everyone shares.
   */
  @Override
  public SalutationsDAO getSalutationsDAO() {
    if (_salutationsDAO != null) {
      return _salutationsDAO;
    } else {
      synchronized(this) {
        if(_salutationsDAO == null) {
          _salutationsDAO = new SalutationsDAO_Impl(this);
        }
        return _salutationsDAO;
      }
    }
  }

  /**
   * Builds CountriesDAO_Impl at most once; a thread arriving after it is built skips the lock
   * entirely.
   */
  @Override
  public CountriesDAO getCountriesDAO() {
    if (_countriesDAO != null) {
      return _countriesDAO;
    } else {
      synchronized(this) {
        if(_countriesDAO == null) {
          _countriesDAO = new CountriesDAO_Impl(this);
        }
        return _countriesDAO;
      }
    }
  }

  /**
   * Returns the one StatesDAO for this database object, created on first demand.
   */
  @Override
  public StatesDAO getStatesDAO() {
    if (_statesDAO != null) {
      return _statesDAO;
    } else {
      synchronized(this) {
        if(_statesDAO == null) {
          _statesDAO = new StatesDAO_Impl(this);
        }
        return _statesDAO;
      }
    }
  }

  /**
   * Lazily provides RacesDAO. The inner check covers two threads that both reached the lock while
   * the field was still null.
   */
  @Override
  public RacesDAO getRacesDAO() {
    if (_racesDAO != null) {
      return _racesDAO;
    } else {
      synchronized(this) {
        if(_racesDAO == null) {
          _racesDAO = new RacesDAO_Impl(this);
        }
        return _racesDAO;
      }
    }
  }

  /**
   * Returns the cached OccupationsDAO, building it under the lock if this is the first request.
   */
  @Override
  public OccupationsDAO getOccupationsDAO() {
    if (_occupationsDAO != null) {
      return _occupationsDAO;
    } else {
      synchronized(this) {
        if(_occupationsDAO == null) {
          _occupationsDAO = new OccupationsDAO_Impl(this);
        }
        return _occupationsDAO;
      }
    }
  }

  /**
   * Creates LanguagesDAO_Impl on first use; nothing in this class clears it afterwards.
   */
  @Override
  public LanguagesDAO getLanguagesDAO() {
    if (_languagesDAO != null) {
      return _languagesDAO;
    } else {
      synchronized(this) {
        if(_languagesDAO == null) {
          _languagesDAO = new LanguagesDAO_Impl(this);
        }
        return _languagesDAO;
      }
    }
  }

  /**
   * Provides the single DataConsentsDAO, bound to this database when first built.
   */
  @Override
  public DataConsentsDAO getDataConsentsDAO() {
    if (_dataConsentsDAO != null) {
      return _dataConsentsDAO;
    } else {
      synchronized(this) {
        if(_dataConsentsDAO == null) {
          _dataConsentsDAO = new DataConsentsDAO_Impl(this);
        }
        return _dataConsentsDAO;
      }
    }
  }

  /**
   * Returns SerialNoMiddlesDAO, constructing it once under the shared database lock.
   */
  @Override
  public SerialNoMiddlesDAO getSerialNoMiddlesDAO() {
    if (_serialNoMiddlesDAO != null) {
      return _serialNoMiddlesDAO;
    } else {
      synchronized(this) {
        if(_serialNoMiddlesDAO == null) {
          _serialNoMiddlesDAO = new SerialNoMiddlesDAO_Impl(this);
        }
        return _serialNoMiddlesDAO;
      }
    }
  }

  /**
   * Lazily builds ProjectTypesDAO_Impl. It is separate from ProjectsDAO, even though both take the
   * same lock.
   */
  @Override
  public ProjectTypesDAO getProjectTypesDAO() {
    if (_projectTypesDAO != null) {
      return _projectTypesDAO;
    } else {
      synchronized(this) {
        if(_projectTypesDAO == null) {
          _projectTypesDAO = new ProjectTypesDAO_Impl(this);
        }
        return _projectTypesDAO;
      }
    }
  }

  /**
   * Returns the one ProjectsDAO, built on the first call.
   */
  @Override
  public ProjectsDAO getProjectsDAO() {
    if (_projectsDAO != null) {
      return _projectsDAO;
    } else {
      synchronized(this) {
        if(_projectsDAO == null) {
          _projectsDAO = new ProjectsDAO_Impl(this);
        }
        return _projectsDAO;
      }
    }
  }

  /**
   * Provides PlansDAO through the same null check, lock and second check used by every getter
   * here.
   */
  @Override
  public PlansDAO getPlansDAO() {
    if (_plansDAO != null) {
      return _plansDAO;
    } else {
      synchronized(this) {
        if(_plansDAO == null) {
          _plansDAO = new PlansDAO_Impl(this);
        }
        return _plansDAO;
      }
    }
  }

  /**
   * Returns DonorDAO, built once and then read lock-free through its volatile field.
   */
  @Override
  public DonorDAO getDonorDAO() {
    if (_donorDAO != null) {
      return _donorDAO;
    } else {
      synchronized(this) {
        if(_donorDAO == null) {
          _donorDAO = new DonorDAO_Impl(this);
        }
        return _donorDAO;
      }
    }
  }

  /**
   * Lazily creates ProductsDAO_Impl for this database and reuses it afterwards.
   */
  @Override
  public ProductsDAO getProductsDAO() {
    if (_productsDAO != null) {
      return _productsDAO;
    } else {
      synchronized(this) {
        if(_productsDAO == null) {
          _productsDAO = new ProductsDAO_Impl(this);
        }
        return _productsDAO;
      }
    }
  }

  /**
   * Returns the single PackageRegistrationInfoDAO, building it on first request.
   */
  @Override
  public PackageRegistrationInfoDAO getPackageRegistrationInfoDAO() {
    if (_packageRegistrationInfoDAO != null) {
      return _packageRegistrationInfoDAO;
    } else {
      synchronized(this) {
        if(_packageRegistrationInfoDAO == null) {
          _packageRegistrationInfoDAO = new PackageRegistrationInfoDAO_Impl(this);
        }
        return _packageRegistrationInfoDAO;
      }
    }
  }

  /**
   * Named getIDTypeMNPDAO while its type uses IdentificationTypeMNP; it caches one instance like
   * the other getters.
   */
  @Override
  public IdentificationTypeMNPDAO getIDTypeMNPDAO() {
    if (_identificationTypeMNPDAO != null) {
      return _identificationTypeMNPDAO;
    } else {
      synchronized(this) {
        if(_identificationTypeMNPDAO == null) {
          _identificationTypeMNPDAO = new IdentificationTypeMNPDAO_Impl(this);
        }
        return _identificationTypeMNPDAO;
      }
    }
  }

  /**
   * Provides NumberCategoriesDAO, built at most once per database object.
   */
  @Override
  public NumberCategoriesDAO getNumberCategoriesDAO() {
    if (_numberCategoriesDAO != null) {
      return _numberCategoriesDAO;
    } else {
      synchronized(this) {
        if(_numberCategoriesDAO == null) {
          _numberCategoriesDAO = new NumberCategoriesDAO_Impl(this);
        }
        return _numberCategoriesDAO;
      }
    }
  }

  /**
   * Returns SalaryRangeDAO, creating it under the lock on the first call.
   */
  @Override
  public SalaryRangeDAO getSalaryRangeDAO() {
    if (_salaryRangeDAO != null) {
      return _salaryRangeDAO;
    } else {
      synchronized(this) {
        if(_salaryRangeDAO == null) {
          _salaryRangeDAO = new SalaryRangeDAO_Impl(this);
        }
        return _salaryRangeDAO;
      }
    }
  }

  /**
   * Lazily builds PostpaidPackageDAO_Impl; later callers receive the same reference.
   */
  @Override
  public PostpaidPackageDAO getPostpaidPackageDAO() {
    if (_postpaidPackageDAO != null) {
      return _postpaidPackageDAO;
    } else {
      synchronized(this) {
        if(_postpaidPackageDAO == null) {
          _postpaidPackageDAO = new PostpaidPackageDAO_Impl(this);
        }
        return _postpaidPackageDAO;
      }
    }
  }

  /**
   * Returns the one CreditLimitDAO, held in the first field declared in this class.
   */
  @Override
  public CreditLimitDAO getCreditLimitDAO() {
    if (_creditLimitDAO != null) {
      return _creditLimitDAO;
    } else {
      synchronized(this) {
        if(_creditLimitDAO == null) {
          _creditLimitDAO = new CreditLimitDAO_Impl(this);
        }
        return _creditLimitDAO;
      }
    }
  }

  /**
   * Provides TempLineNumberDAO, built on first request under the database lock.
   */
  @Override
  public TempLineNumberDAO getTempLineNumberDAO() {
    if (_tempLineNumberDAO != null) {
      return _tempLineNumberDAO;
    } else {
      synchronized(this) {
        if(_tempLineNumberDAO == null) {
          _tempLineNumberDAO = new TempLineNumberDAO_Impl(this);
        }
        return _tempLineNumberDAO;
      }
    }
  }

  /**
   * Named getVasDAO while returning VASDao; the instance is cached in the _vASDao field.
   */
  @Override
  public VASDao getVasDAO() {
    if (_vASDao != null) {
      return _vASDao;
    } else {
      synchronized(this) {
        if(_vASDao == null) {
          _vASDao = new VASDao_Impl(this);
        }
        return _vASDao;
      }
    }
  }

  /**
   * Returns ActivationStatusDAO, constructing ActivationStatusDAO_Impl only if none exists yet.
   */
  @Override
  public ActivationStatusDAO getActivationStatusDAO() {
    if (_activationStatusDAO != null) {
      return _activationStatusDAO;
    } else {
      synchronized(this) {
        if(_activationStatusDAO == null) {
          _activationStatusDAO = new ActivationStatusDAO_Impl(this);
        }
        return _activationStatusDAO;
      }
    }
  }

  /**
   * Lazily provides ActivationPrepaidDAO for the prepaid activation tables' DAO interface.
   */
  @Override
  public ActivationPrepaidDAO getActivationPrepaidDAO() {
    if (_activationPrepaidDAO != null) {
      return _activationPrepaidDAO;
    } else {
      synchronized(this) {
        if(_activationPrepaidDAO == null) {
          _activationPrepaidDAO = new ActivationPrepaidDAO_Impl(this);
        }
        return _activationPrepaidDAO;
      }
    }
  }

  /**
   * Returns the single NewLinePrepaidDAO, built on first use.
   */
  @Override
  public NewLinePrepaidDAO getNewLinePrepaidDAO() {
    if (_newLinePrepaidDAO != null) {
      return _newLinePrepaidDAO;
    } else {
      synchronized(this) {
        if(_newLinePrepaidDAO == null) {
          _newLinePrepaidDAO = new NewLinePrepaidDAO_Impl(this);
        }
        return _newLinePrepaidDAO;
      }
    }
  }

  /**
   * Builds ImagePrepaidDAO_Impl once and returns that cached instance afterwards.
   */
  @Override
  public ImagePrepaidDAO getImagePrepaidDAO() {
    if (_imagePrepaidDAO != null) {
      return _imagePrepaidDAO;
    } else {
      synchronized(this) {
        if(_imagePrepaidDAO == null) {
          _imagePrepaidDAO = new ImagePrepaidDAO_Impl(this);
        }
        return _imagePrepaidDAO;
      }
    }
  }

  /**
   * Provides VideoPrepaidDAO through the same double-checked locking as the other getters.
   */
  @Override
  public VideoPrepaidDAO getVideoPrepaidDAO() {
    if (_videoPrepaidDAO != null) {
      return _videoPrepaidDAO;
    } else {
      synchronized(this) {
        if(_videoPrepaidDAO == null) {
          _videoPrepaidDAO = new VideoPrepaidDAO_Impl(this);
        }
        return _videoPrepaidDAO;
      }
    }
  }

  /**
   * Returns TempActivationPrepaidDAO, created on the first call and shared after that.
   */
  @Override
  public TempActivationPrepaidDAO getTempActivationPrepaidDAO() {
    if (_tempActivationPrepaidDAO != null) {
      return _tempActivationPrepaidDAO;
    } else {
      synchronized(this) {
        if(_tempActivationPrepaidDAO == null) {
          _tempActivationPrepaidDAO = new TempActivationPrepaidDAO_Impl(this);
        }
        return _tempActivationPrepaidDAO;
      }
    }
  }

  /**
   * Lazily creates TempNewLinePrepaidDAO_Impl bound to this database.
   */
  @Override
  public TempNewLinePrepaidDAO getTempNewLinePrepaidDAO() {
    if (_tempNewLinePrepaidDAO != null) {
      return _tempNewLinePrepaidDAO;
    } else {
      synchronized(this) {
        if(_tempNewLinePrepaidDAO == null) {
          _tempNewLinePrepaidDAO = new TempNewLinePrepaidDAO_Impl(this);
        }
        return _tempNewLinePrepaidDAO;
      }
    }
  }

  /**
   * Returns the one TempImagePrepaidDAO, built under the lock if still null.
   */
  @Override
  public TempImagePrepaidDAO getTempImagePrepaidDAO() {
    if (_tempImagePrepaidDAO != null) {
      return _tempImagePrepaidDAO;
    } else {
      synchronized(this) {
        if(_tempImagePrepaidDAO == null) {
          _tempImagePrepaidDAO = new TempImagePrepaidDAO_Impl(this);
        }
        return _tempImagePrepaidDAO;
      }
    }
  }

  /**
   * Provides TempVideoPrepaidDAO, building it at most once.
   */
  @Override
  public TempVideoPrepaidDAO getTempVideoPrepaidDAO() {
    if (_tempVideoPrepaidDAO != null) {
      return _tempVideoPrepaidDAO;
    } else {
      synchronized(this) {
        if(_tempVideoPrepaidDAO == null) {
          _tempVideoPrepaidDAO = new TempVideoPrepaidDAO_Impl(this);
        }
        return _tempVideoPrepaidDAO;
      }
    }
  }

  /**
   * Returns PackagesDAO, constructed on first demand and reused.
   */
  @Override
  public PackagesDAO getPackagesDAO() {
    if (_packagesDAO != null) {
      return _packagesDAO;
    } else {
      synchronized(this) {
        if(_packagesDAO == null) {
          _packagesDAO = new PackagesDAO_Impl(this);
        }
        return _packagesDAO;
      }
    }
  }

  /**
   * Lazily builds AvailableMNPPackagesDAO_Impl and caches it in its volatile field.
   */
  @Override
  public AvailableMNPPackagesDAO getAvailableMNPPackagesDAO() {
    if (_availableMNPPackagesDAO != null) {
      return _availableMNPPackagesDAO;
    } else {
      synchronized(this) {
        if(_availableMNPPackagesDAO == null) {
          _availableMNPPackagesDAO = new AvailableMNPPackagesDAO_Impl(this);
        }
        return _availableMNPPackagesDAO;
      }
    }
  }

  /**
   * Returns the single ProgrammesDAO for this database object.
   */
  @Override
  public ProgrammesDAO getProgrammesDAO() {
    if (_programmesDAO != null) {
      return _programmesDAO;
    } else {
      synchronized(this) {
        if(_programmesDAO == null) {
          _programmesDAO = new ProgrammesDAO_Impl(this);
        }
        return _programmesDAO;
      }
    }
  }

  /**
   * Provides ActivationPrepaidListDAO, built once under the shared lock.
   */
  @Override
  public ActivationPrepaidListDAO getActivationPrepaidListDAO() {
    if (_activationPrepaidListDAO != null) {
      return _activationPrepaidListDAO;
    } else {
      synchronized(this) {
        if(_activationPrepaidListDAO == null) {
          _activationPrepaidListDAO = new ActivationPrepaidListDAO_Impl(this);
        }
        return _activationPrepaidListDAO;
      }
    }
  }

  /**
   * Named getReceiptDao, ending in Dao, while its type and field end in DAO; it returns one cached
   * ReceiptDAO_Impl.
   */
  @Override
  public ReceiptDAO getReceiptDao() {
    if (_receiptDAO != null) {
      return _receiptDAO;
    } else {
      synchronized(this) {
        if(_receiptDAO == null) {
          _receiptDAO = new ReceiptDAO_Impl(this);
        }
        return _receiptDAO;
      }
    }
  }

  /**
   * Returns TransferTypeDAO, creating it on the first call.
   */
  @Override
  public TransferTypeDAO getTransferTypeDAO() {
    if (_transferTypeDAO != null) {
      return _transferTypeDAO;
    } else {
      synchronized(this) {
        if(_transferTypeDAO == null) {
          _transferTypeDAO = new TransferTypeDAO_Impl(this);
        }
        return _transferTypeDAO;
      }
    }
  }

  /**
   * Lazily provides ReceiptTypeDAO. It is a separate instance from the one getReceiptDao returns.
   */
  @Override
  public ReceiptTypeDAO getReceiptTypeDAO() {
    if (_receiptTypeDAO != null) {
      return _receiptTypeDAO;
    } else {
      synchronized(this) {
        if(_receiptTypeDAO == null) {
          _receiptTypeDAO = new ReceiptTypeDAO_Impl(this);
        }
        return _receiptTypeDAO;
      }
    }
  }

  /**
   * Returns the one TopUpFaceValueDAO, built when first requested.
   */
  @Override
  public TopUpFaceValueDAO getTopUpFaceValueDAO() {
    if (_topUpFaceValueDAO != null) {
      return _topUpFaceValueDAO;
    } else {
      synchronized(this) {
        if(_topUpFaceValueDAO == null) {
          _topUpFaceValueDAO = new TopUpFaceValueDAO_Impl(this);
        }
        return _topUpFaceValueDAO;
      }
    }
  }

  /**
   * Provides PINQuantityDAO, cached in the _pINQuantityDAO field after the first call.
   */
  @Override
  public PINQuantityDAO getPINQuantityDAO() {
    if (_pINQuantityDAO != null) {
      return _pINQuantityDAO;
    } else {
      synchronized(this) {
        if(_pINQuantityDAO == null) {
          _pINQuantityDAO = new PINQuantityDAO_Impl(this);
        }
        return _pINQuantityDAO;
      }
    }
  }

  /**
   * Returns PINsDAO, constructing PINsDAO_Impl once under the lock.
   */
  @Override
  public PINsDAO getPINsDAO() {
    if (_pINsDAO != null) {
      return _pINsDAO;
    } else {
      synchronized(this) {
        if(_pINsDAO == null) {
          _pINsDAO = new PINsDAO_Impl(this);
        }
        return _pINsDAO;
      }
    }
  }

  /**
   * Lazily builds UtilityListPayeeDAO_Impl and returns the same instance to every later caller.
   */
  @Override
  public UtilityListPayeeDAO getUtilityListPayeeDAO() {
    if (_utilityListPayeeDAO != null) {
      return _utilityListPayeeDAO;
    } else {
      synchronized(this) {
        if(_utilityListPayeeDAO == null) {
          _utilityListPayeeDAO = new UtilityListPayeeDAO_Impl(this);
        }
        return _utilityListPayeeDAO;
      }
    }
  }

  /**
   * Returns MasterDataStatusDAO, the last getter, which follows the same null check, lock and
   * second check as all 48 before it.
   */
  @Override
  public MasterDataStatusDAO getMasterDataStatusDAO() {
    if (_masterDataStatusDAO != null) {
      return _masterDataStatusDAO;
    } else {
      synchronized(this) {
        if(_masterDataStatusDAO == null) {
          _masterDataStatusDAO = new MasterDataStatusDAO_Impl(this);
        }
        return _masterDataStatusDAO;
      }
    }
  }
}
