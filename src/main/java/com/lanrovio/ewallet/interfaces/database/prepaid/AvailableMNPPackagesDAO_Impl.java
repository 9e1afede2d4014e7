/*
 * Stores the packages available for number porting, each with a description and a programme code,
 * in one Room table. insert runs one prepared INSERT per entity in its own transaction. deleteAll
 * empties the table through a shared compiled DELETE. getAll rebuilds every row from a cursor. The
 * package code is written exactly as given, with no key handed out by the table.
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

import com.lanrovio.ewallet.data.database.prepaid.AvailableMNPPackagesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of AvailableMNPPackagesDAO. The package code is the key, as the server gives it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AvailableMNPPackagesDAO_Impl implements AvailableMNPPackagesDAO {
  private final RoomDatabase __db;

  // Compiled once and rebound on every insert call.
  private final EntityInsertionAdapter<AvailableMNPPackagesEntity> __insertionAdapterOfAvailableMNPPackagesEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AvailableMNPPackagesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvailableMNPPackagesEntity = new EntityInsertionAdapter<AvailableMNPPackagesEntity>(__db) {
      @Override
      public String createQuery() {
        // No nullif here, so a package code of 0 is stored as 0 rather than replaced by a
        // table-assigned key. OR ABORT makes a second row that conflicts on a unique column throw
        // instead of replacing the first.
        return "INSERT OR ABORT INTO `AvailableMNPPackagesEntity` (`availableMNPPackage_Code`,`availableMNPPackage_Description`,`availableMNPProgramme_Code`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvailableMNPPackagesEntity value) {
        // The package code is bound as a long and is never null. A null description or programme
        // code becomes SQL NULL.
        stmt.bindLong(1, value.getAvailableMNPPackage_Code());
        if (value.getAvailableMNPPackage_Description() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAvailableMNPPackage_Description());
        }
        if (value.getAvailableMNPProgramme_Code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvailableMNPProgramme_Code());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AvailableMNPPackagesEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AvailableMNPPackagesEntity availableMNPPackagesEntity) {
    // Throws when a coroutine transaction owned by another thread is open, instead of blocking.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict or other failure here skips setTransactionSuccessful, so endTransaction rolls
      // the row back and the exception propagates.
      __insertionAdapterOfAvailableMNPPackagesEntity.insert(availableMNPPackagesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE is handed back in the finally block after the transaction ends, whether or
    // not the delete succeeded.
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
  public List<AvailableMNPPackagesEntity> getAll() {
    final String _sql = "SELECT * FROM AvailableMNPPackagesEntity";
    // No bind arguments; release in the finally block returns this pooled query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name lookups throw before any row is read if a column is missing, and keep the mapping
      // independent of the table's column order.
      final int _cursorIndexOfAvailableMNPPackageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "availableMNPPackage_Code");
      final int _cursorIndexOfAvailableMNPPackageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "availableMNPPackage_Description");
      final int _cursorIndexOfAvailableMNPProgrammeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "availableMNPProgramme_Code");
      // Capacity equals the row count. An empty table returns an empty list.
      final List<AvailableMNPPackagesEntity> _result = new ArrayList<AvailableMNPPackagesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AvailableMNPPackagesEntity _item;
        final int _tmpAvailableMNPPackage_Code;
        // Read with getInt, so a NULL code would come back as 0.
        _tmpAvailableMNPPackage_Code = _cursor.getInt(_cursorIndexOfAvailableMNPPackageCode);
        final String _tmpAvailableMNPPackage_Description;
        if (_cursor.isNull(_cursorIndexOfAvailableMNPPackageDescription)) {
          _tmpAvailableMNPPackage_Description = null;
        } else {
          _tmpAvailableMNPPackage_Description = _cursor.getString(_cursorIndexOfAvailableMNPPackageDescription);
        }
        final String _tmpAvailableMNPProgramme_Code;
        if (_cursor.isNull(_cursorIndexOfAvailableMNPProgrammeCode)) {
          _tmpAvailableMNPProgramme_Code = null;
        } else {
          _tmpAvailableMNPProgramme_Code = _cursor.getString(_cursorIndexOfAvailableMNPProgrammeCode);
        }
        // All three values go into the constructor; no setter is called afterwards.
        _item = new AvailableMNPPackagesEntity(_tmpAvailableMNPPackage_Code,_tmpAvailableMNPPackage_Description,_tmpAvailableMNPProgramme_Code);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty: an int and two strings need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
