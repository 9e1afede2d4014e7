/*
 * Keeps IdentificationTypeMNPEntity rows in SQLite through Room, with three columns: an int code
 * and two nullable text fields for description and deposit applicability. The constructor prepares
 * an insert adapter and a shared delete statement against the supplied database. insert and
 * deleteAll each commit one statement in its own transaction, and getAll maps every row through a
 * cursor into a new list. Unlike the IdentificationTypeEntity table, this one holds no
 * authorised-person flag and has no filtered read or update.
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

import com.lanrovio.ewallet.data.database.postpaid.IdentificationTypeMNPEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IdentificationTypeMNPDAO_Impl implements IdentificationTypeMNPDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IdentificationTypeMNPEntity> __insertionAdapterOfIdentificationTypeMNPEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IdentificationTypeMNPDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Values bind by position, 1 to 3, in the order of the column list, and a null description or
    // deposit field is bound as SQL NULL. INSERT OR ABORT throws on a constraint conflict, which
    // rolls back the insert's transaction.
    this.__insertionAdapterOfIdentificationTypeMNPEntity = new EntityInsertionAdapter<IdentificationTypeMNPEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `IdentificationTypeMNPEntity` (`IDTypeMNP_Code`,`IDTypeMNP_Desc`,`IDTypeMNP_DepositApplicable`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IdentificationTypeMNPEntity value) {
        stmt.bindLong(1, value.getIDTypeMNP_Code());
        if (value.getIDTypeMNP_Desc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIDTypeMNP_Desc());
        }
        if (value.getIDTypeMNP_DepositApplicable() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIDTypeMNP_DepositApplicable());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IdentificationTypeMNPEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(IdentificationTypeMNPEntity IdentificationTypeMNPEntity) {
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if the adapter returns normally and setTransactionSuccessful
    // runs.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIdentificationTypeMNPEntity.insert(IdentificationTypeMNPEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is acquired before the transaction and released in finally, so
    // it is always returned for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an already empty table this simply affects nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<IdentificationTypeMNPEntity> getAll() {
    final String _sql = "SELECT * FROM IdentificationTypeMNPEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs without a cancellation signal, and the cursor is closed and the statement
    // released in finally even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails fast if the table lacks any of the three columns, before any
      // entity is built.
      final int _cursorIndexOfIDTypeMNPCode = CursorUtil.getColumnIndexOrThrow(_cursor, "IDTypeMNP_Code");
      final int _cursorIndexOfIDTypeMNPDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "IDTypeMNP_Desc");
      final int _cursorIndexOfIDTypeMNPDepositApplicable = CursorUtil.getColumnIndexOrThrow(_cursor, "IDTypeMNP_DepositApplicable");
      // Capacity is set from the row count, and an empty table returns an empty list rather than
      // null.
      final List<IdentificationTypeMNPEntity> _result = new ArrayList<IdentificationTypeMNPEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpIDTypeMNP_Code;
        _tmpIDTypeMNP_Code = _cursor.getInt(_cursorIndexOfIDTypeMNPCode);
        final String _tmpIDTypeMNP_Desc;
        if (_cursor.isNull(_cursorIndexOfIDTypeMNPDesc)) {
          _tmpIDTypeMNP_Desc = null;
        } else {
          _tmpIDTypeMNP_Desc = _cursor.getString(_cursorIndexOfIDTypeMNPDesc);
        }
        final String _tmpIDTypeMNP_DepositApplicable;
        // The null check keeps a NULL deposit value as null in the entity instead of reading it as
        // a string.
        if (_cursor.isNull(_cursorIndexOfIDTypeMNPDepositApplicable)) {
          _tmpIDTypeMNP_DepositApplicable = null;
        } else {
          _tmpIDTypeMNP_DepositApplicable = _cursor.getString(_cursorIndexOfIDTypeMNPDepositApplicable);
        }
        _result.add(new IdentificationTypeMNPEntity(_tmpIDTypeMNP_Code,_tmpIDTypeMNP_Desc,_tmpIDTypeMNP_DepositApplicable));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because all three columns map directly to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
