/*
 * Implements the number-category queries against the NumberCategoriesEntity table through Room.
 * The constructor prepares a reusable insert adapter and a shared DELETE on one database, and
 * Insert and deleteAll each wrap their single statement in a transaction. The four readers each
 * take a pooled query, bind their arguments, read a cursor and release both in finally. The three
 * lookups all filter on the same pair, an exact cost and the numberCategories_Code column. They
 * differ only in returning whole rows, the first description or the first contract period.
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

import com.lanrovio.ewallet.data.database.postpaid.NumberCategoriesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NumberCategoriesDAO_Impl implements NumberCategoriesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NumberCategoriesEntity> __insertionAdapterOfNumberCategoriesEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NumberCategoriesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNumberCategoriesEntity = new EntityInsertionAdapter<NumberCategoriesEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 does not insert the literal
        // key 0. OR ABORT throws on a constraint clash, and the surrounding transaction is then
        // rolled back.
        return "INSERT OR ABORT INTO `NumberCategoriesEntity` (`id`,`numberCategories_Code`,`numberCategories_Desc`,`numberCategories_Cost`,`numberCategories_ContractPeriod`,`codeCategory`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NumberCategoriesEntity value) {
        // Slot order must match the column list: id, code, desc, cost, contract period,
        // codeCategory. Only the description can be bound as NULL; every numeric field is bound as
        // a value.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNumberCategories_Code());
        if (value.getNumberCategories_Desc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumberCategories_Desc());
        }
        stmt.bindDouble(4, value.getNumberCategories_Cost());
        stmt.bindLong(5, value.getNumberCategories_ContractPeriod());
        stmt.bindLong(6, value.getCodeCategory());
      }
    };
    // A single compiled DELETE, reused by every deleteAll call through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NumberCategoriesEntity";
        return _query;
      }
    };
  }

  @Override
  public void Insert(final NumberCategoriesEntity mArray) {
    // Room throws if this runs while a suspending transaction holds the database, because this
    // call blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses insert, not insertAndReturnId, so the caller gets no row id back.
      __insertionAdapterOfNumberCategoriesEntity.insert(mArray);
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
      // Deletes every row; the affected row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the shared slot after endTransaction, even when the delete threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<NumberCategoriesEntity> getAll() {
    final String _sql = "SELECT * FROM NumberCategoriesEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are resolved by name once; getColumnIndexOrThrow fails at once if the result
      // lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumberCategoriesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCategories_Code");
      final int _cursorIndexOfNumberCategoriesDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCategories_Desc");
      final int _cursorIndexOfNumberCategoriesCost = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCategories_Cost");
      final int _cursorIndexOfNumberCategoriesContractPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCategories_ContractPeriod");
      final int _cursorIndexOfCodeCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "codeCategory");
      // Presized to the row count, so the list does not grow while it fills.
      final List<NumberCategoriesEntity> _result = new ArrayList<NumberCategoriesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NumberCategoriesEntity _item;
        final int _tmpNumberCategories_Code;
        // Numeric columns are read straight into primitives with no null check; only the
        // description is checked for NULL.
        _tmpNumberCategories_Code = _cursor.getInt(_cursorIndexOfNumberCategoriesCode);
        final String _tmpNumberCategories_Desc;
        if (_cursor.isNull(_cursorIndexOfNumberCategoriesDesc)) {
          _tmpNumberCategories_Desc = null;
        } else {
          _tmpNumberCategories_Desc = _cursor.getString(_cursorIndexOfNumberCategoriesDesc);
        }
        final double _tmpNumberCategories_Cost;
        _tmpNumberCategories_Cost = _cursor.getDouble(_cursorIndexOfNumberCategoriesCost);
        final int _tmpNumberCategories_ContractPeriod;
        _tmpNumberCategories_ContractPeriod = _cursor.getInt(_cursorIndexOfNumberCategoriesContractPeriod);
        final int _tmpCodeCategory;
        _tmpCodeCategory = _cursor.getInt(_cursorIndexOfCodeCategory);
        _item = new NumberCategoriesEntity(_tmpNumberCategories_Code,_tmpNumberCategories_Desc,_tmpNumberCategories_Cost,_tmpNumberCategories_ContractPeriod,_tmpCodeCategory);
        // id is not part of the constructor, so it is assigned after the entity is built.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NumberCategoriesEntity> getAllByCode(final double cost, final int codeCategory) {
    final String _sql = "SELECT * FROM NumberCategoriesEntity WHERE numberCategories_Cost=? AND numberCategories_Code=?";
    // Takes a pooled query object with two bind slots. It must be released afterwards, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Binds cost to slot 1 and codeCategory to slot 2, which filters numberCategories_Code. For
    // cost 25.0 and code 3, only rows storing exactly 25.0 and 3 in those columns come back, and
    // an empty list is returned when none do.
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, cost);
    _argIndex = 2;
    _statement.bindLong(_argIndex, codeCategory);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumberCategoriesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCategories_Code");
      final int _cursorIndexOfNumberCategoriesDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCategories_Desc");
      final int _cursorIndexOfNumberCategoriesCost = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCategories_Cost");
      final int _cursorIndexOfNumberCategoriesContractPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCategories_ContractPeriod");
      final int _cursorIndexOfCodeCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "codeCategory");
      final List<NumberCategoriesEntity> _result = new ArrayList<NumberCategoriesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NumberCategoriesEntity _item;
        final int _tmpNumberCategories_Code;
        _tmpNumberCategories_Code = _cursor.getInt(_cursorIndexOfNumberCategoriesCode);
        final String _tmpNumberCategories_Desc;
        if (_cursor.isNull(_cursorIndexOfNumberCategoriesDesc)) {
          _tmpNumberCategories_Desc = null;
        } else {
          _tmpNumberCategories_Desc = _cursor.getString(_cursorIndexOfNumberCategoriesDesc);
        }
        final double _tmpNumberCategories_Cost;
        _tmpNumberCategories_Cost = _cursor.getDouble(_cursorIndexOfNumberCategoriesCost);
        final int _tmpNumberCategories_ContractPeriod;
        _tmpNumberCategories_ContractPeriod = _cursor.getInt(_cursorIndexOfNumberCategoriesContractPeriod);
        final int _tmpCodeCategory;
        _tmpCodeCategory = _cursor.getInt(_cursorIndexOfCodeCategory);
        _item = new NumberCategoriesEntity(_tmpNumberCategories_Code,_tmpNumberCategories_Desc,_tmpNumberCategories_Cost,_tmpNumberCategories_ContractPeriod,_tmpCodeCategory);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getDescByCode(final double cost, final int codeCategory) {
    final String _sql = "SELECT numberCategories_Desc FROM NumberCategoriesEntity WHERE numberCategories_Cost=? AND numberCategories_Code=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, cost);
    _argIndex = 2;
    _statement.bindLong(_argIndex, codeCategory);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first matching row is read, and any further matches are ignored. null comes back
      // both when no row matches and when the stored description is NULL.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getContractPeriodByCostCode(final double cost, final int codeCategory) {
    final String _sql = "SELECT numberCategories_ContractPeriod FROM NumberCategoriesEntity WHERE numberCategories_Cost=? AND numberCategories_Code=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, cost);
    _argIndex = 2;
    _statement.bindLong(_argIndex, codeCategory);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Falls back to 0 when nothing matches, so callers cannot tell a missing row from a stored
      // period of 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to a primitive or a String, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
