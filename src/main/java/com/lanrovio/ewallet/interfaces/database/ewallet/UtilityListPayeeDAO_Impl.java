/*
 * Stores utility payee entries in one table and reads them back, each entry being an optional id,
 * a value and a description. insert replaces any stored row it clashes with on a uniqueness
 * constraint instead of failing, so writing the same payee again overwrites it. insert and
 * deleteAll each run in their own transaction, using statements that are built once in the
 * constructor and shared across calls. getAll runs a pooled select on each call and returns every
 * row as a new entity.
 */
package com.lanrovio.ewallet.interfaces.database.ewallet;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrovio.ewallet.data.database.ewallet.UtilityListPayeeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of UtilityListPayeeDAO. A null id lets the table assign one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UtilityListPayeeDAO_Impl implements UtilityListPayeeDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UtilityListPayeeEntity> __insertionAdapterOfUtilityListPayeeEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UtilityListPayeeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUtilityListPayeeEntity = new EntityInsertionAdapter<UtilityListPayeeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE resolves a uniqueness conflict by deleting the clashing row and then
        // inserting the new one, so only the values of the last write survive.
        return "INSERT OR REPLACE INTO `UtilityListPayeeEntity` (`id`,`payeeValue`,`payeeDesc`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UtilityListPayeeEntity value) {
        // Each nullable field is bound as SQL NULL when it is absent, which keeps bind indexes 1
        // to 3 aligned with the column list.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPayeeValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPayeeValue());
        }
        if (value.getPayeeDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPayeeDesc());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UtilityListPayeeEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UtilityListPayeeEntity utilityListPayeeEntity) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is never reached and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUtilityListPayeeEntity.insert(utilityListPayeeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UtilityListPayeeEntity> getAll() {
    final String _sql = "SELECT * FROM UtilityListPayeeEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPayeeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "payeeValue");
      final int _cursorIndexOfPayeeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "payeeDesc");
      // The list is sized from the row count, and an empty table gives an empty list rather than
      // null.
      final List<UtilityListPayeeEntity> _result = new ArrayList<UtilityListPayeeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UtilityListPayeeEntity _item;
        final Integer _tmpId;
        // The id is read into an Integer, so a NULL column comes back as null instead of being
        // forced to a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpPayeeValue;
        if (_cursor.isNull(_cursorIndexOfPayeeValue)) {
          _tmpPayeeValue = null;
        } else {
          _tmpPayeeValue = _cursor.getString(_cursorIndexOfPayeeValue);
        }
        final String _tmpPayeeDesc;
        if (_cursor.isNull(_cursorIndexOfPayeeDesc)) {
          _tmpPayeeDesc = null;
        } else {
          _tmpPayeeDesc = _cursor.getString(_cursorIndexOfPayeeDesc);
        }
        _item = new UtilityListPayeeEntity(_tmpId,_tmpPayeeValue,_tmpPayeeDesc);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released in finally, whether or not a row fails to
      // read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The single compiled delete is borrowed here and returned in finally, so a failed delete
    // doesn't hold it.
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
