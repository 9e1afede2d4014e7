/*
 * Implements PackagesDAO on a RoomDatabase. Insert and deleteAll reuse statements prepared once in
 * the constructor, and each runs in its own transaction. getAll borrows a pooled query, maps each
 * row to a PackagesEntity, and always closes the cursor and releases the query.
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

import com.lanrovio.ewallet.data.database.prepaid.PackagesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PackagesDAO_Impl implements PackagesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PackagesEntity> __insertionAdapterOfPackagesEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PackagesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackagesEntity = new EntityInsertionAdapter<PackagesEntity>(__db) {
      @Override
      public String createQuery() {
        // No column goes through nullif, so package_Code is stored exactly as given, 0 included.
        // OR ABORT makes any constraint violation throw.
        return "INSERT OR ABORT INTO `PackagesEntity` (`package_Code`,`package_Description`,`programme_Code`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackagesEntity value) {
        // package_Code is a primitive int, so it is always bound as a number. The two String
        // fields that follow fall back to NULL.
        stmt.bindLong(1, value.getPackage_Code());
        if (value.getPackage_Description() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackage_Description());
        }
        // In this entity programme_Code is a String, so it is bound as text, or as NULL when it is
        // missing.
        if (value.getProgramme_Code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgramme_Code());
        }
      }
    };
    // Shared statement for clearing the table. It takes no arguments.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PackagesEntity";
        return _query;
      }
    };
  }

  @Override
  public void Insert(PackagesEntity packagesEntity) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in a transaction, so a thrown exception skips setTransactionSuccessful and
    // the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPackagesEntity.insert(packagesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement. There is nothing to bind before running it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears all rows. On an already empty table this is a no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even if the delete threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PackagesEntity> getAll() {
    final String _sql = "SELECT * FROM PackagesEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "package_Code");
      final int _cursorIndexOfPackageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "package_Description");
      final int _cursorIndexOfProgrammeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "programme_Code");
      // The capacity is the row count, so an empty table gives an empty list.
      final List<PackagesEntity> _result = new ArrayList<PackagesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PackagesEntity _item;
        final int _tmpPackage_Code;
        _tmpPackage_Code = _cursor.getInt(_cursorIndexOfPackageCode);
        final String _tmpPackage_Description;
        if (_cursor.isNull(_cursorIndexOfPackageDescription)) {
          _tmpPackage_Description = null;
        } else {
          _tmpPackage_Description = _cursor.getString(_cursorIndexOfPackageDescription);
        }
        final String _tmpProgramme_Code;
        if (_cursor.isNull(_cursorIndexOfProgrammeCode)) {
          _tmpProgramme_Code = null;
        } else {
          _tmpProgramme_Code = _cursor.getString(_cursorIndexOfProgrammeCode);
        }
        // All three fields go through the constructor. No setter is applied afterwards.
        _item = new PackagesEntity(_tmpPackage_Code,_tmpPackage_Description,_tmpProgramme_Code);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the int and String fields need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
