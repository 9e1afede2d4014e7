/*
 * Stores and reads ActivationEntity rows in a SQLite table managed by Room, implementing
 * ActivationDAO on top of one RoomDatabase. Writes use three statements built once in the
 * constructor: an insertion adapter that binds all 35 columns from an entity, and two shared
 * statements for a full-row update and a delete, both keyed on ActivationID. Each write binds its
 * arguments and runs in its own database transaction, which commits only when the statement
 * finishes without throwing. Reads come in three forms: a paged DataSource.Factory ordered by
 * descending ActivationID, a full list, and a list filtered by ActivationID. All three rebuild
 * entities the same way: they find column indices by name, read strings with a null check, turn
 * printedBill from an integer into a boolean, and set ActivationID through its setter after
 * construction.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrovio.ewallet.data.database.postpaid.ActivationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete ActivationDAO backed by Room. Every method runs synchronously on the calling thread, so
 * callers must keep these calls off any thread where blocking on disk I/O is not allowed. The
 * write statements are created once per instance and reused, so one instance should be shared
 * rather than rebuilt per call.
 */
public final class ActivationDAO_Impl implements ActivationDAO {
  /**
   * The database that every statement, transaction and query in this class goes through. It is
   * also the database the paged source observes for invalidation.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the 35-column INSERT used by Insert. Room compiles the SQL once and hands out
   * the compiled statement for each insert.
   */
  private final EntityInsertionAdapter<ActivationEntity> __insertionAdapterOfActivationEntity;

