/*
 * Implements CreditLimitDAO over a RoomDatabase and stores pairs of creditLimitId and a double
 * creditLimitValue. insert and deleteAll run in a transaction through an adapter and a shared
 * delete statement that the constructor creates once. getAll reads every row, and getAllById
 * returns one row or null. Each method first checks that it is not inside a suspending
 * transaction.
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

import com.lanrovio.ewallet.data.database.postpaid.CreditLimitEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CreditLimitDAO_Impl implements CreditLimitDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CreditLimitEntity> __insertionAdapterOfCreditLimitEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CreditLimitDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreditLimitEntity = new EntityInsertionAdapter<CreditLimitEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0): an id of 0 becomes NULL, so SQLite assigns a new rowid. A nonzero id is
        // stored as given and replaces any existing row with that id.
        return "INSERT OR REPLACE INTO `CreditLimitEntity` (`id`,`creditLimitId`,`creditLimitValue`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreditLimitEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreditLimitId());
        // The value is bound as a REAL and read back with getDouble, so it round-trips as a binary
        // double.
        stmt.bindDouble(3, value.getCreditLimitValue());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CreditLimitEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CreditLimitEntity CreditLimit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR REPLACE, inserting an entity whose nonzero id already exists replaces that row
      // instead of throwing. If the insert still fails, the transaction is never marked successful
      // and endTransaction rolls it back.
      __insertionAdapterOfCreditLimitEntity.insert(CreditLimit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it in finally, so the
    // compiled DELETE is reused on the next call.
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
  public List<CreditLimitEntity> getAll() {
    final String _sql = "SELECT * FROM CreditLimitEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreditLimitId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimitId");
      final int _cursorIndexOfCreditLimitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimitValue");
      final List<CreditLimitEntity> _result = new ArrayList<CreditLimitEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CreditLimitEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCreditLimitId;
        _tmpCreditLimitId = _cursor.getInt(_cursorIndexOfCreditLimitId);
        final double _tmpCreditLimitValue;
        _tmpCreditLimitValue = _cursor.getDouble(_cursorIndexOfCreditLimitValue);
        // Unlike CountriesEntity and Activation_ImagesEntity, this entity takes id in its
        // constructor rather than through a setter.
        _item = new CreditLimitEntity(_tmpId,_tmpCreditLimitId,_tmpCreditLimitValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CreditLimitEntity getAllById(final int creditLimitId) {
    // Despite its name, this reads a single row: only the first row matching creditLimitId is
    // mapped. With no ORDER BY, SQLite decides which row comes first when several share the id.
    // For example, getAllById(4) with no row of creditLimitId 4 returns null.
    final String _sql = "SELECT * FROM CreditLimitEntity WHERE creditLimitId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, creditLimitId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreditLimitId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimitId");
      final int _cursorIndexOfCreditLimitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimitValue");
      final CreditLimitEntity _result;
      // moveToFirst returns false on an empty result, which sends the method to the null branch.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCreditLimitId;
        _tmpCreditLimitId = _cursor.getInt(_cursorIndexOfCreditLimitId);
        final double _tmpCreditLimitValue;
        _tmpCreditLimitValue = _cursor.getDouble(_cursorIndexOfCreditLimitValue);
        _result = new CreditLimitEntity(_tmpId,_tmpCreditLimitId,_tmpCreditLimitValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are needed, as every column is an int or a double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
