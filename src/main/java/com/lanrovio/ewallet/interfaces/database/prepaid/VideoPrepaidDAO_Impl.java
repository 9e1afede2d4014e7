/*
 * Room-style implementation of VideoPrepaidDAO over the VideoPrepaidEntity table. The constructor
 * prepares an insert adapter and a reusable delete statement against the given database. Insert
 * and deleteByActivationID run those statements inside their own transaction. getAll and
 * getByActivationID run a fresh query and turn each cursor row into a VideoPrepaidEntity with the
 * same column mapping.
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

import com.lanrovio.ewallet.data.database.prepaid.VideoPrepaidEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of VideoPrepaidDAO: the videos of prepaid drafts, tied to their draft by ActivationID.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoPrepaidDAO_Impl implements VideoPrepaidDAO {
  // The database every method runs against; the adapter and the shared statement are bound to it
  // too.
  private final RoomDatabase __db;

  // Compiles the INSERT once and binds one entity's fields each time insert is called.
  private final EntityInsertionAdapter<VideoPrepaidEntity> __insertionAdapterOfVideoPrepaidEntity;

  // A DELETE statement reused across calls; each acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByActivationID;

  public VideoPrepaidDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoPrepaidEntity = new EntityInsertionAdapter<VideoPrepaidEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the row id: an entity with id 0
        // gets a generated id, while a non-zero id is stored as given. OR ABORT makes an existing
        // id fail the statement with an exception.
        return "INSERT OR ABORT INTO `VideoPrepaidEntity` (`id`,`ActivationID`,`VideoID`,`VideoType`,`VideoFile`,`EncryptedVideoFile`,`Date`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoPrepaidEntity value) {
        // Indexes 1 to 7 follow the column list in createQuery, so changing the order in one place
        // without the other would store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getActivationID());
        stmt.bindLong(3, value.getVideoID());
        // Each nullable string field is bound with bindNull rather than bindString when null, so
        // the column stores SQL NULL.
        if (value.getVideoType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoType());
        }
        if (value.getVideoFile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideoFile());
        }
        if (value.getEncryptedVideoFile() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEncryptedVideoFile());
        }
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate());
        }
      }
    };
    this.__preparedStmtOfDeleteByActivationID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VideoPrepaidEntity WHERE ActivationID=?";
        return _query;
      }
    };
  }

  @Override
  public void Insert(final VideoPrepaidEntity videoPrepaidEntity) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Marking the transaction successful before endTransaction commits it; if insert throws, that
    // step is skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoPrepaidEntity.insert(videoPrepaidEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByActivationID(final long Activation_ID) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement; the finally block hands it back so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByActivationID.acquire();
    int _argIndex = 1;
    // The query has one placeholder, so the ID always goes to index 1.
    _stmt.bindLong(_argIndex, Activation_ID);
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored, so deleting zero rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByActivationID.release(_stmt);
    }
  }

  @Override
  public List<VideoPrepaidEntity> getAll() {
    final String _sql = "SELECT * FROM VideoPrepaidEntity";
    // The SELECT has no placeholders, so the query is acquired with 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop; a missing column throws here
      // instead of reading from the wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "ActivationID");
      final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoID");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoType");
      final int _cursorIndexOfVideoFile = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoFile");
      final int _cursorIndexOfEncryptedVideoFile = CursorUtil.getColumnIndexOrThrow(_cursor, "EncryptedVideoFile");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<VideoPrepaidEntity> _result = new ArrayList<VideoPrepaidEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoPrepaidEntity _item;
        final long _tmpActivationID;
        _tmpActivationID = _cursor.getLong(_cursorIndexOfActivationID);
        final int _tmpVideoID;
        _tmpVideoID = _cursor.getInt(_cursorIndexOfVideoID);
        final String _tmpVideoType;
        if (_cursor.isNull(_cursorIndexOfVideoType)) {
          _tmpVideoType = null;
        } else {
          _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
        }
        final String _tmpVideoFile;
        if (_cursor.isNull(_cursorIndexOfVideoFile)) {
          _tmpVideoFile = null;
        } else {
          _tmpVideoFile = _cursor.getString(_cursorIndexOfVideoFile);
        }
        final String _tmpEncryptedVideoFile;
        if (_cursor.isNull(_cursorIndexOfEncryptedVideoFile)) {
          _tmpEncryptedVideoFile = null;
        } else {
          _tmpEncryptedVideoFile = _cursor.getString(_cursorIndexOfEncryptedVideoFile);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        // The constructor takes every column except id, so the id is set separately on the new
        // object.
        _item = new VideoPrepaidEntity(_tmpActivationID,_tmpVideoID,_tmpVideoType,_tmpVideoFile,_tmpEncryptedVideoFile,_tmpDate);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping as getAll, limited to one ActivationID; an ID with no videos returns an empty
  // list.
  @Override
  public List<VideoPrepaidEntity> getByActivationID(final long Activation_ID) {
    final String _sql = "SELECT * FROM VideoPrepaidEntity WHERE ActivationID=?";
    // One argument slot for the ActivationID placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, Activation_ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "ActivationID");
      final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoID");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoType");
      final int _cursorIndexOfVideoFile = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoFile");
      final int _cursorIndexOfEncryptedVideoFile = CursorUtil.getColumnIndexOrThrow(_cursor, "EncryptedVideoFile");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final List<VideoPrepaidEntity> _result = new ArrayList<VideoPrepaidEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoPrepaidEntity _item;
        final long _tmpActivationID;
        _tmpActivationID = _cursor.getLong(_cursorIndexOfActivationID);
        final int _tmpVideoID;
        _tmpVideoID = _cursor.getInt(_cursorIndexOfVideoID);
        final String _tmpVideoType;
        if (_cursor.isNull(_cursorIndexOfVideoType)) {
          _tmpVideoType = null;
        } else {
          _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
        }
        final String _tmpVideoFile;
        if (_cursor.isNull(_cursorIndexOfVideoFile)) {
          _tmpVideoFile = null;
        } else {
          _tmpVideoFile = _cursor.getString(_cursorIndexOfVideoFile);
        }
        final String _tmpEncryptedVideoFile;
        if (_cursor.isNull(_cursorIndexOfEncryptedVideoFile)) {
          _tmpEncryptedVideoFile = null;
        } else {
          _tmpEncryptedVideoFile = _cursor.getString(_cursorIndexOfEncryptedVideoFile);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item = new VideoPrepaidEntity(_tmpActivationID,_tmpVideoID,_tmpVideoType,_tmpVideoFile,_tmpEncryptedVideoFile,_tmpDate);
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

  // The entity needs no type converters, because every column is read as a long, an int or a
  // string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