  /**
   * Reusable compiled UPDATE used by Update. It is acquired per call and must be released
   * afterwards so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Reusable compiled DELETE used by deleteByID. It follows the same acquire/release rule as the
   * update statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByID;

  /**
   * Only creates the statement holders. No SQL is compiled or run here; each createQuery body runs
   * later, when a statement is first needed.
   */
  public ActivationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivationEntity = new EntityInsertionAdapter<ActivationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as an ActivationID that is already taken,
        // abort this statement and throw instead of replacing the row. nullif(?, 0) turns a bound
        // id of 0 into NULL, so an entity whose id is still 0 asks SQLite to pick the key. The
        // column order here fixes the placeholder numbers used by bind below.
        return "INSERT OR ABORT INTO `ActivationEntity` (`ActivationID`,`accountType_Code`,`agentID`,`parentAccountID`,`salutations`,`name`,`IDType`,`IDNo`,`nationality`,`DOB`,`race`,`gender`,`customerType`,`preferableLanguage`,`dataConsent`,`printedBill`,`contactPerson`,`authorisedName`,`authorisedIDType`,`authorisedIDNo`,`address`,`address1`,`address2`,`postCode`,`contactNo`,`email`,`billingAddress`,`billingAddress1`,`billingAddress2`,`billingPostCode`,`motherMaidenName`,`remainingSublines`,`searchMobileNo`,`jsonText`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivationEntity value) {
        // Placeholder 1 is the id that nullif wraps. An entity that has never been stored normally
        // carries 0 here, which becomes NULL in the row. A non-zero value is inserted as given and
        // can collide with an existing row.
        stmt.bindLong(1, value.getActivationID());
        // Nullable string columns follow one pattern: a null field binds SQL NULL, otherwise the
        // text is bound. The same pattern repeats for every String getter below, so an empty
        // string is stored as text and not as NULL.
        if (value.getAccountType_Code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountType_Code());
        }
        // Integer fields have no null branch; they are bound directly as longs, so these columns
        // always receive a number from this adapter.
        stmt.bindLong(3, value.getAgentID());
        stmt.bindLong(4, value.getParentAccountID());
        if (value.getSalutations() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSalutations());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        stmt.bindLong(7, value.getIDType());
        if (value.getIDNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIDNo());
        }
        stmt.bindLong(9, value.getNationality());
        if (value.getDOB() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDOB());
        }
        if (value.getRace() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRace());
        }
        stmt.bindLong(12, value.getGender());
        stmt.bindLong(13, value.getCustomerType());
        if (value.getPreferableLanguage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPreferableLanguage());
        }
        if (value.getDataConsent() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDataConsent());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // read paths below reverse this with a non-zero test.
        final int _tmp;
        _tmp = value.isPrintedBill() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getContactPerson() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getContactPerson());
        }
        if (value.getAuthorisedName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAuthorisedName());
        }
        stmt.bindLong(19, value.getAuthorisedIDType());
        if (value.getAuthorisedIDNo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAuthorisedIDNo());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAddress());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAddress2());
        }
        if (value.getPostCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPostCode());
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getContactNo());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getEmail());
        }
        if (value.getBillingAddress() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getBillingAddress());
        }
        if (value.getBillingAddress1() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getBillingAddress1());
        }
        if (value.getBillingAddress2() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getBillingAddress2());
        }
        if (value.getBillingPostCode() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getBillingPostCode());
        }
        if (value.getMotherMaidenName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getMotherMaidenName());
        }
        // Like the other int fields, remainingSublines widens to long for binding and reads back
        // with getInt, so values outside the int range cannot round-trip through the entity.
        stmt.bindLong(32, value.getRemainingSublines());
        if (value.getSearchMobileNo() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSearchMobileNo());
        }
        if (value.getJsonText() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getJsonText());
        }
        // The last placeholder, 35, must stay matched to `date`, the last column in the INSERT
        // list. Adding a column means extending both the column list and this binding sequence in
        // the same order.
        if (value.getDate() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDate());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The column order here sets the positional binding order in Update, and ActivationID sits
        // in the WHERE clause as the last placeholder, 35. ActivationID itself is never changed by
        // this statement, and a row is rewritten in full, so any argument passed as null
        // overwrites the stored value with NULL.
        final String _query = "UPDATE ActivationEntity SET accountType_Code=?, agentID=?, parentAccountID=?, salutations=?,name=?, IDType=?, IDNo=?, nationality=?, DOB=?, race=?,gender=?, customerType=?, preferableLanguage=?, dataConsent=?,printedBill=?, contactPerson=?, authorisedName=?, authorisedIDType=?,authorisedIDNo=?, address=?, address1=?, address2=?, postCode=?,contactNo=?, email=?, billingAddress=?, billingAddress1=?,billingAddress2=?, billingPostCode=?, motherMaidenName=?, remainingSublines=?, searchMobileNo=?,jsonText=?, date=? WHERE ActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the rows whose ActivationID equals the single bound argument. If no row matches,
        // the statement simply affects nothing.
        final String _query = "DELETE FROM ActivationEntity WHERE ActivationID = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity and returns the rowid SQLite reports for the new row. With a zero id this
   * is the key SQLite assigned, which a caller can pass to getByID, Update or deleteByID. If the
   * insert conflicts, the exception escapes and the transaction is rolled back.
   */
  @Override
  public long Insert(final ActivationEntity tra) {
    // Room's guard against running this blocking call in the middle of a suspending transaction
    // from another thread. It throws before any work is done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity through the adapter's bind method and executes the INSERT. The returned
      // id comes from SQLite's last inserted rowid for this statement.
      final long _result = __insertionAdapterOfActivationEntity.insertAndReturnId(tra);
      // Reached only if the insert did not throw. Without this mark, endTransaction would roll
      // back even a successful insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits when the transaction was marked successful and rolls back otherwise. Because it
      // sits in finally, an exception from the insert still closes the transaction before it
      // propagates.
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every non-key column of the row whose id is ActivationID with the given arguments.
   * Parameter order follows the UPDATE's SET list, which differs from the INSERT's order by one
   * position. For example, Name is placeholder 5 here but 6 in the insert, and Date is 34 here but
   * 35 there.
   */
  @Override
  public void Update(final String AccountType_Code, final int AgentID, final int ParentAccountID,
      final String Salutations, final String Name, final int IDType, final String IDNo,
      final int Nationality, final String DOB, final String Race, final int Gender,
      final int CustomerType, final String PreferableLanguage, final String DataConsent,
      final boolean PrintedBill, final String ContactPerson, final String AuthorisedName,
      final int AuthorisedIDType, final String AuthorisedIDNo, final String Address,
      final String Address1, final String Address2, final String PostCode, final String ContactNo,
      final String Email, final String BillingAddress, final String BillingAddress1,
      final String BillingAddress2, final String BillingPostCode, final String MotherMaidenName,
      final int RemainingSublines, final String SearchMobileNo, final String JsonText,
      final String Date, final long ActivationID) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled UPDATE. Concurrent callers receive separate statements instead of
    // overwriting each other's bindings, and this one is handed back in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Each _argIndex value is the placeholder number in the UPDATE text. Reordering the SET list
    // without renumbering these would write values into the wrong columns.
    int _argIndex = 1;
    if (AccountType_Code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, AccountType_Code);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, AgentID);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, ParentAccountID);
    _argIndex = 4;
    if (Salutations == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Salutations);
    }
    _argIndex = 5;
    if (Name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Name);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, IDType);
    _argIndex = 7;
    if (IDNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, IDNo);
    }
    _argIndex = 8;
    _stmt.bindLong(_argIndex, Nationality);
    _argIndex = 9;
    if (DOB == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, DOB);
    }
    _argIndex = 10;
    if (Race == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Race);
    }
    _argIndex = 11;
    _stmt.bindLong(_argIndex, Gender);
    _argIndex = 12;
    _stmt.bindLong(_argIndex, CustomerType);
    _argIndex = 13;
    if (PreferableLanguage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, PreferableLanguage);
    }
    _argIndex = 14;
    if (DataConsent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, DataConsent);
    }
    _argIndex = 15;
    // Same 1/0 encoding as in the insert adapter, so rows written by Insert and by Update read
    // back alike.
    final int _tmp = PrintedBill ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 16;
    if (ContactPerson == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ContactPerson);
    }
    _argIndex = 17;
    if (AuthorisedName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, AuthorisedName);
    }
    _argIndex = 18;
    _stmt.bindLong(_argIndex, AuthorisedIDType);
    _argIndex = 19;
    if (AuthorisedIDNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, AuthorisedIDNo);
    }
    _argIndex = 20;
    if (Address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Address);
    }
    _argIndex = 21;
    if (Address1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Address1);
    }
    _argIndex = 22;
    if (Address2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Address2);
    }
    _argIndex = 23;
    if (PostCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, PostCode);
    }
    _argIndex = 24;
    if (ContactNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ContactNo);
    }
    _argIndex = 25;
    if (Email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Email);
    }
    _argIndex = 26;
    if (BillingAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, BillingAddress);
    }
    _argIndex = 27;
    if (BillingAddress1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, BillingAddress1);
    }
    _argIndex = 28;
    if (BillingAddress2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, BillingAddress2);
    }
    _argIndex = 29;
    if (BillingPostCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, BillingPostCode);
    }
    _argIndex = 30;
    if (MotherMaidenName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, MotherMaidenName);
    }
    _argIndex = 31;
    _stmt.bindLong(_argIndex, RemainingSublines);
    _argIndex = 32;
    if (SearchMobileNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, SearchMobileNo);
    }
    _argIndex = 33;
    if (JsonText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, JsonText);
    }
    _argIndex = 34;
    if (Date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Date);
    }
    _argIndex = 35;
    // The id goes last because its placeholder is in the WHERE clause, after all 34 SET
    // placeholders.
    _stmt.bindLong(_argIndex, ActivationID);
    // The transaction starts only after every argument is bound, so it covers just the execution
    // of the statement.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, but Update discards it. A call
      // with an id that matches no row therefore finishes silently with nothing written.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction, inside finally, returns the statement to the shared holder
      // even when the update throws. Skipping it would stop later calls from reusing the compiled
      // statement.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Deletes by id inside its own transaction. The affected-row count is not returned, so deleting
   * an id that does not exist is indistinguishable from a real delete.
   */
  @Override
  public void deleteByID(final long ActivationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByID.acquire();
    int _argIndex = 1;
    // Only one placeholder exists, so index 1 is the id.
    _stmt.bindLong(_argIndex, ActivationID);
    __db.beginTransaction();
    try {
      // A failure here skips setTransactionSuccessful, so endTransaction rolls back and the
      // exception reaches the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByID.release(_stmt);
    }
  }

  /**
   * Returns a factory for paged loading instead of a list. Each DataSource it creates reads the
   * table one page at a time with LIMIT/OFFSET added to the query below, and is invalidated when
   * the ActivationEntity table changes, so the pager builds a fresh source from this factory.
   */
  @Override
  public DataSource.Factory<Integer, ActivationEntity> getAllDataSource() {
    // Descending ActivationID puts the highest ids first. For rows with ids 3, 7 and 5, a page
    // lists 7, 5, 3, which is newest first when ids come from the nullif assignment in the insert.
    final String _sql = "SELECT * FROM ActivationEntity ORDER BY ActivationID DESC";
    // Zero arguments are bound. This query object is acquired once here and shared by every
    // DataSource the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, ActivationEntity>() {
      @Override
      public LimitOffsetDataSource<ActivationEntity> create() {
        // The name "ActivationEntity" is the table whose changes invalidate the source. The false
        // argument means page loads are not wrapped in a transaction.
        return new LimitOffsetDataSource<ActivationEntity>(__db, _statement, false, true, "ActivationEntity") {
          @Override
          protected List<ActivationEntity> convertRows(Cursor cursor) {
            // Indices are found by column name once per page rather than per row.
            // getColumnIndexOrThrow throws if the table no longer has a column of that name, so
            // renaming a column without updating these names fails on the first load.
            final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(cursor, "ActivationID");
            final int _cursorIndexOfAccountTypeCode = CursorUtil.getColumnIndexOrThrow(cursor, "accountType_Code");
            final int _cursorIndexOfAgentID = CursorUtil.getColumnIndexOrThrow(cursor, "agentID");
            final int _cursorIndexOfParentAccountID = CursorUtil.getColumnIndexOrThrow(cursor, "parentAccountID");
            final int _cursorIndexOfSalutations = CursorUtil.getColumnIndexOrThrow(cursor, "salutations");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfIDType = CursorUtil.getColumnIndexOrThrow(cursor, "IDType");
            final int _cursorIndexOfIDNo = CursorUtil.getColumnIndexOrThrow(cursor, "IDNo");
            final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(cursor, "nationality");
            final int _cursorIndexOfDOB = CursorUtil.getColumnIndexOrThrow(cursor, "DOB");
            final int _cursorIndexOfRace = CursorUtil.getColumnIndexOrThrow(cursor, "race");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int _cursorIndexOfCustomerType = CursorUtil.getColumnIndexOrThrow(cursor, "customerType");
            final int _cursorIndexOfPreferableLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "preferableLanguage");
            final int _cursorIndexOfDataConsent = CursorUtil.getColumnIndexOrThrow(cursor, "dataConsent");
            final int _cursorIndexOfPrintedBill = CursorUtil.getColumnIndexOrThrow(cursor, "printedBill");
            final int _cursorIndexOfContactPerson = CursorUtil.getColumnIndexOrThrow(cursor, "contactPerson");
            final int _cursorIndexOfAuthorisedName = CursorUtil.getColumnIndexOrThrow(cursor, "authorisedName");
            final int _cursorIndexOfAuthorisedIDType = CursorUtil.getColumnIndexOrThrow(cursor, "authorisedIDType");
            final int _cursorIndexOfAuthorisedIDNo = CursorUtil.getColumnIndexOrThrow(cursor, "authorisedIDNo");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(cursor, "address1");
            final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(cursor, "address2");
            final int _cursorIndexOfPostCode = CursorUtil.getColumnIndexOrThrow(cursor, "postCode");
            final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(cursor, "contactNo");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfBillingAddress = CursorUtil.getColumnIndexOrThrow(cursor, "billingAddress");
            final int _cursorIndexOfBillingAddress1 = CursorUtil.getColumnIndexOrThrow(cursor, "billingAddress1");
            final int _cursorIndexOfBillingAddress2 = CursorUtil.getColumnIndexOrThrow(cursor, "billingAddress2");
            final int _cursorIndexOfBillingPostCode = CursorUtil.getColumnIndexOrThrow(cursor, "billingPostCode");
            final int _cursorIndexOfMotherMaidenName = CursorUtil.getColumnIndexOrThrow(cursor, "motherMaidenName");
            final int _cursorIndexOfRemainingSublines = CursorUtil.getColumnIndexOrThrow(cursor, "remainingSublines");
            final int _cursorIndexOfSearchMobileNo = CursorUtil.getColumnIndexOrThrow(cursor, "searchMobileNo");
            final int _cursorIndexOfJsonText = CursorUtil.getColumnIndexOrThrow(cursor, "jsonText");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            // Presized from the page's row count, so adding items does not grow the list.
            final List<ActivationEntity> _result = new ArrayList<ActivationEntity>(cursor.getCount());
            // moveToNext starts before the first row and returns false after the last one, so an
            // empty page yields an empty list, not null.
            while (cursor.moveToNext()) {
              final ActivationEntity _item;
              final String _tmpAccountType_Code;
              // String columns are read only when not NULL, so a NULL stays null in the entity
              // instead of being turned into text.
              if (cursor.isNull(_cursorIndexOfAccountTypeCode)) {
                _tmpAccountType_Code = null;
              } else {
                _tmpAccountType_Code = cursor.getString(_cursorIndexOfAccountTypeCode);
              }
              final int _tmpAgentID;
              // Int columns are read without a null check, because the entity's int fields have no
              // way to hold null.
              _tmpAgentID = cursor.getInt(_cursorIndexOfAgentID);
              final int _tmpParentAccountID;
              _tmpParentAccountID = cursor.getInt(_cursorIndexOfParentAccountID);
              final String _tmpSalutations;
              if (cursor.isNull(_cursorIndexOfSalutations)) {
                _tmpSalutations = null;
              } else {
                _tmpSalutations = cursor.getString(_cursorIndexOfSalutations);
              }
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              final int _tmpIDType;
              _tmpIDType = cursor.getInt(_cursorIndexOfIDType);
              final String _tmpIDNo;
              if (cursor.isNull(_cursorIndexOfIDNo)) {
                _tmpIDNo = null;
              } else {
                _tmpIDNo = cursor.getString(_cursorIndexOfIDNo);
              }
              final int _tmpNationality;
              _tmpNationality = cursor.getInt(_cursorIndexOfNationality);
              final String _tmpDOB;
              if (cursor.isNull(_cursorIndexOfDOB)) {
                _tmpDOB = null;
              } else {
                _tmpDOB = cursor.getString(_cursorIndexOfDOB);
              }
              final String _tmpRace;
              if (cursor.isNull(_cursorIndexOfRace)) {
                _tmpRace = null;
              } else {
                _tmpRace = cursor.getString(_cursorIndexOfRace);
              }
              final int _tmpGender;
              _tmpGender = cursor.getInt(_cursorIndexOfGender);
              final int _tmpCustomerType;
              _tmpCustomerType = cursor.getInt(_cursorIndexOfCustomerType);
              final String _tmpPreferableLanguage;
              if (cursor.isNull(_cursorIndexOfPreferableLanguage)) {
                _tmpPreferableLanguage = null;
              } else {
                _tmpPreferableLanguage = cursor.getString(_cursorIndexOfPreferableLanguage);
              }
              final String _tmpDataConsent;
              if (cursor.isNull(_cursorIndexOfDataConsent)) {
                _tmpDataConsent = null;
              } else {
                _tmpDataConsent = cursor.getString(_cursorIndexOfDataConsent);
              }
              final boolean _tmpPrintedBill;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfPrintedBill);
              // Any non-zero stored value becomes true: 1 and 2 read as true, and only 0 reads as
              // false.
              _tmpPrintedBill = _tmp != 0;
              final String _tmpContactPerson;
              if (cursor.isNull(_cursorIndexOfContactPerson)) {
                _tmpContactPerson = null;
              } else {
                _tmpContactPerson = cursor.getString(_cursorIndexOfContactPerson);
              }
              final String _tmpAuthorisedName;
              if (cursor.isNull(_cursorIndexOfAuthorisedName)) {
                _tmpAuthorisedName = null;
              } else {
                _tmpAuthorisedName = cursor.getString(_cursorIndexOfAuthorisedName);
              }
              final int _tmpAuthorisedIDType;
              _tmpAuthorisedIDType = cursor.getInt(_cursorIndexOfAuthorisedIDType);
              final String _tmpAuthorisedIDNo;
              if (cursor.isNull(_cursorIndexOfAuthorisedIDNo)) {
                _tmpAuthorisedIDNo = null;
              } else {
                _tmpAuthorisedIDNo = cursor.getString(_cursorIndexOfAuthorisedIDNo);
              }
              final String _tmpAddress;
              if (cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = cursor.getString(_cursorIndexOfAddress);
              }
              final String _tmpAddress1;
              if (cursor.isNull(_cursorIndexOfAddress1)) {
                _tmpAddress1 = null;
              } else {
                _tmpAddress1 = cursor.getString(_cursorIndexOfAddress1);
              }
              final String _tmpAddress2;
              if (cursor.isNull(_cursorIndexOfAddress2)) {
                _tmpAddress2 = null;
              } else {
                _tmpAddress2 = cursor.getString(_cursorIndexOfAddress2);
              }
              final String _tmpPostCode;
              if (cursor.isNull(_cursorIndexOfPostCode)) {
                _tmpPostCode = null;
              } else {
                _tmpPostCode = cursor.getString(_cursorIndexOfPostCode);
              }
              final String _tmpContactNo;
              if (cursor.isNull(_cursorIndexOfContactNo)) {
                _tmpContactNo = null;
              } else {
                _tmpContactNo = cursor.getString(_cursorIndexOfContactNo);
              }
              final String _tmpEmail;
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpBillingAddress;
              if (cursor.isNull(_cursorIndexOfBillingAddress)) {
                _tmpBillingAddress = null;
              } else {
                _tmpBillingAddress = cursor.getString(_cursorIndexOfBillingAddress);
              }
              final String _tmpBillingAddress1;
              if (cursor.isNull(_cursorIndexOfBillingAddress1)) {
                _tmpBillingAddress1 = null;
              } else {
                _tmpBillingAddress1 = cursor.getString(_cursorIndexOfBillingAddress1);
              }
              final String _tmpBillingAddress2;
              if (cursor.isNull(_cursorIndexOfBillingAddress2)) {
                _tmpBillingAddress2 = null;
              } else {
                _tmpBillingAddress2 = cursor.getString(_cursorIndexOfBillingAddress2);
              }
              final String _tmpBillingPostCode;
              if (cursor.isNull(_cursorIndexOfBillingPostCode)) {
                _tmpBillingPostCode = null;
              } else {
                _tmpBillingPostCode = cursor.getString(_cursorIndexOfBillingPostCode);
              }
              final String _tmpMotherMaidenName;
              if (cursor.isNull(_cursorIndexOfMotherMaidenName)) {
                _tmpMotherMaidenName = null;
              } else {
                _tmpMotherMaidenName = cursor.getString(_cursorIndexOfMotherMaidenName);
              }
              final int _tmpRemainingSublines;
              _tmpRemainingSublines = cursor.getInt(_cursorIndexOfRemainingSublines);
              final String _tmpSearchMobileNo;
              if (cursor.isNull(_cursorIndexOfSearchMobileNo)) {
                _tmpSearchMobileNo = null;
              } else {
                _tmpSearchMobileNo = cursor.getString(_cursorIndexOfSearchMobileNo);
              }
              final String _tmpJsonText;
              if (cursor.isNull(_cursorIndexOfJsonText)) {
                _tmpJsonText = null;
              } else {
                _tmpJsonText = cursor.getString(_cursorIndexOfJsonText);
              }
              final String _tmpDate;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = cursor.getString(_cursorIndexOfDate);
              }
              // The constructor takes the 34 non-key values in table order, without ActivationID,
              // so the key must be set separately afterwards.
              _item = new ActivationEntity(_tmpAccountType_Code,_tmpAgentID,_tmpParentAccountID,_tmpSalutations,_tmpName,_tmpIDType,_tmpIDNo,_tmpNationality,_tmpDOB,_tmpRace,_tmpGender,_tmpCustomerType,_tmpPreferableLanguage,_tmpDataConsent,_tmpPrintedBill,_tmpContactPerson,_tmpAuthorisedName,_tmpAuthorisedIDType,_tmpAuthorisedIDNo,_tmpAddress,_tmpAddress1,_tmpAddress2,_tmpPostCode,_tmpContactNo,_tmpEmail,_tmpBillingAddress,_tmpBillingAddress1,_tmpBillingAddress2,_tmpBillingPostCode,_tmpMotherMaidenName,_tmpRemainingSublines,_tmpSearchMobileNo,_tmpJsonText,_tmpDate);
              final long _tmpActivationID;
              _tmpActivationID = cursor.getLong(_cursorIndexOfActivationID);
              // Copies the stored key onto the entity. Without it every loaded entity would keep
              // whatever id the constructor leaves, and Update or deleteByID called with that id
              // would miss the row.
              _item.setActivationID(_tmpActivationID);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Loads every row at once into memory, with no paging. On an empty table it returns an empty
   * list.
   */
  @Override
  public List<ActivationEntity> getAll() {
    // No ORDER BY, so the order of the returned rows is whatever SQLite produces and may differ
    // from the paged source's descending order. Callers that need a fixed order must sort the
    // result.
    final String _sql = "SELECT * FROM ActivationEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. false asks for the cursor as SQLite returns it,
    // without copying it first, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup as in the paged source. Any schema change has to be mirrored
      // in all three read paths.
      final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "ActivationID");
      final int _cursorIndexOfAccountTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType_Code");
      final int _cursorIndexOfAgentID = CursorUtil.getColumnIndexOrThrow(_cursor, "agentID");
      final int _cursorIndexOfParentAccountID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAccountID");
      final int _cursorIndexOfSalutations = CursorUtil.getColumnIndexOrThrow(_cursor, "salutations");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIDType = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType");
      final int _cursorIndexOfIDNo = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNo");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final int _cursorIndexOfDOB = CursorUtil.getColumnIndexOrThrow(_cursor, "DOB");
      final int _cursorIndexOfRace = CursorUtil.getColumnIndexOrThrow(_cursor, "race");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCustomerType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerType");
      final int _cursorIndexOfPreferableLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "preferableLanguage");
      final int _cursorIndexOfDataConsent = CursorUtil.getColumnIndexOrThrow(_cursor, "dataConsent");
      final int _cursorIndexOfPrintedBill = CursorUtil.getColumnIndexOrThrow(_cursor, "printedBill");
      final int _cursorIndexOfContactPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPerson");
      final int _cursorIndexOfAuthorisedName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorisedName");
      final int _cursorIndexOfAuthorisedIDType = CursorUtil.getColumnIndexOrThrow(_cursor, "authorisedIDType");
      final int _cursorIndexOfAuthorisedIDNo = CursorUtil.getColumnIndexOrThrow(_cursor, "authorisedIDNo");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postCode");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddress");
      final int _cursorIndexOfBillingAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddress1");
      final int _cursorIndexOfBillingAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddress2");
      final int _cursorIndexOfBillingPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "billingPostCode");
      final int _cursorIndexOfMotherMaidenName = CursorUtil.getColumnIndexOrThrow(_cursor, "motherMaidenName");
      final int _cursorIndexOfRemainingSublines = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingSublines");
      final int _cursorIndexOfSearchMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "searchMobileNo");
      final int _cursorIndexOfJsonText = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonText");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Capacity comes from the full result count, because this method reads all rows in one pass.
      final List<ActivationEntity> _result = new ArrayList<ActivationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivationEntity _item;
        final String _tmpAccountType_Code;
        if (_cursor.isNull(_cursorIndexOfAccountTypeCode)) {
          _tmpAccountType_Code = null;
        } else {
          _tmpAccountType_Code = _cursor.getString(_cursorIndexOfAccountTypeCode);
        }
        final int _tmpAgentID;
        _tmpAgentID = _cursor.getInt(_cursorIndexOfAgentID);
        final int _tmpParentAccountID;
        _tmpParentAccountID = _cursor.getInt(_cursorIndexOfParentAccountID);
        final String _tmpSalutations;
        if (_cursor.isNull(_cursorIndexOfSalutations)) {
          _tmpSalutations = null;
        } else {
          _tmpSalutations = _cursor.getString(_cursorIndexOfSalutations);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpIDType;
        _tmpIDType = _cursor.getInt(_cursorIndexOfIDType);
        final String _tmpIDNo;
        if (_cursor.isNull(_cursorIndexOfIDNo)) {
          _tmpIDNo = null;
        } else {
          _tmpIDNo = _cursor.getString(_cursorIndexOfIDNo);
        }
        final int _tmpNationality;
        _tmpNationality = _cursor.getInt(_cursorIndexOfNationality);
        final String _tmpDOB;
        if (_cursor.isNull(_cursorIndexOfDOB)) {
          _tmpDOB = null;
        } else {
          _tmpDOB = _cursor.getString(_cursorIndexOfDOB);
        }
        final String _tmpRace;
        if (_cursor.isNull(_cursorIndexOfRace)) {
          _tmpRace = null;
        } else {
          _tmpRace = _cursor.getString(_cursorIndexOfRace);
        }
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        final int _tmpCustomerType;
        _tmpCustomerType = _cursor.getInt(_cursorIndexOfCustomerType);
        final String _tmpPreferableLanguage;
        if (_cursor.isNull(_cursorIndexOfPreferableLanguage)) {
          _tmpPreferableLanguage = null;
        } else {
          _tmpPreferableLanguage = _cursor.getString(_cursorIndexOfPreferableLanguage);
        }
        final String _tmpDataConsent;
        if (_cursor.isNull(_cursorIndexOfDataConsent)) {
          _tmpDataConsent = null;
        } else {
          _tmpDataConsent = _cursor.getString(_cursorIndexOfDataConsent);
        }
        final boolean _tmpPrintedBill;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPrintedBill);
        _tmpPrintedBill = _tmp != 0;
        final String _tmpContactPerson;
        if (_cursor.isNull(_cursorIndexOfContactPerson)) {
          _tmpContactPerson = null;
        } else {
          _tmpContactPerson = _cursor.getString(_cursorIndexOfContactPerson);
        }
        final String _tmpAuthorisedName;
        if (_cursor.isNull(_cursorIndexOfAuthorisedName)) {
          _tmpAuthorisedName = null;
        } else {
          _tmpAuthorisedName = _cursor.getString(_cursorIndexOfAuthorisedName);
        }
        final int _tmpAuthorisedIDType;
        _tmpAuthorisedIDType = _cursor.getInt(_cursorIndexOfAuthorisedIDType);
        final String _tmpAuthorisedIDNo;
        if (_cursor.isNull(_cursorIndexOfAuthorisedIDNo)) {
          _tmpAuthorisedIDNo = null;
        } else {
          _tmpAuthorisedIDNo = _cursor.getString(_cursorIndexOfAuthorisedIDNo);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        final String _tmpAddress2;
        if (_cursor.isNull(_cursorIndexOfAddress2)) {
          _tmpAddress2 = null;
        } else {
          _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        }
        final String _tmpPostCode;
        if (_cursor.isNull(_cursorIndexOfPostCode)) {
          _tmpPostCode = null;
        } else {
          _tmpPostCode = _cursor.getString(_cursorIndexOfPostCode);
        }
        final String _tmpContactNo;
        if (_cursor.isNull(_cursorIndexOfContactNo)) {
          _tmpContactNo = null;
        } else {
          _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpBillingAddress;
        if (_cursor.isNull(_cursorIndexOfBillingAddress)) {
          _tmpBillingAddress = null;
        } else {
          _tmpBillingAddress = _cursor.getString(_cursorIndexOfBillingAddress);
        }
        final String _tmpBillingAddress1;
        if (_cursor.isNull(_cursorIndexOfBillingAddress1)) {
          _tmpBillingAddress1 = null;
        } else {
          _tmpBillingAddress1 = _cursor.getString(_cursorIndexOfBillingAddress1);
        }
        final String _tmpBillingAddress2;
        if (_cursor.isNull(_cursorIndexOfBillingAddress2)) {
          _tmpBillingAddress2 = null;
        } else {
          _tmpBillingAddress2 = _cursor.getString(_cursorIndexOfBillingAddress2);
        }
        final String _tmpBillingPostCode;
        if (_cursor.isNull(_cursorIndexOfBillingPostCode)) {
          _tmpBillingPostCode = null;
        } else {
          _tmpBillingPostCode = _cursor.getString(_cursorIndexOfBillingPostCode);
        }
        final String _tmpMotherMaidenName;
        if (_cursor.isNull(_cursorIndexOfMotherMaidenName)) {
          _tmpMotherMaidenName = null;
        } else {
          _tmpMotherMaidenName = _cursor.getString(_cursorIndexOfMotherMaidenName);
        }
        final int _tmpRemainingSublines;
        _tmpRemainingSublines = _cursor.getInt(_cursorIndexOfRemainingSublines);
        final String _tmpSearchMobileNo;
        if (_cursor.isNull(_cursorIndexOfSearchMobileNo)) {
          _tmpSearchMobileNo = null;
        } else {
          _tmpSearchMobileNo = _cursor.getString(_cursorIndexOfSearchMobileNo);
        }
        final String _tmpJsonText;
        if (_cursor.isNull(_cursorIndexOfJsonText)) {
          _tmpJsonText = null;
        } else {
          _tmpJsonText = _cursor.getString(_cursorIndexOfJsonText);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        // Same constructor call and argument order as in the paged reader; a change to
        // ActivationEntity's constructor has to be made in all three places.
        _item = new ActivationEntity(_tmpAccountType_Code,_tmpAgentID,_tmpParentAccountID,_tmpSalutations,_tmpName,_tmpIDType,_tmpIDNo,_tmpNationality,_tmpDOB,_tmpRace,_tmpGender,_tmpCustomerType,_tmpPreferableLanguage,_tmpDataConsent,_tmpPrintedBill,_tmpContactPerson,_tmpAuthorisedName,_tmpAuthorisedIDType,_tmpAuthorisedIDNo,_tmpAddress,_tmpAddress1,_tmpAddress2,_tmpPostCode,_tmpContactNo,_tmpEmail,_tmpBillingAddress,_tmpBillingAddress1,_tmpBillingAddress2,_tmpBillingPostCode,_tmpMotherMaidenName,_tmpRemainingSublines,_tmpSearchMobileNo,_tmpJsonText,_tmpDate);
        final long _tmpActivationID;
        _tmpActivationID = _cursor.getLong(_cursorIndexOfActivationID);
        // The key is applied after construction, as in the paged reader.
        _item.setActivationID(_tmpActivationID);
        _result.add(_item);
      }
      // The list is returned before the finally block runs, so the caller gets fully built
      // entities that no longer depend on the cursor.
      return _result;
    } finally {
      // Closing the cursor and releasing the query object happen even if a column lookup or a read
      // throws, so neither stays open after a failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a list instead of a single entity. An id with no matching row gives an empty list, and
   * a caller that wants one entity has to check the size before taking the first element.
   */
  @Override
  public List<ActivationEntity> getByID(final long ActivationID) {
    final String _sql = "SELECT * FROM ActivationEntity WHERE ActivationID = ?";
    // Acquired with room for one argument, matching the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long at index 1. Passing 0 matches nothing for rows whose id was
    // assigned by SQLite, since nullif never stores 0 for them.
    _statement.bindLong(_argIndex, ActivationID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "ActivationID");
      final int _cursorIndexOfAccountTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType_Code");
      final int _cursorIndexOfAgentID = CursorUtil.getColumnIndexOrThrow(_cursor, "agentID");
      final int _cursorIndexOfParentAccountID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAccountID");
      final int _cursorIndexOfSalutations = CursorUtil.getColumnIndexOrThrow(_cursor, "salutations");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIDType = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType");
      final int _cursorIndexOfIDNo = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNo");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final int _cursorIndexOfDOB = CursorUtil.getColumnIndexOrThrow(_cursor, "DOB");
      final int _cursorIndexOfRace = CursorUtil.getColumnIndexOrThrow(_cursor, "race");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCustomerType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerType");
      final int _cursorIndexOfPreferableLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "preferableLanguage");
      final int _cursorIndexOfDataConsent = CursorUtil.getColumnIndexOrThrow(_cursor, "dataConsent");
      final int _cursorIndexOfPrintedBill = CursorUtil.getColumnIndexOrThrow(_cursor, "printedBill");
      final int _cursorIndexOfContactPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPerson");
      final int _cursorIndexOfAuthorisedName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorisedName");
      final int _cursorIndexOfAuthorisedIDType = CursorUtil.getColumnIndexOrThrow(_cursor, "authorisedIDType");
      final int _cursorIndexOfAuthorisedIDNo = CursorUtil.getColumnIndexOrThrow(_cursor, "authorisedIDNo");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postCode");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddress");
      final int _cursorIndexOfBillingAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddress1");
      final int _cursorIndexOfBillingAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddress2");
      final int _cursorIndexOfBillingPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "billingPostCode");
      final int _cursorIndexOfMotherMaidenName = CursorUtil.getColumnIndexOrThrow(_cursor, "motherMaidenName");
      final int _cursorIndexOfRemainingSublines = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingSublines");
      final int _cursorIndexOfSearchMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "searchMobileNo");
      final int _cursorIndexOfJsonText = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonText");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Capacity is the number of rows matching the id, usually 0 or 1.
      final List<ActivationEntity> _result = new ArrayList<ActivationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivationEntity _item;
        final String _tmpAccountType_Code;
        if (_cursor.isNull(_cursorIndexOfAccountTypeCode)) {
          _tmpAccountType_Code = null;
        } else {
          _tmpAccountType_Code = _cursor.getString(_cursorIndexOfAccountTypeCode);
        }
        final int _tmpAgentID;
        _tmpAgentID = _cursor.getInt(_cursorIndexOfAgentID);
        final int _tmpParentAccountID;
        _tmpParentAccountID = _cursor.getInt(_cursorIndexOfParentAccountID);
        final String _tmpSalutations;
        if (_cursor.isNull(_cursorIndexOfSalutations)) {
          _tmpSalutations = null;
        } else {
          _tmpSalutations = _cursor.getString(_cursorIndexOfSalutations);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpIDType;
        _tmpIDType = _cursor.getInt(_cursorIndexOfIDType);
        final String _tmpIDNo;
        if (_cursor.isNull(_cursorIndexOfIDNo)) {
          _tmpIDNo = null;
        } else {
          _tmpIDNo = _cursor.getString(_cursorIndexOfIDNo);
        }
        final int _tmpNationality;
        _tmpNationality = _cursor.getInt(_cursorIndexOfNationality);
        final String _tmpDOB;
        if (_cursor.isNull(_cursorIndexOfDOB)) {
          _tmpDOB = null;
        } else {
          _tmpDOB = _cursor.getString(_cursorIndexOfDOB);
        }
        final String _tmpRace;
        if (_cursor.isNull(_cursorIndexOfRace)) {
          _tmpRace = null;
        } else {
          _tmpRace = _cursor.getString(_cursorIndexOfRace);
        }
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        final int _tmpCustomerType;
        _tmpCustomerType = _cursor.getInt(_cursorIndexOfCustomerType);
        final String _tmpPreferableLanguage;
        if (_cursor.isNull(_cursorIndexOfPreferableLanguage)) {
          _tmpPreferableLanguage = null;
        } else {
          _tmpPreferableLanguage = _cursor.getString(_cursorIndexOfPreferableLanguage);
        }
        final String _tmpDataConsent;
        if (_cursor.isNull(_cursorIndexOfDataConsent)) {
          _tmpDataConsent = null;
        } else {
          _tmpDataConsent = _cursor.getString(_cursorIndexOfDataConsent);
        }
        final boolean _tmpPrintedBill;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPrintedBill);
        _tmpPrintedBill = _tmp != 0;
        final String _tmpContactPerson;
        if (_cursor.isNull(_cursorIndexOfContactPerson)) {
          _tmpContactPerson = null;
        } else {
          _tmpContactPerson = _cursor.getString(_cursorIndexOfContactPerson);
        }
        final String _tmpAuthorisedName;
        if (_cursor.isNull(_cursorIndexOfAuthorisedName)) {
          _tmpAuthorisedName = null;
        } else {
          _tmpAuthorisedName = _cursor.getString(_cursorIndexOfAuthorisedName);
        }
        final int _tmpAuthorisedIDType;
        _tmpAuthorisedIDType = _cursor.getInt(_cursorIndexOfAuthorisedIDType);
        final String _tmpAuthorisedIDNo;
        if (_cursor.isNull(_cursorIndexOfAuthorisedIDNo)) {
          _tmpAuthorisedIDNo = null;
        } else {
          _tmpAuthorisedIDNo = _cursor.getString(_cursorIndexOfAuthorisedIDNo);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        final String _tmpAddress2;
        if (_cursor.isNull(_cursorIndexOfAddress2)) {
          _tmpAddress2 = null;
        } else {
          _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        }
        final String _tmpPostCode;
        if (_cursor.isNull(_cursorIndexOfPostCode)) {
          _tmpPostCode = null;
        } else {
          _tmpPostCode = _cursor.getString(_cursorIndexOfPostCode);
        }
        final String _tmpContactNo;
        if (_cursor.isNull(_cursorIndexOfContactNo)) {
          _tmpContactNo = null;
        } else {
          _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpBillingAddress;
        if (_cursor.isNull(_cursorIndexOfBillingAddress)) {
          _tmpBillingAddress = null;
        } else {
          _tmpBillingAddress = _cursor.getString(_cursorIndexOfBillingAddress);
        }
        final String _tmpBillingAddress1;
        if (_cursor.isNull(_cursorIndexOfBillingAddress1)) {
          _tmpBillingAddress1 = null;
        } else {
          _tmpBillingAddress1 = _cursor.getString(_cursorIndexOfBillingAddress1);
        }
        final String _tmpBillingAddress2;
        if (_cursor.isNull(_cursorIndexOfBillingAddress2)) {
          _tmpBillingAddress2 = null;
        } else {
          _tmpBillingAddress2 = _cursor.getString(_cursorIndexOfBillingAddress2);
        }
        final String _tmpBillingPostCode;
        if (_cursor.isNull(_cursorIndexOfBillingPostCode)) {
          _tmpBillingPostCode = null;
        } else {
          _tmpBillingPostCode = _cursor.getString(_cursorIndexOfBillingPostCode);
        }
        final String _tmpMotherMaidenName;
        if (_cursor.isNull(_cursorIndexOfMotherMaidenName)) {
          _tmpMotherMaidenName = null;
        } else {
          _tmpMotherMaidenName = _cursor.getString(_cursorIndexOfMotherMaidenName);
        }
        final int _tmpRemainingSublines;
        _tmpRemainingSublines = _cursor.getInt(_cursorIndexOfRemainingSublines);
        final String _tmpSearchMobileNo;
        if (_cursor.isNull(_cursorIndexOfSearchMobileNo)) {
          _tmpSearchMobileNo = null;
        } else {
          _tmpSearchMobileNo = _cursor.getString(_cursorIndexOfSearchMobileNo);
        }
        final String _tmpJsonText;
        if (_cursor.isNull(_cursorIndexOfJsonText)) {
          _tmpJsonText = null;
        } else {
          _tmpJsonText = _cursor.getString(_cursorIndexOfJsonText);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        // Builds the entity from the 34 non-key values in the same order as the other readers.
        _item = new ActivationEntity(_tmpAccountType_Code,_tmpAgentID,_tmpParentAccountID,_tmpSalutations,_tmpName,_tmpIDType,_tmpIDNo,_tmpNationality,_tmpDOB,_tmpRace,_tmpGender,_tmpCustomerType,_tmpPreferableLanguage,_tmpDataConsent,_tmpPrintedBill,_tmpContactPerson,_tmpAuthorisedName,_tmpAuthorisedIDType,_tmpAuthorisedIDNo,_tmpAddress,_tmpAddress1,_tmpAddress2,_tmpPostCode,_tmpContactNo,_tmpEmail,_tmpBillingAddress,_tmpBillingAddress1,_tmpBillingAddress2,_tmpBillingPostCode,_tmpMotherMaidenName,_tmpRemainingSublines,_tmpSearchMobileNo,_tmpJsonText,_tmpDate);
        final long _tmpActivationID;
        _tmpActivationID = _cursor.getLong(_cursorIndexOfActivationID);
        _item.setActivationID(_tmpActivationID);
        _result.add(_item);
      }
      // Holds every row whose ActivationID equals the argument, each with its id already set.
      return _result;
    } finally {
      // Same cleanup order as getAll: the cursor is closed first, then the query object goes back
      // to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO needs no type converters. Every column maps directly to a long, int,
   * boolean or String, so nothing has to be converted between entity fields and SQLite values.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
