/*
 * Persists and reads occupation rows of the OccupationsEntity table through Room. A reusable
 * insert adapter and a shared DELETE are built once in the constructor. insert and deleteAll each
 * run their statement in its own transaction, and getAll maps every row into an OccupationsEntity.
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

import com.lanrovio.ewallet.data.database.postpaid.OccupationsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OccupationsDAO_Impl implements OccupationsDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OccupationsEntity> __insertionAdapterOfOccupationsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OccupationsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOccupationsEntity = new EntityInsertionAdapter<OccupationsEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, while other ids are written as given. OR
        // ABORT throws on a constraint clash.
        return "INSERT OR ABORT INTO `OccupationsEntity` (`id`,`description`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OccupationsEntity value) {
        stmt.bindLong(1, value.getId());
        // A null description is bound as SQL NULL instead of being passed to bindString.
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
        final String _query = "DELETE FROM OccupationsEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OccupationsEntity occupationsEntity) {
    // Room throws if a suspending transaction is active, since this call blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOccupationsEntity.insert(occupationsEntity);
      // Marked successful only when insert did not throw; otherwise endTransaction rolls the row
      // back.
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
      // Given back after the transaction ends, even on failure, so the shared statement can be
      // acquired again.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<OccupationsEntity> getAll() {
    final String _sql = "SELECT * FROM OccupationsEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Both column positions are found once by name, and a missing column throws.
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final List<OccupationsEntity> _result = new ArrayList<OccupationsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OccupationsEntity _item;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item = new OccupationsEntity(_tmpDescription);
        // The constructor takes only the description, so the id is set afterwards from the row.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled query is released for reuse, also when reading
      // throws.
      _statement.release();
    }
  }

  // No type converters are needed, as the columns are plain numbers and text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
