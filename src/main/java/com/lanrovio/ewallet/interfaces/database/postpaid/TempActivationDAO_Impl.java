/*
 * Keeps draft activation records in a single SQLite table through Room. The constructor builds one
 * insertion adapter and one reusable statement per write operation. Each write method takes its
 * statement, binds its arguments in placeholder order, runs it inside a transaction and releases
 * the statement in a finally block. Insert writes a whole entity and Update rewrites most columns
 * of one row. The two eKYC methods and updateDonorInfo rewrite column groups, and the
 * single-column update methods change one column of the row whose TempActivationID matches. getAll
 * reads every row back into entities, and deleteByID and deleteAll remove one row or all of them.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements TempActivationDAO over a RoomDatabase and holds no state beyond the database and the
 * statements built from it. Every write method follows the same order: acquire, bind, begin
 * transaction, execute, mark successful, end transaction, release. If execution throws, that order
 * rolls the transaction back and still hands the statement back to its cache.
 */
public final class TempActivationDAO_Impl implements TempActivationDAO {
  /**
   * Database that every statement is compiled against and every transaction is opened on; all
   * reads and writes in this class go through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity. Its column list, its placeholder list and its bind method must all name
   * the same 67 columns in the same order, because values are matched to columns only by position.
   */
  private final EntityInsertionAdapter<TempActivationEntity> __insertionAdapterOfTempActivationEntity;

