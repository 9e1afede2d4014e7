/*
 * Reads and writes the transfer-type table through one Room database handle: insert adds a single
 * row, deleteAll empties the table, and getAll reads every row back into entities. Each of the two
 * writes runs in its own transaction, so a statement that fails is rolled back instead of being
 * half applied. The insert and delete statements are compiled once in the constructor and reused
 * on every call. The select is taken from Room's query pool and handed back on each call. An
 * insert that conflicts with a row already stored aborts, so the table has to be emptied before
 * the same ids are written again.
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

import com.lanrovio.ewallet.data.database.ewallet.TransferTypeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of TransferTypeDAO. The id is the server's own and is stored as given.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransferTypeDAO_Impl implements TransferTypeDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TransferTypeEntity> __insertionAdapterOfTransferTypeEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TransferTypeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind indexes follow the column list in the SQL: 1 is the id, 2 is the description. OR ABORT
    // means a row that breaks a table constraint stops the statement and makes the insert throw.
    this.__insertionAdapterOfTransferTypeEntity = new EntityInsertionAdapter<TransferTypeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `TransferTypeEntity` (`id`,`transferType_Desc`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferTypeEntity value) {
        stmt.bindLong(1, value.getId());
        // A null description is written as SQL NULL, and getAll turns that back into null.
        if (value.getTransferType_Desc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTransferType_Desc());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TransferTypeEntity";
        return _query;
      }
    };
  }

  @Override
  public void Insert(final TransferTypeEntity transferTypeEntity) {
    // Room throws here if the call is made inside a suspending coroutine transaction, where this
    // blocking call isn't allowed. If the insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the row back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransferTypeEntity.insert(transferTypeEntity);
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
      // The shared statement is handed back in finally, so the next call can reuse it even after a
      // failed delete.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TransferTypeEntity> getAll() {
    final String _sql = "SELECT * FROM TransferTypeEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // An empty table yields an empty list, never null. getColumnIndexOrThrow throws if a column
    // name is missing from the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTransferTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "transferType_Desc");
      final List<TransferTypeEntity> _result = new ArrayList<TransferTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferTypeEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTransferType_Desc;
        if (_cursor.isNull(_cursorIndexOfTransferTypeDesc)) {
          _tmpTransferType_Desc = null;
        } else {
          _tmpTransferType_Desc = _cursor.getString(_cursorIndexOfTransferTypeDesc);
        }
        _item = new TransferTypeEntity(_tmpId,_tmpTransferType_Desc);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
