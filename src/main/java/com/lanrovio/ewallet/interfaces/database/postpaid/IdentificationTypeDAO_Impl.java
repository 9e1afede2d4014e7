/*
 * Persists IdentificationTypeEntity rows through Room, each holding a code, a description, a
 * deposit-applicable text and an authorised-person flag stored as 1 or 0. The constructor prepares
 * an insert adapter and two shared statements: one sets the flag for a code and one clears the
 * table. Writes run in per-call transactions. The two readers build entities from a cursor the
 * same way and differ only in that getAll_AuthorisedPerson filters on the flag. A flag is written
 * as 1 or 0 and read back as true for any non-zero value.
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

import com.lanrovio.ewallet.data.database.postpaid.IdentificationTypeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IdentificationTypeDAO_Impl implements IdentificationTypeDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IdentificationTypeEntity> __insertionAdapterOfIdentificationTypeEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAuthorisedPerson;

  private final SharedSQLiteStatement __preparedStmtOfDeleteALL;

  public IdentificationTypeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Both text columns bind SQL NULL for null fields, and INSERT OR ABORT throws on a constraint
    // conflict, so a failed insert leaves the table unchanged.
    this.__insertionAdapterOfIdentificationTypeEntity = new EntityInsertionAdapter<IdentificationTypeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `IdentificationTypeEntity` (`IDType_Code`,`IDType_Desc`,`IDType_DepositApplicable`,`IDType_IsAuthorisedPerson`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IdentificationTypeEntity value) {
        stmt.bindLong(1, value.getIDType_Code());
        if (value.getIDType_Desc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIDType_Desc());
        }
        if (value.getIDType_DepositApplicable() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIDType_DepositApplicable());
        }
        final int _tmp;
        // The boolean becomes 1 for true and 0 for false. updateAuthorisedPerson and
        // getAll_AuthorisedPerson use the same encoding, so rows written here match their filters.
        _tmp = value.isIDType_IsAuthorisedPerson() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    // Its two placeholders take the flag first and the code second, matching the bind order in
    // updateAuthorisedPerson.
    this.__preparedStmtOfUpdateAuthorisedPerson = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE IdentificationTypeEntity SET IDType_IsAuthorisedPerson=? WHERE IDType_Code=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteALL = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IdentificationTypeEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(IdentificationTypeEntity IdentificationTypeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIdentificationTypeEntity.insert(IdentificationTypeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the flag on every row whose code equals idTypeCode; if no row has that code, nothing
  // changes and no error is raised. Example: updateAuthorisedPerson(true, 5) binds 1 and then 5,
  // giving SET IDType_IsAuthorisedPerson=1 WHERE IDType_Code=5.
  @Override
  public void updateAuthorisedPerson(boolean isAuth, int idTypeCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAuthorisedPerson.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isAuth ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, idTypeCode);
    // Parameters are bound before the transaction opens, and the statement is only executed inside
    // it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the shared statement is returned for reuse whether
      // the update committed or threw.
      __preparedStmtOfUpdateAuthorisedPerson.release(_stmt);
    }
  }

  @Override
  public void deleteALL() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared delete statement; it goes back in finally once the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteALL.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteALL.release(_stmt);
    }
  }

  @Override
  public List<IdentificationTypeEntity> getAll() {
    final String _sql = "SELECT * FROM IdentificationTypeEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs with no cancellation signal, and the finally block closes the cursor and releases the
    // query even if a row fails to map.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All four column indexes are resolved by name up front, so a schema missing any of them
      // throws before the loop starts.
      final int _cursorIndexOfIDTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType_Code");
      final int _cursorIndexOfIDTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType_Desc");
      final int _cursorIndexOfIDTypeDepositApplicable = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType_DepositApplicable");
      final int _cursorIndexOfIDTypeIsAuthorisedPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType_IsAuthorisedPerson");
      // Sized from the row count; an empty table yields an empty list.
      final List<IdentificationTypeEntity> _result = new ArrayList<IdentificationTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpIDType_Code;
        _tmpIDType_Code = _cursor.getInt(_cursorIndexOfIDTypeCode);
        final String _tmpIDType_Desc;
        if (_cursor.isNull(_cursorIndexOfIDTypeDesc)) {
          _tmpIDType_Desc = null;
        } else {
          _tmpIDType_Desc = _cursor.getString(_cursorIndexOfIDTypeDesc);
        }
        final String _tmpIDType_DepositApplicable;
        if (_cursor.isNull(_cursorIndexOfIDTypeDepositApplicable)) {
          _tmpIDType_DepositApplicable = null;
        } else {
          _tmpIDType_DepositApplicable = _cursor.getString(_cursorIndexOfIDTypeDepositApplicable);
        }
        final boolean _tmpIDType_IsAuthorisedPerson;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIDTypeIsAuthorisedPerson);
        // Any non-zero stored value reads as true, so a stored 2 comes back as authorised; only 0
        // reads as false.
        _tmpIDType_IsAuthorisedPerson = _tmp != 0;
        _result.add(new IdentificationTypeEntity(_tmpIDType_Code,_tmpIDType_Desc,_tmpIDType_DepositApplicable,_tmpIDType_IsAuthorisedPerson));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<IdentificationTypeEntity> getAll_AuthorisedPerson(boolean isAuth) {
    // The flag is bound as 1 or 0, so getAll_AuthorisedPerson(true) matches only rows stored as
    // exactly 1. A row holding 2, which getAll reads as true, is not returned here.
    final String _sql = "SELECT * FROM IdentificationTypeEntity WHERE IDType_IsAuthorisedPerson = ?";
    // The second argument tells RoomSQLiteQuery to hold one bind argument, for the single
    // placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isAuth ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIDTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType_Code");
      final int _cursorIndexOfIDTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType_Desc");
      final int _cursorIndexOfIDTypeDepositApplicable = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType_DepositApplicable");
      final int _cursorIndexOfIDTypeIsAuthorisedPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType_IsAuthorisedPerson");
      final List<IdentificationTypeEntity> _result = new ArrayList<IdentificationTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpIDType_Code;
        _tmpIDType_Code = _cursor.getInt(_cursorIndexOfIDTypeCode);
        final String _tmpIDType_Desc;
        if (_cursor.isNull(_cursorIndexOfIDTypeDesc)) {
          _tmpIDType_Desc = null;
        } else {
          _tmpIDType_Desc = _cursor.getString(_cursorIndexOfIDTypeDesc);
        }
        final String _tmpIDType_DepositApplicable;
        if (_cursor.isNull(_cursorIndexOfIDTypeDepositApplicable)) {
          _tmpIDType_DepositApplicable = null;
        } else {
          _tmpIDType_DepositApplicable = _cursor.getString(_cursorIndexOfIDTypeDepositApplicable);
        }
        final boolean _tmpIDType_IsAuthorisedPerson;
        final int _tmp_1;
        // The read flag needs its own variable because _tmp already holds the bound query argument
        // in this method.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIDTypeIsAuthorisedPerson);
        _tmpIDType_IsAuthorisedPerson = _tmp_1 != 0;
        _result.add(new IdentificationTypeEntity(_tmpIDType_Code,_tmpIDType_Desc,_tmpIDType_DepositApplicable,_tmpIDType_IsAuthorisedPerson));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the boolean mapping is done inline and no converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
