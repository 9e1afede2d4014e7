/*
 * Implements ActivationStatusDAO over a RoomDatabase and stores code/description pairs in
 * ActivationStatusEntity. The constructor builds one insertion adapter and one shared delete
 * statement, which are reused on every call. insert and deleteAll wrap their write in a
 * transaction, while getAll and getDesc run pooled queries and map cursor rows back into entities
 * or a single string. Each method first checks that it is not running inside a suspending
 * transaction.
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

import com.lanrovio.ewallet.data.database.postpaid.ActivationStatusEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivationStatusDAO_Impl implements ActivationStatusDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActivationStatusEntity> __insertionAdapterOfActivationStatusEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ActivationStatusDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivationStatusEntity = new EntityInsertionAdapter<ActivationStatusEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose code is already present is replaced instead of throwing
        // from insert. code is bound as given, so a code of 0 is stored as 0.
        return "INSERT OR REPLACE INTO `ActivationStatusEntity` (`code`,`description`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivationStatusEntity value) {
        stmt.bindLong(1, value.getCode());
        // A null description is bound as SQL NULL because bindString does not accept null.
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ActivationStatusEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ActivationStatusEntity ActivationStatus) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back before the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivationStatusEntity.insert(ActivationStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends. Releasing it lets the next deleteAll reuse the compiled statement, while an
    // overlapping caller is given a separate one.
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
  public List<ActivationStatusEntity> getAll() {
    final String _sql = "SELECT * FROM ActivationStatusEntity";
    // The second argument is the number of bind arguments, here none. The pooled query object must
    // be released in finally so it goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // The list is sized from the row count up front, so an empty table yields an empty list,
      // never null.
      final List<ActivationStatusEntity> _result = new ArrayList<ActivationStatusEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivationStatusEntity _item;
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        final String _tmpDescription;
        // A NULL description in the table becomes a null field on the entity.
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item = new ActivationStatusEntity(_tmpCode,_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Only the first matching row is read. The result is null both when no row has this code and
  // when that row's description is NULL, so null alone does not tell the caller which case
  // happened. For example, getDesc(5) with no row of code 5 returns null.
  @Override
  public String getDesc(final int code) {
    final String _sql = "SELECT description FROM ActivationStatusEntity WHERE code=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, code);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is description, the only column the query selects.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
