/*
 * Stores value-added services as tag and description pairs in one Room table. insert writes or
 * replaces one entity in its own transaction, and deleteAll clears the table with a shared
 * compiled DELETE. getAll rebuilds every row. getDescByCode runs a one-argument query and reads a
 * single column from the first matching row. Each read opens its own cursor and pooled query and
 * releases both before returning.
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

import com.lanrovio.ewallet.data.database.postpaid.VASEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of VASDao over VASEntity, the value-added services by tag.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VASDao_Impl implements VASDao {
  private final RoomDatabase __db;

  // Compiled INSERT OR REPLACE that insert reuses for each entity.
  private final EntityInsertionAdapter<VASEntity> __insertionAdapterOfVASEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VASDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVASEntity = new EntityInsertionAdapter<VASEntity>(__db) {
      @Override
      public String createQuery() {
        // A bound id of 0 is turned into NULL by nullif, so the table picks the key. OR REPLACE
        // swaps out any row that clashes on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `VASEntity` (`id`,`vasTag`,`vasDesc`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VASEntity value) {
        // The id is read as a long here; a null tag or description is bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getVasTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVasTag());
        }
        if (value.getVasDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVasDesc());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VASEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VASEntity vasEntity) {
    // Throws when a coroutine transaction held elsewhere is open, rather than blocking on it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On failure the transaction is not marked successful and endTransaction undoes the write.
      __insertionAdapterOfVASEntity.insert(vasEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VASEntity> getAll() {
    final String _sql = "SELECT * FROM VASEntity";
    // No arguments; the finally block returns the pooled query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name lookups throw early if a column is missing and make the loop independent of column
      // order.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVasTag = CursorUtil.getColumnIndexOrThrow(_cursor, "vasTag");
      final int _cursorIndexOfVasDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "vasDesc");
      final List<VASEntity> _result = new ArrayList<VASEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VASEntity _item;
        final long _tmpId;
        // The id comes back as a long and goes into the constructor together with tag and
        // description.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpVasTag;
        if (_cursor.isNull(_cursorIndexOfVasTag)) {
          _tmpVasTag = null;
        } else {
          _tmpVasTag = _cursor.getString(_cursorIndexOfVasTag);
        }
        final String _tmpVasDesc;
        if (_cursor.isNull(_cursorIndexOfVasDesc)) {
          _tmpVasDesc = null;
        } else {
          _tmpVasDesc = _cursor.getString(_cursorIndexOfVasDesc);
        }
        _item = new VASEntity(_tmpId,_tmpVasTag,_tmpVasDesc);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // For tag "A" with rows (A, x) and (A, y), the result is the description of whichever row the
  // cursor returns first, since there is no ORDER BY. With no match the result is null.
  @Override
  public String getDescByCode(final String vasTag) {
    final String _sql = "SELECT vasDesc FROM VASEntity WHERE vasTag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tag is bound as NULL. In SQL, vasTag = NULL is never true, so that call always
    // returns null.
    if (vasTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vasTag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; column 0 is vasDesc, the single column selected.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // No matching row gives null, the same value as a matching row whose description is NULL,
        // so a caller cannot tell the two apart.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE is released only after endTransaction, so it returns for reuse even when
    // the delete throws.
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

  // No converters are needed; the columns are a long and two strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
