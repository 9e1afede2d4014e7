/*
 * Stores image blobs, each with a type and a tempImageID grouping key, through Room's statement
 * helpers. The constructor compiles one insertion adapter and four shared UPDATE and DELETE
 * statements. Each write method borrows its statement, binds it, runs it inside a transaction, and
 * hands it back in a finally block. The two readers share the same cursor-to-entity mapping and
 * differ only in the WHERE filter and its single bound argument. insert returns the row id of the
 * inserted row.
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

import com.lanrovio.ewallet.data.database.postpaid.TempImageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TempImageDAO_Impl implements TempImageDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TempImageEntity> __insertionAdapterOfTempImageEntity;

  // The four shared statements are fields, one per write method, so each compiled query is built
  // once and reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfUpdateByID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTableID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TempImageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTempImageEntity = new EntityInsertionAdapter<TempImageEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL so the database assigns the key. For example, an entity
        // with id 0 and tempImageID 12 gets a fresh id, while id 4 is stored as 4, and a duplicate
        // id aborts with an exception.
        return "INSERT OR ABORT INTO `TempImageEntity` (`id`,`tempImageID`,`imageType`,`imageFile`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempImageEntity value) {
        stmt.bindLong(1, value.getId());
        // tempImageID is bound as a long with no null check, so it is always written; the type and
        // blob below may be bound as NULL.
        stmt.bindLong(2, value.getTempImageID());
        if (value.getImageType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageType());
        }
        if (value.getImageFile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getImageFile());
        }
      }
    };
    this.__preparedStmtOfUpdateByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite compares column names without regard to case, so ImageFile and TempImageID here
        // match the imageFile and tempImageID columns used by insert.
        final String _query = "UPDATE TempImageEntity SET ImageFile=? WHERE TempImageID=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TempImageEntity WHERE TempImageID=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTableID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TempImageEntity WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TempImageEntity";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TempImageEntity tempImageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id is captured before the commit, and the value is returned after the finally
      // block has ended the transaction.
      long _result = __insertionAdapterOfTempImageEntity.insertAndReturnId(tempImageEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateByID(final byte[] imageFile, final long tempImageID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByID.acquire();
    // Arguments are bound before the transaction opens. Index 1 is the new blob and index 2 the
    // tempImageID, matching the placeholder order in the UPDATE.
    int _argIndex = 1;
    // A null array is bound as SQL NULL, clearing the stored image instead of failing.
    if (imageFile == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, imageFile);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempImageID);
    __db.beginTransaction();
    try {
      // Every row with this tempImageID is updated; zero matches is not an error and simply
      // changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByID.release(_stmt);
    }
  }

  @Override
  public void deleteByID(final long tempImageID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByID.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tempImageID);
    __db.beginTransaction();
    try {
      // Removes all rows that share the tempImageID, unlike deleteByTableID, which filters on the
      // id column.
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
    // There are no arguments to bind, so the shared statement goes straight into the transaction
    // and clears the whole table.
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
  public List<TempImageEntity> getAll() {
    final String _sql = "SELECT * FROM TempImageEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempImageID = CursorUtil.getColumnIndexOrThrow(_cursor, "tempImageID");
      final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "imageType");
      final int _cursorIndexOfImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFile");
      // The list is sized from the cursor's row count; an empty table gives an empty list.
      final List<TempImageEntity> _result = new ArrayList<TempImageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TempImageEntity _item;
        final int _tmpTempImageID;
        // tempImageID is read as an int and passed to the constructor along with the type and
        // blob; the id is applied afterwards with setId.
        _tmpTempImageID = _cursor.getInt(_cursorIndexOfTempImageID);
        final String _tmpImageType;
        if (_cursor.isNull(_cursorIndexOfImageType)) {
          _tmpImageType = null;
        } else {
          _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        }
        final byte[] _tmpImageFile;
        if (_cursor.isNull(_cursorIndexOfImageFile)) {
          _tmpImageFile = null;
        } else {
          // A NULL column becomes a null array, mirroring how insert and updateByID bind a null
          // blob.
          _tmpImageFile = _cursor.getBlob(_cursorIndexOfImageFile);
        }
        _item = new TempImageEntity(_tmpTempImageID,_tmpImageType,_tmpImageFile);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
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
  public List<TempImageEntity> getByID(final long tempImageID) {
    final String _sql = "SELECT * FROM TempImageEntity WHERE TempImageID=?";
    // Acquires a pooled query sized for one argument, then binds tempImageID at index 1 before
    // running it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tempImageID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempImageID = CursorUtil.getColumnIndexOrThrow(_cursor, "tempImageID");
      final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "imageType");
      final int _cursorIndexOfImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFile");
      final List<TempImageEntity> _result = new ArrayList<TempImageEntity>(_cursor.getCount());
      // Uses the same mapping as getAll. No matching rows gives an empty list, and every row
      // sharing the tempImageID appears in it.
      while(_cursor.moveToNext()) {
        final TempImageEntity _item;
        final int _tmpTempImageID;
        _tmpTempImageID = _cursor.getInt(_cursorIndexOfTempImageID);
        final String _tmpImageType;
        if (_cursor.isNull(_cursorIndexOfImageType)) {
          _tmpImageType = null;
        } else {
          _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        }
        final byte[] _tmpImageFile;
        if (_cursor.isNull(_cursorIndexOfImageFile)) {
          _tmpImageFile = null;
        } else {
          _tmpImageFile = _cursor.getBlob(_cursorIndexOfImageFile);
        }
        _item = new TempImageEntity(_tmpTempImageID,_tmpImageType,_tmpImageFile);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column lookup throws, so the
      // query object returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Reports that this implementation requires no type converters.
    return Collections.emptyList();
  }
}
