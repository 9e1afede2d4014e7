/*
 * Implements the line-number data access interface with the Room library, keeping temporary
 * line-number rows in the TempLineNumberEntity table. The constructor builds one insertion adapter
 * and a set of reusable write statements over the same RoomDatabase, and each public method
 * borrows one of them, binds its arguments and runs it inside its own transaction. Rows whose
 * newLineTemp_ID is -1 form a pending batch: getAllNotSave reads them, updateBatchWithId attaches
 * them to a real id and deleteNotSave drops them. Reads run a SELECT, map each cursor row back
 * into an entity and always close the cursor and release the query in a finally block.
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

import com.lanrovio.ewallet.data.database.postpaid.TempLineNumberEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The unchecked and deprecation warnings are silenced for the whole class, which covers the
 * anonymous adapter and statement subclasses built in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TempLineNumberDAO_Impl implements TempLineNumberDAO {
    // Shared by every method, both for transactions and for running cursor queries; all the
    // statement helpers below are bound to this same instance.
    private final RoomDatabase __db;

    // Turns one entity into a bound INSERT; built once in the constructor and reused by every
    // insert call.
    private final EntityInsertionAdapter<TempLineNumberEntity> __insertionAdapterOfTempLineNumberEntity;

    // Each SharedSQLiteStatement field holds one fixed SQL string and hands out a compiled
    // statement through acquire, which must be returned with release after use so later calls can
    // reuse it.
    private final SharedSQLiteStatement __preparedStmtOfUpdate;

    private final SharedSQLiteStatement __preparedStmtOfUpdateMobileNoById;

    private final SharedSQLiteStatement __preparedStmtOfUpdateByNewLineTempID;

    private final SharedSQLiteStatement __preparedStmtOfUpdateMobileByNewLineTempID;

    // Unlike the other update statements, this one matches on the literal -1 marker rather than on
    // a bound key, so it moves the whole pending batch at once.
    private final SharedSQLiteStatement __preparedStmtOfUpdateBatchWithId;

    // Deletes only the pending rows still marked -1; rows already given a real newLineTemp_ID are
    // kept.
    private final SharedSQLiteStatement __preparedStmtOfDeleteNotSave;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByNewLineTempId;

    // Only stores the database and builds the SQL holders; no SQL runs here, since each holder
    // compiles its query when first acquired.
    public TempLineNumberDAO_Impl(RoomDatabase databaseParam) {
        this.__db = databaseParam;

        // The anonymous subclass supplies both the SQL text and the mapping from entity getters to
        // its nine placeholders, in the same column order.
        this.__insertionAdapterOfTempLineNumberEntity = new EntityInsertionAdapter<TempLineNumberEntity>(databaseParam) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite choose the key when
                // id is an integer primary key; any other id is inserted as given. OR ABORT makes
                // a constraint clash throw instead of replacing the existing row.
                return "INSERT OR ABORT INTO `TempLineNumberEntity` (`id`,`newLineTemp_ID`,`serialNo1`,`serialNo2`,`mobileNo`,`mobileNoPrice`,`numberCategories_Code`,`isReserved`,`isTnr`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TempLineNumberEntity value) {
                // Placeholder numbers start at 1 and must follow the column list above; binding
                // out of order would put values into the wrong columns with no error for
                // same-typed columns.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getNewLineTemp_ID());
                // Each nullable text field is bound as SQL NULL when absent, because bindString
                // refuses a null value.
                if (value.getSerialNo1() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSerialNo1());
                }
                if (value.getSerialNo2() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getSerialNo2());
                }
                if (value.getMobileNo() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getMobileNo());
                }
                // Price is stored as a floating-point double and the category code as an integer;
                // neither can be null since both getters return primitives.
                statement.bindDouble(6, value.getMobileNoPrice());
                statement.bindLong(7, value.getNumberCategories_Code());
                final int _tmp;
                // Booleans have no SQL type here, so true is stored as 1 and false as 0; the
                // readers below turn any nonzero value back into true.
                _tmp = value.isReserved() ? 1 : 0;
                statement.bindLong(8, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isTnr() ? 1 : 0;
                statement.bindLong(9, _tmp_1);
            }
        };
        // Sets five fields of a single row chosen by id; the serial numbers and newLineTemp_ID are
        // left untouched.
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(databaseParam) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE TempLineNumberEntity SET mobileNo=?, mobileNoPrice=?, numberCategories_Code=?, isReserved=?, isTnr=? WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMobileNoById = new SharedSQLiteStatement(databaseParam) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE TempLineNumberEntity SET mobileNo=? WHERE id=?";
                return _query;
            }
        };
        // Matches on newLineTemp_ID, which may be shared by several rows, so one call can rewrite
        // every row of a batch, including both serial numbers.
        this.__preparedStmtOfUpdateByNewLineTempID = new SharedSQLiteStatement(databaseParam) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE TempLineNumberEntity SET serialNo1=?, serialNo2=?, mobileNo=?, mobileNoPrice=?, numberCategories_Code=?, isReserved=?, isTnr=? WHERE newLineTemp_ID=?";
                return _query;
            }
        };
        // Same as the previous statement but leaves serialNo1 and serialNo2 as they are.
        this.__preparedStmtOfUpdateMobileByNewLineTempID = new SharedSQLiteStatement(databaseParam) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE TempLineNumberEntity SET mobileNo=?, mobileNoPrice=?, numberCategories_Code=?, isReserved=?, isTnr=? WHERE newLineTemp_ID=?";
                return _query;
            }
        };
        // For example, with three rows at -1 and a call binding 42, all three rows get
        // newLineTemp_ID 42 and a later getAllNotSave returns an empty list.
        this.__preparedStmtOfUpdateBatchWithId = new SharedSQLiteStatement(databaseParam) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE TempLineNumberEntity SET newLineTemp_ID=? WHERE newLineTemp_ID=-1";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteNotSave = new SharedSQLiteStatement(databaseParam) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TempLineNumberEntity WHERE newLineTemp_ID = -1";
                return _query;
            }
        };
        // Removes every row in the table regardless of its newLineTemp_ID.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(databaseParam) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TempLineNumberEntity";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(databaseParam) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TempLineNumberEntity WHERE id = ?";
                return _query;
            }
        };
        // Called with -1 it removes the same rows as deleteNotSave.
        this.__preparedStmtOfDeleteByNewLineTempId = new SharedSQLiteStatement(databaseParam) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TempLineNumberEntity WHERE newLineTemp_ID = ?";
                return _query;
            }
        };
    }

    // Returns the row id SQLite assigned to the new row; with an id of 0 that is the generated
    // key, otherwise the id that was passed in.
    @Override
    public long insert(final TempLineNumberEntity tempLineNumberEntity) {
        // Room's guard that throws if this blocking call is made while a suspending transaction is
        // open on the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls
            // the insert back and the exception reaches the caller.
            final long _result = __insertionAdapterOfTempLineNumberEntity.insertAndReturnId(tempLineNumberEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Overwrites mobile number, price, category and both flags of the row with the given id; if no
    // row has that id, nothing changes and no error is reported, since the affected-row count is
    // not returned.
    @Override
    public void update(final String mobileNo, final double mobileNoPrice, final int numberCategoriesCode,
            final boolean isReserved, final boolean isTnr, final long id) {
        __db.assertNotSuspendingTransaction();
        // The borrowed statement stays owned by this call until it is released in the finally
        // block below, even when binding or execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        int _argIndex = 1;
        // A null mobileNo is stored as SQL NULL, clearing the column.
        if (mobileNo == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mobileNo);
        }
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, mobileNoPrice);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, numberCategoriesCode);
        _argIndex = 4;
        final int _tmp;
        _tmp = isReserved ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 5;
        final int _tmp_1;
        _tmp_1 = isTnr ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, id);
        // Binding happens before the transaction opens; only the execute step runs inside it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the same compiled statement can be borrowed by the
            // next call to this method.
            __preparedStmtOfUpdate.release(_stmt);
        }
    }

    // Changes only the mobile number of the row with the given id; a missing id updates zero rows
    // silently.
    @Override
    public void updateMobileNoById(final String mobileNo, final long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMobileNoById.acquire();
        int _argIndex = 1;
        if (mobileNo == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mobileNo);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMobileNoById.release(_stmt);
        }
    }

    // Rewrites the listed fields on every row whose newLineTemp_ID equals newLineTempId;
    // parameters bind in the order serialNo1, serialNo2, mobileNo, price, category, isReserved,
    // isTnr, then the match key in slot 8.
    @Override
    public void updateByNewLineTempID(final String serialNo1, final String serialNo2,
            final String mobileNo, final double mobileNoPrice, final int numberCategoriesCode,
            final boolean isReserved, final boolean isTnr, final long newLineTempId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByNewLineTempID.acquire();
        int _argIndex = 1;
        if (serialNo1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serialNo1);
        }
        _argIndex = 2;
        if (serialNo2 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serialNo2);
        }
        _argIndex = 3;
        if (mobileNo == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mobileNo);
        }
        _argIndex = 4;
        _stmt.bindDouble(_argIndex, mobileNoPrice);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, numberCategoriesCode);
        _argIndex = 6;
        final int _tmp;
        _tmp = isReserved ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 7;
        final int _tmp_1;
        _tmp_1 = isTnr ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 8;
        _stmt.bindLong(_argIndex, newLineTempId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateByNewLineTempID.release(_stmt);
        }
    }

    // Like updateByNewLineTempID without the serial numbers, so the match key sits in slot 6
    // instead of 8.
    @Override
    public void updateMobileByNewLineTempID(final String mobileNo, final double mobileNoPrice,
            final int numberCategoriesCode, final boolean isReserved, final boolean isTnr,
            final long newLineTempId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMobileByNewLineTempID.acquire();
        int _argIndex = 1;
        if (mobileNo == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mobileNo);
        }
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, mobileNoPrice);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, numberCategoriesCode);
        _argIndex = 4;
        final int _tmp;
        _tmp = isReserved ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 5;
        final int _tmp_1;
        _tmp_1 = isTnr ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, newLineTempId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMobileByNewLineTempID.release(_stmt);
        }
    }

    // Only the new id is bound; the -1 in the WHERE clause is fixed in the SQL. Passing -1 here
    // would leave the pending rows unchanged.
    @Override
    public void updateBatchWithId(final long newLineTempId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBatchWithId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, newLineTempId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateBatchWithId.release(_stmt);
        }
    }

    // Takes no arguments, so nothing is bound between acquire and execute.
    @Override
    public void deleteNotSave() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotSave.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteNotSave.release(_stmt);
        }
    }

    // Clears the whole table inside one transaction, so either all rows go or, on failure, none
    // do.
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
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // An id that matches no row deletes nothing and raises no error.
    @Override
    public void deleteById(final long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    // Deletes every row carrying that newLineTemp_ID, which may be several rows or none.
    @Override
    public void deleteByNewLineTempId(final long newLineTempId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNewLineTempId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, newLineTempId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByNewLineTempId.release(_stmt);
        }
    }

    // Reads every row into a new list; an empty table gives an empty list, never null.
    @Override
    public List<TempLineNumberEntity> getAll() {
        final String _sql = "SELECT * FROM TempLineNumberEntity";
        // The second argument is the number of bind slots; this query has none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false flag asks for the cursor as returned rather than a copied one, and the null
        // means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // here instead of returning wrong data later.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNewLineTempID = CursorUtil.getColumnIndexOrThrow(_cursor, "newLineTemp_ID");
            final int _cursorIndexOfSerialNo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo1");
            final int _cursorIndexOfSerialNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo2");
            final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNo");
            final int _cursorIndexOfMobileNoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNoPrice");
            final int _cursorIndexOfNumberCategoriesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCategories_Code");
            final int _cursorIndexOfIsReserved = CursorUtil.getColumnIndexOrThrow(_cursor, "isReserved");
            final int _cursorIndexOfIsTnr = CursorUtil.getColumnIndexOrThrow(_cursor, "isTnr");
            // The list is sized from the cursor's row count so it does not grow while rows are
            // added.
            final List<TempLineNumberEntity> _result = new ArrayList<TempLineNumberEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TempLineNumberEntity _item;
                final long _tmpId;
                // getLong and getDouble give 0 for a NULL cell, so only the three text columns
                // need an explicit null check.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpNewLineTemp_ID;
                _tmpNewLineTemp_ID = _cursor.getLong(_cursorIndexOfNewLineTempID);
                final String _tmpSerialNo1;
                // Text cells are checked with isNull first so a NULL becomes a Java null instead
                // of whatever getString would give for it.
                if (_cursor.isNull(_cursorIndexOfSerialNo1)) {
                    _tmpSerialNo1 = null;
                } else {
                    _tmpSerialNo1 = _cursor.getString(_cursorIndexOfSerialNo1);
                }
                final String _tmpSerialNo2;
                if (_cursor.isNull(_cursorIndexOfSerialNo2)) {
                    _tmpSerialNo2 = null;
                } else {
                    _tmpSerialNo2 = _cursor.getString(_cursorIndexOfSerialNo2);
                }
                final String _tmpMobileNo;
                if (_cursor.isNull(_cursorIndexOfMobileNo)) {
                    _tmpMobileNo = null;
                } else {
                    _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                }
                final double _tmpMobileNoPrice;
                _tmpMobileNoPrice = _cursor.getDouble(_cursorIndexOfMobileNoPrice);
                final int _tmpNumberCategories_Code;
                _tmpNumberCategories_Code = _cursor.getInt(_cursorIndexOfNumberCategoriesCode);
                final boolean _tmpIsReserved;
                final int _tmp;
                // Reverses the 1/0 encoding used on insert: any nonzero stored value, for example
                // 2, reads back as true.
                _tmp = _cursor.getInt(_cursorIndexOfIsReserved);
                _tmpIsReserved = _tmp != 0;
                final boolean _tmpIsTnr;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsTnr);
                _tmpIsTnr = _tmp_1 != 0;
                // Arguments follow the entity constructor's order, which must match id,
                // newLineTemp_ID, the two serials, mobileNo, price, category, then the two flags.
                _item = new TempLineNumberEntity(_tmpId,_tmpNewLineTemp_ID,_tmpSerialNo1,_tmpSerialNo2,_tmpMobileNo,_tmpMobileNoPrice,_tmpNumberCategories_Code,_tmpIsReserved,_tmpIsTnr);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and returning the query to Room's pool happen even when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns only the pending rows, those with newLineTemp_ID -1, mapped the same way as getAll.
    @Override
    public List<TempLineNumberEntity> getAllNotSave() {
        final String _sql = "SELECT * FROM TempLineNumberEntity WHERE newLineTemp_ID = -1";
        // No placeholders, because the -1 filter is written into the SQL text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNewLineTempID = CursorUtil.getColumnIndexOrThrow(_cursor, "newLineTemp_ID");
            final int _cursorIndexOfSerialNo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo1");
            final int _cursorIndexOfSerialNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo2");
            final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNo");
            final int _cursorIndexOfMobileNoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNoPrice");
            final int _cursorIndexOfNumberCategoriesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCategories_Code");
            final int _cursorIndexOfIsReserved = CursorUtil.getColumnIndexOrThrow(_cursor, "isReserved");
            final int _cursorIndexOfIsTnr = CursorUtil.getColumnIndexOrThrow(_cursor, "isTnr");
            final List<TempLineNumberEntity> _result = new ArrayList<TempLineNumberEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TempLineNumberEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpNewLineTemp_ID;
                _tmpNewLineTemp_ID = _cursor.getLong(_cursorIndexOfNewLineTempID);
                final String _tmpSerialNo1;
                if (_cursor.isNull(_cursorIndexOfSerialNo1)) {
                    _tmpSerialNo1 = null;
                } else {
                    _tmpSerialNo1 = _cursor.getString(_cursorIndexOfSerialNo1);
                }
                final String _tmpSerialNo2;
                if (_cursor.isNull(_cursorIndexOfSerialNo2)) {
                    _tmpSerialNo2 = null;
                } else {
                    _tmpSerialNo2 = _cursor.getString(_cursorIndexOfSerialNo2);
                }
                final String _tmpMobileNo;
                if (_cursor.isNull(_cursorIndexOfMobileNo)) {
                    _tmpMobileNo = null;
                } else {
                    _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                }
                final double _tmpMobileNoPrice;
                _tmpMobileNoPrice = _cursor.getDouble(_cursorIndexOfMobileNoPrice);
                final int _tmpNumberCategories_Code;
                _tmpNumberCategories_Code = _cursor.getInt(_cursorIndexOfNumberCategoriesCode);
                final boolean _tmpIsReserved;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsReserved);
                _tmpIsReserved = _tmp != 0;
                final boolean _tmpIsTnr;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsTnr);
                _tmpIsTnr = _tmp_1 != 0;
                _item = new TempLineNumberEntity(_tmpId,_tmpNewLineTemp_ID,_tmpSerialNo1,_tmpSerialNo2,_tmpMobileNo,_tmpMobileNoPrice,_tmpNumberCategories_Code,_tmpIsReserved,_tmpIsTnr);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns a list although it filters on id, so the caller gets an empty list when the id is
    // unknown and otherwise the matching rows.
    @Override
    public List<TempLineNumberEntity> getAllById(final long id) {
        final String _sql = "SELECT * FROM TempLineNumberEntity WHERE id=?";
        // One bind slot, filled with the id on the next lines before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNewLineTempID = CursorUtil.getColumnIndexOrThrow(_cursor, "newLineTemp_ID");
            final int _cursorIndexOfSerialNo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo1");
            final int _cursorIndexOfSerialNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo2");
            final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNo");
            final int _cursorIndexOfMobileNoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNoPrice");
            final int _cursorIndexOfNumberCategoriesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCategories_Code");
            final int _cursorIndexOfIsReserved = CursorUtil.getColumnIndexOrThrow(_cursor, "isReserved");
            final int _cursorIndexOfIsTnr = CursorUtil.getColumnIndexOrThrow(_cursor, "isTnr");
            final List<TempLineNumberEntity> _result = new ArrayList<TempLineNumberEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TempLineNumberEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpNewLineTemp_ID;
                _tmpNewLineTemp_ID = _cursor.getLong(_cursorIndexOfNewLineTempID);
                final String _tmpSerialNo1;
                if (_cursor.isNull(_cursorIndexOfSerialNo1)) {
                    _tmpSerialNo1 = null;
                } else {
                    _tmpSerialNo1 = _cursor.getString(_cursorIndexOfSerialNo1);
                }
                final String _tmpSerialNo2;
                if (_cursor.isNull(_cursorIndexOfSerialNo2)) {
                    _tmpSerialNo2 = null;
                } else {
                    _tmpSerialNo2 = _cursor.getString(_cursorIndexOfSerialNo2);
                }
                final String _tmpMobileNo;
                if (_cursor.isNull(_cursorIndexOfMobileNo)) {
                    _tmpMobileNo = null;
                } else {
                    _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                }
                final double _tmpMobileNoPrice;
                _tmpMobileNoPrice = _cursor.getDouble(_cursorIndexOfMobileNoPrice);
                final int _tmpNumberCategories_Code;
                _tmpNumberCategories_Code = _cursor.getInt(_cursorIndexOfNumberCategoriesCode);
                final boolean _tmpIsReserved;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsReserved);
                _tmpIsReserved = _tmp != 0;
                final boolean _tmpIsTnr;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsTnr);
                _tmpIsTnr = _tmp_1 != 0;
                _item = new TempLineNumberEntity(_tmpId,_tmpNewLineTemp_ID,_tmpSerialNo1,_tmpSerialNo2,_tmpMobileNo,_tmpMobileNoPrice,_tmpNumberCategories_Code,_tmpIsReserved,_tmpIsTnr);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row with the given newLineTemp_ID, for example all rows moved to 42 by
    // updateBatchWithId(42).
    @Override
    public List<TempLineNumberEntity> getAllSaveByNewLineTempId(final long newLineTempId) {
        final String _sql = "SELECT * FROM TempLineNumberEntity WHERE newLineTemp_ID=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, newLineTempId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNewLineTempID = CursorUtil.getColumnIndexOrThrow(_cursor, "newLineTemp_ID");
            final int _cursorIndexOfSerialNo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo1");
            final int _cursorIndexOfSerialNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo2");
            final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNo");
            final int _cursorIndexOfMobileNoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNoPrice");
            final int _cursorIndexOfNumberCategoriesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCategories_Code");
            final int _cursorIndexOfIsReserved = CursorUtil.getColumnIndexOrThrow(_cursor, "isReserved");
            final int _cursorIndexOfIsTnr = CursorUtil.getColumnIndexOrThrow(_cursor, "isTnr");
            final List<TempLineNumberEntity> _result = new ArrayList<TempLineNumberEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TempLineNumberEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpNewLineTemp_ID;
                _tmpNewLineTemp_ID = _cursor.getLong(_cursorIndexOfNewLineTempID);
                final String _tmpSerialNo1;
                if (_cursor.isNull(_cursorIndexOfSerialNo1)) {
                    _tmpSerialNo1 = null;
                } else {
                    _tmpSerialNo1 = _cursor.getString(_cursorIndexOfSerialNo1);
                }
                final String _tmpSerialNo2;
                if (_cursor.isNull(_cursorIndexOfSerialNo2)) {
                    _tmpSerialNo2 = null;
                } else {
                    _tmpSerialNo2 = _cursor.getString(_cursorIndexOfSerialNo2);
                }
                final String _tmpMobileNo;
                if (_cursor.isNull(_cursorIndexOfMobileNo)) {
                    _tmpMobileNo = null;
                } else {
                    _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                }
                final double _tmpMobileNoPrice;
                _tmpMobileNoPrice = _cursor.getDouble(_cursorIndexOfMobileNoPrice);
                final int _tmpNumberCategories_Code;
                _tmpNumberCategories_Code = _cursor.getInt(_cursorIndexOfNumberCategoriesCode);
                final boolean _tmpIsReserved;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsReserved);
                _tmpIsReserved = _tmp != 0;
                final boolean _tmpIsTnr;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsTnr);
                _tmpIsTnr = _tmp_1 != 0;
                _item = new TempLineNumberEntity(_tmpId,_tmpNewLineTemp_ID,_tmpSerialNo1,_tmpSerialNo2,_tmpMobileNo,_tmpMobileNoPrice,_tmpNumberCategories_Code,_tmpIsReserved,_tmpIsTnr);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns false when no row has this mobile number; otherwise the first column of the first
    // matching row is read as an int and the result is whether that value is nonzero.
    @Override
    public boolean isSameMobileNo(final String number) {
        final String _sql = "SELECT * FROM TempLineNumberEntity WHERE mobileNo=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null number binds SQL NULL, and mobileNo=NULL is never true in SQL, so a null argument
        // matches no rows and the method returns false.
        if (number == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, number);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            // moveToFirst is false on an empty result, which is what sends an unmatched number to
            // the false branch.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // Index 0 is the first column of SELECT *, whose order follows the table
                // definition rather than any column named in this query.
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Works like isSameMobileNo but matches on serialNo2: false when nothing matches, otherwise
    // column 0 of the first match read as an int and tested for nonzero.
    @Override
    public boolean isSameSerialNo2(final String serialNo2) {
        final String _sql = "SELECT * FROM TempLineNumberEntity WHERE serialNo2=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As with the mobile number, a null serialNo2 can never satisfy serialNo2=? and so yields
        // false.
        if (serialNo2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serialNo2);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // The empty list tells Room this DAO needs no type converters, since every field maps directly
    // to a text, integer or floating-point column.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
