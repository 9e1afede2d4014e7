/*
 * Reads and writes rows of the ImagePrepaidEntity table, grouped by ActivationID, through Room.
 * The constructor prepares one reusable insert adapter and one shared delete statement over the
 * given database. Insert and deleteByActivationID each run inside their own transaction. getAll
 * and getByActivationID borrow a pooled query, map each cursor row to an entity, and close the
 * cursor and release the query on every path. All methods block the calling thread and are
 * rejected while a suspending transaction is open.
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

import com.lanrovio.ewallet.data.database.prepaid.ImagePrepaidEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImagePrepaidDAO_Impl implements ImagePrepaidDAO {
  // Database behind every statement and transaction in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ImagePrepaidEntity> __insertionAdapterOfImagePrepaidEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByActivationID;

  public ImagePrepaidDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once and reused by every Insert call. bind must fill the placeholders in the same
    // order as the column list in createQuery, so a new column means changing both.
    this.__insertionAdapterOfImagePrepaidEntity = new EntityInsertionAdapter<ImagePrepaidEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, so an entity that has not been saved yet gets its key
        // from the database instead of storing 0. OR ABORT makes any constraint violation throw
        // rather than skip or replace the row.
        return "INSERT OR ABORT INTO `ImagePrepaidEntity` (`id`,`ActivationID`,`ImageID`,`ImageType`,`ImageFile`,`Date`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImagePrepaidEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getActivationID());
        stmt.bindLong(3, value.getImageID());
        // Nullable fields are bound as SQL NULL, because a null String or byte array cannot be
        // bound directly.
        if (value.getImageType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageType());
        }
        if (value.getImageFile() == null) {
          stmt.bindNull(5);
        } else {
          // The image bytes are stored whole as a BLOB. A null array stores NULL and reads back as
          // null.
          stmt.bindBlob(5, value.getImageFile());
        }
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate());
        }
      }
    };
    // One compiled delete statement shared across calls. Each acquire must be matched by a
    // release, or the statement cannot be reused.
    this.__preparedStmtOfDeleteByActivationID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ImagePrepaidEntity WHERE ActivationID=?";
        return _query;
      }
    };
  }

  @Override
  public void Insert(ImagePrepaidEntity ImagePrepaidEntity_) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert atomic. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfImagePrepaidEntity.insert(ImagePrepaidEntity_);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByActivationID(long ActivationID) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement and binds the ActivationID before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByActivationID.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ActivationID);
    __db.beginTransaction();
    try {
      // Deletes every row with this ActivationID. If no rows match, nothing happens and no error
      // is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned after the transaction ends, even if the delete threw.
      __preparedStmtOfDeleteByActivationID.release(_stmt);
    }
  }

  @Override
  public List<ImagePrepaidEntity> getAll() {
    final String _sql = "SELECT * FROM ImagePrepaidEntity";
    // Pooled query with zero argument slots. It must be released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name. A missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "ActivationID");
      final int _cursorIndexOfImageID = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageID");
      final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageType");
      final int _cursorIndexOfImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageFile");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      // The capacity is the row count, so an empty table gives an empty list, never null.
      final List<ImagePrepaidEntity> _result = new ArrayList<ImagePrepaidEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImagePrepaidEntity _item;
        final long _tmpActivationID;
        _tmpActivationID = _cursor.getLong(_cursorIndexOfActivationID);
        final int _tmpImageID;
        _tmpImageID = _cursor.getInt(_cursorIndexOfImageID);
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
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        // The constructor takes every field except id, which is read from the row and applied with
        // setId just below.
        _item = new ImagePrepaidEntity(_tmpActivationID,_tmpImageID,_tmpImageType,_tmpImageFile,_tmpDate);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including an exception during
      // mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImagePrepaidEntity> getByActivationID(long ActivationID) {
    final String _sql = "SELECT * FROM ImagePrepaidEntity WHERE ActivationID=?";
    // One argument slot, filled with the ActivationID at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ActivationID);
    __db.assertNotSuspendingTransaction();
    // Uses the same row mapping as getAll, limited to matching rows. No match returns an empty
    // list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "ActivationID");
      final int _cursorIndexOfImageID = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageID");
      final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageType");
      final int _cursorIndexOfImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageFile");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final List<ImagePrepaidEntity> _result = new ArrayList<ImagePrepaidEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImagePrepaidEntity _item;
        final long _tmpActivationID;
        _tmpActivationID = _cursor.getLong(_cursorIndexOfActivationID);
        final int _tmpImageID;
        _tmpImageID = _cursor.getInt(_cursorIndexOfImageID);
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
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item = new ImagePrepaidEntity(_tmpActivationID,_tmpImageID,_tmpImageType,_tmpImageFile,_tmpDate);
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

  // Empty because every field maps to a type SQLite stores directly, so no type converters are
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
