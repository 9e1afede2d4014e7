/*
 * Implements Activation_ImagesDAO over a RoomDatabase and stores per-activation image records,
 * with the raw image bytes in a BLOB column. Insert and deleteByActivationID run inside a
 * transaction, using an adapter and a shared statement that the constructor builds once. getAll
 * and getByActivationID map cursor rows back to entities with the same column-by-column logic.
 * Every call first checks that it is not inside a suspending transaction.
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

import com.lanrovio.ewallet.data.database.postpaid.Activation_ImagesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Activation_ImagesDAO_Impl implements Activation_ImagesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Activation_ImagesEntity> __insertionAdapterOfActivation_ImagesEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByActivationID;

  public Activation_ImagesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivation_ImagesEntity = new EntityInsertionAdapter<Activation_ImagesEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid, while an entity
        // with id 12 is stored under 12. OR ABORT makes insert throw a constraint exception if
        // that id already exists.
        return "INSERT OR ABORT INTO `Activation_ImagesEntity` (`id`,`ActivationID`,`ImageID`,`ImageType`,`ImageFile`,`Date`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Activation_ImagesEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getActivationID());
        stmt.bindLong(3, value.getImageID());
        if (value.getImageType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageType());
        }
        if (value.getImageFile() == null) {
          stmt.bindNull(5);
        } else {
          // The image bytes go in as a BLOB. A null array is stored as NULL instead, since
          // bindBlob does not accept null.
          stmt.bindBlob(5, value.getImageFile());
        }
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate());
        }
      }
    };
    this.__preparedStmtOfDeleteByActivationID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Activation_ImagesEntity WHERE ActivationID=?";
        return _query;
      }
    };
  }

  @Override
  public void Insert(final Activation_ImagesEntity Activation_Images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back before the exception reaches the caller.
      __insertionAdapterOfActivation_ImagesEntity.insert(Activation_Images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByActivationID(final long ActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByActivationID.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction begins, and the statement is released in finally so
    // the next call can reuse it. Deleting an id that has no images changes nothing.
    _stmt.bindLong(_argIndex, ActivationID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByActivationID.release(_stmt);
    }
  }

  @Override
  public List<Activation_ImagesEntity> getAll() {
    final String _sql = "SELECT * FROM Activation_ImagesEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first. The null cancellation signal means
    // the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a missing column throws IllegalArgumentException rather
      // than reading the wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "ActivationID");
      final int _cursorIndexOfImageID = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageID");
      final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageType");
      final int _cursorIndexOfImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageFile");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final List<Activation_ImagesEntity> _result = new ArrayList<Activation_ImagesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Activation_ImagesEntity _item;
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
        // A NULL ImageFile comes back as a null array, not an empty one.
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
        // The constructor takes every field except id, so id is set afterwards from the id column,
        // read as an int.
        _item = new Activation_ImagesEntity(_tmpActivationID,_tmpImageID,_tmpImageType,_tmpImageFile,_tmpDate);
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
  public List<Activation_ImagesEntity> getByActivationID(final long ActivationID) {
    // Uses the same mapping as getAll, limited to rows whose ActivationID equals the argument.
    final String _sql = "SELECT * FROM Activation_ImagesEntity WHERE ActivationID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ActivationID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "ActivationID");
      final int _cursorIndexOfImageID = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageID");
      final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageType");
      final int _cursorIndexOfImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageFile");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final List<Activation_ImagesEntity> _result = new ArrayList<Activation_ImagesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Activation_ImagesEntity _item;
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
        _item = new Activation_ImagesEntity(_tmpActivationID,_tmpImageID,_tmpImageType,_tmpImageFile,_tmpDate);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since each column maps to a long, int, String or byte array.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
