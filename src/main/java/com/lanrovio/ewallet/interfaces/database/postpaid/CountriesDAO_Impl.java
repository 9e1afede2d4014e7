/*
 * Implements CountriesDAO over a RoomDatabase for a table of country code/description rows. insert
 * and deleteAll each run in a transaction, using an adapter and a shared delete statement that the
 * constructor builds once. getAll reads the whole table back into entities.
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

import com.lanrovio.ewallet.data.database.postpaid.CountriesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountriesDAO_Impl implements CountriesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CountriesEntity> __insertionAdapterOfCountriesEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CountriesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountriesEntity = new EntityInsertionAdapter<CountriesEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL so SQLite picks a new rowid. OR ABORT makes insert throw a
        // constraint exception if a nonzero id already exists.
        return "INSERT OR ABORT INTO `CountriesEntity` (`id`,`countries_Code`,`countries_Desc`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountriesEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCountries_Code());
        // A null description is stored as NULL, since bindString does not accept null.
        if (value.getCountries_Desc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountries_Desc());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CountriesEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CountriesEntity CountriesEntity) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, the transaction is never marked successful, and endTransaction in
    // finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountriesEntity.insert(CountriesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released after it in finally, so the
    // next deleteAll can reuse the compiled statement.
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
  public List<CountriesEntity> getAll() {
    final String _sql = "SELECT * FROM CountriesEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountriesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countries_Code");
      final int _cursorIndexOfCountriesDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "countries_Desc");
      // An empty table gives an empty list, never null.
      final List<CountriesEntity> _result = new ArrayList<CountriesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CountriesEntity _item;
        final int _tmpCountries_Code;
        _tmpCountries_Code = _cursor.getInt(_cursorIndexOfCountriesCode);
        final String _tmpCountries_Desc;
        if (_cursor.isNull(_cursorIndexOfCountriesDesc)) {
          _tmpCountries_Desc = null;
        } else {
          _tmpCountries_Desc = _cursor.getString(_cursorIndexOfCountriesDesc);
        }
        // id is not a constructor argument, so it is set afterwards from the id column.
        _item = new CountriesEntity(_tmpCountries_Code,_tmpCountries_Desc);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are needed, as the columns are ints and a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
