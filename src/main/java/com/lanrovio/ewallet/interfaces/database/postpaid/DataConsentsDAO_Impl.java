/*
 * Keeps the DataConsentsEntity table in SQLite through Room. Rows are written one at a time, wiped
 * all at once, and read back whole as entity objects. The constructor builds an insert adapter and
 * a shared delete statement once, bound to the database passed in, and every method then runs
 * against that same database. Each write runs in its own transaction, so a failed call rolls back
 * only its own change.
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

import com.lanrovio.ewallet.data.database.postpaid.DataConsentsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataConsentsDAO_Impl implements DataConsentsDAO {
  // Every statement and query in this class runs against this database, and each method first
  // checks it for a suspending transaction before touching data.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DataConsentsEntity> __insertionAdapterOfDataConsentsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DataConsentsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the code as a long and a null description as SQL NULL, so a null description comes
    // back as null from getAll. With INSERT OR ABORT, a constraint conflict aborts the statement
    // and throws instead of replacing or skipping the row.
    this.__insertionAdapterOfDataConsentsEntity = new EntityInsertionAdapter<DataConsentsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `DataConsentsEntity` (`dataConsents_Code`,`dataConsents_Description`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataConsentsEntity value) {
        stmt.bindLong(1, value.getDataConsents_Code());
        if (value.getDataConsents_Description() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDataConsents_Description());
        }
      }
    };
    // This one compiled delete statement is reused across calls: acquire hands it out and release
    // returns it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DataConsentsEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(DataConsentsEntity DataConsentsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataConsentsEntity.insert(DataConsentsEntity);
      // Marks the transaction for commit; if the adapter throws first, endTransaction in the
      // finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned even when the delete throws.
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
  public List<DataConsentsEntity> getAll() {
    final String _sql = "SELECT * FROM DataConsentsEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The finally block closes the cursor and releases
    // the query object whatever happens, and an empty table gives an empty list, never null.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so a missing column throws
      // here before any row is read.
      final int _cursorIndexOfDataConsentsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dataConsents_Code");
      final int _cursorIndexOfDataConsentsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "dataConsents_Description");
      final List<DataConsentsEntity> _result = new ArrayList<DataConsentsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpDataConsents_Code;
        _tmpDataConsents_Code = _cursor.getInt(_cursorIndexOfDataConsentsCode);
        final String _tmpDataConsents_Description;
        if (_cursor.isNull(_cursorIndexOfDataConsentsDescription)) {
          _tmpDataConsents_Description = null;
        } else {
          _tmpDataConsents_Description = _cursor.getString(_cursorIndexOfDataConsentsDescription);
        }
        _result.add(new DataConsentsEntity(_tmpDataConsents_Code,_tmpDataConsents_Description));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps straight to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
