/*
 * Provides the app's Room database, with DAO accessors for prepaid, postpaid and e-wallet data,
 * kept in one file opened through a SQLCipher SupportFactory. getInstance builds the instance
 * lazily on its first call and returns the cached one afterwards. On API 23 and above, encrypt
 * first checks the file's state and fills the shared static factory, which buildDatabaseInstance
 * then hands to Room. Below API 23, a local factory is built from the passphrase text directly.
 * When the stored schema is older, Room chains the registered one-step migrations up to version 9,
 * and cleanUp drops the cache so the next getInstance builds anew.
 */
package com.lanrovio.ewallet.data.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrovio.ewallet.interfaces.database.ewallet.PINQuantityDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.PINsDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.ReceiptDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.ReceiptTypeDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.TopUpFaceValueDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.TransferTypeDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.UtilityListPayeeDAO;
import com.lanrovio.ewallet.interfaces.database.personal.MasterDataStatusDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ActivationDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ActivationStatusDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.Activation_ImagesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.Activation_LineInfosDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.CountriesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.CreditLimitDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.DataConsentsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.DonorDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.IdentificationTypeDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.IdentificationTypeMNPDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.LanguagesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.NumberCategoriesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.OccupationsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.PackageRegistrationInfoDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.PlansDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.PostpaidPackageDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProductsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProjectTypesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProjectsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.RacesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.SalaryRangeDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.SalutationsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.SerialNoMiddlesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.StatesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempActivationDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempImageDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempLineNumberDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempNewLineDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.VASDao;
import com.lanrovio.ewallet.interfaces.database.prepaid.ActivationPrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ActivationPrepaidListDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.AvailableMNPPackagesDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ImagePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.NewLinePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.PackagesDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ProgrammesDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempActivationPrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempImagePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempNewLinePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempVideoPrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.VideoPrepaidDAO;
import com.lanrovio.ewallet.utils.SQLCipherUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

/**
 * Abstract because Room generates the concrete subclass that implements every DAO getter below and
 * the open and migration plumbing.
 */
public abstract class mPartnerDatabase extends RoomDatabase {



    /**
     * Set only by encrypt and read by the API 23+ builder path right after encrypt returns, so
     * encrypt must run first. It stays null until one of encrypt's state branches assigns it, and
     * the pre-23 path never touches it.
     */
    static SupportFactory factory;
    /**
     * Cached singleton returned by getInstance. It is null before the first build and again after
     * cleanUp.
     */
    private static mPartnerDatabase mPartnerDB;
    /**
     * The same file name is passed both to SQLCipherUtils for the state check and to Room's
     * builder, so the check always inspects the file Room will open. Renaming it in only one place
     * would break that link.
     */
    static final  String dBName = "mPartnerApp_MY.db";