  /**
   * Backs Update: 55 SET placeholders plus the row key, matched one to one by the binding sequence
   * in Update.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Backs updateEkyc: 15 column placeholders plus the row key at position 16.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEkyc;

  /**
   * Backs updateEkycPassport. Unlike the eKYC statement it sets issuedCountry and idExpiredDate,
   * and it leaves the address columns and companyName unchanged.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEkycPassport;

  /**
   * Sets donorType, donorServiceProvider and donorAccountNo, which neither Insert's later updates
   * nor Update touch; after Insert, this is the only way to change them.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDonorInfo;

  /**
   * This field and the ones below each hold a single-column UPDATE keyed by TempActivationID. The
   * column each one writes is fixed by its query in the constructor, so read that query before
   * reusing one; for example, the IDType statement writes idTypeText.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAccountType;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIDType;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIDNo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParentAccountID;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParentAccountEmail;

  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGender;

  /**
   * The three address statements shift the column suffix by one: UpdateAddress1 writes address,
   * UpdateAddress2 writes address1 and UpdateAddress3 writes address2.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAddress1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAddress2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAddress3;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePostcode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRace;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMotherMaidenName;

  /**
   * The billing statements follow the same shift: UpdateBillingAddress1 writes billingAddress, 2
   * writes billingAddress1 and 3 writes billingAddress2.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBillingAddress1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBillingAddress2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBillingAddress3;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBillingPostCode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBillingCity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBillingState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOccupation;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSalaryRange;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContactNo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMarketingConsent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSameAsAddress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEmail;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAccountJson;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePartnership;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCompanyName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBrnNo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCompanyAddress1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCompanyAddress2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCompanyAddress3;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCompanyPostcode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCompanyCity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCompanyState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCompanyContactNo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsBlacklist;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDesignation;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLatestCompanyIssued;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContactPersonName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContactPersonNRIC;

  /**
   * Removes the single row whose key matches; it is the only statement here with one placeholder
   * and no SET list.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByID;

  /**
   * Empties the whole table; it has no placeholders, so deleteAll binds nothing before running it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Creates every statement object up front. Room's SharedSQLiteStatement compiles its SQL only
   * when first acquired, so building the DAO does not touch the database. Each anonymous subclass
   * only supplies the SQL text through createQuery.
   */
  public TempActivationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTempActivationEntity = new EntityInsertionAdapter<TempActivationEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a conflicting row fail the statement with an exception rather than
        // replace the existing row; a duplicate nonzero TempActivationID is one such conflict.
        // nullif(?, 0) turns a bound ID of 0 into NULL, which lets the database assign the key: an
        // entity with ID 0 gets a new key, while one with ID 7 is stored as 7.
        return "INSERT OR ABORT INTO `TempActivationEntity` (`TempActivationID`,`accountType_Code`,`agentID`,`parentAccountID`,`parentAccountEmail`,`salutations`,`name`,`accountType`,`idTypeText`,`IDType`,`IDNo`,`nationality`,`nationalityText`,`issuedCountry`,`idExpiredDate`,`DOB`,`race`,`gender`,`customerType`,`preferableLanguage`,`dataConsent`,`printedBill`,`contactPerson`,`authorisedName`,`authorisedIDType`,`authorisedIDNo`,`address`,`address1`,`address2`,`postCode`,`city`,`state`,`contactNo`,`email`,`billingAddress`,`billingAddress1`,`billingAddress2`,`billingPostCode`,`billingCity`,`billingState`,`motherMaidenName`,`occupation`,`salaryRange`,`sameAsAddress`,`marketingConsent`,`remainingSublines`,`searchMobileNo`,`ekycSuccess`,`accountJson`,`partnership`,`brnNo`,`companyName`,`companyAddress1`,`companyAddress2`,`companyAddress3`,`companyPostcode`,`companyCity`,`companyState`,`companyContactNo`,`designation`,`latestCompanyIssued`,`contactPersonName`,`contactPersonNRIC`,`donorType`,`donorServiceProvider`,`donorAccountNo`,`isBlacklist`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempActivationEntity value) {
        // Position 1 feeds the nullif wrapper, so an entity whose ID is still 0 is what asks for a
        // fresh key.
        stmt.bindLong(1, value.getTempActivationID());
        // Each nullable string gets a null branch. A null field binds SQL NULL, and getAll later
        // reads that NULL back as null through its isNull check.
        if (value.getAccountType_Code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountType_Code());
        }
        // agentID and parentAccountID are primitive ints, so they are bound directly with no null
        // check.
        stmt.bindLong(3, value.getAgentID());
        stmt.bindLong(4, value.getParentAccountID());
        if (value.getParentAccountEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentAccountEmail());
        }
        if (value.getSalutations() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSalutations());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        // accountType is column 8 here, but getAll passes it to the constructor as the second
        // argument. Position in this sequence and position in the constructor call are
        // independent.
        stmt.bindLong(8, value.getAccountType());
        if (value.getIdTypeText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIdTypeText());
        }
        stmt.bindLong(10, value.getIDType());
        if (value.getIDNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIDNo());
        }
        stmt.bindLong(12, value.getNationality());
        if (value.getNationalityText() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNationalityText());
        }
        if (value.getIssuedCountry() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIssuedCountry());
        }
        if (value.getIdExpiredDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIdExpiredDate());
        }
        if (value.getDOB() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDOB());
        }
        if (value.getRace() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRace());
        }
        stmt.bindLong(18, value.getGender());
        stmt.bindLong(19, value.getCustomerType());
        if (value.getPreferableLanguage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPreferableLanguage());
        }
        if (value.getDataConsent() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDataConsent());
        }
        final int _tmp;
        // Booleans are stored as the integers 1 or 0. getAll turns any nonzero value back into
        // true, so a stored 1 reads as true and 0 as false.
        _tmp = value.isPrintedBill() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        if (value.getContactPerson() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getContactPerson());
        }
        if (value.getAuthorisedName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAuthorisedName());
        }
        stmt.bindLong(25, value.getAuthorisedIDType());
        if (value.getAuthorisedIDNo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAuthorisedIDNo());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAddress());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAddress2());
        }
        if (value.getPostCode() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPostCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getState());
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getContactNo());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getEmail());
        }
        if (value.getBillingAddress() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getBillingAddress());
        }
        if (value.getBillingAddress1() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getBillingAddress1());
        }
        if (value.getBillingAddress2() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getBillingAddress2());
        }
        if (value.getBillingPostCode() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getBillingPostCode());
        }
        if (value.getBillingCity() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getBillingCity());
        }
        if (value.getBillingState() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getBillingState());
        }
        if (value.getMotherMaidenName() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getMotherMaidenName());
        }
        if (value.getOccupation() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getOccupation());
        }
        if (value.getSalaryRange() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getSalaryRange());
        }
        final int _tmp_1;
        _tmp_1 = value.isSameAsAddress() ? 1 : 0;
        stmt.bindLong(44, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isMarketingConsent() ? 1 : 0;
        stmt.bindLong(45, _tmp_2);
        // remainingSublines is an int bound as a long. SQLite stores it as an integer, and getAll
        // reads it back with getInt.
        stmt.bindLong(46, value.getRemainingSublines());
        if (value.getSearchMobileNo() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getSearchMobileNo());
        }
        final int _tmp_3;
        _tmp_3 = value.isEkycSuccess() ? 1 : 0;
        stmt.bindLong(48, _tmp_3);
        if (value.getAccountJson() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getAccountJson());
        }
        final int _tmp_4;
        _tmp_4 = value.isPartnership() ? 1 : 0;
        stmt.bindLong(50, _tmp_4);
        if (value.getBrnNo() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getBrnNo());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getCompanyName());
        }
        if (value.getCompanyAddress1() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getCompanyAddress1());
        }
        if (value.getCompanyAddress2() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getCompanyAddress2());
        }
        if (value.getCompanyAddress3() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getCompanyAddress3());
        }
        if (value.getCompanyPostcode() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getCompanyPostcode());
        }
        if (value.getCompanyCity() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getCompanyCity());
        }
        if (value.getCompanyState() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getCompanyState());
        }
        if (value.getCompanyContactNo() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getCompanyContactNo());
        }
        if (value.getDesignation() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getDesignation());
        }
        if (value.getLatestCompanyIssued() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getLatestCompanyIssued());
        }
        if (value.getContactPersonName() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getContactPersonName());
        }
        if (value.getContactPersonNRIC() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getContactPersonNRIC());
        }
        if (value.getDonorType() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getDonorType());
        }
        if (value.getDonorServiceProvider() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getDonorServiceProvider());
        }
        if (value.getDonorAccountNo() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getDonorAccountNo());
        }
        final int _tmp_5;
        _tmp_5 = value.isBlacklist() ? 1 : 0;
        // isBlacklist is the 67th and last value, matching the final column name and the 67th
        // placeholder. Adding a column means extending the column list, the placeholder list and
        // this bind sequence together.
        stmt.bindLong(67, _tmp_5);
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // companyName appears twice in the SET list, at placeholders 39 and 48. Update binds the
        // same argument to both, so the column ends up holding that one value. idTypeText,
        // accountType, parentAccountEmail, sameAsAddress, isBlacklist, the three donor columns,
        // designation, latestCompanyIssued, contactPersonName and contactPersonNRIC are not in the
        // list. Update leaves them as stored, and they change only through their own methods.
        final String _query = "UPDATE TempActivationEntity SET accountType_Code=?, agentID=?, parentAccountID=?, salutations=?,name=?, IDType=?, IDNo=?, nationality=?, nationalityText=?,issuedCountry=?, idExpiredDate=?,DOB=?, race=?,gender=?, customerType=?, preferableLanguage=?, dataConsent=?,printedBill=?, contactPerson=?, authorisedName=?, authorisedIDType=?,authorisedIDNo=?, address=?, address1=?, address2=?, postCode=?,city=?, state=?,contactNo=?, email=?, billingAddress=?, billingAddress1=?,billingAddress2=?, billingPostCode=?, billingCity=?, billingState=?, motherMaidenName=?, occupation=?, companyName=?, salaryRange=?, marketingConsent=?, remainingSublines=?, searchMobileNo=?, ekycSuccess=?, accountJson=?,partnership=?, brnNo=?, companyName=?, companyAddress1=?,companyAddress2=?, companyAddress3=?, companyPostcode=?,companyCity=?, companyState=?,companyContactNo=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEkyc = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // ekycSuccess sits at placeholder 14 and may be bound as NULL, because updateEkyc receives
        // it as a boxed Boolean.
        final String _query = "UPDATE TempActivationEntity SET name=?, idTypeText=?, IDNo=?, nationalityText=?, DOB=?, gender=?, address=?, address1=?, address2=?, postCode=?, city=?, state=?, companyName=?, ekycSuccess=?, accountJson=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEkycPassport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes issuedCountry and idExpiredDate, which the other eKYC statement omits, and leaves
        // address, postCode, city, state and companyName unchanged.
        final String _query = "UPDATE TempActivationEntity SET name=?, idTypeText=?, IDNo=?, nationalityText=?, issuedCountry=?, idExpiredDate=?, DOB=?, gender=?, ekycSuccess=?, accountJson=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDonorInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET donorType=?, donorServiceProvider=?, donorAccountNo=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAccountType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET accountType=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIDType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The column written is idTypeText, the text form of the ID type. The integer IDType
        // column is written only by Insert and Update.
        final String _query = "UPDATE TempActivationEntity SET idTypeText=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIDNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET IDNo=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParentAccountID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches column names without regard to case, so ParentAccountID here writes the
        // parentAccountID column that Insert fills.
        final String _query = "UPDATE TempActivationEntity SET ParentAccountID=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParentAccountEmail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET parentAccountEmail=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Name here resolves to the name column, because SQLite column names are case-insensitive.
        final String _query = "UPDATE TempActivationEntity SET Name=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGender = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET gender=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAddress1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the address column, not address1, even though the field is numbered 1.
        final String _query = "UPDATE TempActivationEntity SET address=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAddress2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes address1.
        final String _query = "UPDATE TempActivationEntity SET address1=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAddress3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes address2; the schema has no address3 column for personal addresses, only for
        // company addresses.
        final String _query = "UPDATE TempActivationEntity SET address2=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePostcode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET postCode=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET city=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET state=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET race=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMotherMaidenName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET motherMaidenName=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBillingAddress1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes billingAddress, the unsuffixed billing column.
        final String _query = "UPDATE TempActivationEntity SET billingAddress=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBillingAddress2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes billingAddress1.
        final String _query = "UPDATE TempActivationEntity SET billingAddress1=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBillingAddress3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes billingAddress2.
        final String _query = "UPDATE TempActivationEntity SET billingAddress2=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBillingPostCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET billingPostCode=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBillingCity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET billingCity=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBillingState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET billingState=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOccupation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET occupation=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSalaryRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET salaryRange=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContactNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET contactNo=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMarketingConsent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The flag is bound as 1 or 0 by updateMarketingConsent, matching how Insert stores
        // booleans.
        final String _query = "UPDATE TempActivationEntity SET marketingConsent=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSameAsAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Update has no sameAsAddress placeholder, so after Insert this statement is the only way
        // to change that column.
        final String _query = "UPDATE TempActivationEntity SET sameAsAddress=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEmail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET email=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAccountJson = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET accountJson=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePartnership = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET partnership=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompanyName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET companyName=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBrnNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET brnNo=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompanyAddress1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET companyAddress1=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompanyAddress2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET companyAddress2=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompanyAddress3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET companyAddress3=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompanyPostcode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET companyPostcode=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompanyCity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET companyCity=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompanyState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET companyState=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompanyContactNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET companyContactNo=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsBlacklist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // isBlacklist is also absent from Update, so this is the only later write to it.
        final String _query = "UPDATE TempActivationEntity SET isBlacklist=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDesignation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET designation=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLatestCompanyIssued = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET latestCompanyIssued=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContactPersonName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET contactPersonName=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContactPersonNRIC = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempActivationEntity SET contactPersonNRIC=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the key only, so at most one row goes; an unknown ID deletes nothing and
        // raises no error.
        final String _query = "DELETE FROM TempActivationEntity WHERE TempActivationID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row goes, including rows that were never finished.
        final String _query = "DELETE FROM TempActivationEntity";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity in its own transaction and returns the row id from insertAndReturnId. When
   * the entity's ID is 0, that return value is the key the database chose, and it is the value
   * every update method and deleteByID expect as tempActivationID.
   */
  @Override
  public long Insert(final TempActivationEntity tempActivationEntity) {
    // Room's guard against running this blocking call from inside a coroutine transaction on the
    // wrong thread; it throws IllegalStateException in that case. Every method in this class
    // starts with this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, for example on an ABORT conflict, setTransactionSuccessful is
      // skipped and endTransaction in the finally block rolls the transaction back.
      final long _result = __insertionAdapterOfTempActivationEntity.insertAndReturnId(tempActivationEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites 55 columns of one row in a single statement, so callers must pass every value, not
   * only the changed ones; anything passed as null or 0 replaces what was stored. expDate goes
   * into idExpiredDate. companyName feeds two placeholders, and there is no sameAsAddress
   * parameter. The key comes last, matching the WHERE placeholder.
   */
  @Override
  public void Update(final String accountType_Code, final int agentID, final int parentAccountID,
      final String salutations, final String name, final int IDType, final String IDNo,
      final int nationality, final String nationalityText, final String issuedCountry,
      final String expDate, final String DOB, final String race, final int gender,
      final int customerType, final String preferableLanguage, final String dataConsent,
      final boolean printedBill, final String contactPerson, final String authorisedName,
      final int authorisedIDType, final String authorisedIDNo, final String address,
      final String address1, final String address2, final String postCode, final String city,
      final String state, final String contactNo, final String email, final String billingAddress,
      final String billingAddress1, final String billingAddress2, final String billingPostCode,
      final String billingCity, final String billingState, final String motherMaidenName,
      final String occupation, final String salaryRange,
      final boolean marketingConsent, final int remainingSublines, final String searchMobileNo,
      final boolean ekycSuccess, final String accountJson, final boolean partnership,
      final String brnNo, final String companyName, final String companyAddress1,
      final String companyAddress2, final String companyAddress3, final String companyPostcode,
      final String companyCity, final String companyState, final String companyContactNo,
      final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and must reach the release in the finally block;
    // otherwise the shared instance stays marked as in use and later calls compile a new one each
    // time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // _argIndex names the placeholder being bound, and each step sets it to a literal. Inserting a
    // column into the SET list therefore means renumbering every later step by hand.
    int _argIndex = 1;
    if (accountType_Code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountType_Code);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, agentID);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, parentAccountID);
    _argIndex = 4;
    if (salutations == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, salutations);
    }
    _argIndex = 5;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, IDType);
    _argIndex = 7;
    if (IDNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, IDNo);
    }
    _argIndex = 8;
    _stmt.bindLong(_argIndex, nationality);
    _argIndex = 9;
    if (nationalityText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nationalityText);
    }
    _argIndex = 10;
    if (issuedCountry == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, issuedCountry);
    }
    // expDate binds placeholder 11, which the SET list maps to idExpiredDate.
    _argIndex = 11;
    if (expDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expDate);
    }
    _argIndex = 12;
    if (DOB == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, DOB);
    }
    _argIndex = 13;
    if (race == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, race);
    }
    _argIndex = 14;
    _stmt.bindLong(_argIndex, gender);
    _argIndex = 15;
    _stmt.bindLong(_argIndex, customerType);
    _argIndex = 16;
    if (preferableLanguage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preferableLanguage);
    }
    _argIndex = 17;
    if (dataConsent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dataConsent);
    }
    _argIndex = 18;
    final int _tmp;
    // printedBill becomes 1 for true and 0 for false, the same encoding Insert uses.
    _tmp = printedBill ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 19;
    if (contactPerson == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactPerson);
    }
    _argIndex = 20;
    if (authorisedName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, authorisedName);
    }
    _argIndex = 21;
    _stmt.bindLong(_argIndex, authorisedIDType);
    _argIndex = 22;
    if (authorisedIDNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, authorisedIDNo);
    }
    _argIndex = 23;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    _argIndex = 24;
    if (address1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address1);
    }
    _argIndex = 25;
    if (address2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address2);
    }
    _argIndex = 26;
    if (postCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postCode);
    }
    _argIndex = 27;
    if (city == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, city);
    }
    _argIndex = 28;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 29;
    if (contactNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactNo);
    }
    _argIndex = 30;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    _argIndex = 31;
    if (billingAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, billingAddress);
    }
    _argIndex = 32;
    if (billingAddress1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, billingAddress1);
    }
    _argIndex = 33;
    if (billingAddress2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, billingAddress2);
    }
    _argIndex = 34;
    if (billingPostCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, billingPostCode);
    }
    _argIndex = 35;
    if (billingCity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, billingCity);
    }
    _argIndex = 36;
    if (billingState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, billingState);
    }
    _argIndex = 37;
    if (motherMaidenName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, motherMaidenName);
    }
    _argIndex = 38;
    if (occupation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, occupation);
    }
    // Placeholder 39 is the first companyName in the SET list, which pushes salaryRange to 40. Its
    // position comes from the SQL text, not from this method's parameter order, where salaryRange
    // precedes companyName.
    _argIndex = 39;
    if (companyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyName);
    }
    _argIndex = 40;
    if (salaryRange == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, salaryRange);
    }
    _argIndex = 41;
    final int _tmp_1;
    _tmp_1 = marketingConsent ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 42;
    _stmt.bindLong(_argIndex, remainingSublines);
    _argIndex = 43;
    if (searchMobileNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, searchMobileNo);
    }
    _argIndex = 44;
    final int _tmp_2;
    _tmp_2 = ekycSuccess ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_2);
    _argIndex = 45;
    if (accountJson == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountJson);
    }
    _argIndex = 46;
    final int _tmp_3;
    _tmp_3 = partnership ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_3);
    _argIndex = 47;
    if (brnNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, brnNo);
    }
    // The second companyName placeholder receives the same argument as placeholder 39.
    _argIndex = 48;
    if (companyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyName);
    }
    _argIndex = 49;
    if (companyAddress1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyAddress1);
    }
    _argIndex = 50;
    if (companyAddress2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyAddress2);
    }
    _argIndex = 51;
    if (companyAddress3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyAddress3);
    }
    _argIndex = 52;
    if (companyPostcode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyPostcode);
    }
    _argIndex = 53;
    if (companyCity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyCity);
    }
    _argIndex = 54;
    if (companyState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyState);
    }
    _argIndex = 55;
    if (companyContactNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyContactNo);
    }
    // The WHERE key is bound last. If no row has this ID, the update changes nothing and no
    // exception is raised.
    _argIndex = 56;
    _stmt.bindLong(_argIndex, tempActivationID);
    // All 56 values are bound before the transaction opens, so a failure while binding never
    // leaves a transaction open.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, and the value is dropped here.
      // Callers cannot tell a missing row from a successful write.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached and otherwise rolls
      // back. The release on the next line runs in the same finally block, so the statement is
      // returned even after an exception.
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Writes the identity and address values gathered during eKYC into one row. Unlike Update it
   * also sets idTypeText, and it takes ekycSuccess as a Boolean that may be null. Fields outside
   * its 15 columns, such as IDType or email, keep their stored values.
   */
  @Override
  public void updateEkyc(final String name, final String idTypeText, final String IDNo,
      final String nationalityText, final String dob, final int gender, final String address,
      final String address1, final String address2, final String postCode, final String city,
      final String state, final String companyName, final Boolean ekycSuccess,
      final String accountJson, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEkyc.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (idTypeText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idTypeText);
    }
    _argIndex = 3;
    if (IDNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, IDNo);
    }
    _argIndex = 4;
    if (nationalityText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nationalityText);
    }
    _argIndex = 5;
    if (dob == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dob);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, gender);
    _argIndex = 7;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    _argIndex = 8;
    if (address1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address1);
    }
    _argIndex = 9;
    if (address2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address2);
    }
    _argIndex = 10;
    if (postCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postCode);
    }
    _argIndex = 11;
    if (city == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, city);
    }
    _argIndex = 12;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 13;
    if (companyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyName);
    }
    _argIndex = 14;
    // Boxed flag: null binds SQL NULL, true binds 1 and false binds 0. A row written with null
    // reads back through getAll as false, because getInt returns 0 for a NULL column.
    final Integer _tmp;
    if (ekycSuccess == null) {
      _tmp = null;
    } else {
      _tmp = ekycSuccess ? 1 : 0;
    }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 15;
    if (accountJson == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountJson);
    }
    _argIndex = 16;
    // The key takes placeholder 16, the last one in the eKYC statement.
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEkyc.release(_stmt);
    }
  }

  /**
   * Passport variant of the eKYC write. It sets issuedCountry and idExpiredDate from expDate but
   * leaves the address columns and companyName unchanged, so a passport holder's address must be
   * written separately.
   */
  @Override
  public void updateEkycPassport(final String name, final String idTypeText, final String IDNo,
      final String nationalityText, final String issuedCountry, final String expDate,
      final String dob, final int gender, final Boolean ekycSuccess, final String accountJson,
      final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEkycPassport.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (idTypeText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idTypeText);
    }
    _argIndex = 3;
    if (IDNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, IDNo);
    }
    _argIndex = 4;
    if (nationalityText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nationalityText);
    }
    _argIndex = 5;
    if (issuedCountry == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, issuedCountry);
    }
    _argIndex = 6;
    if (expDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expDate);
    }
    _argIndex = 7;
    if (dob == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dob);
    }
    _argIndex = 8;
    _stmt.bindLong(_argIndex, gender);
    _argIndex = 9;
    // Same three-way encoding as updateEkyc: null gives SQL NULL, and getAll later reads that NULL
    // as false.
    final Integer _tmp;
    if (ekycSuccess == null) {
      _tmp = null;
    } else {
      _tmp = ekycSuccess ? 1 : 0;
    }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 10;
    if (accountJson == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountJson);
    }
    _argIndex = 11;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEkycPassport.release(_stmt);
    }
  }

  /**
   * Sets all three donor columns at once. Any argument passed as null clears that column, even if
   * the caller only meant to change another one.
   */
  @Override
  public void updateDonorInfo(final String donorType, final String donorServiceProvider,
      final String donorAccountNo, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDonorInfo.acquire();
    int _argIndex = 1;
    if (donorType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, donorType);
    }
    _argIndex = 2;
    if (donorServiceProvider == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, donorServiceProvider);
    }
    _argIndex = 3;
    if (donorAccountNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, donorAccountNo);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDonorInfo.release(_stmt);
    }
  }

  /**
   * accountType is otherwise written only by Insert; Update leaves it unchanged, so this is the
   * way to change it afterwards.
   */
  @Override
  public void updateAccountType(final int accountType, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAccountType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, accountType);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAccountType.release(_stmt);
    }
  }

  /**
   * The idType string goes into idTypeText, and the integer IDType column keeps its value. Callers
   * that need both must also use Update.
   */
  @Override
  public void updateIDType(final String idType, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIDType.acquire();
    int _argIndex = 1;
    if (idType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idType);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIDType.release(_stmt);
    }
  }

  /**
   * Replaces IDNo alone. The eKYC methods and Update also write this column, so the last of those
   * calls wins.
   */
  @Override
  public void updateIDNo(final String iDNo, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIDNo.acquire();
    int _argIndex = 1;
    if (iDNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, iDNo);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIDNo.release(_stmt);
    }
  }

  /**
   * Writes parentAccountID through the mixed-case column name in its query. SQLite resolves that
   * name to the same column regardless of case.
   */
  @Override
  public void updateParentAccountID(final int parentAccountID, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParentAccountID.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, parentAccountID);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateParentAccountID.release(_stmt);
    }
  }

  /**
   * parentAccountEmail is not in Update's SET list, so after Insert this method is the only way to
   * change it. A null argument clears it.
   */
  @Override
  public void updateParentAccountEmail(final String ParentAccountEmail,
      final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParentAccountEmail.acquire();
    int _argIndex = 1;
    if (ParentAccountEmail == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ParentAccountEmail);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateParentAccountEmail.release(_stmt);
    }
  }

  /**
   * Writes the name column; the capital N in the query makes no difference to SQLite.
   */
  @Override
  public void updateName(final String Name, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    int _argIndex = 1;
    if (Name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  /**
   * gender is an int and is bound directly, with no null case.
   */
  @Override
  public void updateGender(final int gender, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGender.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gender);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGender.release(_stmt);
    }
  }

  /**
   * Writes the address column, the unsuffixed one, even though the method name ends in 1.
   */
  @Override
  public void updateAddress1(final String address, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAddress1.acquire();
    int _argIndex = 1;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAddress1.release(_stmt);
    }
  }

  /**
   * Writes address1, so the method number is one ahead of the column suffix.
   */
  @Override
  public void updateAddress2(final String address1, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAddress2.acquire();
    int _argIndex = 1;
    if (address1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address1);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAddress2.release(_stmt);
    }
  }

  /**
   * Writes address2.
   */
  @Override
  public void updateAddress3(final String address2, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAddress3.acquire();
    int _argIndex = 1;
    if (address2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address2);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAddress3.release(_stmt);
    }
  }

  /**
   * Writes postCode; updateCompanyPostcode writes the separate companyPostcode column.
   */
  @Override
  public void updatePostcode(final String postcode, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePostcode.acquire();
    int _argIndex = 1;
    if (postcode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postcode);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePostcode.release(_stmt);
    }
  }

  /**
   * Writes city, the personal address city; the company city is kept in companyCity.
   */
  @Override
  public void updateCity(final String city, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCity.acquire();
    int _argIndex = 1;
    if (city == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, city);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCity.release(_stmt);
    }
  }

  /**
   * Writes state; billing and company states have their own methods.
   */
  @Override
  public void updateState(final String state, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  @Override
  public void updateRace(final String race, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRace.acquire();
    int _argIndex = 1;
    if (race == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, race);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRace.release(_stmt);
    }
  }

  /**
   * A null argument stores NULL, which getAll returns as null.
   */
  @Override
  public void updateMotherMaidenName(final String motherMaidenName, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMotherMaidenName.acquire();
    int _argIndex = 1;
    if (motherMaidenName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, motherMaidenName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMotherMaidenName.release(_stmt);
    }
  }

  /**
   * Writes billingAddress, the unsuffixed billing column.
   */
  @Override
  public void updateBillingAddress1(final String billingAddress1, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBillingAddress1.acquire();
    int _argIndex = 1;
    if (billingAddress1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, billingAddress1);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBillingAddress1.release(_stmt);
    }
  }

  /**
   * Writes billingAddress1.
   */
  @Override
  public void updateBillingAddress2(final String billingAddress2, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBillingAddress2.acquire();
    int _argIndex = 1;
    if (billingAddress2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, billingAddress2);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBillingAddress2.release(_stmt);
    }
  }

  /**
   * Writes billingAddress2; the table has no billingAddress3 column.
   */
  @Override
  public void updateBillingAddress3(final String billingAddress3, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBillingAddress3.acquire();
    int _argIndex = 1;
    if (billingAddress3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, billingAddress3);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBillingAddress3.release(_stmt);
    }
  }

  /**
   * The parameter is spelled billingPostcode, but the column written is billingPostCode.
   */
  @Override
  public void updateBillingPostCode(final String billingPostcode, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBillingPostCode.acquire();
    int _argIndex = 1;
    if (billingPostcode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, billingPostcode);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBillingPostCode.release(_stmt);
    }
  }

  @Override
  public void updateBillingCity(final String billingCity, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBillingCity.acquire();
    int _argIndex = 1;
    if (billingCity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, billingCity);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBillingCity.release(_stmt);
    }
  }

  @Override
  public void updateBillingState(final String billingState, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBillingState.acquire();
    int _argIndex = 1;
    if (billingState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, billingState);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBillingState.release(_stmt);
    }
  }

  @Override
  public void updateOccupation(final String occupation, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOccupation.acquire();
    int _argIndex = 1;
    if (occupation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, occupation);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOccupation.release(_stmt);
    }
  }

  @Override
  public void updateSalaryRange(final String salaryRange, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSalaryRange.acquire();
    int _argIndex = 1;
    if (salaryRange == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, salaryRange);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSalaryRange.release(_stmt);
    }
  }

  @Override
  public void updateContactNo(final String contactNo, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContactNo.acquire();
    int _argIndex = 1;
    if (contactNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactNo);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContactNo.release(_stmt);
    }
  }

  /**
   * Stored as 1 or 0; getAll treats any nonzero value as true.
   */
  @Override
  public void updateMarketingConsent(final boolean marketingConsent, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMarketingConsent.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = marketingConsent ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMarketingConsent.release(_stmt);
    }
  }

  /**
   * Update has no sameAsAddress parameter, so after Insert this is the only way to change the
   * flag. true is stored as 1.
   */
  @Override
  public void updateSameAsAddress(final boolean sameAsAddress, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSameAsAddress.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = sameAsAddress ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSameAsAddress.release(_stmt);
    }
  }

  @Override
  public void updateEmail(final String email, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEmail.acquire();
    int _argIndex = 1;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEmail.release(_stmt);
    }
  }

  /**
   * Replaces accountJson as a plain string; nothing here parses it or checks it as JSON.
   */
  @Override
  public void updateAccountJson(final String accountJson, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAccountJson.acquire();
    int _argIndex = 1;
    if (accountJson == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountJson);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAccountJson.release(_stmt);
    }
  }

  /**
   * partnership is stored as 1 or 0, the same as in Insert and Update.
   */
  @Override
  public void updatePartnership(final boolean partnership, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePartnership.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = partnership ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePartnership.release(_stmt);
    }
  }

  /**
   * Writes companyName, which Update fills through two placeholders and updateEkyc also sets, so
   * the last of these writes wins.
   */
  @Override
  public void updateCompanyName(final String companyName, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompanyName.acquire();
    int _argIndex = 1;
    if (companyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCompanyName.release(_stmt);
    }
  }

  @Override
  public void updateBrnNo(final String brnNo, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBrnNo.acquire();
    int _argIndex = 1;
    if (brnNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, brnNo);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBrnNo.release(_stmt);
    }
  }

  @Override
  public void updateCompanyAddress1(final String companyAddress1, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompanyAddress1.acquire();
    int _argIndex = 1;
    if (companyAddress1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyAddress1);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCompanyAddress1.release(_stmt);
    }
  }

  @Override
  public void updateCompanyAddress2(final String companyAddress2, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompanyAddress2.acquire();
    int _argIndex = 1;
    if (companyAddress2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyAddress2);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCompanyAddress2.release(_stmt);
    }
  }

  @Override
  public void updateCompanyAddress3(final String companyAddress3, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompanyAddress3.acquire();
    int _argIndex = 1;
    if (companyAddress3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyAddress3);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCompanyAddress3.release(_stmt);
    }
  }

  /**
   * Writes companyPostcode, not the personal postCode column.
   */
  @Override
  public void updateCompanyPostcode(final String postcode, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompanyPostcode.acquire();
    int _argIndex = 1;
    if (postcode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postcode);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCompanyPostcode.release(_stmt);
    }
  }

  @Override
  public void updateCompanyCity(final String city, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompanyCity.acquire();
    int _argIndex = 1;
    if (city == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, city);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCompanyCity.release(_stmt);
    }
  }

  @Override
  public void updateCompanyState(final String state, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompanyState.acquire();
    int _argIndex = 1;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCompanyState.release(_stmt);
    }
  }

  @Override
  public void updateCompanyContactNo(final String contactNo, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompanyContactNo.acquire();
    int _argIndex = 1;
    if (contactNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactNo);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCompanyContactNo.release(_stmt);
    }
  }

  /**
   * isBlacklist is stored as 1 or 0. Update does not touch it, so this method and Insert are its
   * only writers.
   */
  @Override
  public void updateIsBlacklist(final boolean blacklist, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsBlacklist.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = blacklist ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsBlacklist.release(_stmt);
    }
  }

  /**
   * designation is outside Update's SET list; a null argument clears it.
   */
  @Override
  public void updateDesignation(final String designation, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDesignation.acquire();
    int _argIndex = 1;
    if (designation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, designation);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDesignation.release(_stmt);
    }
  }

  @Override
  public void updateLatestCompanyIssued(final String latestCompanyIssued,
      final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLatestCompanyIssued.acquire();
    int _argIndex = 1;
    if (latestCompanyIssued == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, latestCompanyIssued);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLatestCompanyIssued.release(_stmt);
    }
  }

  @Override
  public void updateContactPersonName(final String contactPersonName,
      final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContactPersonName.acquire();
    int _argIndex = 1;
    if (contactPersonName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactPersonName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContactPersonName.release(_stmt);
    }
  }

  @Override
  public void updateContactPersonNRIC(final String contactPersonNRIC, final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContactPersonNRIC.acquire();
    int _argIndex = 1;
    if (contactPersonNRIC == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactPersonNRIC);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContactPersonNRIC.release(_stmt);
    }
  }

  /**
   * Deletes inside a transaction like the updates. An ID with no row deletes nothing, and the
   * caller is not told.
   */
  @Override
  public void deleteByID(final long tempActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByID.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tempActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByID.release(_stmt);
    }
  }

  /**
   * Deletes every row and binds nothing before running. IDs later assigned by Insert depend on how
   * the database picks keys, which this code does not control.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads every row in table order into entities. Columns are looked up by name, so the order
   * SELECT * returns does not matter. An empty table yields an empty list, never null.
   */
  @Override
  public List<TempActivationEntity> getAll() {
    final String _sql = "SELECT * FROM TempActivationEntity";
    // Takes a pooled query object with zero arguments; it must be released in the finally block so
    // it goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false, so the live cursor is used rather than an in-memory copy. No
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing, so a schema without any of these 67
      // names fails here, before any row is read.
      final int _cursorIndexOfTempActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "TempActivationID");
      final int _cursorIndexOfAccountTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType_Code");
      final int _cursorIndexOfAgentID = CursorUtil.getColumnIndexOrThrow(_cursor, "agentID");
      final int _cursorIndexOfParentAccountID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAccountID");
      final int _cursorIndexOfParentAccountEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAccountEmail");
      final int _cursorIndexOfSalutations = CursorUtil.getColumnIndexOrThrow(_cursor, "salutations");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfIdTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "idTypeText");
      final int _cursorIndexOfIDType = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType");
      final int _cursorIndexOfIDNo = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNo");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final int _cursorIndexOfNationalityText = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalityText");
      final int _cursorIndexOfIssuedCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "issuedCountry");
      final int _cursorIndexOfIdExpiredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "idExpiredDate");
      final int _cursorIndexOfDOB = CursorUtil.getColumnIndexOrThrow(_cursor, "DOB");
      final int _cursorIndexOfRace = CursorUtil.getColumnIndexOrThrow(_cursor, "race");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCustomerType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerType");
      final int _cursorIndexOfPreferableLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "preferableLanguage");
      final int _cursorIndexOfDataConsent = CursorUtil.getColumnIndexOrThrow(_cursor, "dataConsent");
      final int _cursorIndexOfPrintedBill = CursorUtil.getColumnIndexOrThrow(_cursor, "printedBill");
      final int _cursorIndexOfContactPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPerson");
      final int _cursorIndexOfAuthorisedName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorisedName");
      final int _cursorIndexOfAuthorisedIDType = CursorUtil.getColumnIndexOrThrow(_cursor, "authorisedIDType");
      final int _cursorIndexOfAuthorisedIDNo = CursorUtil.getColumnIndexOrThrow(_cursor, "authorisedIDNo");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postCode");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddress");
      final int _cursorIndexOfBillingAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddress1");
      final int _cursorIndexOfBillingAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddress2");
      final int _cursorIndexOfBillingPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "billingPostCode");
      final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCity");
      final int _cursorIndexOfBillingState = CursorUtil.getColumnIndexOrThrow(_cursor, "billingState");
      final int _cursorIndexOfMotherMaidenName = CursorUtil.getColumnIndexOrThrow(_cursor, "motherMaidenName");
      final int _cursorIndexOfOccupation = CursorUtil.getColumnIndexOrThrow(_cursor, "occupation");
      final int _cursorIndexOfSalaryRange = CursorUtil.getColumnIndexOrThrow(_cursor, "salaryRange");
      final int _cursorIndexOfSameAsAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "sameAsAddress");
      final int _cursorIndexOfMarketingConsent = CursorUtil.getColumnIndexOrThrow(_cursor, "marketingConsent");
      final int _cursorIndexOfRemainingSublines = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingSublines");
      final int _cursorIndexOfSearchMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "searchMobileNo");
      final int _cursorIndexOfEkycSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "ekycSuccess");
      final int _cursorIndexOfAccountJson = CursorUtil.getColumnIndexOrThrow(_cursor, "accountJson");
      final int _cursorIndexOfPartnership = CursorUtil.getColumnIndexOrThrow(_cursor, "partnership");
      final int _cursorIndexOfBrnNo = CursorUtil.getColumnIndexOrThrow(_cursor, "brnNo");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfCompanyAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "companyAddress1");
      final int _cursorIndexOfCompanyAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "companyAddress2");
      final int _cursorIndexOfCompanyAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "companyAddress3");
      final int _cursorIndexOfCompanyPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyPostcode");
      final int _cursorIndexOfCompanyCity = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCity");
      final int _cursorIndexOfCompanyState = CursorUtil.getColumnIndexOrThrow(_cursor, "companyState");
      final int _cursorIndexOfCompanyContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "companyContactNo");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfLatestCompanyIssued = CursorUtil.getColumnIndexOrThrow(_cursor, "latestCompanyIssued");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
      final int _cursorIndexOfContactPersonNRIC = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonNRIC");
      final int _cursorIndexOfDonorType = CursorUtil.getColumnIndexOrThrow(_cursor, "donorType");
      final int _cursorIndexOfDonorServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "donorServiceProvider");
      final int _cursorIndexOfDonorAccountNo = CursorUtil.getColumnIndexOrThrow(_cursor, "donorAccountNo");
      final int _cursorIndexOfIsBlacklist = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlacklist");
      // Presized with the row count, so filling it never grows the list. For zero rows it stays
      // empty.
      final List<TempActivationEntity> _result = new ArrayList<TempActivationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TempActivationEntity _item;
        final String _tmpAccountType_Code;
        if (_cursor.isNull(_cursorIndexOfAccountTypeCode)) {
          _tmpAccountType_Code = null;
        } else {
          _tmpAccountType_Code = _cursor.getString(_cursorIndexOfAccountTypeCode);
        }
        final int _tmpAgentID;
        // Int columns are read with no null check. A NULL there reads as 0, since Android's getInt
        // returns 0 for NULL.
        _tmpAgentID = _cursor.getInt(_cursorIndexOfAgentID);
        final int _tmpParentAccountID;
        _tmpParentAccountID = _cursor.getInt(_cursorIndexOfParentAccountID);
        final String _tmpParentAccountEmail;
        if (_cursor.isNull(_cursorIndexOfParentAccountEmail)) {
          _tmpParentAccountEmail = null;
        } else {
          _tmpParentAccountEmail = _cursor.getString(_cursorIndexOfParentAccountEmail);
        }
        final String _tmpSalutations;
        if (_cursor.isNull(_cursorIndexOfSalutations)) {
          _tmpSalutations = null;
        } else {
          _tmpSalutations = _cursor.getString(_cursorIndexOfSalutations);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        final String _tmpIdTypeText;
        if (_cursor.isNull(_cursorIndexOfIdTypeText)) {
          _tmpIdTypeText = null;
        } else {
          _tmpIdTypeText = _cursor.getString(_cursorIndexOfIdTypeText);
        }
        final int _tmpIDType;
        _tmpIDType = _cursor.getInt(_cursorIndexOfIDType);
        final String _tmpIDNo;
        if (_cursor.isNull(_cursorIndexOfIDNo)) {
          _tmpIDNo = null;
        } else {
          _tmpIDNo = _cursor.getString(_cursorIndexOfIDNo);
        }
        final int _tmpNationality;
        _tmpNationality = _cursor.getInt(_cursorIndexOfNationality);
        final String _tmpNationalityText;
        if (_cursor.isNull(_cursorIndexOfNationalityText)) {
          _tmpNationalityText = null;
        } else {
          _tmpNationalityText = _cursor.getString(_cursorIndexOfNationalityText);
        }
        final String _tmpIssuedCountry;
        if (_cursor.isNull(_cursorIndexOfIssuedCountry)) {
          _tmpIssuedCountry = null;
        } else {
          _tmpIssuedCountry = _cursor.getString(_cursorIndexOfIssuedCountry);
        }
        final String _tmpIdExpiredDate;
        if (_cursor.isNull(_cursorIndexOfIdExpiredDate)) {
          _tmpIdExpiredDate = null;
        } else {
          _tmpIdExpiredDate = _cursor.getString(_cursorIndexOfIdExpiredDate);
        }
        final String _tmpDOB;
        if (_cursor.isNull(_cursorIndexOfDOB)) {
          _tmpDOB = null;
        } else {
          _tmpDOB = _cursor.getString(_cursorIndexOfDOB);
        }
        final String _tmpRace;
        if (_cursor.isNull(_cursorIndexOfRace)) {
          _tmpRace = null;
        } else {
          _tmpRace = _cursor.getString(_cursorIndexOfRace);
        }
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        final int _tmpCustomerType;
        _tmpCustomerType = _cursor.getInt(_cursorIndexOfCustomerType);
        final String _tmpPreferableLanguage;
        if (_cursor.isNull(_cursorIndexOfPreferableLanguage)) {
          _tmpPreferableLanguage = null;
        } else {
          _tmpPreferableLanguage = _cursor.getString(_cursorIndexOfPreferableLanguage);
        }
        final String _tmpDataConsent;
        if (_cursor.isNull(_cursorIndexOfDataConsent)) {
          _tmpDataConsent = null;
        } else {
          _tmpDataConsent = _cursor.getString(_cursorIndexOfDataConsent);
        }
        final boolean _tmpPrintedBill;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPrintedBill);
        // Any nonzero value counts as true, so a stored 2 would also read as true.
        _tmpPrintedBill = _tmp != 0;
        final String _tmpContactPerson;
        if (_cursor.isNull(_cursorIndexOfContactPerson)) {
          _tmpContactPerson = null;
        } else {
          _tmpContactPerson = _cursor.getString(_cursorIndexOfContactPerson);
        }
        final String _tmpAuthorisedName;
        if (_cursor.isNull(_cursorIndexOfAuthorisedName)) {
          _tmpAuthorisedName = null;
        } else {
          _tmpAuthorisedName = _cursor.getString(_cursorIndexOfAuthorisedName);
        }
        final int _tmpAuthorisedIDType;
        _tmpAuthorisedIDType = _cursor.getInt(_cursorIndexOfAuthorisedIDType);
        final String _tmpAuthorisedIDNo;
        if (_cursor.isNull(_cursorIndexOfAuthorisedIDNo)) {
          _tmpAuthorisedIDNo = null;
        } else {
          _tmpAuthorisedIDNo = _cursor.getString(_cursorIndexOfAuthorisedIDNo);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        final String _tmpAddress2;
        if (_cursor.isNull(_cursorIndexOfAddress2)) {
          _tmpAddress2 = null;
        } else {
          _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        }
        final String _tmpPostCode;
        if (_cursor.isNull(_cursorIndexOfPostCode)) {
          _tmpPostCode = null;
        } else {
          _tmpPostCode = _cursor.getString(_cursorIndexOfPostCode);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpContactNo;
        if (_cursor.isNull(_cursorIndexOfContactNo)) {
          _tmpContactNo = null;
        } else {
          _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpBillingAddress;
        if (_cursor.isNull(_cursorIndexOfBillingAddress)) {
          _tmpBillingAddress = null;
        } else {
          _tmpBillingAddress = _cursor.getString(_cursorIndexOfBillingAddress);
        }
        final String _tmpBillingAddress1;
        if (_cursor.isNull(_cursorIndexOfBillingAddress1)) {
          _tmpBillingAddress1 = null;
        } else {
          _tmpBillingAddress1 = _cursor.getString(_cursorIndexOfBillingAddress1);
        }
        final String _tmpBillingAddress2;
        if (_cursor.isNull(_cursorIndexOfBillingAddress2)) {
          _tmpBillingAddress2 = null;
        } else {
          _tmpBillingAddress2 = _cursor.getString(_cursorIndexOfBillingAddress2);
        }
        final String _tmpBillingPostCode;
        if (_cursor.isNull(_cursorIndexOfBillingPostCode)) {
          _tmpBillingPostCode = null;
        } else {
          _tmpBillingPostCode = _cursor.getString(_cursorIndexOfBillingPostCode);
        }
        final String _tmpBillingCity;
        if (_cursor.isNull(_cursorIndexOfBillingCity)) {
          _tmpBillingCity = null;
        } else {
          _tmpBillingCity = _cursor.getString(_cursorIndexOfBillingCity);
        }
        final String _tmpBillingState;
        if (_cursor.isNull(_cursorIndexOfBillingState)) {
          _tmpBillingState = null;
        } else {
          _tmpBillingState = _cursor.getString(_cursorIndexOfBillingState);
        }
        final String _tmpMotherMaidenName;
        if (_cursor.isNull(_cursorIndexOfMotherMaidenName)) {
          _tmpMotherMaidenName = null;
        } else {
          _tmpMotherMaidenName = _cursor.getString(_cursorIndexOfMotherMaidenName);
        }
        final String _tmpOccupation;
        if (_cursor.isNull(_cursorIndexOfOccupation)) {
          _tmpOccupation = null;
        } else {
          _tmpOccupation = _cursor.getString(_cursorIndexOfOccupation);
        }
        final String _tmpSalaryRange;
        if (_cursor.isNull(_cursorIndexOfSalaryRange)) {
          _tmpSalaryRange = null;
        } else {
          _tmpSalaryRange = _cursor.getString(_cursorIndexOfSalaryRange);
        }
        final boolean _tmpSameAsAddress;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSameAsAddress);
        _tmpSameAsAddress = _tmp_1 != 0;
        final boolean _tmpMarketingConsent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMarketingConsent);
        _tmpMarketingConsent = _tmp_2 != 0;
        final int _tmpRemainingSublines;
        _tmpRemainingSublines = _cursor.getInt(_cursorIndexOfRemainingSublines);
        final String _tmpSearchMobileNo;
        if (_cursor.isNull(_cursorIndexOfSearchMobileNo)) {
          _tmpSearchMobileNo = null;
        } else {
          _tmpSearchMobileNo = _cursor.getString(_cursorIndexOfSearchMobileNo);
        }
        final boolean _tmpEkycSuccess;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEkycSuccess);
        _tmpEkycSuccess = _tmp_3 != 0;
        final String _tmpAccountJson;
        if (_cursor.isNull(_cursorIndexOfAccountJson)) {
          _tmpAccountJson = null;
        } else {
          _tmpAccountJson = _cursor.getString(_cursorIndexOfAccountJson);
        }
        final boolean _tmpPartnership;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPartnership);
        _tmpPartnership = _tmp_4 != 0;
        final String _tmpBrnNo;
        if (_cursor.isNull(_cursorIndexOfBrnNo)) {
          _tmpBrnNo = null;
        } else {
          _tmpBrnNo = _cursor.getString(_cursorIndexOfBrnNo);
        }
        // Holds the companyName column value; it is the eleventh-from-last argument passed to the
        // constructor below.
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        final String _tmpCompanyAddress1;
        if (_cursor.isNull(_cursorIndexOfCompanyAddress1)) {
          _tmpCompanyAddress1 = null;
        } else {
          _tmpCompanyAddress1 = _cursor.getString(_cursorIndexOfCompanyAddress1);
        }
        final String _tmpCompanyAddress2;
        if (_cursor.isNull(_cursorIndexOfCompanyAddress2)) {
          _tmpCompanyAddress2 = null;
        } else {
          _tmpCompanyAddress2 = _cursor.getString(_cursorIndexOfCompanyAddress2);
        }
        final String _tmpCompanyAddress3;
        if (_cursor.isNull(_cursorIndexOfCompanyAddress3)) {
          _tmpCompanyAddress3 = null;
        } else {
          _tmpCompanyAddress3 = _cursor.getString(_cursorIndexOfCompanyAddress3);
        }
        final String _tmpCompanyPostcode;
        if (_cursor.isNull(_cursorIndexOfCompanyPostcode)) {
          _tmpCompanyPostcode = null;
        } else {
          _tmpCompanyPostcode = _cursor.getString(_cursorIndexOfCompanyPostcode);
        }
        final String _tmpCompanyCity;
        if (_cursor.isNull(_cursorIndexOfCompanyCity)) {
          _tmpCompanyCity = null;
        } else {
          _tmpCompanyCity = _cursor.getString(_cursorIndexOfCompanyCity);
        }
        final String _tmpCompanyState;
        if (_cursor.isNull(_cursorIndexOfCompanyState)) {
          _tmpCompanyState = null;
        } else {
          _tmpCompanyState = _cursor.getString(_cursorIndexOfCompanyState);
        }
        final String _tmpCompanyContactNo;
        if (_cursor.isNull(_cursorIndexOfCompanyContactNo)) {
          _tmpCompanyContactNo = null;
        } else {
          _tmpCompanyContactNo = _cursor.getString(_cursorIndexOfCompanyContactNo);
        }
        final String _tmpDesignation;
        if (_cursor.isNull(_cursorIndexOfDesignation)) {
          _tmpDesignation = null;
        } else {
          _tmpDesignation = _cursor.getString(_cursorIndexOfDesignation);
        }
        final String _tmpLatestCompanyIssued;
        if (_cursor.isNull(_cursorIndexOfLatestCompanyIssued)) {
          _tmpLatestCompanyIssued = null;
        } else {
          _tmpLatestCompanyIssued = _cursor.getString(_cursorIndexOfLatestCompanyIssued);
        }
        final String _tmpContactPersonName;
        if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
          _tmpContactPersonName = null;
        } else {
          _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        }
        final String _tmpContactPersonNRIC;
        if (_cursor.isNull(_cursorIndexOfContactPersonNRIC)) {
          _tmpContactPersonNRIC = null;
        } else {
          _tmpContactPersonNRIC = _cursor.getString(_cursorIndexOfContactPersonNRIC);
        }
        final String _tmpDonorType;
        if (_cursor.isNull(_cursorIndexOfDonorType)) {
          _tmpDonorType = null;
        } else {
          _tmpDonorType = _cursor.getString(_cursorIndexOfDonorType);
        }
        final String _tmpDonorServiceProvider;
        if (_cursor.isNull(_cursorIndexOfDonorServiceProvider)) {
          _tmpDonorServiceProvider = null;
        } else {
          _tmpDonorServiceProvider = _cursor.getString(_cursorIndexOfDonorServiceProvider);
        }
        final String _tmpDonorAccountNo;
        if (_cursor.isNull(_cursorIndexOfDonorAccountNo)) {
          _tmpDonorAccountNo = null;
        } else {
          _tmpDonorAccountNo = _cursor.getString(_cursorIndexOfDonorAccountNo);
        }
        final boolean _tmpIsBlacklist;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBlacklist);
        _tmpIsBlacklist = _tmp_5 != 0;
        // The arguments are not in column order. accountType comes second, and the donor fields
        // and isBlacklist come before designation, latestCompanyIssued, contactPersonName and
        // contactPersonNRIC. The list must follow the entity constructor's parameter order, since
        // many of these are same-typed strings that the compiler cannot tell apart.
        _item = new TempActivationEntity(_tmpAccountType_Code,_tmpAccountType,_tmpAgentID,_tmpParentAccountID,_tmpParentAccountEmail,_tmpSalutations,_tmpName,_tmpIdTypeText,_tmpIDType,_tmpIDNo,_tmpNationality,_tmpNationalityText,_tmpIssuedCountry,_tmpIdExpiredDate,_tmpDOB,_tmpRace,_tmpGender,_tmpCustomerType,_tmpPreferableLanguage,_tmpDataConsent,_tmpPrintedBill,_tmpContactPerson,_tmpAuthorisedName,_tmpAuthorisedIDType,_tmpAuthorisedIDNo,_tmpAddress,_tmpAddress1,_tmpAddress2,_tmpPostCode,_tmpCity,_tmpState,_tmpContactNo,_tmpEmail,_tmpBillingAddress,_tmpBillingAddress1,_tmpBillingAddress2,_tmpBillingPostCode,_tmpBillingCity,_tmpBillingState,_tmpMotherMaidenName,_tmpOccupation,_tmpSalaryRange,_tmpSameAsAddress,_tmpMarketingConsent,_tmpRemainingSublines,_tmpSearchMobileNo,_tmpEkycSuccess,_tmpAccountJson,_tmpPartnership,_tmpBrnNo,_tmpProjectName,_tmpCompanyAddress1,_tmpCompanyAddress2,_tmpCompanyAddress3,_tmpCompanyPostcode,_tmpCompanyCity,_tmpCompanyState,_tmpCompanyContactNo,_tmpDonorType,_tmpDonorServiceProvider,_tmpDonorAccountNo,_tmpIsBlacklist,_tmpDesignation,_tmpLatestCompanyIssued,_tmpContactPersonName,_tmpContactPersonNRIC);
        final long _tmpTempActivationID;
        // The key is not a constructor argument, so it is read last and set through the setter
        // before the entity is added.
        _tmpTempActivationID = _cursor.getLong(_cursorIndexOfTempActivationID);
        _item.setTempActivationID(_tmpTempActivationID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanups run even if reading a row throws. The cursor is closed first and then the
      // pooled query is returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps to a string, an integer or a boolean stored as
   * an integer, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
