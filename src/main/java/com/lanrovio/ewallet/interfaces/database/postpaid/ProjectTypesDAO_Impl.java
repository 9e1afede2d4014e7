/*
 * Stores postpaid project types, each a numeric code and a description, and reads them all back.
 * insert and deleteAll each run in their own transaction. Their statements are compiled once in
 * the constructor and shared between calls. getAll runs a pooled select on each call. Because
 * insert aborts on a conflict, inserting a code that is already stored throws instead of
 * overwriting it, so the table has to be emptied before it is filled again with the same codes.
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

import com.lanrovio.ewallet.data.database.postpaid.ProjectTypesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of ProjectTypesDAO. The project type code is the key, as the server gives it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectTypesDAO_Impl implements ProjectTypesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProjectTypesEntity> __insertionAdapterOfProjectTypesEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProjectTypesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectTypesEntity = new EntityInsertionAdapter<ProjectTypesEntity>(__db) {
      @Override
      public String createQuery() {
        // Bind indexes follow this column list: 1 is the code, bound as a number, and 2 is the
        // description.
        return "INSERT OR ABORT INTO `ProjectTypesEntity` (`projectTypes_Code`,`projectTypes_Description`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectTypesEntity value) {
        stmt.bindLong(1, value.getProjectTypes_Code());
        // A null description is written as SQL NULL, and getAll turns it back into null.
        if (value.getProjectTypes_Description() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectTypes_Description());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProjectTypesEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProjectTypesEntity entity) {
    __db.assertNotSuspendingTransaction();
    // Room throws here if the call comes from inside a suspending coroutine transaction. If the
    // insert fails, the missing setTransactionSuccessful makes endTransaction roll it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectTypesEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled delete is shared, so it is borrowed here and given back in finally even when
    // the delete throws.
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
  public List<ProjectTypesEntity> getAll() {
    final String _sql = "SELECT * FROM ProjectTypesEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProjectTypesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectTypes_Code");
      final int _cursorIndexOfProjectTypesDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectTypes_Description");
      // The list is sized from the cursor's row count, and an empty table returns an empty list
      // rather than null.
      final List<ProjectTypesEntity> _result = new ArrayList<ProjectTypesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProjectTypesEntity _item;
        final int _tmpProjectTypes_Code;
        // The code is read as a plain int, and the description is read with a NULL check, as it
        // was written.
        _tmpProjectTypes_Code = _cursor.getInt(_cursorIndexOfProjectTypesCode);
        final String _tmpProjectTypes_Description;
        if (_cursor.isNull(_cursorIndexOfProjectTypesDescription)) {
          _tmpProjectTypes_Description = null;
        } else {
          _tmpProjectTypes_Description = _cursor.getString(_cursorIndexOfProjectTypesDescription);
        }
        _item = new ProjectTypesEntity(_tmpProjectTypes_Code,_tmpProjectTypes_Description);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool in finally, whatever happens while
      // reading.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
