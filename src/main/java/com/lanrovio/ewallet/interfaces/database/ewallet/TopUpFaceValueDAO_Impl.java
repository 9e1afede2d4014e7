/*
 * Saves and loads TopUpFaceValueEntity rows through Room over three columns. insert writes one
 * entity in its own transaction, deleteAll empties the table with a single shared DELETE, and
 * getAll turns each row back into an entity with its stored key. Every method first checks that it
 * is not inside a suspending transaction.
 */
package com.lanrovio.ewallet.interfaces.database.ewallet;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrovio.ewallet.data.database.ewallet.TopUpFaceValueEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of TopUpFaceValueDAO over the top-up amounts of the master data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopUpFaceValueDAO_Impl implements TopUpFaceValueDAO {
  private final RoomDatabase __db;

  // Built once in the constructor; holds the INSERT text and how an entity binds to it.
  private final EntityInsertionAdapter<TopUpFaceValueEntity> __insertionAdapterOfTopUpFaceValueEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TopUpFaceValueDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopUpFaceValueEntity = new EntityInsertionAdapter<TopUpFaceValueEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, which leaves the key to the database; OR ABORT
        // turns a conflict into an exception.
        return "INSERT OR ABORT INTO `TopUpFaceValueEntity` (`id`,`topUpFaceValue`,`topUpFaceDesc`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopUpFaceValueEntity value) {
        // The id is bound as a long at position 1, then topUpFaceValue at 2 and topUpFaceDesc at
        // 3, matching the column list.
        stmt.bindLong(1, value.getId());
        // Both fields are bound as text, and a null one is bound as NULL.
        if (value.getTopUpFaceValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopUpFaceValue());
        }
        if (value.getTopUpFaceDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTopUpFaceDesc());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TopUpFaceValueEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TopUpFaceValueEntity topUpFaceValueEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopUpFaceValueEntity.insert(topUpFaceValueEntity);
      // Commits only once the insert has finished; a throw skips this mark and endTransaction
      // undoes the insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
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
      // Released after endTransaction, so the statement goes back for the next deleteAll whatever
      // happened.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TopUpFaceValueEntity> getAll() {
    final String _sql = "SELECT * FROM TopUpFaceValueEntity";
    // A pooled query with no arguments; it is released in finally and must not be touched
    // afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTopUpFaceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "topUpFaceValue");
      final int _cursorIndexOfTopUpFaceDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "topUpFaceDesc");
      // Presized from the cursor's row count; no rows yields an empty list.
      final List<TopUpFaceValueEntity> _result = new ArrayList<TopUpFaceValueEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TopUpFaceValueEntity _item;
        final String _tmpTopUpFaceValue;
        if (_cursor.isNull(_cursorIndexOfTopUpFaceValue)) {
          _tmpTopUpFaceValue = null;
        } else {
          _tmpTopUpFaceValue = _cursor.getString(_cursorIndexOfTopUpFaceValue);
        }
        final String _tmpTopUpFaceDesc;
        if (_cursor.isNull(_cursorIndexOfTopUpFaceDesc)) {
          _tmpTopUpFaceDesc = null;
        } else {
          _tmpTopUpFaceDesc = _cursor.getString(_cursorIndexOfTopUpFaceDesc);
        }
        // The two strings build the entity; the key comes from the id column and is set next.
        _item = new TopUpFaceValueEntity(_tmpTopUpFaceValue,_tmpTopUpFaceDesc);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