    //Database instance
    public static mPartnerDatabase getInstance(Context context){
        // Only the first call builds the database, so the Context passed on later calls is ignored
        // while an instance is cached.
        if (mPartnerDB==null){
            // Building runs encrypt on API 23+, which may convert a plain file before Room opens
            // it. That only happens here, on the first call after process start or after cleanUp.
            mPartnerDB = buildDatabaseInstance(context);
        }
        return mPartnerDB;
    }
    //Prepares the SQLCipher factory, encrypting an existing plain database first
    static void encrypt(Context context){
        try{
            String password = "com.lanrovio.ewallet";
            // The passphrase is stored in the private MyPrefs preferences under "key" and then
            // read back. The value actually used for the key bytes is whatever the preferences
            // return.
            SharedPreferences sp = context.getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
            sp.edit().putString("key", password).apply();
            // apply() updates the in-memory preferences map at once and writes to disk later, so
            // this read already sees the value just put. The "" default applies only if the key is
            // absent.
            String pref = context.getSharedPreferences("MyPrefs",context.MODE_PRIVATE).getString("key","");
            // The state is read before Room touches the file. Room opening a plain file with a
            // SQLCipher factory, or creating a new one, depends on which of the three branches
            // below runs.
            SQLCipherUtils.State databaseState = SQLCipherUtils.getDatabaseState(context, dBName);
            // A file exists but is not encrypted. It is first handed to SQLCipherUtils.encrypt
            // with the key bytes, so Room can later open it with the same key.
            if(databaseState.equals(SQLCipherUtils.State.UNENCRYPTED)){
                try {
                    SQLCipherUtils.encrypt(context, dBName, pref.getBytes());
                    // The factory is created only after encrypt returns without throwing. If
                    // encryption throws, this call leaves factory unassigned and the builder gets
                    // whatever factory held before.
                    factory = new SupportFactory(pref.getBytes(), null, false);
                } catch (Exception e) {
                    // The failure is logged at SEVERE with its stack trace, and control continues
                    // to the Room builder.
                    Logger.getLogger(mPartnerDatabase.class.getName()).log(Level.SEVERE, "Database encryption failed", e);
                }
            }
            else if(databaseState.equals(SQLCipherUtils.State.ENCRYPTED)){
                factory = new SupportFactory(pref.getBytes(), null, false);
                Logger.getLogger(mPartnerDatabase.class.getName()).info("Database is encrypted.  No action necessary.");

            }
            else if (databaseState.equals(SQLCipherUtils.State.DOES_NOT_EXIST)){

                try {
                    factory = new SupportFactory(pref.getBytes(), null, false);
                } catch (Exception e) {
                    e.getMessage();
                }
                Logger.getLogger(mPartnerDatabase.class.getName()).info("No database found.");
            }
        }catch (Exception e){
            e.getMessage();
        }

    }
    //build database instance
    private static mPartnerDatabase buildDatabaseInstance(final Context context){
        // API 23 and above go through encrypt and the stored preference. Older devices skip the
        // state check and build a factory straight from the passphrase text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Some code that depends on API 23 here
            encrypt(context);
           // Each addMigrations call registers one version step. Room runs, in order, the chain
           // from the stored version to the target, so a gap in the steps makes the upgrade fail.
           return  Room.databaseBuilder(context,mPartnerDatabase.class, dBName)
                    .openHelperFactory(factory)
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_5_6)
                    .addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8)
                    .addMigrations(MIGRATION_8_9)
                    .fallbackToDestructiveMigrationOnDowngrade()
                    .allowMainThreadQueries()
                    .build();
        }
        else{
            // SQLCipher's getBytes turns the passphrase characters into the key bytes passed to
            // the factory.
            byte[] passphrase = SQLiteDatabase.getBytes("com.lanrovio.ewallet".toCharArray());
            // This local variable shadows the static factory, so the static field stays as it was
            // on this path. The false flag keeps SupportFactory from clearing the passphrase bytes
            // after the first open.
            SupportFactory factory = new SupportFactory(passphrase, null, false);
            // The same eight migration steps are registered as in the API 23+ branch. With no
            // downgrade fallback here, a stored version above the target makes Room throw instead
            // of rebuilding.
            return  Room.databaseBuilder(context,mPartnerDatabase.class, dBName)
                    .openHelperFactory(factory)
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_5_6)
                    .addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8)
                    .addMigrations(MIGRATION_8_9)
                    .allowMainThreadQueries()
                    .build();
        }


    }

    /**
     * This only clears the cached reference, so the next getInstance builds a new instance, and on
     * API 23+ it runs encrypt again. The old instance is not closed by this method.
     */
    public void cleanUp(){
        mPartnerDB = null;
    }

    /**
     * Upgrades version 1 to 2 by rebuilding the prepaid activation tables and adding the prepaid
     * lookup and list tables. Every existing row in the dropped tables is discarded.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // A plain DROP TABLE, with no IF EXISTS, fails when the table is missing, so this step
            // requires ActivationPrepaidEntity to exist at version 1.
            database.execSQL("DROP TABLE ActivationPrepaidEntity");
            // The recreated columns, their types and their NOT NULL flags must match the entity
            // Room expects for version 2, or Room's post-migration schema check fails.
            // ActivationID is the primary key.
            database.execSQL("CREATE TABLE ActivationPrepaidEntity (" +
                            "date Text, " +
                            "mcmcAddressType INTEGER NOT NULL," +
                            "accountType_Code Text, " +
                            "gender INTEGER NOT NULL," +
                            "isMyKadVerified INTEGER NOT NULL, " +
                            "isMyPassportVerified INTEGER NOT NULL, " +
                            "ActivationID INTEGER NOT NULL," +
                            "IDType INTEGER NOT NULL, " +
                            "passportCountry Text, " +
                            "passportExpiry Text," +
                            "mailingName Text, " +
                            "DOB Text, " +
                            "mailingAddress2 Text," +
                            "homeCity Text, " +
                            "mailingAddress1 Text, " +
                            "state INTEGER NOT NULL, " +
                            "mailingState INTEGER NOT NULL," +
                            "IDNo Text, " +
                            "email Text, " +
                            "isSameAsContactAddress INTEGER NOT NULL," +
                            "agentID INTEGER NOT NULL, " +
                            "mailingPostCode Text, " +
                            "motherMaidenName Text, " +
                            "race INTEGER NOT NULL," +
                            "mailingDistrict INTEGER NOT NULL, " +
                            "mailingCity Text, " +
                            "homePostCode Text," +
                            "preferableLanguage INTEGER NOT NULL, " +
                            "homeAddress2 Text, " +
                            "homeAddress1 Text," +
                            "nationality INTEGER NOT NULL, " +
                            "district INTEGER NOT NULL, " +
                            "name Text," +
                            "searchMobileNo Text, " +
                            "jsonText Text," +
                            "PRIMARY KEY(ActivationID))"
            );
            // This CREATE has no IF NOT EXISTS, so the step fails if ImagePrepaidEntity already
            // exists at version 1. Rows are keyed by id, and ActivationID is an ordinary column
            // linking each image to an activation.
            database.execSQL("CREATE TABLE ImagePrepaidEntity ("
                    + "ActivationID INTEGER NOT NULL, "
                    + "Date TEXT, "
                    + "ImageFile BLOB, "
                    + "ImageID INTEGER NOT NULL, "
                    + "ImageType Text, "
                    + "id INTEGER NOT NULL, "
                    + "PRIMARY KEY(id))");

            // NewLinePrepaidEntity is also created without IF NOT EXISTS. It is keyed by id, holds
            // one row per line, and carries its ActivationID.
            database.execSQL("CREATE TABLE NewLinePrepaidEntity ("
                    + "ActivationID INTEGER NOT NULL, "
                    + "MNPType_Code INTEGER NOT NULL, "
                    + "mobileNo Text, "
                    + "packageTag Text, "
                    + "package_Code INTEGER NOT NULL, "
                    + "isMNPRequest INTEGER NOT NULL, "
                    + "Date Text,"
                    + "programme_Code INTEGER NOT NULL, "
                    + "serialNo Text, "
                    + "serialNoMNP Text, "
                    + "id INTEGER NOT NULL, "
                    + "PRIMARY KEY(id))");

            // The temp activation table is dropped and rebuilt, so any draft saved in it at
            // version 1 is lost.
            database.execSQL("DROP TABLE TempActivationPrepaidEntity");

            // This layout lacks the date and jsonText columns of ActivationPrepaidEntity and is
            // keyed by TempActivationID instead of ActivationID.
            database.execSQL("CREATE TABLE TempActivationPrepaidEntity (" +
                    "mcmcAddressType INTEGER NOT NULL, " +
                    "accountType_Code Text," +
                    "gender INTEGER NOT NULL, " +
                    "isMyKadVerified INTEGER NOT NULL, " +
                    "isMyPassportVerified INTEGER NOT NULL, " +
                    "TempActivationID INTEGER NOT NULL," +
                    "IDType INTEGER NOT NULL, " +
                    "passportCountry Text, " +
                    "passportExpiry Text," +
                    "mailingName Text, " +
                    "DOB Text, " +
                    "mailingAddress2 Text," +
                    "homeCity Text, " +
                    "mailingAddress1 Text, " +
                    "state INTEGER NOT NULL, " +
                    "mailingState INTEGER NOT NULL," +
                    "IDNo Text, " +
                    "email Text, " +
                    "isSameAsContactAddress INTEGER NOT NULL," +
                    "agentID INTEGER NOT NULL, " +
                    "mailingPostCode Text, " +
                    "motherMaidenName Text, " +
                    "race INTEGER NOT NULL," +
                    "mailingDistrict INTEGER NOT NULL, " +
                    "mailingCity Text, " +
                    "homePostCode Text," +
                    "preferableLanguage INTEGER NOT NULL, " +
                    "homeAddress2 Text, " +
                    "homeAddress1 Text," +
                    "nationality INTEGER NOT NULL, " +
                    "district INTEGER NOT NULL, " +
                    "name Text," +
                    "searchMobileNo Text," +
                    "PRIMARY KEY(TempActivationID))");

            // Dropping TempNewLinePrepaidEntity also discards any temp new-line rows stored at
            // version 1.
            database.execSQL("DROP TABLE TempNewLinePrepaidEntity");

            // The rebuilt table is keyed by newLineTemp_ID and has no ActivationID or Date column,
            // unlike NewLinePrepaidEntity.
            database.execSQL("CREATE TABLE TempNewLinePrepaidEntity ("
                    + "newLineTemp_ID INTEGER NOT NULL, "
                    + "MNPType_Code INTEGER NOT NULL, "
                    + "isMNPRequest INTEGER NOT NULL, "
                    + "mobileNo Text, "
                    + "packageTag Text, "
                    + "package_Code INTEGER NOT NULL, "
                    + "programme_Code INTEGER NOT NULL, "
                    + "serialNo Text, "
                    + "serialNoMNP Text, "
                    + "PRIMARY KEY(newLineTemp_ID))");

            // The lookup tables from here on use IF NOT EXISTS, so an already present table is
            // left untouched, with its existing columns, and the step continues.
            database.execSQL("CREATE TABLE IF NOT EXISTS PackagesEntity ("
                    + "package_Code INTEGER NOT NULL, "
                    + "package_Description TEXT, "
                    + "programme_Code Text,"
                    + "PRIMARY KEY(package_Code))");

            database.execSQL("CREATE TABLE IF NOT EXISTS AvailableMNPPackagesEntity ("
                    + "availableMNPPackage_Code INTEGER NOT NULL, "
                    + "availableMNPPackage_Description TEXT, "
                    + "availableMNPProgramme_Code Text, "
                    + "PRIMARY KEY(availableMNPPackage_Code))");

            database.execSQL("CREATE TABLE IF NOT EXISTS ProgrammesEntity ("
                    + "programme_Code INTEGER NOT NULL, "
                    + "programme_Description TEXT, "
                    + "autoReloadAmount Text,"
                    + "PRIMARY KEY(programme_Code))");

            // The list table has its own id key, separate from activationId, so the same
            // activation can appear on more than one row.
            database.execSQL("CREATE TABLE IF NOT EXISTS ActivationPrepaidListEntity ("
                    + "id INTEGER NOT NULL, "
                    + "activationId INTEGER NOT NULL, "
                    + "status INTEGER NOT NULL,"
                    + "statusDescription Text, "
                    + "callerId Text, "
                    + "serialNo Text, "
                    + "name Text, "
                    + "packageName Text, "
                    + "programmeName Text, "
                    + "identificationType Text, "
                    + "identificationNo Text, "
                    + "PRIMARY KEY(id))");

        }
    };

    /**
     * Adds a NOT NULL camera flag to both activation tables. SQLite requires a non-null default
     * for a NOT NULL added column, so every existing row reads 0.
     */
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ActivationPrepaidEntity ADD COLUMN camera INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE TempActivationPrepaidEntity ADD COLUMN camera INTEGER DEFAULT 0 NOT NULL");
        }
    };

    /**
     * Each ALTER adds one column, since SQLite's ADD COLUMN takes a single column per statement.
     * These are nullable text, so existing rows read null.
     */
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ActivationPrepaidEntity ADD COLUMN txtMailingDistrict Text");
            database.execSQL("ALTER TABLE ActivationPrepaidEntity ADD COLUMN txtDistrict Text");
            database.execSQL("ALTER TABLE TempActivationPrepaidEntity ADD COLUMN txtMailingDistrict Text");
            database.execSQL("ALTER TABLE TempActivationPrepaidEntity ADD COLUMN txtDistrict Text");
        }
    };

    /**
     * Version 4 to 5 adds network, with default 1 so existing rows read 1 rather than 0, and
     * creates the video tables.
     */
    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ActivationPrepaidEntity ADD COLUMN network INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE TempActivationPrepaidEntity ADD COLUMN network INTEGER DEFAULT 1 NOT NULL");
            // A video row stores both a VideoFile and an EncryptedVideoFile text column and is
            // keyed by id, with ActivationID as a plain column.
            database.execSQL("CREATE TABLE IF NOT EXISTS VideoPrepaidEntity ("
                    + "ActivationID INTEGER NOT NULL, "
                    + "VideoID INTEGER NOT NULL, "
                    + "VideoType Text, "
                    + "VideoFile Text, "
                    + "Date TEXT, "
                    + "id INTEGER NOT NULL, "
                    + "EncryptedVideoFile Text, "
                    + "PRIMARY KEY(id))");
            // The temp video table has no ActivationID, so its rows are tied to nothing but their
            // own id.
            database.execSQL("CREATE TABLE IF NOT EXISTS TempVideoPrepaidEntity ("
                    + "id INTEGER NOT NULL, "
                    + "tempVideoType Text, "
                    + "tempEncryptedVideoFile Text, "
                    + "tempVideoID INTEGER NOT NULL, "
                    + "tempVideoFile Text, "
                    + "PRIMARY KEY(id))");
        }
    };

    /**
     * The text columns race_New and preferableLanguage_New are added next to the integer race and
     * preferableLanguage columns, which stay in place. Existing rows read null in the new columns.
     */
    static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE TempActivationPrepaidEntity ADD COLUMN race_New text");
            database.execSQL("ALTER TABLE TempActivationPrepaidEntity ADD COLUMN preferableLanguage_New text");
            database.execSQL("ALTER TABLE ActivationPrepaidEntity ADD COLUMN race_New text");
            database.execSQL("ALTER TABLE ActivationPrepaidEntity ADD COLUMN preferableLanguage_New text");

        }
    };

    /**
     * This step only alters TopUpFaceValueEntity, so it requires that table to exist at version 6.
     * Existing rows get a null topUpFaceDesc.
     */
    static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE TopUpFaceValueEntity ADD COLUMN topUpFaceDesc text");
        }
    };


    //Postpaid migration
    static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        // Version 7 to 8 adds the postpaid lookup and line tables and widens TempActivationEntity
        // and NumberCategoriesEntity. AUTOINCREMENT ids never reuse a rowid, even after deletes.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS OccupationsEntity (description TEXT,id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS StatesEntity (description TEXT,id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS ProjectsEntity (projectId INTEGER NOT NULL, projectName TEXT, availablePackages TEXT," +
                    " supportingDocDesc TEXT, supportingDocQuantity INTEGER NOT NULL, " +
                    "isPhoneBundle INTEGER DEFAULT 0 NOT NULL,requiredEmail INTEGER DEFAULT 0 NOT NULL," +
                    "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT)");
            // SalaryRangeEntity, like the other lookups created here, uses IF NOT EXISTS, so an
            // existing table keeps its current columns.
            database.execSQL("CREATE TABLE IF NOT EXISTS SalaryRangeEntity("
                    + "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                    + "salaryRangeDesc TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS PostpaidPackageEntity("
                    + "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                    + "packageId INTEGER NOT NULL, "
                    + "description TEXT, "
                    + "availableOptions TEXT, "
                    + "alwaysCheckedOptions TEXT, "
                    + "availableDataOptions TEXT, "
                    + "contractPeriod INTEGER NOT NULL, "
                    + "freeDataOption TEXT, "
                    + "creditLimitOptions TEXT, "
                    + "allowNiceNumberSelection INTEGER DEFAULT 0 NOT NULL)");

            // creditLimitValue is REAL NOT NULL, so each inserted row must carry a value, since no
            // default is set.
            database.execSQL("CREATE TABLE IF NOT EXISTS CreditLimitEntity("
                    + "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                    + "creditLimitId INTEGER NOT NULL, "
                    + "creditLimitValue REAL NOT NULL)");

            // This table is created here and altered again by MIGRATION_8_9, so that later step
            // depends on this one having run first. Its rows link to a line through
            // newLineTemp_ID.
            database.execSQL("CREATE TABLE IF NOT EXISTS TempLineNumberEntity("
                    + "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                    + "newLineTemp_ID INTEGER NOT NULL, "
                    + "serialNo1 TEXT NOT NULL, "
                    + "serialNo2 TEXT NOT NULL,"
                    + "mobileNo TEXT NOT NULL, "
                    + "mobileNoPrice REAL NOT NULL, "
                    + "numberCategories_Code INTEGER NOT NULL,"
                    + "isReserved INTEGER DEFAULT 0 NOT NULL)");

            database.execSQL("CREATE TABLE IF NOT EXISTS VASEntity("
                    + "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                    + "vasTag TEXT, "
                    + "vasDesc TEXT)");

            // TempNewLineEntity must exist at version 7, because a plain DROP fails otherwise.
            // Every temp postpaid line saved before the upgrade is lost.
            database.execSQL("DROP TABLE TempNewLineEntity");

            // Most columns here are NOT NULL with no default, so an insert must supply all of
            // them. The boolean flags default to 0.
            database.execSQL("CREATE TABLE IF NOT EXISTS TempNewLineEntity("
                    + "newLineTemp_ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                    + "projectId INTEGER NOT NULL, "
                    + "packageId INTEGER NOT NULL, "
                    + "IMEINo TEXT NOT NULL,"
                    + "isRedXCHANGE INTEGER DEFAULT 0 NOT NULL, "
                    + "deviceModel TEXT NOT NULL, "
                    + "RRP REAL NOT NULL, "
                    + "deviceBrand TEXT NOT NULL, "
                    + "deviceProductID INTEGER NOT NULL, "
                    + "deviceInsuranceOption INTEGER NOT NULL, "
                    + "deviceProductDesc TEXT NOT NULL,"
                    + "deviceRental REAL NOT NULL, "
                    + "deviceInsuranceAdvPayment REAL NOT NULL,"
                    + "availableVAS TEXT NOT NULL, "
                    + "creditLimitId INTEGER NOT NULL,"
                    + "depositAmount REAL NOT NULL, "
                    + "packageAdvancePayment REAL NOT NULL,"
                    + "signupFee REAL Not NULL,"
                    + "isRoaming INTEGER DEFAULT 0 NOT NULL, "
                    + "contractPeriod INTEGER NOT NULL,"
                    + "isESim INTEGER DEFAULT 0 NOT NULL, "
                    + "isRequiredEmail INTEGER DEFAULT 0 NOT NULL,"
                    + "supportingDocQty INTEGER NOT NULL, "
                    + "supportingDocDesc TEXT NOT NULL, "
                    + "isSave INTEGER DEFAULT 0 NOT NULL, "
                    + "isBatch INTEGER DEFAULT 0 NOT NULL, "
                    + "planTotalAmount REAL NOT NULL)");

            // Existing temp activation rows get accountType 0 and the nullable text columns as
            // null.
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN accountType INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN idTypeText TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN nationalityText TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN issuedCountry TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN idExpiredDate TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN city TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN state TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN billingCity TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN billingState TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN occupation TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN salaryRange TEXT");
            // sameAsAddress and marketingConsent default to 1, so rows already saved read as set
            // after the upgrade, while the other added flags read 0.
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN sameAsAddress INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN marketingConsent INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN donorType TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN donorServiceProvider TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN donorAccountNo TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN ekycSuccess INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN accountJson TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN partnership INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN brnNo TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN companyName TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN companyAddress1 TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN companyAddress2 TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN companyAddress3 TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN companyPostcode TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN companyCity TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN companyState TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN companyContactNo TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN isBlacklist INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN designation TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN latestCompanyIssued TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN contactPersonName TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN contactPersonNRIC TEXT");
            database.execSQL("ALTER TABLE TempActivationEntity ADD COLUMN parentAccountEmail TEXT");

            // Both new NumberCategoriesEntity columns default to 0 for existing rows. The table
            // must already exist at version 7.
            database.execSQL("ALTER TABLE NumberCategoriesEntity ADD COLUMN numberCategories_ContractPeriod INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE NumberCategoriesEntity ADD COLUMN codeCategory INTEGER DEFAULT 0 NOT NULL");

            // code is a plain INTEGER primary key without AUTOINCREMENT, so rows keep the codes
            // they are inserted with.
            database.execSQL("CREATE TABLE IF NOT EXISTS ActivationStatusEntity(code INTEGER NOT NULL PRIMARY KEY, description TEXT)");


        }
    };

    /**
     * Adds isTnr to the table created in MIGRATION_7_8. The extra space after COLUMN is accepted
     * by SQLite. Existing rows read 0.
     */
    static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE TempLineNumberEntity ADD COLUMN  isTnr INTEGER DEFAULT 0 NOT NULL");
        }
    };

    /**
     * Room implements each abstract getter in its generated subclass, returning a DAO that runs
     * its queries against this database. They are reached through getInstance, for example
     * getInstance(context).getActivationDAO().
     */
    public abstract ActivationDAO getActivationDAO();

    public abstract Activation_ImagesDAO getActivationImagesDAO();

    public abstract Activation_LineInfosDAO getActivationLineInfosDAO();

    public abstract ActivationPrepaidDAO getActivationPrepaidDAO();

    public abstract ActivationPrepaidListDAO getActivationPrepaidListDAO();

    public abstract ActivationStatusDAO getActivationStatusDAO();

    public abstract AvailableMNPPackagesDAO getAvailableMNPPackagesDAO();

    public abstract CountriesDAO getCountriesDAO();

    public abstract CreditLimitDAO getCreditLimitDAO();

    public abstract DataConsentsDAO getDataConsentsDAO();

    public abstract DonorDAO getDonorDAO();

    public abstract IdentificationTypeDAO getIDTypeDAO();

    public abstract IdentificationTypeMNPDAO getIDTypeMNPDAO();

    public abstract ImagePrepaidDAO getImagePrepaidDAO();

    public abstract LanguagesDAO getLanguagesDAO();

    /**
     * The master-data status DAO comes from the personal DAO package but shares this single
     * database file with the prepaid and postpaid tables.
     */
    public abstract MasterDataStatusDAO getMasterDataStatusDAO();

    public abstract NewLinePrepaidDAO getNewLinePrepaidDAO();

    public abstract NumberCategoriesDAO getNumberCategoriesDAO();

    public abstract OccupationsDAO getOccupationsDAO();

    /**
     * The PIN, receipt, top-up, transfer and utility payee DAOs come from the e-wallet package, so
     * every data area of the app lives in the one file named by dBName.
     */
    public abstract PINQuantityDAO getPINQuantityDAO();

    public abstract PINsDAO getPINsDAO();

    public abstract PackageRegistrationInfoDAO getPackageRegistrationInfoDAO();

    public abstract PackagesDAO getPackagesDAO();

    public abstract PlansDAO getPlansDAO();

    public abstract PostpaidPackageDAO getPostpaidPackageDAO();

    public abstract ProductsDAO getProductsDAO();

    public abstract ProgrammesDAO getProgrammesDAO();

    public abstract ProjectTypesDAO getProjectTypesDAO();

    public abstract ProjectsDAO getProjectsDAO();

    public abstract RacesDAO getRacesDAO();

    public abstract ReceiptDAO getReceiptDao();

    public abstract ReceiptTypeDAO getReceiptTypeDAO();

    public abstract SalaryRangeDAO getSalaryRangeDAO();

    public abstract SalutationsDAO getSalutationsDAO();

    public abstract SerialNoMiddlesDAO getSerialNoMiddlesDAO();

    public abstract StatesDAO getStatesDAO();

    public abstract TempActivationDAO getTempActivationDAO();

    public abstract TempActivationPrepaidDAO getTempActivationPrepaidDAO();

    public abstract TempImageDAO getTempImageDAO();

    public abstract TempImagePrepaidDAO getTempImagePrepaidDAO();

    public abstract TempLineNumberDAO getTempLineNumberDAO();

    public abstract TempNewLineDAO getTempNewLineDAO();

    public abstract TempNewLinePrepaidDAO getTempNewLinePrepaidDAO();

    public abstract TempVideoPrepaidDAO getTempVideoPrepaidDAO();

    /**
     * Its table gained the topUpFaceDesc column in MIGRATION_6_7, so rows created before that step
     * read null there.
     */
    public abstract TopUpFaceValueDAO getTopUpFaceValueDAO();

    public abstract TransferTypeDAO getTransferTypeDAO();

    public abstract UtilityListPayeeDAO getUtilityListPayeeDAO();

    public abstract VASDao getVasDAO();

    /**
     * Video rows read through this DAO live in VideoPrepaidEntity, which MIGRATION_4_5 creates for
     * databases upgraded from version 4.
     */
    public abstract VideoPrepaidDAO getVideoPrepaidDAO();

}
