/*
 * Stores, changes, deletes and reads rows of the TempNewLineEntity table through Room. Every write
 * runs its SQL inside its own transaction on the shared database. Each update and delete borrows a
 * precompiled statement before it runs and hands it back afterwards. The isSave column divides the
 * rows into two groups: insert stores the flag the entity carries, updateSaveById sets it to 1,
 * getAll and getAllByIsNotSave read one group each, and deleteNotSave removes the unsaved group.
 * Reads turn each row back into a new TempNewLineEntity through its 27-argument constructor, and
 * 0/1 integers become booleans again.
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

import com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO bound to one RoomDatabase. An instance holds no row data between calls, only the
 * database handle, one insertion adapter and five reusable statement holders, all built once in
 * the constructor.
 */
public final class TempNewLineDAO_Impl implements TempNewLineDAO {
  /**
   * Database that every method here opens transactions on and queries. The same handle is passed
   * to each statement holder, so they all work on one connection pool.
   */
  private final RoomDatabase __db;

  /**
   * Binds every column of an entity onto the INSERT statement, including the ID, so the bind order
   * in the adapter must match the column list in its query.
   */
  private final EntityInsertionAdapter<TempNewLineEntity> __insertionAdapterOfTempNewLineEntity;

  /**
   * Reusable holder for the 24-parameter UPDATE that update() fills. The statement is compiled
   * once and borrowed through acquire/release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Holder for the UPDATE that marks one row as saved and sets its isESim value in the same
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSaveById;

  /**
   * Holder for the DELETE of all rows whose isSave is 0, the same group getAllByIsNotSave returns.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotSave;

  /**
   * Holder for the unconditional DELETE that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Holder for the DELETE of the row or rows that carry one newLineTemp_ID.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Builds the adapter and the five statement holders around the given database. Each holder
   * supplies its SQL through createQuery and runs nothing until a method acquires it.
   */
  public TempNewLineDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTempNewLineEntity = new EntityInsertionAdapter<TempNewLineEntity>(__db) {
      @Override
      public String createQuery() {
        // The 27 columns are listed in the same order as the bind indices 1 to 27 below. OR ABORT
        // makes a constraint conflict, such as a duplicate ID, throw instead of replacing the row.
        // nullif(?, 0) turns a bound ID of 0 into NULL; if newLineTemp_ID is an INTEGER PRIMARY
        // KEY, SQLite then assigns the next rowid itself.
        return "INSERT OR ABORT INTO `TempNewLineEntity` (`newLineTemp_ID`,`projectId`,`packageId`,`IMEINo`,`isRedXCHANGE`,`deviceModel`,`RRP`,`deviceBrand`,`deviceProductID`,`deviceInsuranceOption`,`deviceProductDesc`,`deviceRental`,`deviceInsuranceAdvPayment`,`availableVAS`,`creditLimitId`,`depositAmount`,`packageAdvancePayment`,`signupFee`,`isRoaming`,`contractPeriod`,`isESim`,`isRequiredEmail`,`supportingDocQty`,`supportingDocDesc`,`isSave`,`isBatch`,`planTotalAmount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempNewLineEntity value) {
        // Index 1 feeds nullif, so an entity built with ID 0 is inserted as a new row and not as
        // row 0. Any nonzero ID is stored as given and can collide with an existing row.
        stmt.bindLong(1, value.getNewLineTemp_ID());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getPackageId());
        // Nullable text columns are bound as SQL NULL when the getter returns null, because
        // bindString does not take null. The same pattern covers indices 6, 8, 11, 14 and 24.
        if (value.getIMEINo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIMEINo());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // readers below map it back with != 0.
        final int _tmp = value.isRedXCHANGE() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getDeviceModel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceModel());
        }
        // Money-like amounts such as RRP, rental, deposit and fees are bound as doubles, so they
        // are stored as SQLite REAL values and can carry floating-point rounding.
        stmt.bindDouble(7, value.getRRP());
        if (value.getDeviceBrand() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceBrand());
        }
        stmt.bindLong(9, value.getDeviceProductID());
        stmt.bindLong(10, value.getDeviceInsuranceOption());
        if (value.getDeviceProductDesc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceProductDesc());
        }
        stmt.bindDouble(12, value.getDeviceRental());
        stmt.bindDouble(13, value.getDeviceInsuranceAdvPayment());
        if (value.getAvailableVAS() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAvailableVAS());
        }
        stmt.bindLong(15, value.getCreditLimitId());
        stmt.bindDouble(16, value.getDepositAmount());
        stmt.bindDouble(17, value.getPackageAdvancePayment());
        stmt.bindDouble(18, value.getSignupFee());
        final int _tmp_1 = value.isRoaming() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        stmt.bindLong(20, value.getContractPeriod());
        final int _tmp_2 = value.isESim() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        final int _tmp_3 = value.isRequiredEmail() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        stmt.bindLong(23, value.getSupportingDocQty());
        if (value.getSupportingDocDesc() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSupportingDocDesc());
        }
        // isSave is taken from the entity as it is. An entity inserted with isSave false lands in
        // the unsaved group until updateSaveById promotes it.
        final int _tmp_4 = value.isSave() ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
        final int _tmp_5 = value.isBatch() ? 1 : 0;
        stmt.bindLong(26, _tmp_5);
        // planTotalAmount fills the last placeholder, 27, which matches the 27 columns in the
        // INSERT list.
        stmt.bindDouble(27, value.getPlanTotalAmount());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SETs 23 columns, and the 24th placeholder is the WHERE ID. isESim, isSave and isBatch
        // are not in the list, so this statement leaves them at their stored values. Placeholders
        // are positional, so the order of the SET list fixes the bind indices used in update().
        final String _query = "UPDATE TempNewLineEntity SET projectId=?, packageId=?, IMEINo=?, isRedXCHANGE=?, deviceModel=?, RRP=?, deviceBrand=?, deviceProductID=?, deviceInsuranceOption=?, deviceProductDesc=?, deviceRental=?, deviceInsuranceAdvPayment=?, availableVAS=?, creditLimitId=?, depositAmount=?, packageAdvancePayment=?,signupFee=?,isRoaming=?, contractPeriod=?, isRequiredEmail=?, supportingDocQty=?, supportingDocDesc=?, planTotalAmount=? WHERE newLineTemp_ID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSaveById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // isSave is written as the literal 1 and only isESim is bound. A row passed through here
        // then shows up in getAll and survives deleteNotSave.
        final String _query = "UPDATE TempNewLineEntity SET isSave=1, isESim=? WHERE newLineTemp_ID=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotSave = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row that has not been marked saved. Rows inserted with isSave true or
        // promoted by updateSaveById stay.
        final String _query = "DELETE FROM TempNewLineEntity WHERE isSave=0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row goes, saved or not.
        final String _query = "DELETE FROM TempNewLineEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by ID. Nothing is removed and no error is raised when the ID is absent.
        final String _query = "DELETE FROM TempNewLineEntity WHERE newLineTemp_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TempNewLineEntity model) {
    // Room's check that a blocking DAO call is not being made from inside a suspending (coroutine)
    // transaction, where it could deadlock on the connection. It throws before any work is done.
    __db.assertNotSuspendingTransaction();
    // Opens a transaction so that the write is committed only once setTransactionSuccessful has
    // run.
    __db.beginTransaction();
    try {
      // Binds the entity's 27 values and executes the INSERT. The new row ID is returned by the
      // adapter but not passed on, because this method is void.
      __insertionAdapterOfTempNewLineEntity.insert(model);
      // Marks the transaction for commit. It is reached only if the insert did not throw.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on every path. If the insert threw, the success mark was never set,
      // so the change is rolled back.
      __db.endTransaction();
    }
  }

  /**
   * Overwrites 23 columns of the row whose ID is newLineTempId with the given values. Parameters
   * come in the same order as the SET list, with the ID last. isESim, isSave and isBatch stay as
   * stored, so a saved row stays saved after an edit.
   */
  @Override
  public void update(final int projectId, final int packageId, final String imeiNo,
      final boolean isRedXchange, final String deviceModel, final double rrp,
      final String deviceBrand, final int deviceProductId, final int deviceInsuranceOption,
      final String deviceProductDesc, final double deviceRental,
      final double deviceInsuranceAdvPayment, final String availableVas, final int creditLimitId,
      final double depositAmount, final double packageAdvancePayment, final double signupFee,
      final boolean isRoaming, final int contractPeriod, final boolean isRequiredEmail,
      final int supportingDocQty, final String supportingDocDesc, final double planTotalAmount,
      final long newLineTempId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled UPDATE. It must be handed back with release, done in the finally
    // below, or the holder cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Indices follow the placeholder positions in the SQL: 1 is projectId, 23 is planTotalAmount
    // and 24 is the WHERE ID. Reordering either side without the other writes values into the
    // wrong columns.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, packageId);
    _argIndex = 3;
    // A null IMEI is bound as NULL, which clears the stored value instead of keeping the old one.
    if (imeiNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imeiNo);
    }
    _argIndex = 4;
    // true becomes 1 and false becomes 0, matching how insert stores the same flag.
    final int _tmp = isRedXchange ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 5;
    if (deviceModel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceModel);
    }
    _argIndex = 6;
    _stmt.bindDouble(_argIndex, rrp);
    _argIndex = 7;
    if (deviceBrand == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceBrand);
    }
    _argIndex = 8;
    _stmt.bindLong(_argIndex, deviceProductId);
    _argIndex = 9;
    _stmt.bindLong(_argIndex, deviceInsuranceOption);
    _argIndex = 10;
    if (deviceProductDesc == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceProductDesc);
    }
    _argIndex = 11;
    _stmt.bindDouble(_argIndex, deviceRental);
    _argIndex = 12;
    _stmt.bindDouble(_argIndex, deviceInsuranceAdvPayment);
    _argIndex = 13;
    if (availableVas == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, availableVas);
    }
    _argIndex = 14;
    _stmt.bindLong(_argIndex, creditLimitId);
    _argIndex = 15;
    _stmt.bindDouble(_argIndex, depositAmount);
    _argIndex = 16;
    _stmt.bindDouble(_argIndex, packageAdvancePayment);
    _argIndex = 17;
    _stmt.bindDouble(_argIndex, signupFee);
    _argIndex = 18;
    final int _tmp_1 = isRoaming ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 19;
    _stmt.bindLong(_argIndex, contractPeriod);
    _argIndex = 20;
    // Index 20 is isRequiredEmail because isESim is missing from the SET list. Inserting isESim
    // there would shift every later index by one.
    final int _tmp_2 = isRequiredEmail ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_2);
    _argIndex = 21;
    _stmt.bindLong(_argIndex, supportingDocQty);
    _argIndex = 22;
    if (supportingDocDesc == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, supportingDocDesc);
    }
    _argIndex = 23;
    _stmt.bindDouble(_argIndex, planTotalAmount);
    // The ID goes last because it fills the WHERE placeholder at position 24.
    _argIndex = 24;
    _stmt.bindLong(_argIndex, newLineTempId);
    // All values are bound before the transaction opens, so binding does not hold the database.
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored. If no row has this ID, nothing changes and no error
      // is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releases the statement after the transaction ends, on success and on failure alike, so the
      // next caller gets a reusable statement.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Promotes one row into the saved group and records its eSIM flag at the same time, for example
   * (true, 5) turns row 5 into isSave=1, isESim=1. An absent ID changes nothing.
   */
  @Override
  public void updateSaveById(final boolean isEsim, final long newLineTempId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaveById.acquire();
    int _argIndex = 1;
    // The eSIM flag goes into placeholder 1 as 1 or 0, and the row ID goes into placeholder 2.
    final int _tmp = isEsim ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, newLineTempId);
    __db.beginTransaction();
    try {
      // Runs inside its own transaction, the same way as update, with the statement released in
      // finally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSaveById.release(_stmt);
    }
  }

  @Override
  public void deleteNotSave() {
    __db.assertNotSuspendingTransaction();
    // The DELETE takes no parameters, so the borrowed statement is run as it is.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotSave.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotSave.release(_stmt);
    }
  }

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

  @Override
  public void deleteById(final long newLineTempId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The single placeholder in the WHERE clause takes the row ID.
    _stmt.bindLong(_argIndex, newLineTempId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<TempNewLineEntity> getAll() {
    final String _sql = "SELECT * FROM TempNewLineEntity WHERE isSave=1";
    // Borrows a query object from Room's pool, sized for 0 bind arguments. It goes back to the
    // pool with release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory first, and null means there is no
    // cancellation signal. The cursor stays open until the finally closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the result does not
      // depend on the column order of SELECT *. A missing column throws immediately.
      final int _cursorIndexOfNewLineTempID = CursorUtil.getColumnIndexOrThrow(_cursor, "newLineTemp_ID");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfIMEINo = CursorUtil.getColumnIndexOrThrow(_cursor, "IMEINo");
      final int _cursorIndexOfIsRedXCHANGE = CursorUtil.getColumnIndexOrThrow(_cursor, "isRedXCHANGE");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfRRP = CursorUtil.getColumnIndexOrThrow(_cursor, "RRP");
      final int _cursorIndexOfDeviceBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceBrand");
      final int _cursorIndexOfDeviceProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceProductID");
      final int _cursorIndexOfDeviceInsuranceOption = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceInsuranceOption");
      final int _cursorIndexOfDeviceProductDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceProductDesc");
      final int _cursorIndexOfDeviceRental = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRental");
      final int _cursorIndexOfDeviceInsuranceAdvPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceInsuranceAdvPayment");
      final int _cursorIndexOfAvailableVAS = CursorUtil.getColumnIndexOrThrow(_cursor, "availableVAS");
      final int _cursorIndexOfCreditLimitId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimitId");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfPackageAdvancePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "packageAdvancePayment");
      final int _cursorIndexOfSignupFee = CursorUtil.getColumnIndexOrThrow(_cursor, "signupFee");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfContractPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "contractPeriod");
      final int _cursorIndexOfIsESim = CursorUtil.getColumnIndexOrThrow(_cursor, "isESim");
      final int _cursorIndexOfIsRequiredEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequiredEmail");
      final int _cursorIndexOfSupportingDocQty = CursorUtil.getColumnIndexOrThrow(_cursor, "supportingDocQty");
      final int _cursorIndexOfSupportingDocDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "supportingDocDesc");
      final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "isSave");
      final int _cursorIndexOfIsBatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isBatch");
      final int _cursorIndexOfPlanTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "planTotalAmount");
      // Sizes the list to the row count so that it does not have to grow while it is filled.
      final List<TempNewLineEntity> _result = new ArrayList<TempNewLineEntity>(_cursor.getCount());
      // moveToNext starts before the first row and returns false when no row is left. With zero
      // rows the body never runs.
      while (_cursor.moveToNext()) {
        final TempNewLineEntity _item;
        final long _tmpNewLineTemp_ID;
        _tmpNewLineTemp_ID = _cursor.getLong(_cursorIndexOfNewLineTempID);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        final int _tmpPackageId;
        _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        final String _tmpIMEINo;
        // Nullable text columns are tested with isNull first, so a stored NULL comes back as a
        // Java null, not as a string.
        if (_cursor.isNull(_cursorIndexOfIMEINo)) {
          _tmpIMEINo = null;
        } else {
          _tmpIMEINo = _cursor.getString(_cursorIndexOfIMEINo);
        }
        final boolean _tmpIsRedXCHANGE;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRedXCHANGE);
        // Any nonzero stored value reads as true. For example 1 gives true, 0 gives false, and a
        // stray 2 would also give true.
        _tmpIsRedXCHANGE = _tmp != 0;
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final double _tmpRRP;
        _tmpRRP = _cursor.getDouble(_cursorIndexOfRRP);
        final String _tmpDeviceBrand;
        if (_cursor.isNull(_cursorIndexOfDeviceBrand)) {
          _tmpDeviceBrand = null;
        } else {
          _tmpDeviceBrand = _cursor.getString(_cursorIndexOfDeviceBrand);
        }
        final int _tmpDeviceProductID;
        _tmpDeviceProductID = _cursor.getInt(_cursorIndexOfDeviceProductID);
        final int _tmpDeviceInsuranceOption;
        _tmpDeviceInsuranceOption = _cursor.getInt(_cursorIndexOfDeviceInsuranceOption);
        final String _tmpDeviceProductDesc;
        if (_cursor.isNull(_cursorIndexOfDeviceProductDesc)) {
          _tmpDeviceProductDesc = null;
        } else {
          _tmpDeviceProductDesc = _cursor.getString(_cursorIndexOfDeviceProductDesc);
        }
        final double _tmpDeviceRental;
        _tmpDeviceRental = _cursor.getDouble(_cursorIndexOfDeviceRental);
        final double _tmpDeviceInsuranceAdvPayment;
        _tmpDeviceInsuranceAdvPayment = _cursor.getDouble(_cursorIndexOfDeviceInsuranceAdvPayment);
        final String _tmpAvailableVAS;
        if (_cursor.isNull(_cursorIndexOfAvailableVAS)) {
          _tmpAvailableVAS = null;
        } else {
          _tmpAvailableVAS = _cursor.getString(_cursorIndexOfAvailableVAS);
        }
        final int _tmpCreditLimitId;
        _tmpCreditLimitId = _cursor.getInt(_cursorIndexOfCreditLimitId);
        final double _tmpDepositAmount;
        _tmpDepositAmount = _cursor.getDouble(_cursorIndexOfDepositAmount);
        final double _tmpPackageAdvancePayment;
        _tmpPackageAdvancePayment = _cursor.getDouble(_cursorIndexOfPackageAdvancePayment);
        final double _tmpSignupFee;
        _tmpSignupFee = _cursor.getDouble(_cursorIndexOfSignupFee);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final int _tmpContractPeriod;
        _tmpContractPeriod = _cursor.getInt(_cursorIndexOfContractPeriod);
        final boolean _tmpIsESim;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsESim);
        _tmpIsESim = _tmp_2 != 0;
        final boolean _tmpIsRequiredEmail;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRequiredEmail);
        _tmpIsRequiredEmail = _tmp_3 != 0;
        final int _tmpSupportingDocQty;
        _tmpSupportingDocQty = _cursor.getInt(_cursorIndexOfSupportingDocQty);
        final String _tmpSupportingDocDesc;
        if (_cursor.isNull(_cursorIndexOfSupportingDocDesc)) {
          _tmpSupportingDocDesc = null;
        } else {
          _tmpSupportingDocDesc = _cursor.getString(_cursorIndexOfSupportingDocDesc);
        }
        final boolean _tmpIsSave;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSave);
        _tmpIsSave = _tmp_4 != 0;
        final boolean _tmpIsBatch;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBatch);
        _tmpIsBatch = _tmp_5 != 0;
        final double _tmpPlanTotalAmount;
        _tmpPlanTotalAmount = _cursor.getDouble(_cursorIndexOfPlanTotalAmount);
        // Arguments must follow the constructor's parameter order, which matches the 27-column
        // layout used by insert. Mixing up two values of the same type would compile without
        // complaint.
        _item = new TempNewLineEntity(_tmpNewLineTemp_ID,_tmpProjectId,_tmpPackageId,_tmpIMEINo,_tmpIsRedXCHANGE,_tmpDeviceModel,_tmpRRP,_tmpDeviceBrand,_tmpDeviceProductID,_tmpDeviceInsuranceOption,_tmpDeviceProductDesc,_tmpDeviceRental,_tmpDeviceInsuranceAdvPayment,_tmpAvailableVAS,_tmpCreditLimitId,_tmpDepositAmount,_tmpPackageAdvancePayment,_tmpSignupFee,_tmpIsRoaming,_tmpContractPeriod,_tmpIsESim,_tmpIsRequiredEmail,_tmpSupportingDocQty,_tmpSupportingDocDesc,_tmpIsSave,_tmpIsBatch,_tmpPlanTotalAmount);
        _result.add(_item);
      }
      // The list is returned while the cursor is still open. The finally block closes it
      // afterwards, since every value has already been copied out.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TempNewLineEntity> getAllByIsNotSave() {
    // isSave=0 matches the exact value insert writes for false. Rows promoted by updateSaveById
    // are excluded.
    final String _sql = "SELECT * FROM TempNewLineEntity WHERE isSave=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNewLineTempID = CursorUtil.getColumnIndexOrThrow(_cursor, "newLineTemp_ID");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfIMEINo = CursorUtil.getColumnIndexOrThrow(_cursor, "IMEINo");
      final int _cursorIndexOfIsRedXCHANGE = CursorUtil.getColumnIndexOrThrow(_cursor, "isRedXCHANGE");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfRRP = CursorUtil.getColumnIndexOrThrow(_cursor, "RRP");
      final int _cursorIndexOfDeviceBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceBrand");
      final int _cursorIndexOfDeviceProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceProductID");
      final int _cursorIndexOfDeviceInsuranceOption = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceInsuranceOption");
      final int _cursorIndexOfDeviceProductDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceProductDesc");
      final int _cursorIndexOfDeviceRental = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRental");
      final int _cursorIndexOfDeviceInsuranceAdvPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceInsuranceAdvPayment");
      final int _cursorIndexOfAvailableVAS = CursorUtil.getColumnIndexOrThrow(_cursor, "availableVAS");
      final int _cursorIndexOfCreditLimitId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimitId");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfPackageAdvancePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "packageAdvancePayment");
      final int _cursorIndexOfSignupFee = CursorUtil.getColumnIndexOrThrow(_cursor, "signupFee");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfContractPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "contractPeriod");
      final int _cursorIndexOfIsESim = CursorUtil.getColumnIndexOrThrow(_cursor, "isESim");
      final int _cursorIndexOfIsRequiredEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequiredEmail");
      final int _cursorIndexOfSupportingDocQty = CursorUtil.getColumnIndexOrThrow(_cursor, "supportingDocQty");
      final int _cursorIndexOfSupportingDocDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "supportingDocDesc");
      final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "isSave");
      final int _cursorIndexOfIsBatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isBatch");
      final int _cursorIndexOfPlanTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "planTotalAmount");
      // Capacity comes from the cursor count. For example, three unsaved rows give a list sized 3.
      final List<TempNewLineEntity> _result = new ArrayList<TempNewLineEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TempNewLineEntity _item;
        final long _tmpNewLineTemp_ID;
        _tmpNewLineTemp_ID = _cursor.getLong(_cursorIndexOfNewLineTempID);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        final int _tmpPackageId;
        _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        final String _tmpIMEINo;
        if (_cursor.isNull(_cursorIndexOfIMEINo)) {
          _tmpIMEINo = null;
        } else {
          _tmpIMEINo = _cursor.getString(_cursorIndexOfIMEINo);
        }
        final boolean _tmpIsRedXCHANGE;
        final int _tmp;
        // The same 0/1 mapping as in getAll, applied column by column for each unsaved row.
        _tmp = _cursor.getInt(_cursorIndexOfIsRedXCHANGE);
        _tmpIsRedXCHANGE = _tmp != 0;
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final double _tmpRRP;
        _tmpRRP = _cursor.getDouble(_cursorIndexOfRRP);
        final String _tmpDeviceBrand;
        if (_cursor.isNull(_cursorIndexOfDeviceBrand)) {
          _tmpDeviceBrand = null;
        } else {
          _tmpDeviceBrand = _cursor.getString(_cursorIndexOfDeviceBrand);
        }
        final int _tmpDeviceProductID;
        _tmpDeviceProductID = _cursor.getInt(_cursorIndexOfDeviceProductID);
        final int _tmpDeviceInsuranceOption;
        _tmpDeviceInsuranceOption = _cursor.getInt(_cursorIndexOfDeviceInsuranceOption);
        final String _tmpDeviceProductDesc;
        if (_cursor.isNull(_cursorIndexOfDeviceProductDesc)) {
          _tmpDeviceProductDesc = null;
        } else {
          _tmpDeviceProductDesc = _cursor.getString(_cursorIndexOfDeviceProductDesc);
        }
        final double _tmpDeviceRental;
        _tmpDeviceRental = _cursor.getDouble(_cursorIndexOfDeviceRental);
        final double _tmpDeviceInsuranceAdvPayment;
        _tmpDeviceInsuranceAdvPayment = _cursor.getDouble(_cursorIndexOfDeviceInsuranceAdvPayment);
        final String _tmpAvailableVAS;
        if (_cursor.isNull(_cursorIndexOfAvailableVAS)) {
          _tmpAvailableVAS = null;
        } else {
          _tmpAvailableVAS = _cursor.getString(_cursorIndexOfAvailableVAS);
        }
        final int _tmpCreditLimitId;
        _tmpCreditLimitId = _cursor.getInt(_cursorIndexOfCreditLimitId);
        final double _tmpDepositAmount;
        _tmpDepositAmount = _cursor.getDouble(_cursorIndexOfDepositAmount);
        final double _tmpPackageAdvancePayment;
        _tmpPackageAdvancePayment = _cursor.getDouble(_cursorIndexOfPackageAdvancePayment);
        final double _tmpSignupFee;
        _tmpSignupFee = _cursor.getDouble(_cursorIndexOfSignupFee);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final int _tmpContractPeriod;
        _tmpContractPeriod = _cursor.getInt(_cursorIndexOfContractPeriod);
        final boolean _tmpIsESim;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsESim);
        _tmpIsESim = _tmp_2 != 0;
        final boolean _tmpIsRequiredEmail;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRequiredEmail);
        _tmpIsRequiredEmail = _tmp_3 != 0;
        final int _tmpSupportingDocQty;
        _tmpSupportingDocQty = _cursor.getInt(_cursorIndexOfSupportingDocQty);
        final String _tmpSupportingDocDesc;
        if (_cursor.isNull(_cursorIndexOfSupportingDocDesc)) {
          _tmpSupportingDocDesc = null;
        } else {
          _tmpSupportingDocDesc = _cursor.getString(_cursorIndexOfSupportingDocDesc);
        }
        final boolean _tmpIsSave;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSave);
        _tmpIsSave = _tmp_4 != 0;
        final boolean _tmpIsBatch;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBatch);
        _tmpIsBatch = _tmp_5 != 0;
        final double _tmpPlanTotalAmount;
        _tmpPlanTotalAmount = _cursor.getDouble(_cursorIndexOfPlanTotalAmount);
        _item = new TempNewLineEntity(_tmpNewLineTemp_ID,_tmpProjectId,_tmpPackageId,_tmpIMEINo,_tmpIsRedXCHANGE,_tmpDeviceModel,_tmpRRP,_tmpDeviceBrand,_tmpDeviceProductID,_tmpDeviceInsuranceOption,_tmpDeviceProductDesc,_tmpDeviceRental,_tmpDeviceInsuranceAdvPayment,_tmpAvailableVAS,_tmpCreditLimitId,_tmpDepositAmount,_tmpPackageAdvancePayment,_tmpSignupFee,_tmpIsRoaming,_tmpContractPeriod,_tmpIsESim,_tmpIsRequiredEmail,_tmpSupportingDocQty,_tmpSupportingDocDesc,_tmpIsSave,_tmpIsBatch,_tmpPlanTotalAmount);
        _result.add(_item);
      }
      // The list holds one new entity per matching row, built from freshly read values.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TempNewLineEntity getEntityById(final long newLineTempId) {
    final String _sql = "SELECT * FROM TempNewLineEntity WHERE newLineTemp_ID=?";
    // Sized for one bind argument, the ID bound just below at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, newLineTempId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNewLineTempID = CursorUtil.getColumnIndexOrThrow(_cursor, "newLineTemp_ID");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfIMEINo = CursorUtil.getColumnIndexOrThrow(_cursor, "IMEINo");
      final int _cursorIndexOfIsRedXCHANGE = CursorUtil.getColumnIndexOrThrow(_cursor, "isRedXCHANGE");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfRRP = CursorUtil.getColumnIndexOrThrow(_cursor, "RRP");
      final int _cursorIndexOfDeviceBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceBrand");
      final int _cursorIndexOfDeviceProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceProductID");
      final int _cursorIndexOfDeviceInsuranceOption = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceInsuranceOption");
      final int _cursorIndexOfDeviceProductDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceProductDesc");
      final int _cursorIndexOfDeviceRental = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRental");
      final int _cursorIndexOfDeviceInsuranceAdvPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceInsuranceAdvPayment");
      final int _cursorIndexOfAvailableVAS = CursorUtil.getColumnIndexOrThrow(_cursor, "availableVAS");
      final int _cursorIndexOfCreditLimitId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimitId");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfPackageAdvancePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "packageAdvancePayment");
      final int _cursorIndexOfSignupFee = CursorUtil.getColumnIndexOrThrow(_cursor, "signupFee");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfContractPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "contractPeriod");
      final int _cursorIndexOfIsESim = CursorUtil.getColumnIndexOrThrow(_cursor, "isESim");
      final int _cursorIndexOfIsRequiredEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequiredEmail");
      final int _cursorIndexOfSupportingDocQty = CursorUtil.getColumnIndexOrThrow(_cursor, "supportingDocQty");
      final int _cursorIndexOfSupportingDocDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "supportingDocDesc");
      final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "isSave");
      final int _cursorIndexOfIsBatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isBatch");
      final int _cursorIndexOfPlanTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "planTotalAmount");
      final TempNewLineEntity _result;
      // moveToFirst returns false on an empty result, which selects the null branch. Only the
      // first row is read even if more match.
      if (_cursor.moveToFirst()) {
        final long _tmpNewLineTemp_ID;
        _tmpNewLineTemp_ID = _cursor.getLong(_cursorIndexOfNewLineTempID);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        final int _tmpPackageId;
        _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        final String _tmpIMEINo;
        if (_cursor.isNull(_cursorIndexOfIMEINo)) {
          _tmpIMEINo = null;
        } else {
          _tmpIMEINo = _cursor.getString(_cursorIndexOfIMEINo);
        }
        final boolean _tmpIsRedXCHANGE;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRedXCHANGE);
        _tmpIsRedXCHANGE = _tmp != 0;
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final double _tmpRRP;
        _tmpRRP = _cursor.getDouble(_cursorIndexOfRRP);
        final String _tmpDeviceBrand;
        if (_cursor.isNull(_cursorIndexOfDeviceBrand)) {
          _tmpDeviceBrand = null;
        } else {
          _tmpDeviceBrand = _cursor.getString(_cursorIndexOfDeviceBrand);
        }
        final int _tmpDeviceProductID;
        _tmpDeviceProductID = _cursor.getInt(_cursorIndexOfDeviceProductID);
        final int _tmpDeviceInsuranceOption;
        _tmpDeviceInsuranceOption = _cursor.getInt(_cursorIndexOfDeviceInsuranceOption);
        final String _tmpDeviceProductDesc;
        if (_cursor.isNull(_cursorIndexOfDeviceProductDesc)) {
          _tmpDeviceProductDesc = null;
        } else {
          _tmpDeviceProductDesc = _cursor.getString(_cursorIndexOfDeviceProductDesc);
        }
        final double _tmpDeviceRental;
        _tmpDeviceRental = _cursor.getDouble(_cursorIndexOfDeviceRental);
        final double _tmpDeviceInsuranceAdvPayment;
        _tmpDeviceInsuranceAdvPayment = _cursor.getDouble(_cursorIndexOfDeviceInsuranceAdvPayment);
        final String _tmpAvailableVAS;
        if (_cursor.isNull(_cursorIndexOfAvailableVAS)) {
          _tmpAvailableVAS = null;
        } else {
          _tmpAvailableVAS = _cursor.getString(_cursorIndexOfAvailableVAS);
        }
        final int _tmpCreditLimitId;
        _tmpCreditLimitId = _cursor.getInt(_cursorIndexOfCreditLimitId);
        final double _tmpDepositAmount;
        _tmpDepositAmount = _cursor.getDouble(_cursorIndexOfDepositAmount);
        final double _tmpPackageAdvancePayment;
        _tmpPackageAdvancePayment = _cursor.getDouble(_cursorIndexOfPackageAdvancePayment);
        final double _tmpSignupFee;
        _tmpSignupFee = _cursor.getDouble(_cursorIndexOfSignupFee);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final int _tmpContractPeriod;
        _tmpContractPeriod = _cursor.getInt(_cursorIndexOfContractPeriod);
        final boolean _tmpIsESim;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsESim);
        _tmpIsESim = _tmp_2 != 0;
        final boolean _tmpIsRequiredEmail;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRequiredEmail);
        _tmpIsRequiredEmail = _tmp_3 != 0;
        final int _tmpSupportingDocQty;
        _tmpSupportingDocQty = _cursor.getInt(_cursorIndexOfSupportingDocQty);
        final String _tmpSupportingDocDesc;
        if (_cursor.isNull(_cursorIndexOfSupportingDocDesc)) {
          _tmpSupportingDocDesc = null;
        } else {
          _tmpSupportingDocDesc = _cursor.getString(_cursorIndexOfSupportingDocDesc);
        }
        final boolean _tmpIsSave;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSave);
        _tmpIsSave = _tmp_4 != 0;
        final boolean _tmpIsBatch;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBatch);
        _tmpIsBatch = _tmp_5 != 0;
        final double _tmpPlanTotalAmount;
        _tmpPlanTotalAmount = _cursor.getDouble(_cursorIndexOfPlanTotalAmount);
        _result = new TempNewLineEntity(_tmpNewLineTemp_ID,_tmpProjectId,_tmpPackageId,_tmpIMEINo,_tmpIsRedXCHANGE,_tmpDeviceModel,_tmpRRP,_tmpDeviceBrand,_tmpDeviceProductID,_tmpDeviceInsuranceOption,_tmpDeviceProductDesc,_tmpDeviceRental,_tmpDeviceInsuranceAdvPayment,_tmpAvailableVAS,_tmpCreditLimitId,_tmpDepositAmount,_tmpPackageAdvancePayment,_tmpSignupFee,_tmpIsRoaming,_tmpContractPeriod,_tmpIsESim,_tmpIsRequiredEmail,_tmpSupportingDocQty,_tmpSupportingDocDesc,_tmpIsSave,_tmpIsBatch,_tmpPlanTotalAmount);
      } else {
        // No row has this ID. Null is returned instead of an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TempNewLineEntity> getListById(final long newLineTempId) {
    // The SQL is identical to getEntityById, so the two methods differ only in how many rows they
    // read.
    final String _sql = "SELECT * FROM TempNewLineEntity WHERE newLineTemp_ID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The ID is bound as a long into the single placeholder.
    _statement.bindLong(_argIndex, newLineTempId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNewLineTempID = CursorUtil.getColumnIndexOrThrow(_cursor, "newLineTemp_ID");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfIMEINo = CursorUtil.getColumnIndexOrThrow(_cursor, "IMEINo");
      final int _cursorIndexOfIsRedXCHANGE = CursorUtil.getColumnIndexOrThrow(_cursor, "isRedXCHANGE");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfRRP = CursorUtil.getColumnIndexOrThrow(_cursor, "RRP");
      final int _cursorIndexOfDeviceBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceBrand");
      final int _cursorIndexOfDeviceProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceProductID");
      final int _cursorIndexOfDeviceInsuranceOption = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceInsuranceOption");
      final int _cursorIndexOfDeviceProductDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceProductDesc");
      final int _cursorIndexOfDeviceRental = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRental");
      final int _cursorIndexOfDeviceInsuranceAdvPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceInsuranceAdvPayment");
      final int _cursorIndexOfAvailableVAS = CursorUtil.getColumnIndexOrThrow(_cursor, "availableVAS");
      final int _cursorIndexOfCreditLimitId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimitId");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfPackageAdvancePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "packageAdvancePayment");
      final int _cursorIndexOfSignupFee = CursorUtil.getColumnIndexOrThrow(_cursor, "signupFee");
      final int _cursorIndexOfIsRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoaming");
      final int _cursorIndexOfContractPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "contractPeriod");
      final int _cursorIndexOfIsESim = CursorUtil.getColumnIndexOrThrow(_cursor, "isESim");
      final int _cursorIndexOfIsRequiredEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequiredEmail");
      final int _cursorIndexOfSupportingDocQty = CursorUtil.getColumnIndexOrThrow(_cursor, "supportingDocQty");
      final int _cursorIndexOfSupportingDocDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "supportingDocDesc");
      final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "isSave");
      final int _cursorIndexOfIsBatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isBatch");
      final int _cursorIndexOfPlanTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "planTotalAmount");
      // Sized from the matching row count, which is 0 when the ID is absent.
      final List<TempNewLineEntity> _result = new ArrayList<TempNewLineEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TempNewLineEntity _item;
        final long _tmpNewLineTemp_ID;
        _tmpNewLineTemp_ID = _cursor.getLong(_cursorIndexOfNewLineTempID);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        final int _tmpPackageId;
        _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        final String _tmpIMEINo;
        if (_cursor.isNull(_cursorIndexOfIMEINo)) {
          _tmpIMEINo = null;
        } else {
          _tmpIMEINo = _cursor.getString(_cursorIndexOfIMEINo);
        }
        final boolean _tmpIsRedXCHANGE;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRedXCHANGE);
        _tmpIsRedXCHANGE = _tmp != 0;
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final double _tmpRRP;
        _tmpRRP = _cursor.getDouble(_cursorIndexOfRRP);
        final String _tmpDeviceBrand;
        if (_cursor.isNull(_cursorIndexOfDeviceBrand)) {
          _tmpDeviceBrand = null;
        } else {
          _tmpDeviceBrand = _cursor.getString(_cursorIndexOfDeviceBrand);
        }
        final int _tmpDeviceProductID;
        _tmpDeviceProductID = _cursor.getInt(_cursorIndexOfDeviceProductID);
        final int _tmpDeviceInsuranceOption;
        _tmpDeviceInsuranceOption = _cursor.getInt(_cursorIndexOfDeviceInsuranceOption);
        final String _tmpDeviceProductDesc;
        if (_cursor.isNull(_cursorIndexOfDeviceProductDesc)) {
          _tmpDeviceProductDesc = null;
        } else {
          _tmpDeviceProductDesc = _cursor.getString(_cursorIndexOfDeviceProductDesc);
        }
        final double _tmpDeviceRental;
        _tmpDeviceRental = _cursor.getDouble(_cursorIndexOfDeviceRental);
        final double _tmpDeviceInsuranceAdvPayment;
        _tmpDeviceInsuranceAdvPayment = _cursor.getDouble(_cursorIndexOfDeviceInsuranceAdvPayment);
        final String _tmpAvailableVAS;
        if (_cursor.isNull(_cursorIndexOfAvailableVAS)) {
          _tmpAvailableVAS = null;
        } else {
          _tmpAvailableVAS = _cursor.getString(_cursorIndexOfAvailableVAS);
        }
        final int _tmpCreditLimitId;
        _tmpCreditLimitId = _cursor.getInt(_cursorIndexOfCreditLimitId);
        final double _tmpDepositAmount;
        _tmpDepositAmount = _cursor.getDouble(_cursorIndexOfDepositAmount);
        final double _tmpPackageAdvancePayment;
        _tmpPackageAdvancePayment = _cursor.getDouble(_cursorIndexOfPackageAdvancePayment);
        final double _tmpSignupFee;
        _tmpSignupFee = _cursor.getDouble(_cursorIndexOfSignupFee);
        final boolean _tmpIsRoaming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRoaming);
        _tmpIsRoaming = _tmp_1 != 0;
        final int _tmpContractPeriod;
        _tmpContractPeriod = _cursor.getInt(_cursorIndexOfContractPeriod);
        final boolean _tmpIsESim;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsESim);
        _tmpIsESim = _tmp_2 != 0;
        final boolean _tmpIsRequiredEmail;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRequiredEmail);
        _tmpIsRequiredEmail = _tmp_3 != 0;
        final int _tmpSupportingDocQty;
        _tmpSupportingDocQty = _cursor.getInt(_cursorIndexOfSupportingDocQty);
        final String _tmpSupportingDocDesc;
        if (_cursor.isNull(_cursorIndexOfSupportingDocDesc)) {
          _tmpSupportingDocDesc = null;
        } else {
          _tmpSupportingDocDesc = _cursor.getString(_cursorIndexOfSupportingDocDesc);
        }
        final boolean _tmpIsSave;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSave);
        _tmpIsSave = _tmp_4 != 0;
        final boolean _tmpIsBatch;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBatch);
        _tmpIsBatch = _tmp_5 != 0;
        final double _tmpPlanTotalAmount;
        _tmpPlanTotalAmount = _cursor.getDouble(_cursorIndexOfPlanTotalAmount);
        _item = new TempNewLineEntity(_tmpNewLineTemp_ID,_tmpProjectId,_tmpPackageId,_tmpIMEINo,_tmpIsRedXCHANGE,_tmpDeviceModel,_tmpRRP,_tmpDeviceBrand,_tmpDeviceProductID,_tmpDeviceInsuranceOption,_tmpDeviceProductDesc,_tmpDeviceRental,_tmpDeviceInsuranceAdvPayment,_tmpAvailableVAS,_tmpCreditLimitId,_tmpDepositAmount,_tmpPackageAdvancePayment,_tmpSignupFee,_tmpIsRoaming,_tmpContractPeriod,_tmpIsESim,_tmpIsRequiredEmail,_tmpSupportingDocQty,_tmpSupportingDocDesc,_tmpIsSave,_tmpIsBatch,_tmpPlanTotalAmount);
        _result.add(_item);
      }
      // The list holds the rows that matched, one entity each, read in cursor order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Tells Room this DAO needs no type converters. Every column maps to a primitive, a boolean
   * stored as 0/1, or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
