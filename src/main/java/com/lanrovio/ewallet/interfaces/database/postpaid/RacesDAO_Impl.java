/*
 * Keeps the race rows of the master data in one Room table and reads them back. insert binds one
 * RacesEntity into a prepared INSERT and runs it in its own transaction. deleteAll reuses a single
 * compiled DELETE statement. getAll walks a cursor over the whole table and rebuilds an entity for
 * each row. The methods share only the database handle and the two statements built in the
 * constructor, and each call opens and closes its own transaction or cursor.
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

import com.lanrovio.ewallet.data.database.postpaid.RacesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of RacesDAO over the races of the master data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RacesDAO_Impl implements RacesDAO {
  private final RoomDatabase __db;

  // Compiled once; every insert call binds the entity's fields into this same INSERT.
  private final EntityInsertionAdapter<RacesEntity> __insertionAdapterOfRacesEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RacesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRacesEntity = new EntityInsertionAdapter<RacesEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a fresh entity with id 0 gets its key from
        // the table. OR ABORT makes any constraint conflict fail the statement with an exception
        // rather than overwrite a row.
        return "INSERT OR ABORT INTO `RacesEntity` (`id`,`races_Code`,`races_Description`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RacesEntity value) {
        // Positions 1 to 3 follow the column list in createQuery. A null string is bound as SQL
        // NULL, because bindString does not accept null.
        stmt.bindLong(1, value.getId());
        if (value.getRaces_Code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRaces_Code());
        }
        if (value.getRaces_Description() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRaces_Description());
        }
      }
    };
    // One compiled DELETE is kept here; acquire lends it out and release hands it back for the
    // next call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RacesEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RacesEntity racesEntity) {
    // Fails fast when this blocking call is made while a coroutine transaction is open that this
    // thread does not belong to.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
      // back.
      __insertionAdapterOfRacesEntity.insert(racesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the statement comes back for reuse whether the
      // delete succeeded or threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RacesEntity> getAll() {
    final String _sql = "SELECT * FROM RacesEntity";
    // A pooled query with zero bind arguments; the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolving every index by name before the loop means a missing column throws before any row
      // is read. The table's column order does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRacesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "races_Code");
      final int _cursorIndexOfRacesDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "races_Description");
      // Sized to the row count. An empty table gives an empty list, never null.
      final List<RacesEntity> _result = new ArrayList<RacesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RacesEntity _item;
        final String _tmpRaces_Code;
        if (_cursor.isNull(_cursorIndexOfRacesCode)) {
          _tmpRaces_Code = null;
        } else {
          _tmpRaces_Code = _cursor.getString(_cursorIndexOfRacesCode);
        }
        final String _tmpRaces_Description;
        if (_cursor.isNull(_cursorIndexOfRacesDescription)) {
          _tmpRaces_Description = null;
        } else {
          _tmpRaces_Description = _cursor.getString(_cursorIndexOfRacesDescription);
        }
        // The constructor takes only code and description, so the id is read on its own and set
        // afterwards. A NULL id would come back as 0 through getInt.
        _item = new RacesEntity(_tmpRaces_Code,_tmpRaces_Description);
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

  // Empty because every column here is a number or a string, which Room maps without type
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
