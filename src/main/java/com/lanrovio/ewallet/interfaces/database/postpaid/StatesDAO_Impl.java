/*
 * Stores and reads StatesEntity rows, each an id with a description, through Room's statement
 * helpers. The constructor builds one insertion adapter and one shared DELETE statement, and
 * insert and deleteAll reuse them. Each write runs in a transaction that commits only when its
 * statement completes. getAll acquires a pooled query on each call and maps every cursor row into
 * an entity. It closes the cursor and releases the query even when the mapping throws.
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

import com.lanrovio.ewallet.data.database.postpaid.StatesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatesDAO_Impl implements StatesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StatesEntity> __insertionAdapterOfStatesEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StatesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatesEntity = new EntityInsertionAdapter<StatesEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif so the database picks the key; a nonzero id
        // such as 3 is stored unchanged, and a clash aborts the statement with an exception.
        return "INSERT OR ABORT INTO `StatesEntity` (`id`,`description`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatesEntity value) {
        stmt.bindLong(1, value.getId());
        // A null description must be bound with bindNull because bindString does not accept null.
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
        final String _query = "DELETE FROM StatesEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StatesEntity statesEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatesEntity.insert(statesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, so the next
    // call can reuse the compiled DELETE.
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
  public List<StatesEntity> getAll() {
    final String _sql = "SELECT * FROM StatesEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final List<StatesEntity> _result = new ArrayList<StatesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatesEntity _item;
        final String _tmpDescription;
        // A NULL column maps back to a null description, mirroring how insert binds it.
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item = new StatesEntity(_tmpDescription);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The id is not a constructor argument, so it is set after construction from the id
        // column.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
