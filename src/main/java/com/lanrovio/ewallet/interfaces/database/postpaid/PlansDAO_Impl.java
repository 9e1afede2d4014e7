/*
 * Implements the plan queries on a RoomDatabase. The constructor prepares one reusable insert
 * adapter and one shared delete statement, and every method then runs against the same database
 * handle. Writes run inside a transaction that is committed only if the statement finishes. The
 * read binds the project code into a pooled query and turns each cursor row into a PlansEntity.
 * Every method releases its cursor or statement in a finally block, so pooled resources are
 * returned even when SQLite throws.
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

import com.lanrovio.ewallet.data.database.postpaid.PlansEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PlansDAO_Impl implements PlansDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlansEntity> __insertionAdapterOfPlansEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlansDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlansEntity = new EntityInsertionAdapter<PlansEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns a fresh row id; with OR ABORT a
        // clashing non-zero id makes the insert throw instead of overwriting, and the enclosing
        // transaction then rolls back.
        return "INSERT OR ABORT INTO `PlansEntity` (`id`,`projectTypes_Code`,`projectTypes_Desc`,`plans_Code`,`plans_Desc`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlansEntity value) {
        // Bind slots follow the column order of the INSERT text; null descriptions are bound as
        // SQL NULL through bindNull.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectTypes_Code());
        if (value.getProjectTypes_Desc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectTypes_Desc());
        }
        stmt.bindLong(4, value.getPlans_Code());
        if (value.getPlans_Desc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlans_Desc());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PlansEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PlansEntity plans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlansEntity.insert(plans);
      // Marking success before endTransaction is what commits; if insert throws, this is skipped
      // and endTransaction rolls the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is acquired from the shared statement and handed back in finally, so
    // later calls can reuse it.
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
  public List<PlansEntity> getByProject(final int projectCode) {
    final String _sql = "SELECT * FROM PlansEntity WHERE projectTypes_Code=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query; a missing column throws rather than
      // reading the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectTypesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectTypes_Code");
      final int _cursorIndexOfProjectTypesDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "projectTypes_Desc");
      final int _cursorIndexOfPlansCode = CursorUtil.getColumnIndexOrThrow(_cursor, "plans_Code");
      final int _cursorIndexOfPlansDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "plans_Desc");
      // A project code with no matching rows yields an empty list, never null.
      final List<PlansEntity> _result = new ArrayList<PlansEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlansEntity _item;
        final int _tmpProjectTypes_Code;
        _tmpProjectTypes_Code = _cursor.getInt(_cursorIndexOfProjectTypesCode);
        final String _tmpProjectTypes_Desc;
        if (_cursor.isNull(_cursorIndexOfProjectTypesDesc)) {
          _tmpProjectTypes_Desc = null;
        } else {
          _tmpProjectTypes_Desc = _cursor.getString(_cursorIndexOfProjectTypesDesc);
        }
        final int _tmpPlans_Code;
        _tmpPlans_Code = _cursor.getInt(_cursorIndexOfPlansCode);
        final String _tmpPlans_Desc;
        if (_cursor.isNull(_cursorIndexOfPlansDesc)) {
          _tmpPlans_Desc = null;
        } else {
          _tmpPlans_Desc = _cursor.getString(_cursorIndexOfPlansDesc);
        }
        // The constructor takes no id, so the row id is read afterwards and applied with setId;
        // ids are read as int.
        _item = new PlansEntity(_tmpProjectTypes_Code,_tmpProjectTypes_Desc,_tmpPlans_Code,_tmpPlans_Desc);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
