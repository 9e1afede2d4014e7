/*
 * Keeps the master-data refresh status in one table: a login id, a last-update string and a
 * notify-today flag. insert adds a row, and updateAll and updateLastUpdate rewrite columns with no
 * WHERE clause. While the table is empty, both updates match nothing and create nothing, so a row
 * must be inserted first for either of them to take effect. getCount lets a caller check whether
 * that insert has happened, and getLastUpdate reads back the stored refresh time. Each write runs
 * in its own transaction, and the two update statements are compiled once in the constructor and
 * shared between calls.
 */
package com.lanrovio.ewallet.interfaces.database.personal;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrovio.ewallet.data.database.personal.MasterDataStatusEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of MasterDataStatusDAO. The table holds the one row of the last master-data
 * refresh; the updates change every row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MasterDataStatusDAO_Impl implements MasterDataStatusDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MasterDataStatusEntity> __insertionAdapterOfMasterDataStatusEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastUpdate;

  public MasterDataStatusDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMasterDataStatusEntity = new EntityInsertionAdapter<MasterDataStatusEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given rather than left for the database to assign. With OR ABORT,
        // inserting a row that conflicts with a stored one throws instead of adding a second
        // status row.
        return "INSERT OR ABORT INTO `MasterDataStatusEntity` (`id`,`LoginID`,`LastUpdate`,`isNotifyToday`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterDataStatusEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getLoginID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLoginID());
        }
        if (value.getLastUpdate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastUpdate());
        }
        // The boolean is stored as 1 or 0, and getAll reads any nonzero value back as true.
        final int _tmp = value.isNotifyToday() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    // Placeholders are bound by position, matching updateAll: 1 is the login id, 2 is the last
    // update and 3 is the flag.
    this.__preparedStmtOfUpdateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MasterDataStatusEntity SET LoginID = ?, LastUpdate = ?, isNotifyToday = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MasterDataStatusEntity SET LastUpdate = ?";
        return _query;
      }
    };
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM MasterDataStatusEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 fallback only covers a cursor that has no rows at
      // all.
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

  @Override
  public List<MasterDataStatusEntity> getAll() {
    final String _sql = "SELECT * FROM MasterDataStatusEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLoginID = CursorUtil.getColumnIndexOrThrow(_cursor, "LoginID");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdate");
      final int _cursorIndexOfIsNotifyToday = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotifyToday");
      final List<MasterDataStatusEntity> _result = new ArrayList<MasterDataStatusEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MasterDataStatusEntity _item;
        final String _tmpLoginID;
        if (_cursor.isNull(_cursorIndexOfLoginID)) {
          _tmpLoginID = null;
        } else {
          _tmpLoginID = _cursor.getString(_cursorIndexOfLoginID);
        }
        final String _tmpLastUpdate;
        if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
          _tmpLastUpdate = null;
        } else {
          _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
        }
        final boolean _tmpIsNotifyToday;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNotifyToday);
        _tmpIsNotifyToday = _tmp != 0;
        // The constructor takes no id, so the id is read on its own and set after the entity is
        // built.
        _item = new MasterDataStatusEntity(_tmpLoginID,_tmpLastUpdate,_tmpIsNotifyToday);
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

  @Override
  public void insert(final MasterDataStatusEntity masterDataStatusEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterDataStatusEntity.insert(masterDataStatusEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final String loginID, final String lastUpdate, final boolean isNotifyToday) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAll.acquire();
    // All three values are bound before the transaction starts. A null login id or last update
    // sets that column to NULL in every row.
    int _argIndex = 1;
    if (loginID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, loginID);
    }
    _argIndex = 2;
    if (lastUpdate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastUpdate);
    }
    _argIndex = 3;
    // The flag goes into the column as 1 for true and 0 for false.
    final int _tmp = isNotifyToday ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAll.release(_stmt);
    }
  }

  @Override
  public String getLastUpdate() {
    final String _sql = "SELECT LastUpdate FROM MasterDataStatusEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read, and without ORDER BY it isn't fixed which row that is if
      // several exist. An empty table and a NULL column both return null, so the result can't tell
      // them apart.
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
  public void updateLastUpdate(final String lastUpdate) {
    __db.assertNotSuspendingTransaction();
    // A null argument clears LastUpdate to NULL, which getLastUpdate then reports the same as an
    // empty table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastUpdate.acquire();
    int _argIndex = 1;
    if (lastUpdate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastUpdate);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the shared statement is released, and both happen even if
      // the update throws.
      __db.endTransaction();
      __preparedStmtOfUpdateLastUpdate.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
