/*
 * Keeps temporary image rows in the TempImagePrepaidEntity table through a Room database. Each row
 * has its own key id, a tempImageID shared by related rows, an optional image type and an optional
 * image blob. The constructor prepares one insertion adapter and four reusable statements on the
 * same database, each write runs in its own transaction, and reads return every matching row as a
 * list. updateByID, deleteByID and getByID all select on tempImageID, so one call can touch
 * several rows, while deleteByTableID removes by the row key id.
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

import com.lanrovio.ewallet.data.database.prepaid.TempImagePrepaidEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TempImagePrepaidDAO_Impl implements TempImagePrepaidDAO {
  private final RoomDatabase __db;

  // Its binding turns an id of 0 into NULL before the insert runs.
  private final EntityInsertionAdapter<TempImagePrepaidEntity> __insertionAdapterOfTempImagePrepaidEntity;

  // Each shared statement is compiled once, lent out per call by acquire and handed back by
  // release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateByID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTableID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TempImagePrepaidDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTempImagePrepaidEntity = new EntityInsertionAdapter<TempImagePrepaidEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL in place of 0 for id, so an entity still holding id 0 does not
        // write a literal key of 0. For example, id 0 becomes NULL and id 7 stays 7.
        return "INSERT OR ABORT INTO `TempImagePrepaidEntity` (`id`,`tempImageID`,`imageType`,`imageFile`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempImagePrepaidEntity value) {
        // id and tempImageID are always bound, while type and file bind NULL when their getter
        // returns null.
        stmt.bindLong(1, value.getId());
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
        // SQLite column names are case-insensitive, so ImageFile and TempImageID match the
        // imageFile and tempImageID columns used in the insert and the reads.
        final String _query = "UPDATE TempImagePrepaidEntity SET ImageFile=? WHERE TempImageID=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TempImagePrepaidEntity WHERE TempImageID=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTableID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the only statement keyed on the row id rather than on tempImageID.
        final String _query = "DELETE FROM TempImagePrepaidEntity WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TempImagePrepaidEntity";
        return _query;
      }
    };
  }

  @Override
  public long insert(TempImagePrepaidEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the rowid of the new row. It is returned only after the
      // transaction is marked successful, and endTransaction still runs in finally.
      final long _result = __insertionAdapterOfTempImagePrepaidEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateByID(byte[] photo, long tempImageID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByID.acquire();
    // Arguments are bound before the transaction starts, in the order of the placeholders: the
    // photo first, then tempImageID.
    int _argIndex = 1;
    if (photo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, photo);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tempImageID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement for reuse even when the update
      // throws.
      __preparedStmtOfUpdateByID.release(_stmt);
    }
  }

  @Override
  public void deleteByID(long tempImageID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByID.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tempImageID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByID.release(_stmt);
    }
  }

  @Override
  public void deleteByTableID(long id) {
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
    // Empties the whole table inside a single transaction.
    __db.assertNotSuspendingTransaction();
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
  public List<TempImagePrepaidEntity> getAll() {
    final String _sql = "SELECT * FROM TempImagePrepaidEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null supplies no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempImageID = CursorUtil.getColumnIndexOrThrow(_cursor, "tempImageID");
      final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "imageType");
      final int _cursorIndexOfImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFile");
      // The list is pre-sized to the row count, and an empty table gives an empty list.
      final List<TempImagePrepaidEntity> _result = new ArrayList<TempImagePrepaidEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TempImagePrepaidEntity _item;
        final int _tmpTempImageID;
        // tempImageID is read with getInt although insert writes it with bindLong, so stored
        // values must fit in int range to come back unchanged.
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
        // The constructor takes no id, so the stored key is read afterwards and applied with
        // setId; without that step the entity would not carry its row key.
        _item = new TempImagePrepaidEntity(_tmpTempImageID,_tmpImageType,_tmpImageFile);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TempImagePrepaidEntity> getByID(long tempImageID) {
    final String _sql = "SELECT * FROM TempImagePrepaidEntity WHERE TempImageID=?";
    // The 1 reserves one argument slot in the pooled query, which the following bindLong fills.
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
      final List<TempImagePrepaidEntity> _result = new ArrayList<TempImagePrepaidEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TempImagePrepaidEntity _item;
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
        _item = new TempImagePrepaidEntity(_tmpTempImageID,_tmpImageType,_tmpImageFile);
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

  // The list is empty because the columns map to long, int, String and byte[], which need no
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
