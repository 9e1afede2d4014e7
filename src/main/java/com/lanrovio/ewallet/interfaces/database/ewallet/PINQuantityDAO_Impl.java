/*
 * Implements PINQuantityDAO on a RoomDatabase. The constructor prepares an insertion adapter and a
 * shared DELETE statement once. insert and deleteAll run these inside a transaction that commits
 * only when no exception escapes, and getAll reads every row through a pooled query into a new
 * list of PINQuantityEntity. The methods share only these prepared objects and the database
 * handle, so they can be called in any order.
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

import com.lanrovio.ewallet.data.database.ewallet.PINQuantityEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PINQuantityDAO_Impl implements PINQuantityDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PINQuantityEntity> __insertionAdapterOfPINQuantityEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PINQuantityDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPINQuantityEntity = new EntityInsertionAdapter<PINQuantityEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif passes NULL instead of an id of 0, so an id of 0 reaches the table as NULL while
        // an id of 5 goes in as 5. OR ABORT makes a key clash throw rather than replace the row.
        return "INSERT OR ABORT INTO `PINQuantityEntity` (`id`,`quantity`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PINQuantityEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getQuantity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuantity());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PINQuantityEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(PINQuantityEntity quantityEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls the insert back.
      __insertionAdapterOfPINQuantityEntity.insert(quantityEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, even when the
    // delete throws, so later calls can reuse it.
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
  public List<PINQuantityEntity> getAll() {
    final String _sql = "SELECT * FROM PINQuantityEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than by position, and a missing column throws at once.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final List<PINQuantityEntity> _result = new ArrayList<PINQuantityEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PINQuantityEntity _item;
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        // The constructor takes only quantity, so id is read and set afterwards; an empty table
        // gives an empty list, not null.
        _item = new PINQuantityEntity(_tmpQuantity);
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

  // Empty because both columns map to an int or a String, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
