/*
 * Keeps salary range descriptions in one Room table. insert writes one entity in its own
 * transaction. getAll rebuilds every row as an entity. deleteAll clears the table through a shared
 * compiled DELETE. Unlike the tables cleared only by deleteAll, inserting an entity whose id
 * already exists replaces that row instead of failing.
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

import com.lanrovio.ewallet.data.database.postpaid.SalaryRangeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of SalaryRangeDAO. An id of 0 lets the table assign one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalaryRangeDAO_Impl implements SalaryRangeDAO {
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE; each insert call binds one entity into it.
  private final EntityInsertionAdapter<SalaryRangeEntity> __insertionAdapterOfSalaryRangeEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SalaryRangeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSalaryRangeEntity = new EntityInsertionAdapter<SalaryRangeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that conflicts on a unique key, then writes the new one.
        // Inserting id 5 twice therefore leaves one row holding the second description.
        return "INSERT OR REPLACE INTO `SalaryRangeEntity` (`id`,`salaryRangeDesc`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SalaryRangeEntity value) {
        // The id is a primitive and is always bound. The description may be null and is then bound
        // as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getSalaryRangeDesc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSalaryRangeDesc());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SalaryRangeEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SalaryRangeEntity salaryRangeEntity) {
    // Throws if a coroutine transaction is open that this thread is not part of, because this call
    // blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure here skips setTransactionSuccessful, so endTransaction discards the write.
      __insertionAdapterOfSalaryRangeEntity.insert(salaryRangeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SalaryRangeEntity> getAll() {
    final String _sql = "SELECT * FROM SalaryRangeEntity";
    // Pooled query with no arguments, handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A column missing from the table makes this throw before the loop starts.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSalaryRangeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "salaryRangeDesc");
      // Capacity equals the row count. No rows gives an empty list.
      final List<SalaryRangeEntity> _result = new ArrayList<SalaryRangeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SalaryRangeEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSalaryRangeDesc;
        if (_cursor.isNull(_cursorIndexOfSalaryRangeDesc)) {
          _tmpSalaryRangeDesc = null;
        } else {
          _tmpSalaryRangeDesc = _cursor.getString(_cursorIndexOfSalaryRangeDesc);
        }
        // The id goes straight into the constructor here, with no setter call afterwards.
        _item = new SalaryRangeEntity(_tmpId,_tmpSalaryRangeDesc);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after it ends, so
    // a failed delete still returns it for reuse.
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

  // No type converters are needed; the columns are an int and a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
