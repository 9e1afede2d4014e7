/*
 * Maps ReceiptEntity rows of one SQLite table to and from objects through Room. insert binds an
 * entity's thirteen fields to a prepared INSERT, deleteAll runs one shared DELETE, and the three
 * readers turn cursor rows back into entities. Writes run inside a transaction that is marked
 * successful only after the statement finishes, so a throwing write leaves the table as it was.
 * getByID and getByReceiptID share getWhere, which maps rows the same way getAll does, so getAll
 * and getWhere must change together when a column is added.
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

import com.lanrovio.ewallet.data.database.ewallet.ReceiptEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of ReceiptDAO over ReceiptEntity, the receipts of the last list request.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceiptDAO_Impl implements ReceiptDAO {
  // The database every statement here runs against; all reads and writes go through it.
  private final RoomDatabase __db;

  // Holds the compiled INSERT and its binding, and is reused for every insert call.
  private final EntityInsertionAdapter<ReceiptEntity> __insertionAdapterOfReceiptEntity;

  // A single compiled DELETE statement, borrowed with acquire() and handed back with release() on
  // each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Both the insert adapter and the delete statement are created once here and bound to __db.
  public ReceiptDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceiptEntity = new EntityInsertionAdapter<ReceiptEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity gets its key from the database. OR
        // ABORT makes a constraint conflict throw and undo the statement.
        return "INSERT OR ABORT INTO `ReceiptEntity` (`id`,`receipt_Id`,`receipt_No`,`receipt_Type`,`receipt_TypeId`,`email`,`formattedReceiptNo`,`agentID`,`name`,`mobile`,`description`,`receipt_Date`,`amount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiptEntity value) {
        // Bind positions follow the column list above: id is 1, receipt_Id is 2, and so on up to
        // amount at 13. Adding or moving a column means changing both.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getReceipt_Id());
        // Each string field binds NULL when it is absent, since bindString does not accept null.
        if (value.getReceipt_No() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReceipt_No());
        }
        if (value.getReceipt_Type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReceipt_Type());
        }
        if (value.getReceipt_TypeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReceipt_TypeId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getFormattedReceiptNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFormattedReceiptNo());
        }
        if (value.getAgentID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAgentID());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMobile());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getReceipt_Date() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReceipt_Date());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAmount());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReceiptEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ReceiptEntity bill) {
    // Throws when called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the INSERT with the entity bound; the new row id is not returned.
      __insertionAdapterOfReceiptEntity.insert(bill);
      // Without this mark, endTransaction rolls back, so an exception from the insert discards it.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case, committing only if it was marked successful.
      __db.endTransaction();
    }
  }

  // Clears the whole table in its own transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released only after it ends, so it
    // is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it changes nothing and does not fail.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Reads every row of the table into new entities, one per row.
  @Override
  public List<ReceiptEntity> getAll() {
    final String _sql = "SELECT * FROM ReceiptEntity";
    // A pooled query with no arguments. release() in the finally block returns it to the pool, so
    // it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false reads the cursor as it is without copying it first, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name, so the column order in the table does not matter. A missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_Id");
      final int _cursorIndexOfReceiptNo = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_No");
      final int _cursorIndexOfReceiptType = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_Type");
      final int _cursorIndexOfReceiptTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_TypeId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFormattedReceiptNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedReceiptNo");
      final int _cursorIndexOfAgentID = CursorUtil.getColumnIndexOrThrow(_cursor, "agentID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReceiptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_Date");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<ReceiptEntity> _result = new ArrayList<ReceiptEntity>(_cursor.getCount());
      // Walks the rows from the first; moveToNext returns false once it is past the last.
      while(_cursor.moveToNext()) {
        final ReceiptEntity _item;
        final int _tmpReceipt_Id;
        // receipt_Id is read as an int without a NULL check.
        _tmpReceipt_Id = _cursor.getInt(_cursorIndexOfReceiptId);
        final String _tmpReceipt_No;
        // NULL columns become null fields in the entity.
        if (_cursor.isNull(_cursorIndexOfReceiptNo)) {
          _tmpReceipt_No = null;
        } else {
          _tmpReceipt_No = _cursor.getString(_cursorIndexOfReceiptNo);
        }
        final String _tmpReceipt_Type;
        if (_cursor.isNull(_cursorIndexOfReceiptType)) {
          _tmpReceipt_Type = null;
        } else {
          _tmpReceipt_Type = _cursor.getString(_cursorIndexOfReceiptType);
        }
        final String _tmpReceipt_TypeId;
        if (_cursor.isNull(_cursorIndexOfReceiptTypeId)) {
          _tmpReceipt_TypeId = null;
        } else {
          _tmpReceipt_TypeId = _cursor.getString(_cursorIndexOfReceiptTypeId);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpFormattedReceiptNo;
        if (_cursor.isNull(_cursorIndexOfFormattedReceiptNo)) {
          _tmpFormattedReceiptNo = null;
        } else {
          _tmpFormattedReceiptNo = _cursor.getString(_cursorIndexOfFormattedReceiptNo);
        }
        final String _tmpAgentID;
        if (_cursor.isNull(_cursorIndexOfAgentID)) {
          _tmpAgentID = null;
        } else {
          _tmpAgentID = _cursor.getString(_cursorIndexOfAgentID);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpReceipt_Date;
        if (_cursor.isNull(_cursorIndexOfReceiptDate)) {
          _tmpReceipt_Date = null;
        } else {
          _tmpReceipt_Date = _cursor.getString(_cursorIndexOfReceiptDate);
        }
        final String _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        // The constructor takes every field but id, so id is read and set afterwards.
        _item = new ReceiptEntity(_tmpReceipt_Id,_tmpReceipt_No,_tmpReceipt_Type,_tmpReceipt_TypeId,_tmpEmail,_tmpFormattedReceiptNo,_tmpAgentID,_tmpName,_tmpMobile,_tmpDescription,_tmpReceipt_Date,_tmpAmount);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Without setId the entity would carry whatever id the constructor leaves, not the row's
        // key.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // Rows come back in the order SQLite returns them, since the query sets no ORDER BY.
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReceiptEntity> getByID(final int id) {
    // Returns a list, which is empty when no row has that id.
    return getWhere("SELECT * FROM ReceiptEntity WHERE id = ?", id);
  }

  @Override
  public List<ReceiptEntity> getByReceiptID(final int receiptId) {
    // receipt_Id is a separate column from the table key id; e.g. getByReceiptID(42) returns every
    // row whose receipt_Id is 42.
    return getWhere("SELECT * FROM ReceiptEntity WHERE receipt_Id = ?", receiptId);
  }

  /** The rows of a query with one int parameter. */
  private List<ReceiptEntity> getWhere(final String _sql, final int arg) {
    // Sized for one argument, which is bound as a long; an int widens without change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // _argIndex starts at 1 because SQLite placeholders are numbered from 1.
    _statement.bindLong(_argIndex, arg);
    __db.assertNotSuspendingTransaction();
    // The row mapping below is the same as in getAll, so a change to one column must be made in
    // both.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_Id");
      final int _cursorIndexOfReceiptNo = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_No");
      final int _cursorIndexOfReceiptType = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_Type");
      final int _cursorIndexOfReceiptTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_TypeId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFormattedReceiptNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedReceiptNo");
      final int _cursorIndexOfAgentID = CursorUtil.getColumnIndexOrThrow(_cursor, "agentID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReceiptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_Date");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final List<ReceiptEntity> _result = new ArrayList<ReceiptEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReceiptEntity _item;
        final int _tmpReceipt_Id;
        _tmpReceipt_Id = _cursor.getInt(_cursorIndexOfReceiptId);
        final String _tmpReceipt_No;
        if (_cursor.isNull(_cursorIndexOfReceiptNo)) {
          _tmpReceipt_No = null;
        } else {
          _tmpReceipt_No = _cursor.getString(_cursorIndexOfReceiptNo);
        }
        final String _tmpReceipt_Type;
        if (_cursor.isNull(_cursorIndexOfReceiptType)) {
          _tmpReceipt_Type = null;
        } else {
          _tmpReceipt_Type = _cursor.getString(_cursorIndexOfReceiptType);
        }
        final String _tmpReceipt_TypeId;
        if (_cursor.isNull(_cursorIndexOfReceiptTypeId)) {
          _tmpReceipt_TypeId = null;
        } else {
          _tmpReceipt_TypeId = _cursor.getString(_cursorIndexOfReceiptTypeId);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpFormattedReceiptNo;
        if (_cursor.isNull(_cursorIndexOfFormattedReceiptNo)) {
          _tmpFormattedReceiptNo = null;
        } else {
          _tmpFormattedReceiptNo = _cursor.getString(_cursorIndexOfFormattedReceiptNo);
        }
        final String _tmpAgentID;
        if (_cursor.isNull(_cursorIndexOfAgentID)) {
          _tmpAgentID = null;
        } else {
          _tmpAgentID = _cursor.getString(_cursorIndexOfAgentID);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpReceipt_Date;
        if (_cursor.isNull(_cursorIndexOfReceiptDate)) {
          _tmpReceipt_Date = null;
        } else {
          _tmpReceipt_Date = _cursor.getString(_cursorIndexOfReceiptDate);
        }
        final String _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        // Built the same way as in getAll, with id set afterwards.
        _item = new ReceiptEntity(_tmpReceipt_Id,_tmpReceipt_No,_tmpReceipt_Type,_tmpReceipt_TypeId,_tmpEmail,_tmpFormattedReceiptNo,_tmpAgentID,_tmpName,_tmpMobile,_tmpDescription,_tmpReceipt_Date,_tmpAmount);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled statement, as in getAll.
      _statement.release();
    }
  }

  // Returns an empty list, because no column needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
