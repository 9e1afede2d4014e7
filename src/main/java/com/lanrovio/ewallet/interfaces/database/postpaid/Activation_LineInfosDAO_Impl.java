/*
 * Stores and reads per-activation line records in the Activation_LineInfosEntity table through
 * Room, exposing one insert, one delete by ActivationID and two reads (every row, or only the rows
 * of one ActivationID). Writes go through statement objects built once in the constructor and kept
 * for the life of this instance, while each read builds a fresh query, walks its cursor and closes
 * it before returning. Every call first asserts that it is not running inside a Room suspending
 * transaction, and each write runs in its own transaction that commits only if the statement
 * finished without throwing. Nullable strings travel as SQL NULL both ways, and the five flags are
 * stored as integers 1 or 0 and read back as nonzero-means-true, so a row written by Insert reads
 * back with the same values.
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

import com.lanrovio.ewallet.data.database.postpaid.Activation_LineInfosEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Activation_LineInfosDAO_Impl implements Activation_LineInfosDAO {
  // The database every statement here runs against; it supplies the transactions and the query
  // calls, and both statement helpers below are bound to it.
  private final RoomDatabase db;

  // Holds the insert SQL and the per-field binding for one entity; Insert is its only user here.
  private final EntityInsertionAdapter<Activation_LineInfosEntity> insertionAdapter;

  // Compiled delete statement that is reused across calls: deleteByActivationID takes it with
  // acquire and must hand it back with release once done.
  private final SharedSQLiteStatement deleteByActivationIDStatement;

  // Only wires the two statement helpers to the given database; each supplies its SQL through
  // createQuery, and no row is read or written here.
  public Activation_LineInfosDAO_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Activation_LineInfosEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the parameter positions used in bind, so adding or reordering a
        // column means renumbering every bind call after it. nullif(?, 0) turns an id of 0 into
        // NULL, which lets SQLite assign the key when id is the integer primary key: id 0 is
        // stored under a fresh key, while id 7 is inserted as 7. OR ABORT makes a conflict, such
        // as a second row with the same nonzero id, fail the statement with an exception instead
        // of replacing or skipping.
        return "INSERT OR ABORT INTO `Activation_LineInfosEntity` (`id`,`ActivationID`,`mobileNoTypeCode`,`mobileNo`,`SerialNo2`,`SerialNo3`,`projectTypeCode`,`projectTypeDesc`,`planCode`,`planDesc`,`contractPeriod`,`simCardFee`,`registrationFee`,`dataOptionsCode`,`redSocialCode`,`redSMSCode`,`depositAmount`,`IDDRoamingAmount`,`mobileNoPrice`,`MNPNo`,`MNPDonor_Code`,`MNPDonor_Desc`,`MNPName`,`MNPIDType_Code`,`MNPIDType_Desc`,`MNPIDNo`,`upfrontPayment`,`creditLimit`,`IDTypeCode`,`isCLIP`,`isCLIR`,`isIDD`,`isIR`,`isMNPRequest`,`Date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Activation_LineInfosEntity value) {
        // Bound as is, even when 0; the nullif in the SQL decides whether this becomes a generated
        // key.
        stmt.bindLong(1, value.getId());
        // A primitive long, so it can never be NULL in the table; rows with no activation would
        // have to use some sentinel the caller picks.
        stmt.bindLong(2, value.getActivationID());
        // A null string becomes SQL NULL, which the reads below turn back into null instead of an
        // empty string, so callers can tell absent from blank.
        if (value.getMobileNoTypeCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMobileNoTypeCode());
        }
        if (value.getMobileNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobileNo());
        }
        if (value.getSerialNo2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSerialNo2());
        }
        if (value.getSerialNo3() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSerialNo3());
        }
        if (value.getProjectTypeCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProjectTypeCode());
        }
        if (value.getProjectTypeDesc() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProjectTypeDesc());
        }
        if (value.getPlanCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlanCode());
        }
        if (value.getPlanDesc() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlanDesc());
        }
        if (value.getContractPeriod() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContractPeriod());
        }
        if (value.getSimCardFee() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSimCardFee());
        }
        if (value.getRegistrationFee() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRegistrationFee());
        }
        if (value.getDataOptionsCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDataOptionsCode());
        }
        if (value.getRedSocialCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRedSocialCode());
        }
        if (value.getRedSMSCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRedSMSCode());
        }
        if (value.getDepositAmount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDepositAmount());
        }
        if (value.getIDDRoamingAmount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIDDRoamingAmount());
        }
        if (value.getMobileNoPrice() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMobileNoPrice());
        }
        if (value.getMNPNo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMNPNo());
        }
        if (value.getMNPDonor_Code() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMNPDonor_Code());
        }
        if (value.getMNPDonor_Desc() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMNPDonor_Desc());
        }
        if (value.getMNPName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMNPName());
        }
        if (value.getMNPIDType_Code() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMNPIDType_Code());
        }
        if (value.getMNPIDType_Desc() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMNPIDType_Desc());
        }
        if (value.getMNPIDNo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getMNPIDNo());
        }
        if (value.getUpfrontPayment() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUpfrontPayment());
        }
        if (value.getCreditLimit() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCreditLimit());
        }
        if (value.getIDTypeCode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getIDTypeCode());
        }
        // SQLite has no boolean type, so each flag is written as an integer: true gives 1 and
        // false gives 0, and the reads treat any nonzero value as true.
        final int _tmp;
        _tmp = value.isCLIP() ? 1 : 0;
        stmt.bindLong(30, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCLIR() ? 1 : 0;
        stmt.bindLong(31, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isIDD() ? 1 : 0;
        stmt.bindLong(32, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isIR() ? 1 : 0;
        stmt.bindLong(33, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isMNPRequest() ? 1 : 0;
        stmt.bindLong(34, _tmp_4);
        // Date is stored as plain text in whatever format the entity holds; no parsing or
        // conversion happens on either side.
        if (value.getDate() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDate());
        }
      }
    };
    // Single-placeholder delete that removes every row sharing the given ActivationID, not just
    // one.
    this.deleteByActivationIDStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Activation_LineInfosEntity WHERE ActivationID=?";
        return _query;
      }
    };
  }

  @Override
  public void Insert(final Activation_LineInfosEntity line) {
    // Fails fast when this blocking call is made from inside a Room suspending transaction, before
    // any transaction is opened here.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(line);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteByActivationID(final long activationID) {
    db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, so the release in the finally block is
    // required even when the delete throws, or the statement is never handed back.
    final SupportSQLiteStatement _stmt = deleteByActivationIDStatement.acquire();
    int _argIndex = 1;
    // Position 1 is the only placeholder, the ActivationID in the WHERE clause; it is bound before
    // the transaction starts.
    _stmt.bindLong(_argIndex, activationID);
    db.beginTransaction();
    try {
      // Runs the delete inside the transaction opened just above, so a failure here rolls back
      // through endTransaction.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement is returned only after the
      // transaction has been committed or rolled back.
      db.endTransaction();
      deleteByActivationIDStatement.release(_stmt);
    }
  }

  @Override
  public List<Activation_LineInfosEntity> getAll() {
    final String _sql = "SELECT * FROM Activation_LineInfosEntity";
    // Acquired with 0 arguments because the query has no placeholders; it is released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // false asks for the cursor without copying it first, and null means the query takes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row; if
      // a column is absent from the result, getColumnIndexOrThrow throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "ActivationID");
      final int _cursorIndexOfMobileNoTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNoTypeCode");
      final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNo");
      final int _cursorIndexOfSerialNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SerialNo2");
      final int _cursorIndexOfSerialNo3 = CursorUtil.getColumnIndexOrThrow(_cursor, "SerialNo3");
      final int _cursorIndexOfProjectTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectTypeCode");
      final int _cursorIndexOfProjectTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "projectTypeDesc");
      final int _cursorIndexOfPlanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "planCode");
      final int _cursorIndexOfPlanDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "planDesc");
      final int _cursorIndexOfContractPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "contractPeriod");
      final int _cursorIndexOfSimCardFee = CursorUtil.getColumnIndexOrThrow(_cursor, "simCardFee");
      final int _cursorIndexOfRegistrationFee = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationFee");
      final int _cursorIndexOfDataOptionsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dataOptionsCode");
      final int _cursorIndexOfRedSocialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "redSocialCode");
      final int _cursorIndexOfRedSMSCode = CursorUtil.getColumnIndexOrThrow(_cursor, "redSMSCode");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfIDDRoamingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "IDDRoamingAmount");
      final int _cursorIndexOfMobileNoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNoPrice");
      final int _cursorIndexOfMNPNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPNo");
      final int _cursorIndexOfMNPDonorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPDonor_Code");
      final int _cursorIndexOfMNPDonorDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPDonor_Desc");
      final int _cursorIndexOfMNPName = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPName");
      final int _cursorIndexOfMNPIDTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPIDType_Code");
      final int _cursorIndexOfMNPIDTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPIDType_Desc");
      final int _cursorIndexOfMNPIDNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPIDNo");
      final int _cursorIndexOfUpfrontPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "upfrontPayment");
      final int _cursorIndexOfCreditLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimit");
      final int _cursorIndexOfIDTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "IDTypeCode");
      final int _cursorIndexOfCLIP = CursorUtil.getColumnIndexOrThrow(_cursor, "isCLIP");
      final int _cursorIndexOfCLIR = CursorUtil.getColumnIndexOrThrow(_cursor, "isCLIR");
      final int _cursorIndexOfIDD = CursorUtil.getColumnIndexOrThrow(_cursor, "isIDD");
      final int _cursorIndexOfIR = CursorUtil.getColumnIndexOrThrow(_cursor, "isIR");
      final int _cursorIndexOfMNPRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isMNPRequest");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      // Sized from the cursor's row count so the list does not need to grow while rows are added.
      final List<Activation_LineInfosEntity> _result = new ArrayList<Activation_LineInfosEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and ends
      // at once on an empty result.
      while(_cursor.moveToNext()) {
        final Activation_LineInfosEntity _item;
        final long _tmpActivationID;
        // Read as a primitive long with no null check, matching how Insert always binds a value
        // here.
        _tmpActivationID = _cursor.getLong(_cursorIndexOfActivationID);
        final String _tmpMobileNoTypeCode;
        // Each nullable column is checked with isNull first so a stored NULL comes back as null,
        // mirroring the bindNull branches in Insert.
        if (_cursor.isNull(_cursorIndexOfMobileNoTypeCode)) {
          _tmpMobileNoTypeCode = null;
        } else {
          _tmpMobileNoTypeCode = _cursor.getString(_cursorIndexOfMobileNoTypeCode);
        }
        final String _tmpMobileNo;
        if (_cursor.isNull(_cursorIndexOfMobileNo)) {
          _tmpMobileNo = null;
        } else {
          _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
        }
        final String _tmpSerialNo2;
        if (_cursor.isNull(_cursorIndexOfSerialNo2)) {
          _tmpSerialNo2 = null;
        } else {
          _tmpSerialNo2 = _cursor.getString(_cursorIndexOfSerialNo2);
        }
        final String _tmpSerialNo3;
        if (_cursor.isNull(_cursorIndexOfSerialNo3)) {
          _tmpSerialNo3 = null;
        } else {
          _tmpSerialNo3 = _cursor.getString(_cursorIndexOfSerialNo3);
        }
        final String _tmpProjectTypeCode;
        if (_cursor.isNull(_cursorIndexOfProjectTypeCode)) {
          _tmpProjectTypeCode = null;
        } else {
          _tmpProjectTypeCode = _cursor.getString(_cursorIndexOfProjectTypeCode);
        }
        final String _tmpProjectTypeDesc;
        if (_cursor.isNull(_cursorIndexOfProjectTypeDesc)) {
          _tmpProjectTypeDesc = null;
        } else {
          _tmpProjectTypeDesc = _cursor.getString(_cursorIndexOfProjectTypeDesc);
        }
        final String _tmpPlanCode;
        if (_cursor.isNull(_cursorIndexOfPlanCode)) {
          _tmpPlanCode = null;
        } else {
          _tmpPlanCode = _cursor.getString(_cursorIndexOfPlanCode);
        }
        final String _tmpPlanDesc;
        if (_cursor.isNull(_cursorIndexOfPlanDesc)) {
          _tmpPlanDesc = null;
        } else {
          _tmpPlanDesc = _cursor.getString(_cursorIndexOfPlanDesc);
        }
        final String _tmpContractPeriod;
        if (_cursor.isNull(_cursorIndexOfContractPeriod)) {
          _tmpContractPeriod = null;
        } else {
          _tmpContractPeriod = _cursor.getString(_cursorIndexOfContractPeriod);
        }
        final String _tmpSimCardFee;
        if (_cursor.isNull(_cursorIndexOfSimCardFee)) {
          _tmpSimCardFee = null;
        } else {
          _tmpSimCardFee = _cursor.getString(_cursorIndexOfSimCardFee);
        }
        final String _tmpRegistrationFee;
        if (_cursor.isNull(_cursorIndexOfRegistrationFee)) {
          _tmpRegistrationFee = null;
        } else {
          _tmpRegistrationFee = _cursor.getString(_cursorIndexOfRegistrationFee);
        }
        final String _tmpDataOptionsCode;
        if (_cursor.isNull(_cursorIndexOfDataOptionsCode)) {
          _tmpDataOptionsCode = null;
        } else {
          _tmpDataOptionsCode = _cursor.getString(_cursorIndexOfDataOptionsCode);
        }
        final String _tmpRedSocialCode;
        if (_cursor.isNull(_cursorIndexOfRedSocialCode)) {
          _tmpRedSocialCode = null;
        } else {
          _tmpRedSocialCode = _cursor.getString(_cursorIndexOfRedSocialCode);
        }
        final String _tmpRedSMSCode;
        if (_cursor.isNull(_cursorIndexOfRedSMSCode)) {
          _tmpRedSMSCode = null;
        } else {
          _tmpRedSMSCode = _cursor.getString(_cursorIndexOfRedSMSCode);
        }
        final String _tmpDepositAmount;
        if (_cursor.isNull(_cursorIndexOfDepositAmount)) {
          _tmpDepositAmount = null;
        } else {
          _tmpDepositAmount = _cursor.getString(_cursorIndexOfDepositAmount);
        }
        final String _tmpIDDRoamingAmount;
        if (_cursor.isNull(_cursorIndexOfIDDRoamingAmount)) {
          _tmpIDDRoamingAmount = null;
        } else {
          _tmpIDDRoamingAmount = _cursor.getString(_cursorIndexOfIDDRoamingAmount);
        }
        final String _tmpMobileNoPrice;
        if (_cursor.isNull(_cursorIndexOfMobileNoPrice)) {
          _tmpMobileNoPrice = null;
        } else {
          _tmpMobileNoPrice = _cursor.getString(_cursorIndexOfMobileNoPrice);
        }
        final String _tmpMNPNo;
        if (_cursor.isNull(_cursorIndexOfMNPNo)) {
          _tmpMNPNo = null;
        } else {
          _tmpMNPNo = _cursor.getString(_cursorIndexOfMNPNo);
        }
        final String _tmpMNPDonor_Code;
        if (_cursor.isNull(_cursorIndexOfMNPDonorCode)) {
          _tmpMNPDonor_Code = null;
        } else {
          _tmpMNPDonor_Code = _cursor.getString(_cursorIndexOfMNPDonorCode);
        }
        final String _tmpMNPDonor_Desc;
        if (_cursor.isNull(_cursorIndexOfMNPDonorDesc)) {
          _tmpMNPDonor_Desc = null;
        } else {
          _tmpMNPDonor_Desc = _cursor.getString(_cursorIndexOfMNPDonorDesc);
        }
        final String _tmpMNPName;
        if (_cursor.isNull(_cursorIndexOfMNPName)) {
          _tmpMNPName = null;
        } else {
          _tmpMNPName = _cursor.getString(_cursorIndexOfMNPName);
        }
        final String _tmpMNPIDType_Code;
        if (_cursor.isNull(_cursorIndexOfMNPIDTypeCode)) {
          _tmpMNPIDType_Code = null;
        } else {
          _tmpMNPIDType_Code = _cursor.getString(_cursorIndexOfMNPIDTypeCode);
        }
        final String _tmpMNPIDType_Desc;
        if (_cursor.isNull(_cursorIndexOfMNPIDTypeDesc)) {
          _tmpMNPIDType_Desc = null;
        } else {
          _tmpMNPIDType_Desc = _cursor.getString(_cursorIndexOfMNPIDTypeDesc);
        }
        final String _tmpMNPIDNo;
        if (_cursor.isNull(_cursorIndexOfMNPIDNo)) {
          _tmpMNPIDNo = null;
        } else {
          _tmpMNPIDNo = _cursor.getString(_cursorIndexOfMNPIDNo);
        }
        final String _tmpUpfrontPayment;
        if (_cursor.isNull(_cursorIndexOfUpfrontPayment)) {
          _tmpUpfrontPayment = null;
        } else {
          _tmpUpfrontPayment = _cursor.getString(_cursorIndexOfUpfrontPayment);
        }
        final String _tmpCreditLimit;
        if (_cursor.isNull(_cursorIndexOfCreditLimit)) {
          _tmpCreditLimit = null;
        } else {
          _tmpCreditLimit = _cursor.getString(_cursorIndexOfCreditLimit);
        }
        final String _tmpIDTypeCode;
        if (_cursor.isNull(_cursorIndexOfIDTypeCode)) {
          _tmpIDTypeCode = null;
        } else {
          _tmpIDTypeCode = _cursor.getString(_cursorIndexOfIDTypeCode);
        }
        // Flags come back as integers and any nonzero value counts as true: 1 gives true, 0 gives
        // false, and a stored 2 would also give true.
        final boolean _tmpIsCLIP;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCLIP);
        _tmpIsCLIP = _tmp != 0;
        final boolean _tmpIsCLIR;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCLIR);
        _tmpIsCLIR = _tmp_1 != 0;
        final boolean _tmpIsIDD;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIDD);
        _tmpIsIDD = _tmp_2 != 0;
        final boolean _tmpIsIR;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIR);
        _tmpIsIR = _tmp_3 != 0;
        final boolean _tmpIsMNPRequest;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMNPRequest);
        _tmpIsMNPRequest = _tmp_4 != 0;
        // Text read back unchanged, in whatever form Insert stored it.
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        // The constructor takes the other 34 columns in declaration order; id is not among them
        // and is set separately just below.
        _item = new Activation_LineInfosEntity(_tmpActivationID,_tmpMobileNoTypeCode,_tmpMobileNo,_tmpSerialNo2,_tmpSerialNo3,_tmpProjectTypeCode,_tmpProjectTypeDesc,_tmpPlanCode,_tmpPlanDesc,_tmpContractPeriod,_tmpSimCardFee,_tmpRegistrationFee,_tmpDataOptionsCode,_tmpRedSocialCode,_tmpRedSMSCode,_tmpDepositAmount,_tmpIDDRoamingAmount,_tmpMobileNoPrice,_tmpMNPNo,_tmpMNPDonor_Code,_tmpMNPDonor_Desc,_tmpMNPName,_tmpMNPIDType_Code,_tmpMNPIDType_Desc,_tmpMNPIDNo,_tmpUpfrontPayment,_tmpCreditLimit,_tmpIDTypeCode,_tmpIsCLIP,_tmpIsCLIR,_tmpIsIDD,_tmpIsIR,_tmpIsMNPRequest,_tmpDate);
        final long _tmpId;
        // Without this setter call the returned entity would not carry the row's stored key, which
        // callers need to tell rows apart.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // Returned only after every row is mapped; the finally block still runs first to free the
      // cursor and query.
      return _result;
    } finally {
      // Runs on both normal return and exception, so the cursor is always closed and the query
      // object released back to Room even when a column read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Activation_LineInfosEntity> getByActivationID(final long activationID) {
    final String _sql = "SELECT * FROM Activation_LineInfosEntity WHERE ActivationID=?";
    // Acquired with 1 argument to match the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the ActivationID to position 1 before the query runs; the value goes in as a
    // parameter, never spliced into the SQL text.
    _statement.bindLong(_argIndex, activationID);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Looked up per call because each call gets a new cursor; the names must match the columns
      // written by Insert.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "ActivationID");
      final int _cursorIndexOfMobileNoTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNoTypeCode");
      final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNo");
      final int _cursorIndexOfSerialNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SerialNo2");
      final int _cursorIndexOfSerialNo3 = CursorUtil.getColumnIndexOrThrow(_cursor, "SerialNo3");
      final int _cursorIndexOfProjectTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectTypeCode");
      final int _cursorIndexOfProjectTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "projectTypeDesc");
      final int _cursorIndexOfPlanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "planCode");
      final int _cursorIndexOfPlanDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "planDesc");
      final int _cursorIndexOfContractPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "contractPeriod");
      final int _cursorIndexOfSimCardFee = CursorUtil.getColumnIndexOrThrow(_cursor, "simCardFee");
      final int _cursorIndexOfRegistrationFee = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationFee");
      final int _cursorIndexOfDataOptionsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dataOptionsCode");
      final int _cursorIndexOfRedSocialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "redSocialCode");
      final int _cursorIndexOfRedSMSCode = CursorUtil.getColumnIndexOrThrow(_cursor, "redSMSCode");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfIDDRoamingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "IDDRoamingAmount");
      final int _cursorIndexOfMobileNoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNoPrice");
      final int _cursorIndexOfMNPNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPNo");
      final int _cursorIndexOfMNPDonorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPDonor_Code");
      final int _cursorIndexOfMNPDonorDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPDonor_Desc");
      final int _cursorIndexOfMNPName = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPName");
      final int _cursorIndexOfMNPIDTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPIDType_Code");
      final int _cursorIndexOfMNPIDTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPIDType_Desc");
      final int _cursorIndexOfMNPIDNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPIDNo");
      final int _cursorIndexOfUpfrontPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "upfrontPayment");
      final int _cursorIndexOfCreditLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimit");
      final int _cursorIndexOfIDTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "IDTypeCode");
      final int _cursorIndexOfCLIP = CursorUtil.getColumnIndexOrThrow(_cursor, "isCLIP");
      final int _cursorIndexOfCLIR = CursorUtil.getColumnIndexOrThrow(_cursor, "isCLIR");
      final int _cursorIndexOfIDD = CursorUtil.getColumnIndexOrThrow(_cursor, "isIDD");
      final int _cursorIndexOfIR = CursorUtil.getColumnIndexOrThrow(_cursor, "isIR");
      final int _cursorIndexOfMNPRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isMNPRequest");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      // One entry per matching row, in the order the cursor yields them; no ordering is imposed
      // here either.
      final List<Activation_LineInfosEntity> _result = new ArrayList<Activation_LineInfosEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Activation_LineInfosEntity _item;
        final long _tmpActivationID;
        _tmpActivationID = _cursor.getLong(_cursorIndexOfActivationID);
        final String _tmpMobileNoTypeCode;
        if (_cursor.isNull(_cursorIndexOfMobileNoTypeCode)) {
          _tmpMobileNoTypeCode = null;
        } else {
          _tmpMobileNoTypeCode = _cursor.getString(_cursorIndexOfMobileNoTypeCode);
        }
        final String _tmpMobileNo;
        if (_cursor.isNull(_cursorIndexOfMobileNo)) {
          _tmpMobileNo = null;
        } else {
          _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
        }
        final String _tmpSerialNo2;
        if (_cursor.isNull(_cursorIndexOfSerialNo2)) {
          _tmpSerialNo2 = null;
        } else {
          _tmpSerialNo2 = _cursor.getString(_cursorIndexOfSerialNo2);
        }
        final String _tmpSerialNo3;
        if (_cursor.isNull(_cursorIndexOfSerialNo3)) {
          _tmpSerialNo3 = null;
        } else {
          _tmpSerialNo3 = _cursor.getString(_cursorIndexOfSerialNo3);
        }
        final String _tmpProjectTypeCode;
        if (_cursor.isNull(_cursorIndexOfProjectTypeCode)) {
          _tmpProjectTypeCode = null;
        } else {
          _tmpProjectTypeCode = _cursor.getString(_cursorIndexOfProjectTypeCode);
        }
        final String _tmpProjectTypeDesc;
        if (_cursor.isNull(_cursorIndexOfProjectTypeDesc)) {
          _tmpProjectTypeDesc = null;
        } else {
          _tmpProjectTypeDesc = _cursor.getString(_cursorIndexOfProjectTypeDesc);
        }
        final String _tmpPlanCode;
        if (_cursor.isNull(_cursorIndexOfPlanCode)) {
          _tmpPlanCode = null;
        } else {
          _tmpPlanCode = _cursor.getString(_cursorIndexOfPlanCode);
        }
        final String _tmpPlanDesc;
        if (_cursor.isNull(_cursorIndexOfPlanDesc)) {
          _tmpPlanDesc = null;
        } else {
          _tmpPlanDesc = _cursor.getString(_cursorIndexOfPlanDesc);
        }
        final String _tmpContractPeriod;
        if (_cursor.isNull(_cursorIndexOfContractPeriod)) {
          _tmpContractPeriod = null;
        } else {
          _tmpContractPeriod = _cursor.getString(_cursorIndexOfContractPeriod);
        }
        final String _tmpSimCardFee;
        if (_cursor.isNull(_cursorIndexOfSimCardFee)) {
          _tmpSimCardFee = null;
        } else {
          _tmpSimCardFee = _cursor.getString(_cursorIndexOfSimCardFee);
        }
        final String _tmpRegistrationFee;
        if (_cursor.isNull(_cursorIndexOfRegistrationFee)) {
          _tmpRegistrationFee = null;
        } else {
          _tmpRegistrationFee = _cursor.getString(_cursorIndexOfRegistrationFee);
        }
        final String _tmpDataOptionsCode;
        if (_cursor.isNull(_cursorIndexOfDataOptionsCode)) {
          _tmpDataOptionsCode = null;
        } else {
          _tmpDataOptionsCode = _cursor.getString(_cursorIndexOfDataOptionsCode);
        }
        final String _tmpRedSocialCode;
        if (_cursor.isNull(_cursorIndexOfRedSocialCode)) {
          _tmpRedSocialCode = null;
        } else {
          _tmpRedSocialCode = _cursor.getString(_cursorIndexOfRedSocialCode);
        }
        final String _tmpRedSMSCode;
        if (_cursor.isNull(_cursorIndexOfRedSMSCode)) {
          _tmpRedSMSCode = null;
        } else {
          _tmpRedSMSCode = _cursor.getString(_cursorIndexOfRedSMSCode);
        }
        final String _tmpDepositAmount;
        if (_cursor.isNull(_cursorIndexOfDepositAmount)) {
          _tmpDepositAmount = null;
        } else {
          _tmpDepositAmount = _cursor.getString(_cursorIndexOfDepositAmount);
        }
        final String _tmpIDDRoamingAmount;
        if (_cursor.isNull(_cursorIndexOfIDDRoamingAmount)) {
          _tmpIDDRoamingAmount = null;
        } else {
          _tmpIDDRoamingAmount = _cursor.getString(_cursorIndexOfIDDRoamingAmount);
        }
        final String _tmpMobileNoPrice;
        if (_cursor.isNull(_cursorIndexOfMobileNoPrice)) {
          _tmpMobileNoPrice = null;
        } else {
          _tmpMobileNoPrice = _cursor.getString(_cursorIndexOfMobileNoPrice);
        }
        final String _tmpMNPNo;
        if (_cursor.isNull(_cursorIndexOfMNPNo)) {
          _tmpMNPNo = null;
        } else {
          _tmpMNPNo = _cursor.getString(_cursorIndexOfMNPNo);
        }
        final String _tmpMNPDonor_Code;
        if (_cursor.isNull(_cursorIndexOfMNPDonorCode)) {
          _tmpMNPDonor_Code = null;
        } else {
          _tmpMNPDonor_Code = _cursor.getString(_cursorIndexOfMNPDonorCode);
        }
        final String _tmpMNPDonor_Desc;
        if (_cursor.isNull(_cursorIndexOfMNPDonorDesc)) {
          _tmpMNPDonor_Desc = null;
        } else {
          _tmpMNPDonor_Desc = _cursor.getString(_cursorIndexOfMNPDonorDesc);
        }
        final String _tmpMNPName;
        if (_cursor.isNull(_cursorIndexOfMNPName)) {
          _tmpMNPName = null;
        } else {
          _tmpMNPName = _cursor.getString(_cursorIndexOfMNPName);
        }
        final String _tmpMNPIDType_Code;
        if (_cursor.isNull(_cursorIndexOfMNPIDTypeCode)) {
          _tmpMNPIDType_Code = null;
        } else {
          _tmpMNPIDType_Code = _cursor.getString(_cursorIndexOfMNPIDTypeCode);
        }
        final String _tmpMNPIDType_Desc;
        if (_cursor.isNull(_cursorIndexOfMNPIDTypeDesc)) {
          _tmpMNPIDType_Desc = null;
        } else {
          _tmpMNPIDType_Desc = _cursor.getString(_cursorIndexOfMNPIDTypeDesc);
        }
        final String _tmpMNPIDNo;
        if (_cursor.isNull(_cursorIndexOfMNPIDNo)) {
          _tmpMNPIDNo = null;
        } else {
          _tmpMNPIDNo = _cursor.getString(_cursorIndexOfMNPIDNo);
        }
        final String _tmpUpfrontPayment;
        if (_cursor.isNull(_cursorIndexOfUpfrontPayment)) {
          _tmpUpfrontPayment = null;
        } else {
          _tmpUpfrontPayment = _cursor.getString(_cursorIndexOfUpfrontPayment);
        }
        final String _tmpCreditLimit;
        if (_cursor.isNull(_cursorIndexOfCreditLimit)) {
          _tmpCreditLimit = null;
        } else {
          _tmpCreditLimit = _cursor.getString(_cursorIndexOfCreditLimit);
        }
        final String _tmpIDTypeCode;
        if (_cursor.isNull(_cursorIndexOfIDTypeCode)) {
          _tmpIDTypeCode = null;
        } else {
          _tmpIDTypeCode = _cursor.getString(_cursorIndexOfIDTypeCode);
        }
        // Same nonzero-is-true rule as in getAll, so the two reads agree on every flag value.
        final boolean _tmpIsCLIP;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCLIP);
        _tmpIsCLIP = _tmp != 0;
        final boolean _tmpIsCLIR;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCLIR);
        _tmpIsCLIR = _tmp_1 != 0;
        final boolean _tmpIsIDD;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIDD);
        _tmpIsIDD = _tmp_2 != 0;
        final boolean _tmpIsIR;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIR);
        _tmpIsIR = _tmp_3 != 0;
        final boolean _tmpIsMNPRequest;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMNPRequest);
        _tmpIsMNPRequest = _tmp_4 != 0;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        // Built with the same argument order as in getAll; if the entity constructor's parameters
        // change, both call sites must change together.
        _item = new Activation_LineInfosEntity(_tmpActivationID,_tmpMobileNoTypeCode,_tmpMobileNo,_tmpSerialNo2,_tmpSerialNo3,_tmpProjectTypeCode,_tmpProjectTypeDesc,_tmpPlanCode,_tmpPlanDesc,_tmpContractPeriod,_tmpSimCardFee,_tmpRegistrationFee,_tmpDataOptionsCode,_tmpRedSocialCode,_tmpRedSMSCode,_tmpDepositAmount,_tmpIDDRoamingAmount,_tmpMobileNoPrice,_tmpMNPNo,_tmpMNPDonor_Code,_tmpMNPDonor_Desc,_tmpMNPName,_tmpMNPIDType_Code,_tmpMNPIDType_Desc,_tmpMNPIDNo,_tmpUpfrontPayment,_tmpCreditLimit,_tmpIDTypeCode,_tmpIsCLIP,_tmpIsCLIR,_tmpIsIDD,_tmpIsIR,_tmpIsMNPRequest,_tmpDate);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Sets the row's stored key on the item, as getAll does, before adding it to the result.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query here keeps the query pool usable after an
      // exception in the mapping loop.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a long, String or boolean, so Room
  // needs no type converters for this table.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
