/*
 * Stores and reads programme rows in the ProgrammesEntity table through a Room database. Each row
 * holds a programme code, an optional description and an optional auto-reload amount kept as text.
 * The constructor builds one insertion adapter and one reusable delete statement on the same
 * database. insert and deleteAll each run in their own transaction, while getAll maps every row of
 * a plain SELECT back into entities.
 */
package com.lanrovio.ewallet.interfaces.database.prepaid;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrovio.ewallet.data.database.prepaid.ProgrammesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgrammesDAO_Impl implements ProgrammesDAO {
  // Every statement and query here runs against this database, and it also owns the transaction
  // that wraps each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProgrammesEntity> __insertionAdapterOfProgrammesEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProgrammesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a constraint violation stop the statement and throw, rather than
    // replacing or skipping the row.
    this.__insertionAdapterOfProgrammesEntity = new EntityInsertionAdapter<ProgrammesEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ProgrammesEntity` (`programme_Code`,`programme_Description`,`autoReloadAmount`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgrammesEntity value) {
        // The programme code is always bound as a number. The two text columns bind NULL when
        // their getter returns null, because Android's bindString rejects a null value.
        stmt.bindLong(1, value.getProgramme_Code());
        if (value.getProgramme_Description() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProgramme_Description());
        }
        if (value.getAutoReloadAmount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAutoReloadAmount());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProgrammesEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(ProgrammesEntity programmesEntity) {
    // Room rejects this blocking call if the thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only when the insert did not throw, so endTransaction
    // commits the row only in that case and rolls it back otherwise.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProgrammesEntity.insert(programmesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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
  public List<ProgrammesEntity> getAll() {
    final String _sql = "SELECT * FROM ProgrammesEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order in which SELECT * returns them does not
      // matter; a missing column throws.
      final int _cursorIndexOfProgrammeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "programme_Code");
      final int _cursorIndexOfProgrammeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "programme_Description");
      final int _cursorIndexOfAutoReloadAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "autoReloadAmount");
      // The list is pre-sized to the row count, and an empty table yields an empty list, never
      // null.
      final List<ProgrammesEntity> _result = new ArrayList<ProgrammesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgrammesEntity _item;
        final int _tmpProgramme_Code;
        _tmpProgramme_Code = _cursor.getInt(_cursorIndexOfProgrammeCode);
        final String _tmpProgramme_Description;
        if (_cursor.isNull(_cursorIndexOfProgrammeDescription)) {
          _tmpProgramme_Description = null;
        } else {
          _tmpProgramme_Description = _cursor.getString(_cursorIndexOfProgrammeDescription);
        }
        final String _tmpAutoReloadAmount;
        if (_cursor.isNull(_cursorIndexOfAutoReloadAmount)) {
          _tmpAutoReloadAmount = null;
        } else {
          _tmpAutoReloadAmount = _cursor.getString(_cursorIndexOfAutoReloadAmount);
        }
        _item = new ProgrammesEntity(_tmpProgramme_Code,_tmpProgramme_Description,_tmpAutoReloadAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even when mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps to int or String, which need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
