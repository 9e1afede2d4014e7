/*
 * Stores and reads rows of the TempNewLinePrepaidEntity table through one RoomDatabase. The
 * constructor compiles four SQL texts once into reusable statement holders. Each write method
 * binds its arguments to one of them, runs it inside its own transaction and hands it back. The
 * two read methods instead build a pooled query, walk a cursor and rebuild entities field by
 * field. Every method blocks the calling thread, and the column order in each SQL text must match
 * the bind indexes used below it.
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

import com.lanrovio.ewallet.data.database.prepaid.TempNewLinePrepaidEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TempNewLinePrepaidDAO_Impl implements TempNewLinePrepaidDAO {
  /**
   * Database every statement runs against; its beginTransaction and endTransaction pair brackets
   * each write.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT for a whole entity, including the row id and the isMNPRequest
   * flag.
   */
  private final EntityInsertionAdapter<TempNewLinePrepaidEntity> __insertionAdapterOfTempNewLinePrepaidEntity;

  /**
   * One compiled UPDATE reused across calls: acquire hands it out and release returns it, so the
   * holder must get it back after each use.
   */
  private final SharedSQLiteStatement __updateAdapterOfTempNewLinePrepaidEntity;

  /**
   * Same acquire and release reuse as the update holder, one statement for a single id and one
   * clearing the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TempNewLinePrepaidDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTempNewLinePrepaidEntity = new EntityInsertionAdapter<TempNewLinePrepaidEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns a new row id
        return "INSERT OR ABORT INTO `TempNewLinePrepaidEntity` (`newLineTemp_ID`,`packageTag`,`serialNo`,`serialNoMNP`,`mobileNo`,`MNPType_Code`,`package_Code`,`programme_Code`,`isMNPRequest`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      // Fills the nine placeholders in the column order of createQuery; a null string is bound as
      // SQL NULL instead of being passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, TempNewLinePrepaidEntity value) {
        // Binding 0 lets the nullif in the INSERT leave the choice of id to SQLite; any other
        // value is stored as given, and a constraint conflict aborts the insert with an exception.
        stmt.bindLong(1, value.getNewLineTemp_ID());
        if (value.getPackageTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageTag());
        }
        if (value.getSerialNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSerialNo());
        }
        if (value.getSerialNoMNP() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSerialNoMNP());
        }
        if (value.getMobileNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobileNo());
        }
        // The three codes are ints widened to long, the only integer bind SQLite offers.
        stmt.bindLong(6, value.getMNPType_Code());
        stmt.bindLong(7, value.getPackage_Code());
        stmt.bindLong(8, value.getProgramme_Code());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the reads below turn
        // any nonzero value back into true.
        _tmp = value.isMNPRequest() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__updateAdapterOfTempNewLinePrepaidEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TempNewLinePrepaidEntity SET packageTag=?, serialNo=?, serialNoMNP=?, mobileNo=?, MNPType_Code=?, package_Code=?, programme_Code=? WHERE newLineTemp_ID=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TempNewLinePrepaidEntity WHERE newLineTemp_ID=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TempNewLinePrepaidEntity";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity in its own transaction and returns the row id SQLite gives it.
   */
  @Override
  public long insert(final TempNewLinePrepaidEntity tempNewLine) {
    // Room check that throws if this blocking call is made from inside a suspending coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // For an entity whose id is 0, the result is the id SQLite picks, e.g. 5 when the table's
      // next row id is 5; an ABORT conflict throws before setTransactionSuccessful runs.
      long _result = __insertionAdapterOfTempNewLinePrepaidEntity.insertAndReturnId(tempNewLine);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits only if setTransactionSuccessful ran; after an exception the transaction is rolled
      // back.
      __db.endTransaction();
    }
  }

  /**
   * Overwrites seven data columns of the row whose newLineTemp_ID matches, in one transaction.
   */
  @Override
  public void update(final String packageTag, final String serialNo, final String serialNoMNP,
      final String mobileNo, final int mnpType_Code, final int package_Code,
      final int programme_Code, final long newLineTemp_ID) {
    __db.assertNotSuspendingTransaction();
    // All eight indexes are bound before the statement runs, so nothing bound by an earlier call
    // on the shared statement is used.
    final SupportSQLiteStatement _stmt = __updateAdapterOfTempNewLinePrepaidEntity.acquire();
    int _argIndex = 1;
    if (packageTag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageTag);
    }
    _argIndex = 2;
    if (serialNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNo);
    }
    _argIndex = 3;
    if (serialNoMNP == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNoMNP);
    }
    _argIndex = 4;
    if (mobileNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mobileNo);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, mnpType_Code);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, package_Code);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, programme_Code);
    _argIndex = 8;
    // The id only filters the WHERE clause; isMNPRequest and the id itself are absent from the SET
    // list, so both keep their stored values.
    _stmt.bindLong(_argIndex, newLineTemp_ID);
    __db.beginTransaction();
    try {
      // An id with no row updates zero rows and raises no error; the returned count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement goes back to its holder even when execution
      // throws.
      __updateAdapterOfTempNewLinePrepaidEntity.release(_stmt);
    }
  }

  @Override
  public void delete(final long newLineTemp_ID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Deleting an id that has no row changes nothing and raises no error.
    _stmt.bindLong(_argIndex, newLineTemp_ID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind: the statement has no WHERE clause and removes every row.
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
   * Returns every row as a new entity list, empty when the table is empty, never null.
   */
  @Override
  public List<TempNewLinePrepaidEntity> getAll() {
    final String _sql = "SELECt * FROM TempNewLinePrepaidEntity";
    // Pooled query object sized for zero arguments; it must be released, which the finally below
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied first, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfNewLineTempID = CursorUtil.getColumnIndexOrThrow(_cursor, "newLineTemp_ID");
      final int _cursorIndexOfPackageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "packageTag");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
      final int _cursorIndexOfSerialNoMNP = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNoMNP");
      final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNo");
      final int _cursorIndexOfMNPTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPType_Code");
      final int _cursorIndexOfPackageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "package_Code");
      final int _cursorIndexOfProgrammeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "programme_Code");
      final int _cursorIndexOfMNPRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isMNPRequest");
      // Presized to the row count so adding the rows does not regrow the list.
      final List<TempNewLinePrepaidEntity> _result = new ArrayList<TempNewLinePrepaidEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        // The constructor takes only the seven data fields, so the row id and the MNP flag are
        // filled in through setters afterwards.
        final TempNewLinePrepaidEntity _item = new TempNewLinePrepaidEntity(_tmpPackageTag,_tmpSerialNo,_tmpSerialNoMNP,_tmpMobileNo,_tmpMNPType_Code,_tmpPackage_Code,_tmpProgramme_Code);
        _item.setNewLineTemp_ID(_cursor.getLong(_cursorIndexOfNewLineTempID));
        final boolean _tmpIsMNPRequest;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMNPRequest);
        // Any nonzero value reads as true: a stored 1 gives true, a stored 0 gives false.
        _tmpIsMNPRequest = _tmp != 0;
        _item.setMNPRequest(_tmpIsMNPRequest);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if a lookup or mapping step
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as getAll, limited to rows whose newLineTemp_ID equals the argument; the list
   * is empty when none match.
   */
  @Override
  public List<TempNewLinePrepaidEntity> getByID(final long newLineTemp_ID) {
    final String _sql = "SELECT * FROM TempNewLinePrepaidEntity WHERE newLineTemp_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id goes in as a bound argument, not as text spliced into the SQL.
    _statement.bindLong(_argIndex, newLineTemp_ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNewLineTempID = CursorUtil.getColumnIndexOrThrow(_cursor, "newLineTemp_ID");
      final int _cursorIndexOfPackageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "packageTag");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
      final int _cursorIndexOfSerialNoMNP = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNoMNP");
      final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNo");
      final int _cursorIndexOfMNPTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MNPType_Code");
      final int _cursorIndexOfPackageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "package_Code");
      final int _cursorIndexOfProgrammeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "programme_Code");
      final int _cursorIndexOfMNPRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isMNPRequest");
      final List<TempNewLinePrepaidEntity> _result = new ArrayList<TempNewLinePrepaidEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        final TempNewLinePrepaidEntity _item = new TempNewLinePrepaidEntity(_tmpPackageTag,_tmpSerialNo,_tmpSerialNoMNP,_tmpMobileNo,_tmpMNPType_Code,_tmpPackage_Code,_tmpProgramme_Code);
        _item.setNewLineTemp_ID(_cursor.getLong(_cursorIndexOfNewLineTempID));
        final boolean _tmpIsMNPRequest;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMNPRequest);
        _tmpIsMNPRequest = _tmp != 0;
        _item.setMNPRequest(_tmpIsMNPRequest);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column maps directly to a string, integer or
   * boolean field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
