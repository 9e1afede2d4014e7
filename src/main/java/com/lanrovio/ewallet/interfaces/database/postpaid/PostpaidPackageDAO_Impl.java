/*
 * Stores and reads postpaid package rows through a RoomDatabase. It covers bulk clearing,
 * upserting one package, listing all packages and fetching one package by its packageId. The
 * constructor builds one insert adapter and one shared DELETE statement that later calls reuse,
 * and each write runs in a transaction committed only when the statement completes. Reads share
 * the same column mapping: columns are located by name, nullable text stays null, the integer flag
 * becomes a boolean, and each row is built through the full-argument PostpaidPackageEntity
 * constructor, including its id. Statements and cursors are released in finally blocks.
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

import com.lanrovio.ewallet.data.database.postpaid.PostpaidPackageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PostpaidPackageDAO_Impl implements PostpaidPackageDAO {
  /**
   * Single database handle shared by the insert adapter, the shared delete statement and every
   * query.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled upsert; bind fills it from an entity each time insert runs.
   */
  private final EntityInsertionAdapter<PostpaidPackageEntity> __insertionAdapterOfPostpaidPackageEntity;

  /**
   * Pooled DELETE statement; acquire hands out the compiled form and release must return it after
   * each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PostpaidPackageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL text and binds the given entity on each insert call.
    this.__insertionAdapterOfPostpaidPackageEntity = new EntityInsertionAdapter<PostpaidPackageEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL, so SQLite assigns a new row id. A non-zero id is kept,
        // and OR REPLACE overwrites an existing row with that id. Ten columns map to ten bind slots, in this order.
        return "INSERT OR REPLACE INTO `PostpaidPackageEntity` (`id`,`packageId`,`description`,`availableOptions`,`alwaysCheckedOptions`,`availableDataOptions`,`contractPeriod`,`freeDataOption`,`creditLimitOptions`,`allowNiceNumberSelection`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostpaidPackageEntity value) {
        // Slot 1 carries the id, which nullif in the query maps from 0 to NULL; the order of the
        // following binds must match the column list exactly.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPackageId());
        // Each nullable text field is bound as SQL NULL when absent, so reads later give back null
        // rather than an empty string.
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getAvailableOptions() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvailableOptions());
        }
        if (value.getAlwaysCheckedOptions() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlwaysCheckedOptions());
        }
        if (value.getAvailableDataOptions() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvailableDataOptions());
        }
        // contractPeriod is a primitive int and is always bound as a number.
        stmt.bindLong(7, value.getContractPeriod());
        if (value.getFreeDataOption() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFreeDataOption());
        }
        if (value.getCreditLimitOptions() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreditLimitOptions());
        }
        final int _tmp;
        // The boolean flag is stored as 1 or 0, e.g. true becomes 1.
        _tmp = value.getAllowNiceNumberSelection() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    // Supplies the DELETE text that the shared statement compiles and reuses across deleteAll
    // calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PostpaidPackageEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PostpaidPackageEntity packageEntity) {
    // Guards against calling this blocking method from outside the thread of an open suspending
    // Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE, a row that conflicts with this entity, such as one with the same non-zero
      // id, is overwritten instead of making the insert fail.
      __insertionAdapterOfPostpaidPackageEntity.insert(packageEntity);
      // Only after the statement succeeds is the transaction marked for commit; an exception skips
      // this and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released after it ends, which
    // keeps the shared compiled DELETE reusable even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the count returned by executeUpdateDelete is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PostpaidPackageEntity> getAll() {
    final String _sql = "SELECT * FROM PostpaidPackageEntity";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread; all rows are read before the cursor is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, so the loop does not depend on the table's
      // column order; a renamed column throws IllegalArgumentException here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAvailableOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "availableOptions");
      final int _cursorIndexOfAlwaysCheckedOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysCheckedOptions");
      final int _cursorIndexOfAvailableDataOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "availableDataOptions");
      final int _cursorIndexOfContractPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "contractPeriod");
      final int _cursorIndexOfFreeDataOption = CursorUtil.getColumnIndexOrThrow(_cursor, "freeDataOption");
      final int _cursorIndexOfCreditLimitOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimitOptions");
      final int _cursorIndexOfAllowNiceNumberSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "allowNiceNumberSelection");
      // Presized from the cursor count; an empty table yields an empty list.
      final List<PostpaidPackageEntity> _result = new ArrayList<PostpaidPackageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostpaidPackageEntity _item;
        final int _tmpId;
        // The id is read here and passed to the constructor, unlike the plan and product entities,
        // which set it afterwards.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPackageId;
        _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpAvailableOptions;
        if (_cursor.isNull(_cursorIndexOfAvailableOptions)) {
          _tmpAvailableOptions = null;
        } else {
          _tmpAvailableOptions = _cursor.getString(_cursorIndexOfAvailableOptions);
        }
        final String _tmpAlwaysCheckedOptions;
        if (_cursor.isNull(_cursorIndexOfAlwaysCheckedOptions)) {
          _tmpAlwaysCheckedOptions = null;
        } else {
          _tmpAlwaysCheckedOptions = _cursor.getString(_cursorIndexOfAlwaysCheckedOptions);
        }
        final String _tmpAvailableDataOptions;
        if (_cursor.isNull(_cursorIndexOfAvailableDataOptions)) {
          _tmpAvailableDataOptions = null;
        } else {
          _tmpAvailableDataOptions = _cursor.getString(_cursorIndexOfAvailableDataOptions);
        }
        final int _tmpContractPeriod;
        _tmpContractPeriod = _cursor.getInt(_cursorIndexOfContractPeriod);
        final String _tmpFreeDataOption;
        if (_cursor.isNull(_cursorIndexOfFreeDataOption)) {
          _tmpFreeDataOption = null;
        } else {
          _tmpFreeDataOption = _cursor.getString(_cursorIndexOfFreeDataOption);
        }
        final String _tmpCreditLimitOptions;
        if (_cursor.isNull(_cursorIndexOfCreditLimitOptions)) {
          _tmpCreditLimitOptions = null;
        } else {
          _tmpCreditLimitOptions = _cursor.getString(_cursorIndexOfCreditLimitOptions);
        }
        final boolean _tmpAllowNiceNumberSelection;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllowNiceNumberSelection);
        // Any non-zero stored value reads as true, e.g. 1 or 2 both give true and only 0 gives
        // false.
        _tmpAllowNiceNumberSelection = _tmp != 0;
        _item = new PostpaidPackageEntity(_tmpId,_tmpPackageId,_tmpDescription,_tmpAvailableOptions,_tmpAlwaysCheckedOptions,_tmpAvailableDataOptions,_tmpContractPeriod,_tmpFreeDataOption,_tmpCreditLimitOptions,_tmpAllowNiceNumberSelection);
        _result.add(_item);
      }
      // The list holds the rows in whatever order SQLite returns them; no ORDER BY is given, so
      // the order is not guaranteed.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PostpaidPackageEntity getById(final Integer packageId) {
    final String _sql = "SELECT * FROM PostpaidPackageEntity WHERE packageId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null packageId is bound as SQL NULL; since packageId=NULL is never true in SQL, no row
    // matches and the method returns null.
    if (packageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, packageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAvailableOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "availableOptions");
      final int _cursorIndexOfAlwaysCheckedOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysCheckedOptions");
      final int _cursorIndexOfAvailableDataOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "availableDataOptions");
      final int _cursorIndexOfContractPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "contractPeriod");
      final int _cursorIndexOfFreeDataOption = CursorUtil.getColumnIndexOrThrow(_cursor, "freeDataOption");
      final int _cursorIndexOfCreditLimitOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimitOptions");
      final int _cursorIndexOfAllowNiceNumberSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "allowNiceNumberSelection");
      final PostpaidPackageEntity _result;
      // Only the first matching row is mapped; if several rows share this packageId, the rest are
      // ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPackageId;
        _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpAvailableOptions;
        if (_cursor.isNull(_cursorIndexOfAvailableOptions)) {
          _tmpAvailableOptions = null;
        } else {
          _tmpAvailableOptions = _cursor.getString(_cursorIndexOfAvailableOptions);
        }
        final String _tmpAlwaysCheckedOptions;
        if (_cursor.isNull(_cursorIndexOfAlwaysCheckedOptions)) {
          _tmpAlwaysCheckedOptions = null;
        } else {
          _tmpAlwaysCheckedOptions = _cursor.getString(_cursorIndexOfAlwaysCheckedOptions);
        }
        final String _tmpAvailableDataOptions;
        if (_cursor.isNull(_cursorIndexOfAvailableDataOptions)) {
          _tmpAvailableDataOptions = null;
        } else {
          _tmpAvailableDataOptions = _cursor.getString(_cursorIndexOfAvailableDataOptions);
        }
        final int _tmpContractPeriod;
        _tmpContractPeriod = _cursor.getInt(_cursorIndexOfContractPeriod);
        final String _tmpFreeDataOption;
        if (_cursor.isNull(_cursorIndexOfFreeDataOption)) {
          _tmpFreeDataOption = null;
        } else {
          _tmpFreeDataOption = _cursor.getString(_cursorIndexOfFreeDataOption);
        }
        final String _tmpCreditLimitOptions;
        if (_cursor.isNull(_cursorIndexOfCreditLimitOptions)) {
          _tmpCreditLimitOptions = null;
        } else {
          _tmpCreditLimitOptions = _cursor.getString(_cursorIndexOfCreditLimitOptions);
        }
        final boolean _tmpAllowNiceNumberSelection;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllowNiceNumberSelection);
        _tmpAllowNiceNumberSelection = _tmp != 0;
        // Built the same way as a row in getAll, so both methods return entities with identical
        // field handling.
        _result = new PostpaidPackageEntity(_tmpId,_tmpPackageId,_tmpDescription,_tmpAvailableOptions,_tmpAlwaysCheckedOptions,_tmpAvailableDataOptions,_tmpContractPeriod,_tmpFreeDataOption,_tmpCreditLimitOptions,_tmpAllowNiceNumberSelection);
      } else {
        // No matching row gives null, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column is an int, boolean or String.
    return Collections.emptyList();
  }
}
