/*
 * Implements SerialNoMiddlesDAO on top of Room's statement helpers for a table of id and code
 * pairs. The constructor builds one insertion adapter and one shared DELETE statement, and insert
 * and deleteAll reuse them. Each of those two methods runs its statement in its own transaction,
 * which commits only if the statement finishes. getAll instead acquires a pooled query on every
 * call, maps the cursor rows into entities, and releases both the cursor and the query in a
 * finally block.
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

import com.lanrovio.ewallet.data.database.postpaid.SerialNoMiddlesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SerialNoMiddlesDAO_Impl implements SerialNoMiddlesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SerialNoMiddlesEntity> __insertionAdapterOfSerialNoMiddlesEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SerialNoMiddlesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSerialNoMiddlesEntity = new EntityInsertionAdapter<SerialNoMiddlesEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the database assigns the key, so id 0 gets a fresh
        // key while id 7 is stored as 7. OR ABORT makes a clashing id throw and undoes the
        // statement.
        return "INSERT OR ABORT INTO `SerialNoMiddlesEntity` (`id`,`serialNoMiddles_Code`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SerialNoMiddlesEntity value) {
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so a missing code is bound as SQL NULL explicitly.
        if (value.getSerialNoMiddles_Code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerialNoMiddles_Code());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SerialNoMiddlesEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SerialNoMiddlesEntity serialNoMiddlesEntity) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only when setTransactionSuccessful is reached; if the adapter throws,
    // endTransaction in the finally block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSerialNoMiddlesEntity.insert(serialNoMiddlesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and handed back by release in the finally block, so
    // later calls can reuse the same compiled DELETE.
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
  public List<SerialNoMiddlesEntity> getAll() {
    final String _sql = "SELECT * FROM SerialNoMiddlesEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; an empty table gives a cursor with no rows and
    // therefore an empty list, never null.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerialNoMiddlesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNoMiddles_Code");
      final List<SerialNoMiddlesEntity> _result = new ArrayList<SerialNoMiddlesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SerialNoMiddlesEntity _item;
        final String _tmpSerialNoMiddles_Code;
        if (_cursor.isNull(_cursorIndexOfSerialNoMiddlesCode)) {
          _tmpSerialNoMiddles_Code = null;
        } else {
          _tmpSerialNoMiddles_Code = _cursor.getString(_cursorIndexOfSerialNoMiddlesCode);
        }
        // The constructor takes only the code, so the id is read afterwards and applied with
        // setId.
        _item = new SerialNoMiddlesEntity(_tmpSerialNoMiddles_Code);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
