/*
 * Stores and reads language rows in the LanguagesEntity table through a Room database. The
 * constructor builds one insert adapter and one shared DELETE, both bound to the given database.
 * insert returns the new row id, deleteAll empties the table, and getAll reads every row back into
 * entities. Each write runs in its own transaction, so a statement that throws is rolled back when
 * endTransaction runs without setTransactionSuccessful.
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

import com.lanrovio.ewallet.data.database.postpaid.LanguagesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguagesDAO_Impl implements LanguagesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LanguagesEntity> __insertionAdapterOfLanguagesEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LanguagesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguagesEntity = new EntityInsertionAdapter<LanguagesEntity>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder goes through nullif, so an entity whose id is 0 is written with a
        // NULL id, while any other id is written as given. OR ABORT makes a constraint clash
        // throw.
        return "INSERT OR ABORT INTO `LanguagesEntity` (`id`,`languages_Code`,`languages_Description`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanguagesEntity value) {
        // Bind slots follow the column list in the query: 1 id, 2 code, 3 description. Null
        // strings are bound as SQL NULL instead of being passed to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getLanguages_Code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanguages_Code());
        }
        if (value.getLanguages_Description() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguages_Description());
        }
      }
    };
    // One compiled DELETE is kept and reused across calls; acquire hands it out and release
    // returns it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LanguagesEntity";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LanguagesEntity mArray) {
    // Room throws here if a suspending transaction is active, so this blocking call must not run
    // inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned to the inserted row.
      final long _result = __insertionAdapterOfLanguagesEntity.insertAndReturnId(mArray);
      __db.setTransactionSuccessful();
      return _result;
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
      // Released after the transaction ends, even if the delete threw, so the shared statement is
      // free for the next caller.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LanguagesEntity> getAll() {
    final String _sql = "SELECT * FROM LanguagesEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLanguagesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languages_Code");
      final int _cursorIndexOfLanguagesDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "languages_Description");
      final List<LanguagesEntity> _result = new ArrayList<LanguagesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LanguagesEntity _item;
        final String _tmpLanguages_Code;
        if (_cursor.isNull(_cursorIndexOfLanguagesCode)) {
          _tmpLanguages_Code = null;
        } else {
          _tmpLanguages_Code = _cursor.getString(_cursorIndexOfLanguagesCode);
        }
        final String _tmpLanguages_Description;
        if (_cursor.isNull(_cursorIndexOfLanguagesDescription)) {
          _tmpLanguages_Description = null;
        } else {
          _tmpLanguages_Description = _cursor.getString(_cursorIndexOfLanguagesDescription);
        }
        _item = new LanguagesEntity(_tmpLanguages_Code,_tmpLanguages_Description);
        // The id is not a constructor argument, so it is set afterwards. It is read as an int,
        // although bind wrote it as a long.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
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
