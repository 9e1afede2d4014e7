/*
 * Runs the TempVideoPrepaidEntity table operations declared in TempVideoPrepaidDAO against one
 * RoomDatabase. The constructor compiles the update and delete SQL once into shared statement
 * holders. Each write method acquires one, binds its arguments, executes it inside its own
 * transaction and releases it. Inserts go through an adapter that binds a whole entity and returns
 * the new row id. The two reads build a pooled query, copy each cursor row into a new entity, then
 * close the cursor and release the query.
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

import com.lanrovio.ewallet.data.database.prepaid.TempVideoPrepaidEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TempVideoPrepaidDAO_Impl implements TempVideoPrepaidDAO {
  private final RoomDatabase __db;

  /**
   * Binds all five columns of an entity, the id row key first.
   */
  private final EntityInsertionAdapter<TempVideoPrepaidEntity> __insertionAdapterOfTempVideoPrepaidEntity;

  /**
   * Shared compiled statements reused across calls through acquire and release, one per update or
   * delete query.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateByID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTableID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TempVideoPrepaidDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTempVideoPrepaidEntity = new EntityInsertionAdapter<TempVideoPrepaidEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns a new row id
        return "INSERT OR ABORT INTO `TempVideoPrepaidEntity` (`id`,`tempVideoID`,`tempVideoType`,`tempVideoFile`,`tempEncryptedVideoFile`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempVideoPrepaidEntity value) {
        // With id 0 SQLite picks the row key; a nonzero id is stored as given, and a constraint
        // conflict aborts the insert with an exception.
        stmt.bindLong(1, value.getId());
        // tempVideoID lives in its own column, apart from the id row key that the table's delete
        // by table id uses.
        stmt.bindLong(2, value.getTempVideoID());
        if (value.getTempVideoType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTempVideoType());
        }
        if (value.getTempVideoFile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTempVideoFile());
        }
        if (value.getTempEncryptedVideoFile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTempEncryptedVideoFile());
        }
      }
    };
    this.__preparedStmtOfUpdateByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches column names case-insensitively, so TempVideoFile here names the
        // tempVideoFile column used by the insert.
        final String _query = "UPDATE TempVideoPrepaidEntity SET TempVideoFile=?, TempEncryptedVideoFile=? WHERE TempVideoID=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TempVideoPrepaidEntity WHERE TempVideoID=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTableID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TempVideoPrepaidEntity WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TempVideoPrepaidEntity";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity in its own transaction and returns its row id.
   */
  @Override
  public long insert(final TempVideoPrepaidEntity tempVideoPrepaidEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // transaction back.
      long _result = __insertionAdapterOfTempVideoPrepaidEntity.insertAndReturnId(tempVideoPrepaidEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets both file columns on every row with the given TempVideoID.
   */
  @Override
  public void updateByID(final String TempVideoFile, final String TempEncryptedVideoFile,
      final long TempVideoID) {
    __db.assertNotSuspendingTransaction();
    // Placeholders are bound in order: 1 and 2 are the two file columns, each stored as SQL NULL
    // when null, and 3 selects the rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByID.acquire();
    int _argIndex = 1;
    if (TempVideoFile == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, TempVideoFile);
    }
    _argIndex = 2;
    if (TempEncryptedVideoFile == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, TempEncryptedVideoFile);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, TempVideoID);
    __db.beginTransaction();
    try {
      // No matching row means nothing is updated and no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is returned even if execution throws.
      __preparedStmtOfUpdateByID.release(_stmt);
    }
  }

  @Override
  public void deleteByID(final long TempVideoID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByID.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, TempVideoID);
    __db.beginTransaction();
    try {
      // Removes every row sharing the given TempVideoID, possibly none.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByID.release(_stmt);
    }
  }

  @Override
  public void deleteByTableID(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTableID.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Filters on the id column rather than TempVideoID.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTableID.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every row in the table is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TempVideoPrepaidEntity> getAll() {
    final String _sql = "SELECT * FROM TempVideoPrepaidEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if this blocking read is called from inside a suspending coroutine transaction.
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor as returned, not copied, and null gives no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "tempVideoID");
      final int _cursorIndexOfTempVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "tempVideoType");
      final int _cursorIndexOfTempVideoFile = CursorUtil.getColumnIndexOrThrow(_cursor, "tempVideoFile");
      final int _cursorIndexOfTempEncryptedVideoFile = CursorUtil.getColumnIndexOrThrow(_cursor, "tempEncryptedVideoFile");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<TempVideoPrepaidEntity> _result = new ArrayList<TempVideoPrepaidEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpTempVideoID;
        _tmpTempVideoID = _cursor.getInt(_cursorIndexOfTempVideoID);
        final String _tmpTempVideoType;
        if (_cursor.isNull(_cursorIndexOfTempVideoType)) {
          _tmpTempVideoType = null;
        } else {
          _tmpTempVideoType = _cursor.getString(_cursorIndexOfTempVideoType);
        }
        final String _tmpTempVideoFile;
        if (_cursor.isNull(_cursorIndexOfTempVideoFile)) {
          _tmpTempVideoFile = null;
        } else {
          _tmpTempVideoFile = _cursor.getString(_cursorIndexOfTempVideoFile);
        }
        final String _tmpTempEncryptedVideoFile;
        if (_cursor.isNull(_cursorIndexOfTempEncryptedVideoFile)) {
          _tmpTempEncryptedVideoFile = null;
        } else {
          _tmpTempEncryptedVideoFile = _cursor.getString(_cursorIndexOfTempEncryptedVideoFile);
        }
        // The constructor takes the four data columns, so the row id is set afterwards through
        // setId.
        final TempVideoPrepaidEntity _item = new TempVideoPrepaidEntity(_tmpTempVideoID,_tmpTempVideoType,_tmpTempVideoFile,_tmpTempEncryptedVideoFile);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed in finally even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TempVideoPrepaidEntity> getByID(final long TempVideoID) {
    final String _sql = "SELECT * FROM TempVideoPrepaidEntity WHERE TempVideoID=?";
    // Pooled query sized for one argument, bound to TempVideoID just below and released in the
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, TempVideoID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "tempVideoID");
      final int _cursorIndexOfTempVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "tempVideoType");
      final int _cursorIndexOfTempVideoFile = CursorUtil.getColumnIndexOrThrow(_cursor, "tempVideoFile");
      final int _cursorIndexOfTempEncryptedVideoFile = CursorUtil.getColumnIndexOrThrow(_cursor, "tempEncryptedVideoFile");
      final List<TempVideoPrepaidEntity> _result = new ArrayList<TempVideoPrepaidEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpTempVideoID;
        _tmpTempVideoID = _cursor.getInt(_cursorIndexOfTempVideoID);
        final String _tmpTempVideoType;
        if (_cursor.isNull(_cursorIndexOfTempVideoType)) {
          _tmpTempVideoType = null;
        } else {
          _tmpTempVideoType = _cursor.getString(_cursorIndexOfTempVideoType);
        }
        final String _tmpTempVideoFile;
        if (_cursor.isNull(_cursorIndexOfTempVideoFile)) {
          _tmpTempVideoFile = null;
        } else {
          _tmpTempVideoFile = _cursor.getString(_cursorIndexOfTempVideoFile);
        }
        final String _tmpTempEncryptedVideoFile;
        if (_cursor.isNull(_cursorIndexOfTempEncryptedVideoFile)) {
          _tmpTempEncryptedVideoFile = null;
        } else {
          _tmpTempEncryptedVideoFile = _cursor.getString(_cursorIndexOfTempEncryptedVideoFile);
        }
        // Same mapping as getAll; the list holds every row with that TempVideoID and is empty when
        // none match.
        final TempVideoPrepaidEntity _item = new TempVideoPrepaidEntity(_tmpTempVideoID,_tmpTempVideoType,_tmpTempVideoFile,_tmpTempEncryptedVideoFile);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since each column maps to an integer or string field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
