/*
 * Stores the salutation codes of the master data in one Room table. Insert writes one entity in
 * its own transaction. deleteAll empties the table with a reused compiled DELETE. getAll reads
 * every row back into entities. The only state the methods share is the database handle and the
 * two statements prepared in the constructor.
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

import com.lanrovio.ewallet.data.database.postpaid.SalutationsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of SalutationsDAO over the salutations of the master data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalutationsDAO_Impl implements SalutationsDAO {
  private final RoomDatabase __db;

  // Keeps the compiled INSERT; Insert binds each entity's id and code into it.
  private final EntityInsertionAdapter<SalutationsEntity> __insertionAdapterOfSalutationsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SalutationsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSalutationsEntity = new EntityInsertionAdapter<SalutationsEntity>(__db) {
      @Override
      public String createQuery() {
        // A bound id of 0 becomes NULL through nullif, so new entities take a key from the table.
        // OR ABORT throws on a conflicting key instead of replacing the stored row.
        return "INSERT OR ABORT INTO `SalutationsEntity` (`id`,`salutations_Code`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SalutationsEntity value) {
        // The id is bound as a number even when it is 0, and nullif in the SQL handles that case.
        // A null code becomes SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getSalutations_Code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSalutations_Code());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SalutationsEntity";
        return _query;
      }
    };
  }

  @Override
  public void Insert(final SalutationsEntity salutationsEntity) {
    // Blocking call: this fails fast if a coroutine transaction held by another thread is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception here leaves the transaction unmarked, so endTransaction rolls back and the
      // exception reaches the caller.
      __insertionAdapterOfSalutationsEntity.insert(salutationsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder before the transaction and given back in the
    // finally block after it ends.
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
  public List<SalutationsEntity> getAll() {
    final String _sql = "SELECT * FROM SalutationsEntity";
    // Zero bind arguments; the pooled query object is released once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking indexes up by name keeps the mapping right whatever order the columns come back
      // in, and throws if one is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSalutationsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "salutations_Code");
      // Sized from the cursor's count. An empty table yields an empty list rather than null.
      final List<SalutationsEntity> _result = new ArrayList<SalutationsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SalutationsEntity _item;
        final String _tmpSalutations_Code;
        if (_cursor.isNull(_cursorIndexOfSalutationsCode)) {
          _tmpSalutations_Code = null;
        } else {
          _tmpSalutations_Code = _cursor.getString(_cursorIndexOfSalutationsCode);
        }
        // The entity is built from the code alone, and the id is set on it just after. A NULL id
        // reads as 0.
        _item = new SalutationsEntity(_tmpSalutations_Code);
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

  // Empty: nothing in this table needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
