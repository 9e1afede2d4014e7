/*
 * Holds postpaid projects and looks one up by its project id. Each project has a name, packages, a
 * supporting-document description and count, and two flags. The table has its own local id beside
 * the server project id: insert lets the database assign the local id when it is 0, while
 * getAllById searches on the project id. insert and deleteAll each run inside a transaction, using
 * statements compiled once in the constructor. The lookup uses a pooled query on each call and
 * returns at most one entity.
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

import com.lanrovio.ewallet.data.database.postpaid.ProjectsEntity;

import java.util.Collections;
import java.util.List;

/**
 * Implementation of ProjectsDAO over the postpaid projects of the master data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectsDAO_Impl implements ProjectsDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProjectsEntity> __insertionAdapterOfProjectsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProjectsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectsEntity = new EntityInsertionAdapter<ProjectsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a local id of 0 into NULL so the table assigns one, while a nonzero
        // id such as 12 is stored as 12. Any other constraint conflict aborts the statement and
        // throws.
        return "INSERT OR ABORT INTO `ProjectsEntity` (`id`,`projectId`,`projectName`,`availablePackages`,`supportingDocDesc`,`supportingDocQuantity`,`isPhoneBundle`,`requiredEmail`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectsEntity value) {
        // Bind indexes 1 to 8 follow the column list: the local id comes first, then the project
        // id, then the nullable text fields bound as NULL when absent.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        if (value.getProjectName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectName());
        }
        if (value.getAvailablePackages() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvailablePackages());
        }
        if (value.getSupportingDocDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSupportingDocDesc());
        }
        stmt.bindLong(6, value.getSupportingDocQuantity());
        // Both flags are stored as 1 or 0, and getAllById reads any nonzero value back as true.
        final int _tmp = value.isPhoneBundle() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1 = value.isRequiredEmail() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProjectsEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProjectsEntity projectsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // A failed insert skips setTransactionSuccessful, so endTransaction rolls it back and nothing
    // partial stays in the table.
    try {
      __insertionAdapterOfProjectsEntity.insert(projectsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The single compiled delete is borrowed here and released in finally, so it stays free for
    // the next call even after an error.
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
  public ProjectsEntity getAllById(final int projectId) {
    final String _sql = "SELECT * FROM ProjectsEntity WHERE projectId = ?";
    // The query is taken from the pool with one argument slot, and the project id is bound to
    // index 1 before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfAvailablePackages = CursorUtil.getColumnIndexOrThrow(_cursor, "availablePackages");
      final int _cursorIndexOfSupportingDocDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "supportingDocDesc");
      final int _cursorIndexOfSupportingDocQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "supportingDocQuantity");
      final int _cursorIndexOfIsPhoneBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhoneBundle");
      final int _cursorIndexOfRequiredEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredEmail");
      final ProjectsEntity _result;
      // Only the first matching row is read. If several rows share the project id, which one is
      // returned isn't fixed, since the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        final String _tmpAvailablePackages;
        if (_cursor.isNull(_cursorIndexOfAvailablePackages)) {
          _tmpAvailablePackages = null;
        } else {
          _tmpAvailablePackages = _cursor.getString(_cursorIndexOfAvailablePackages);
        }
        final String _tmpSupportingDocDesc;
        if (_cursor.isNull(_cursorIndexOfSupportingDocDesc)) {
          _tmpSupportingDocDesc = null;
        } else {
          _tmpSupportingDocDesc = _cursor.getString(_cursorIndexOfSupportingDocDesc);
        }
        final int _tmpSupportingDocQuantity;
        _tmpSupportingDocQuantity = _cursor.getInt(_cursorIndexOfSupportingDocQuantity);
        final boolean _tmpIsPhoneBundle;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPhoneBundle);
        // Each flag becomes true for any nonzero column value; for example, 1 gives true and 0
        // gives false.
        _tmpIsPhoneBundle = _tmp != 0;
        final boolean _tmpRequiredEmail;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRequiredEmail);
        _tmpRequiredEmail = _tmp_1 != 0;
        // The constructor takes no local id, so it is read separately and set on the entity
        // afterwards.
        _result = new ProjectsEntity(_tmpProjectId,_tmpProjectName,_tmpAvailablePackages,_tmpSupportingDocDesc,_tmpSupportingDocQuantity,_tmpIsPhoneBundle,_tmpRequiredEmail);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, covering the no-match path and a
      // failed read alike.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
