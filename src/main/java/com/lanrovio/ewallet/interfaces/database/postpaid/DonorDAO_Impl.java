/*
 * Stores DonorEntity rows in SQLite through Room, mapping each one to a code column and a
 * description column. The constructor prepares the insert adapter and a reusable delete statement
 * against the given database. insert and deleteAll each wrap their single statement in a
 * transaction that commits only if setTransactionSuccessful is reached. getAll reads every row
 * through a cursor into a fresh list.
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

import com.lanrovio.ewallet.data.database.postpaid.DonorEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DonorDAO_Impl implements DonorDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DonorEntity> __insertionAdapterOfDonorEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DonorDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A null description is bound as SQL NULL rather than as text. Under INSERT OR ABORT, a row
    // that breaks a table constraint makes the insert throw and the surrounding transaction roll
    // back.
    this.__insertionAdapterOfDonorEntity = new EntityInsertionAdapter<DonorEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `DonorEntity` (`donor_Code`,`donor_Description`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DonorEntity value) {
        stmt.bindLong(1, value.getDonor_Code());
        if (value.getDonor_Description() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDonor_Description());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DonorEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(DonorEntity DonorEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDonorEntity.insert(DonorEntity);
      // Marks the transaction for commit; if the insert throws first, endTransaction in finally
      // rolls it back.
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
      // The statement is handed back after endTransaction, so the next deleteAll can reuse it even
      // if this delete failed.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DonorEntity> getAll() {
    final String _sql = "SELECT * FROM DonorEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled query object are both given up in the finally block, even if
    // mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDonorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "donor_Code");
      final int _cursorIndexOfDonorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "donor_Description");
      // Capacity is taken from the row count so the list does not grow while it fills.
      final List<DonorEntity> _result = new ArrayList<DonorEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpDonor_Code;
        _tmpDonor_Code = _cursor.getInt(_cursorIndexOfDonorCode);
        final String _tmpDonor_Description;
        // isNull is checked first so that a NULL description stays null in the entity.
        if (_cursor.isNull(_cursorIndexOfDonorDescription)) {
          _tmpDonor_Description = null;
        } else {
          _tmpDonor_Description = _cursor.getString(_cursorIndexOfDonorDescription);
        }
        _result.add(new DonorEntity(_tmpDonor_Code,_tmpDonor_Description));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because both columns map directly without type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
