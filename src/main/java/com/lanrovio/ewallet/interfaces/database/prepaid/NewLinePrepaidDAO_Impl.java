/*
 * Implements NewLinePrepaidDAO on a RoomDatabase, storing each NewLinePrepaidEntity as one row.
 * Insert and deleteByActivationID reuse statements compiled once in the constructor, and each runs
 * in its own transaction. getAll and getByActivationID borrow a pooled query, turn each cursor row
 * into an entity, and close the cursor and release the query on every path. The boolean
 * isMNPRequest is stored as the integer 1 or 0, and id and Date are applied to each entity through
 * setters after it is built. Calls block the current thread and are rejected while a suspending
 * transaction is open.
 */
package com.lanrovio.ewallet.interfaces.database.prepaid;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrovio.ewallet.data.database.prepaid.NewLinePrepaidEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewLinePrepaidDAO_Impl implements NewLinePrepaidDAO {
  // Database behind every statement and transaction in this class.
  private final RoomDatabase __db;

  // Insert adapter built once and reused by every Insert call.
  private final EntityInsertionAdapter<NewLinePrepaidEntity> __insertionAdapterOfNewLinePrepaidEntity;

  // Compiled delete statement shared across calls. It must be acquired and released in pairs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByActivationID;

  public NewLinePrepaidDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewLinePrepaidEntity = new EntityInsertionAdapter<NewLinePrepaidEntity>(__db) {
      @Override
      public String createQuery() {
        // The eleven placeholders match the eleven columns in order. nullif sends an id of 0 as
        // NULL so the database supplies the key, and OR ABORT throws on any constraint violation.
        return "INSERT OR ABORT INTO `NewLinePrepaidEntity` (`id`,`ActivationID`,`packageTag`,`serialNo`,`serialNoMNP`,`mobileNo`,`MNPType_Code`,`package_Code`,`programme_Code`,`isMNPRequest`,`Date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewLinePrepaidEntity value) {
        // Indexes 1 to 11 follow the column list. Reordering either side puts values into the
        // wrong columns without any error.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getActivationID());
        // Each String field is bound as SQL NULL when it is null, since a null string cannot be
        // bound directly.
        if (value.getPackageTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackageTag());
        }
        if (value.getSerialNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSerialNo());
        }
        if (value.getSerialNoMNP() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSerialNoMNP());
        }
        if (value.getMobileNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMobileNo());
        }
        // The three code fields are primitive ints, so they are always bound as numbers and never
        // as NULL.
        stmt.bindLong(7, value.getMNPType_Code());
        stmt.bindLong(8, value.getPackage_Code());
        stmt.bindLong(9, value.getProgramme_Code());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        _tmp = value.isMNPRequest() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDate());
        }
      }
    };
    // Shared delete statement. Only the ActivationID changes between calls.
    this.__preparedStmtOfDeleteByActivationID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NewLinePrepaidEntity WHERE ActivationID=?";
        return _query;
      }
    };
  }

  @Override
  public void Insert(NewLinePrepaidEntity newLinePrepaidEntity) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert atomic. If insert throws, endTransaction rolls it back
    // because setTransactionSuccessful was never reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewLinePrepaidEntity.insert(newLinePrepaidEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByActivationID(long activationID) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement and binds the ActivationID before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByActivationID.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, activationID);
    __db.beginTransaction();
    try {
      // Deletes every matching row. Zero matching rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned after the transaction closes, even if the delete threw.
      __preparedStmtOfDeleteByActivationID.release(_stmt);
    }
  }

  @Override
  public List<NewLinePrepaidEntity> getAll() {
    final String _sql = "SELECT * FROM NewLinePrepaidEntity";
    // Pooled query with no arguments. It must be released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once. A missing column throws before any row is
      // mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "ActivationID");
      final int _cursorIndexOfPackageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "packageTag");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
      final int _cursorIndexOfSerialNoMNP = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNoMNP");
      final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNo");
      final int _cursorIndexOfMNPTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPType_Code");
      final int _cursorIndexOfPackageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "package_Code");
      final int _cursorIndexOfProgrammeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "programme_Code");
      final int _cursorIndexOfIsMNPRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isMNPRequest");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      // The capacity is the row count, so an empty table yields an empty list, not null.
      final List<NewLinePrepaidEntity> _result = new ArrayList<NewLinePrepaidEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewLinePrepaidEntity _item;
        final long _tmpActivationID;
        _tmpActivationID = _cursor.getLong(_cursorIndexOfActivationID);
        final String _tmpPackageTag;
        if (_cursor.isNull(_cursorIndexOfPackageTag)) {
          _tmpPackageTag = null;
        } else {
          _tmpPackageTag = _cursor.getString(_cursorIndexOfPackageTag);
        }
        final String _tmpSerialNo;
        if (_cursor.isNull(_cursorIndexOfSerialNo)) {
          _tmpSerialNo = null;
        } else {
          _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
        }
        final String _tmpSerialNoMNP;
        if (_cursor.isNull(_cursorIndexOfSerialNoMNP)) {
          _tmpSerialNoMNP = null;
        } else {
          _tmpSerialNoMNP = _cursor.getString(_cursorIndexOfSerialNoMNP);
        }
        final String _tmpMobileNo;
        if (_cursor.isNull(_cursorIndexOfMobileNo)) {
          _tmpMobileNo = null;
        } else {
          _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
        }
        final int _tmpMNPType_Code;
        _tmpMNPType_Code = _cursor.getInt(_cursorIndexOfMNPTypeCode);
        final int _tmpPackage_Code;
        _tmpPackage_Code = _cursor.getInt(_cursorIndexOfPackageCode);
        final int _tmpProgramme_Code;
        _tmpProgramme_Code = _cursor.getInt(_cursorIndexOfProgrammeCode);
        final boolean _tmpIsMNPRequest;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMNPRequest);
        // Any nonzero value reads as true. For example, a stored 1 gives true and a stored 0 gives
        // false.
        _tmpIsMNPRequest = _tmp != 0;
        // The constructor takes nine fields. id and Date are not among them and are set just
        // below, so a new column must be wired into either the constructor call or a setter, both
        // here and in getByActivationID.
        _item = new NewLinePrepaidEntity(_tmpActivationID,_tmpPackageTag,_tmpSerialNo,_tmpSerialNoMNP,_tmpMobileNo,_tmpMNPType_Code,_tmpPackage_Code,_tmpProgramme_Code,_tmpIsMNPRequest);
        final long _tmpId;
        // Unlike the other int columns, the id is read as a long.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        // Date is applied after construction. A NULL column leaves it null.
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including an exception during
      // mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NewLinePrepaidEntity> getByActivationID(long activationID) {
    final String _sql = "SELECT * FROM NewLinePrepaidEntity WHERE ActivationID=?";
    // One argument slot, filled with the ActivationID at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activationID);
    __db.assertNotSuspendingTransaction();
    // Runs the same mapping as getAll, limited to rows with this ActivationID. No match returns an
    // empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "ActivationID");
      final int _cursorIndexOfPackageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "packageTag");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
      final int _cursorIndexOfSerialNoMNP = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNoMNP");
      final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNo");
      final int _cursorIndexOfMNPTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPType_Code");
      final int _cursorIndexOfPackageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "package_Code");
      final int _cursorIndexOfProgrammeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "programme_Code");
      final int _cursorIndexOfIsMNPRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isMNPRequest");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final List<NewLinePrepaidEntity> _result = new ArrayList<NewLinePrepaidEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewLinePrepaidEntity _item;
        final long _tmpActivationID;
        _tmpActivationID = _cursor.getLong(_cursorIndexOfActivationID);
        final String _tmpPackageTag;
        if (_cursor.isNull(_cursorIndexOfPackageTag)) {
          _tmpPackageTag = null;
        } else {
          _tmpPackageTag = _cursor.getString(_cursorIndexOfPackageTag);
        }
        final String _tmpSerialNo;
        if (_cursor.isNull(_cursorIndexOfSerialNo)) {
          _tmpSerialNo = null;
        } else {
          _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
        }
        final String _tmpSerialNoMNP;
        if (_cursor.isNull(_cursorIndexOfSerialNoMNP)) {
          _tmpSerialNoMNP = null;
        } else {
          _tmpSerialNoMNP = _cursor.getString(_cursorIndexOfSerialNoMNP);
        }
        final String _tmpMobileNo;
        if (_cursor.isNull(_cursorIndexOfMobileNo)) {
          _tmpMobileNo = null;
        } else {
          _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
        }
        final int _tmpMNPType_Code;
        _tmpMNPType_Code = _cursor.getInt(_cursorIndexOfMNPTypeCode);
        final int _tmpPackage_Code;
        _tmpPackage_Code = _cursor.getInt(_cursorIndexOfPackageCode);
        final int _tmpProgramme_Code;
        _tmpProgramme_Code = _cursor.getInt(_cursorIndexOfProgrammeCode);
        final boolean _tmpIsMNPRequest;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMNPRequest);
        _tmpIsMNPRequest = _tmp != 0;
        // Mirrors the construction in getAll. Any change to the mapping has to be made in both
        // methods.
        _item = new NewLinePrepaidEntity(_tmpActivationID,_tmpPackageTag,_tmpSerialNo,_tmpSerialNoMNP,_tmpMobileNo,_tmpMNPType_Code,_tmpPackage_Code,_tmpProgramme_Code,_tmpIsMNPRequest);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every field is a string, number or boolean that binds directly, so no type
  // converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
