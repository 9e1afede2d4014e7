/*
 * Stores and reads ReceiptTypeEntity rows through Room. Insert binds an entity to a prepared
 * INSERT inside a transaction, deleteAll clears the table with one reused DELETE, and getAll
 * rebuilds every row as an entity. Reads and writes share __db and refuse to run inside a
 * suspending transaction.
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

import com.lanrovio.ewallet.data.database.ewallet.ReceiptTypeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of ReceiptTypeDAO over the receipt types of the master data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceiptTypeDAO_Impl implements ReceiptTypeDAO {
  private final RoomDatabase __db;

  // Compiled once and reused for every Insert call.
  private final EntityInsertionAdapter<ReceiptTypeEntity> __insertionAdapterOfReceiptTypeEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ReceiptTypeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceiptTypeEntity = new EntityInsertionAdapter<ReceiptTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL so the database assigns the key; a conflict aborts the
        // statement and throws.
        return "INSERT OR ABORT INTO `ReceiptTypeEntity` (`id`,`receiptType_ID`,`receiptType_Desc`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiptTypeEntity value) {
        // Positions 1 to 3 follow the column order in the INSERT above.
        stmt.bindLong(1, value.getId());
        // Missing fields bind as NULL, since bindString does not take null.
        if (value.getReceiptType_ID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReceiptType_ID());
        }
        if (value.getReceiptType_Desc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReceiptType_Desc());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReceiptTypeEntity";
        return _query;
      }
    };
  }

  @Override
  public void Insert(final ReceiptTypeEntity receiptTypeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReceiptTypeEntity.insert(receiptTypeEntity);
      // A throw before setTransactionSuccessful leaves the transaction unmarked, so endTransaction
      // rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is returned in finally, after the transaction ends, even when the
    // delete throws.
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
  public List<ReceiptTypeEntity> getAll() {
    final String _sql = "SELECT * FROM ReceiptTypeEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Queries without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name; a missing one throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReceiptTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptType_ID");
      final int _cursorIndexOfReceiptTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptType_Desc");
      // An empty table gives an empty list.
      final List<ReceiptTypeEntity> _result = new ArrayList<ReceiptTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReceiptTypeEntity _item;
        final String _tmpReceiptType_ID;
        if (_cursor.isNull(_cursorIndexOfReceiptTypeID)) {
          _tmpReceiptType_ID = null;
        } else {
          _tmpReceiptType_ID = _cursor.getString(_cursorIndexOfReceiptTypeID);
        }
        final String _tmpReceiptType_Desc;
        if (_cursor.isNull(_cursorIndexOfReceiptTypeDesc)) {
          _tmpReceiptType_Desc = null;
        } else {
          _tmpReceiptType_Desc = _cursor.getString(_cursorIndexOfReceiptTypeDesc);
        }
        // The constructor takes only the two strings; the key is read and set separately below.
        _item = new ReceiptTypeEntity(_tmpReceiptType_ID,_tmpReceiptType_Desc);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing in finally frees the cursor and the pooled query even when mapping
      // fails.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed for these columns.
    return Collections.emptyList();
  }
}
