/*
 * Implements PINsDAO on a RoomDatabase by turning each method into SQL over the PINsEntity table
 * and mapping rows to and from PINsEntity objects. The constructor prepares an insertion adapter
 * and a shared DELETE statement once. insert and deleteAll run these inside a transaction that
 * commits only if no exception escapes. getAll and getById each acquire a pooled query, open a
 * cursor, copy every row into a new list, and release both cursor and query in a finally block.
 * The methods share only the database handle and the two prepared objects, so they can be called
 * in any order.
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

import com.lanrovio.ewallet.data.database.ewallet.PINsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PINsDAO_Impl implements PINsDAO {
  // Database handle that every method uses for its transactions and queries.
  private final RoomDatabase __db;

  // Builds the nine-column INSERT for one PINsEntity and binds its values; it is reused across
  // insert calls.
  private final EntityInsertionAdapter<PINsEntity> __insertionAdapterOfPINsEntity;

  // Compiled DELETE statement that deleteAll borrows and hands back on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PINsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPINsEntity = new EntityInsertionAdapter<PINsEntity>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders follow the column order. nullif(?, 0) passes NULL instead of an id
        // of 0, so an id of 0 reaches the table as NULL while an id of 12 goes in as 12. OR ABORT
        // turns a key conflict into an exception.
        return "INSERT OR ABORT INTO `PINsEntity` (`id`,`pins_Id`,`sequence_No`,`pin_No`,`face_Value`,`expired_Date`,`trx_Id`,`purchase_Date`,`used`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PINsEntity value) {
        // Placeholder indexes start at 1, so index 1 is id and indexes 2 to 9 follow the column
        // list above.
        stmt.bindLong(1, value.getId());
        // Each nullable String field is bound as SQL NULL when it is null, because bindString does
        // not accept null; the same check repeats for all eight text columns.
        if (value.getPins_Id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPins_Id());
        }
        if (value.getSequence_No() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSequence_No());
        }
        if (value.getPin_No() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPin_No());
        }
        if (value.getFace_Value() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFace_Value());
        }
        if (value.getExpired_Date() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpired_Date());
        }
        if (value.getTrx_Id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTrx_Id());
        }
        if (value.getPurchase_Date() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPurchase_Date());
        }
        // used is held as a String rather than a boolean, and is bound the same way as the other
        // text columns.
        if (value.getUsed() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUsed());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PINsEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(PINsEntity pinsEntity) {
    // Throws if called from inside a suspending transaction, before any work is done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR ABORT, a conflicting row throws here, so setTransactionSuccessful is skipped and
      // endTransaction rolls the insert back.
      __insertionAdapterOfPINsEntity.insert(pinsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back in the finally block after
    // endTransaction, so it is released even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the row count this call returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PINsEntity> getAll() {
    final String _sql = "SELECT * FROM PINsEntity";
    // Acquires a pooled query with zero arguments; it must be released after the cursor closes,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by column name, so the mapping does not depend on the table's column
      // order, and a missing column throws at once.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPinsId = CursorUtil.getColumnIndexOrThrow(_cursor, "pins_Id");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_No");
      final int _cursorIndexOfPinNo = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_No");
      final int _cursorIndexOfFaceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "face_Value");
      final int _cursorIndexOfExpiredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_Date");
      final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_Id");
      final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_Date");
      final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
      // The list is sized to the row count up front; an empty table gives an empty list rather
      // than null.
      final List<PINsEntity> _result = new ArrayList<PINsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PINsEntity _item;
        final String _tmpPins_Id;
        // Each text column is read as null when the cell is NULL and as its string otherwise, so
        // stored NULLs stay distinct from empty strings.
        if (_cursor.isNull(_cursorIndexOfPinsId)) {
          _tmpPins_Id = null;
        } else {
          _tmpPins_Id = _cursor.getString(_cursorIndexOfPinsId);
        }
        final String _tmpSequence_No;
        if (_cursor.isNull(_cursorIndexOfSequenceNo)) {
          _tmpSequence_No = null;
        } else {
          _tmpSequence_No = _cursor.getString(_cursorIndexOfSequenceNo);
        }
        final String _tmpPin_No;
        if (_cursor.isNull(_cursorIndexOfPinNo)) {
          _tmpPin_No = null;
        } else {
          _tmpPin_No = _cursor.getString(_cursorIndexOfPinNo);
        }
        final String _tmpFace_Value;
        if (_cursor.isNull(_cursorIndexOfFaceValue)) {
          _tmpFace_Value = null;
        } else {
          _tmpFace_Value = _cursor.getString(_cursorIndexOfFaceValue);
        }
        final String _tmpExpired_Date;
        if (_cursor.isNull(_cursorIndexOfExpiredDate)) {
          _tmpExpired_Date = null;
        } else {
          _tmpExpired_Date = _cursor.getString(_cursorIndexOfExpiredDate);
        }
        final String _tmpTrx_Id;
        if (_cursor.isNull(_cursorIndexOfTrxId)) {
          _tmpTrx_Id = null;
        } else {
          _tmpTrx_Id = _cursor.getString(_cursorIndexOfTrxId);
        }
        final String _tmpPurchase_Date;
        if (_cursor.isNull(_cursorIndexOfPurchaseDate)) {
          _tmpPurchase_Date = null;
        } else {
          _tmpPurchase_Date = _cursor.getString(_cursorIndexOfPurchaseDate);
        }
        final String _tmpUsed;
        if (_cursor.isNull(_cursorIndexOfUsed)) {
          _tmpUsed = null;
        } else {
          _tmpUsed = _cursor.getString(_cursorIndexOfUsed);
        }
        // The constructor takes the eight text fields in column order but not id, so id is read
        // next and assigned through setId.
        _item = new PINsEntity(_tmpPins_Id,_tmpSequence_No,_tmpPin_No,_tmpFace_Value,_tmpExpired_Date,_tmpTrx_Id,_tmpPurchase_Date,_tmpUsed);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query in the finally block frees both even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PINsEntity> getById(String pinsIdToFind) {
    // Uses the same column mapping as getAll, narrowed to rows whose pins_Id equals the one bound
    // argument.
    final String _sql = "SELECT * FROM PINsEntity WHERE pins_Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL. Because pins_Id = NULL is never true in SQL, getById(null)
    // returns an empty list even when rows with a NULL pins_Id exist.
    if (pinsIdToFind == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pinsIdToFind);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPinsId = CursorUtil.getColumnIndexOrThrow(_cursor, "pins_Id");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_No");
      final int _cursorIndexOfPinNo = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_No");
      final int _cursorIndexOfFaceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "face_Value");
      final int _cursorIndexOfExpiredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_Date");
      final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_Id");
      final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_Date");
      final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
      // Several rows can share a pins_Id, so the result is a list: a value that matches three rows
      // returns three entities, in the order the database yields them.
      final List<PINsEntity> _result = new ArrayList<PINsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PINsEntity _item;
        final String _tmpPins_Id;
        if (_cursor.isNull(_cursorIndexOfPinsId)) {
          _tmpPins_Id = null;
        } else {
          _tmpPins_Id = _cursor.getString(_cursorIndexOfPinsId);
        }
        final String _tmpSequence_No;
        if (_cursor.isNull(_cursorIndexOfSequenceNo)) {
          _tmpSequence_No = null;
        } else {
          _tmpSequence_No = _cursor.getString(_cursorIndexOfSequenceNo);
        }
        final String _tmpPin_No;
        if (_cursor.isNull(_cursorIndexOfPinNo)) {
          _tmpPin_No = null;
        } else {
          _tmpPin_No = _cursor.getString(_cursorIndexOfPinNo);
        }
        final String _tmpFace_Value;
        if (_cursor.isNull(_cursorIndexOfFaceValue)) {
          _tmpFace_Value = null;
        } else {
          _tmpFace_Value = _cursor.getString(_cursorIndexOfFaceValue);
        }
        final String _tmpExpired_Date;
        if (_cursor.isNull(_cursorIndexOfExpiredDate)) {
          _tmpExpired_Date = null;
        } else {
          _tmpExpired_Date = _cursor.getString(_cursorIndexOfExpiredDate);
        }
        final String _tmpTrx_Id;
        if (_cursor.isNull(_cursorIndexOfTrxId)) {
          _tmpTrx_Id = null;
        } else {
          _tmpTrx_Id = _cursor.getString(_cursorIndexOfTrxId);
        }
        final String _tmpPurchase_Date;
        if (_cursor.isNull(_cursorIndexOfPurchaseDate)) {
          _tmpPurchase_Date = null;
        } else {
          _tmpPurchase_Date = _cursor.getString(_cursorIndexOfPurchaseDate);
        }
        final String _tmpUsed;
        if (_cursor.isNull(_cursorIndexOfUsed)) {
          _tmpUsed = null;
        } else {
          _tmpUsed = _cursor.getString(_cursorIndexOfUsed);
        }
        _item = new PINsEntity(_tmpPins_Id,_tmpSequence_No,_tmpPin_No,_tmpFace_Value,_tmpExpired_Date,_tmpTrx_Id,_tmpPurchase_Date,_tmpUsed);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // When nothing matches, this returns an empty list, not null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to a plain int or String, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
