/*
 * Persists ActivationPrepaidEntity records in one SQLite table through Room, implementing
 * ActivationPrepaidDAO for the rest of the app. The constructor prepares three reusable write
 * statements on the shared RoomDatabase: an insert that binds all 41 columns, an update that
 * rewrites 38 columns of the rows matching an ActivationID, and a delete by ActivationID. Insert,
 * Update and deleteByID each run their single statement inside their own transaction. getAll,
 * getByID and the paged getAllDataSource run SELECT * and rebuild entities from cursor rows with
 * the same column mapping. Booleans travel as 1 and 0, nullable strings as NULL, and three columns
 * reach the entity through setters after it is constructed.
 */
package com.lanrovio.ewallet.interfaces.database.prepaid;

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

import com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no per-call state beyond the prepared statements built once in the constructor, so a
 * single instance can serve every caller of the same RoomDatabase. Every write opens and closes
 * its own transaction, and every read acquires and releases its own query object, so nothing
 * carries over from one call to the next.
 */
public final class ActivationPrepaidDAO_Impl implements ActivationPrepaidDAO {
  /**
   * Shared by all three prepared statements and all three readers. The transaction calls in the
   * write methods go through it, and the paged source registers its table observer on it, so this
   * must be the same database that owns the ActivationPrepaidEntity table.
   */
  private final RoomDatabase __db;

  /**
   * Turns a whole entity into one INSERT. insertAndReturnId acquires the compiled statement, calls
   * bind() below, executes it, releases the statement again and returns the new row id, all within
   * the one call made from Insert.
   */
  private final EntityInsertionAdapter<ActivationPrepaidEntity> __insertionAdapterOfActivationPrepaidEntity;

  /**
   * A SharedSQLiteStatement hands out its single cached compiled UPDATE when it is free, and a
   * freshly compiled one when another caller already holds it. The cached copy only becomes free
   * again through release, so each acquire in Update is paired with a release in its finally
   * block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Prepared DELETE with a single placeholder for the ActivationID. It follows the same acquire
   * and release pairing as the update statement, and deleteByID is its only user.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByID;

  /**
   * Only creates the statement holders. Each SQL string is compiled when its statement is first
   * acquired, not here, so building the DAO does not yet run any SQL against the database.
   */
  public ActivationPrepaidDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivationPrepaidEntity = new EntityInsertionAdapter<ActivationPrepaidEntity>(__db) {
      @Override
      public String createQuery() {
        // Column names are listed in the same order that bind() fills placeholders 1 to 41, so
        // adding or moving a column means changing this list and every later index in bind()
        // together. nullif(?, 0) turns an ActivationID of 0 into NULL, so an entity whose id was
        // left at 0 is not stored with 0 as its key. OR ABORT makes a constraint conflict fail the
        // statement, and the resulting exception propagates out of Insert.
        return "INSERT OR ABORT INTO `ActivationPrepaidEntity` (`ActivationID`,`accountType_Code`,`agentID`,`name`,`IDType`,`camera`,`IDNo`,`passportCountry`,`passportExpiry`,`motherMaidenName`,`nationality`,`DOB`,`race`,`race_New`,`email`,`gender`,`preferableLanguage`,`preferableLanguage_New`,`isSameAsContactAddress`,`isMyKadVerified`,`isMyPassportVerified`,`homeAddress1`,`homeAddress2`,`homePostCode`,`homeCity`,`txtDistrict`,`district`,`state`,`mcmcAddressType`,`mailingName`,`mailingAddress1`,`mailingAddress2`,`mailingPostCode`,`mailingCity`,`txtMailingDistrict`,`mailingDistrict`,`mailingState`,`searchMobileNo`,`network`,`jsonText`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivationPrepaidEntity value) {
        // Bound as the raw long; whether it becomes a real key or NULL is decided by the nullif in
        // the SQL, not here. For example, 0 becomes NULL, while 12 is inserted as 12.
        stmt.bindLong(1, value.getActivationID());
        if (value.getAccountType_Code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountType_Code());
        }
        // agentID, like every other int field in this method, has no null case, so a default of 0
        // in the entity is written as 0 rather than as NULL.
        stmt.bindLong(3, value.getAgentID());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // IDType at 5 and camera at 6 are both plain ints written straight from their getters.
        stmt.bindLong(5, value.getIDType());
        stmt.bindLong(6, value.getCamera());
        if (value.getIDNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIDNo());
        }
        if (value.getPassportCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPassportCountry());
        }
        if (value.getPassportExpiry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPassportExpiry());
        }
        if (value.getMotherMaidenName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMotherMaidenName());
        }
        // nationality is a plain int at placeholder 11, placed between the motherMaidenName string
        // at 10 and the DOB string at 12, matching the column list.
        stmt.bindLong(11, value.getNationality());
        if (value.getDOB() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDOB());
        }
        // The integer race at 13 and the string race_New at 14 are separate columns, and Insert
        // writes both of them. Update, by contrast, only writes race_New.
        stmt.bindLong(13, value.getRace());
        if (value.getRace_New() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRace_New());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEmail());
        }
        stmt.bindLong(16, value.getGender());
        // The integer preferableLanguage at 17 and the string preferableLanguage_New at 18 are
        // both written here. Update later touches only the _New string column.
        stmt.bindLong(17, value.getPreferableLanguage());
        if (value.getPreferableLanguage_New() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPreferableLanguage_New());
        }
        // Booleans are stored as 1 or 0 in integer columns. The readers below convert them back
        // with != 0, so a stored 1 reads back as true and 0 reads back as false.
        final int _tmp;
        _tmp = value.isSameAsContactAddress() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        // isMyKadVerified goes to placeholder 20 and isMyPassportVerified to 21, both using the
        // same 1 or 0 encoding.
        final int _tmp_1;
        _tmp_1 = value.isMyKadVerified() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isMyPassportVerified() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        if (value.getHomeAddress1() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getHomeAddress1());
        }
        if (value.getHomeAddress2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getHomeAddress2());
        }
        if (value.getHomePostCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getHomePostCode());
        }
        if (value.getHomeCity() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getHomeCity());
        }
        // txtDistrict at 26 is free text, while district at 27 is a separate integer column. Both
        // are stored, and neither one is derived from the other here.
        if (value.getTxtDistrict() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTxtDistrict());
        }
        // district, state and mcmcAddressType fill placeholders 27 to 29 as plain ints with no
        // null handling.
        stmt.bindLong(27, value.getDistrict());
        stmt.bindLong(28, value.getState());
        stmt.bindLong(29, value.getMcmcAddressType());
        // The mailing block, placeholders 30 to 37, mirrors the home address block: nullable
        // strings first, then the integer mailingDistrict and mailingState.
        if (value.getMailingName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getMailingName());
        }
        if (value.getMailingAddress1() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getMailingAddress1());
        }
        if (value.getMailingAddress2() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getMailingAddress2());
        }
        if (value.getMailingPostCode() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getMailingPostCode());
        }
        if (value.getMailingCity() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getMailingCity());
        }
        if (value.getTxtMailingDistrict() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getTxtMailingDistrict());
        }
        // mailingDistrict at 36 and mailingState at 37 are ints, so a mailing address with no
        // district still stores a number.
        stmt.bindLong(36, value.getMailingDistrict());
        stmt.bindLong(37, value.getMailingState());
        if (value.getSearchMobileNo() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getSearchMobileNo());
        }
        // network is a boolean stored at 39 as 1 or 0, just like the three flags at 19 to 21.
        final int _tmp_3;
        _tmp_3 = value.getNetwork() ? 1 : 0;
        stmt.bindLong(39, _tmp_3);
        // jsonText and date are stored as the strings they arrive as; this method neither parses
        // nor validates them.
        if (value.getJsonText() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getJsonText());
        }
        if (value.getDate() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getDate());
        }
      }
    };
    // The SET list names 38 columns, and the WHERE clause adds a 39th placeholder. ActivationID,
    // race and preferableLanguage are not in the SET list, so an Update leaves those three stored
    // values unchanged.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order follows this SQL text, not the order of Update's parameters. Update
        // binds index n to the n-th "?" here, with 39 being the ActivationID in WHERE.
        final String _query = "UPDATE ActivationPrepaidEntity SET accountType_Code=?, agentID=?,IDType=?, camera=?, isMyKadVerified=?, isMyPassportVerified=?, IDNo=?, name=?, motherMaidenName=?, passportCountry=?, passportExpiry=?,nationality=?, DOB=?, race_New=?,gender=?, preferableLanguage_New=?, email=?,isSameAsContactAddress=?,homeAddress1=?, homeAddress2=?, homePostCode=?,txtDistrict=?,district=?, homeCity=?, state=?,mcmcAddressType=?, mailingName=?, mailingAddress1=?, mailingAddress2=?, mailingPostCode=?,txtMailingDistrict=?,mailingDistrict=?, mailingCity=?, mailingState=?, searchMobileNo=?, network=?, jsonText=?, date=? WHERE ActivationID=?";
        return _query;
      }
    };
    // Shares the acquire and release pattern with the update statement; its single placeholder is
    // the ActivationID compared in WHERE.
    this.__preparedStmtOfDeleteByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ActivationPrepaidEntity WHERE ActivationID = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id SQLite gives the new row, which is the key chosen for an entity whose
   * ActivationID was 0. If the insert throws, for example on a conflict under OR ABORT,
   * setTransactionSuccessful is skipped. endTransaction then rolls the insert back and the
   * exception reaches the caller.
   */
  @Override
  public long Insert(final ActivationPrepaidEntity activationPrepaidEntity) {
    // Throws if this blocking call is made from inside a suspending, coroutine-based Room
    // transaction, where it could block the thread that transaction depends on.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole bind, execute and release cycle for the insert adapter happens inside this
      // single call.
      final long _result = __insertionAdapterOfActivationPrepaidEntity.insertAndReturnId(activationPrepaidEntity);
      // Must run before endTransaction. Without it, endTransaction would roll the insert back even
      // though it succeeded, and the returned id would name a row that no longer exists.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites 38 columns of every row whose ActivationID equals the last argument. Bindings follow
   * the SQL, not this signature: iDNo, passportCountry, passportExpiry, name and motherMaidenName
   * arrive in that order, but name binds at 8 and passportCountry at 10. The String parameters
   * race and preferableLanguage are written to race_New and preferableLanguage_New. Nothing is
   * returned, so an id that matches no row leaves the table unchanged without any error.
   */
  @Override
  public void Update(final String accountTypeCode, final int agentID, final int IDType,
      final int camera, final boolean isMyKadVerified, final boolean isMyPassportVerified,
      final String iDNo, final String passportCountry, final String passportExpiry,
      final String name, final String motherMaidenName, final int nationality,
      final String dOB, final String race, final int gender, final String preferableLanguage,
      final String email, final boolean isSameAsContactAddress, final String homeAddress1,
      final String homeAddress2, final String homePostCode, final String txtDistrict,
      final int district, final String homeCity, final int state, final int mcmcAddressType,
      final String mailingName, final String mailingAddress1, final String mailingAddress2,
      final String mailingPostCode, final String txtMailingDistrict, final int mailingDistrict,
      final String mailingCity, final int mailingState, final String searchMobileNo,
      final boolean network, final String jsonText, final String date, final long ActivationID) {
    // Same guard as in Insert, run before the statement is acquired so a misuse fails before
    // anything is held.
    __db.assertNotSuspendingTransaction();
    // Gets the cached compiled UPDATE if it is free, or a new one otherwise. Any bindings left on
    // the cached copy from an earlier call are overwritten below, because all 39 positions are
    // bound again on every call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // _argIndex is set to a literal before each bind rather than incremented, so every binding's
    // position can be checked directly against the SET list. For example, _argIndex 7 is IDNo and
    // 39 is the WHERE key.
    int _argIndex = 1;
    if (accountTypeCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountTypeCode);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, agentID);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, IDType);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, camera);
    _argIndex = 5;
    // isMyKadVerified becomes 1 or 0 at position 5, so passing true stores 1.
    final int _tmp;
    _tmp = isMyKadVerified ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 6;
    final int _tmp_1;
    _tmp_1 = isMyPassportVerified ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 7;
    if (iDNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, iDNo);
    }
    // name binds at 8 even though it is the tenth parameter, because name=? is the eighth
    // assignment in the SQL.
    _argIndex = 8;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 9;
    if (motherMaidenName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, motherMaidenName);
    }
    // passportCountry and passportExpiry take positions 10 and 11, after motherMaidenName, which
    // follows the SQL order rather than the parameter order.
    _argIndex = 10;
    if (passportCountry == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, passportCountry);
    }
    _argIndex = 11;
    if (passportExpiry == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, passportExpiry);
    }
    _argIndex = 12;
    _stmt.bindLong(_argIndex, nationality);
    _argIndex = 13;
    if (dOB == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dOB);
    }
    // The race parameter is a String bound at position 14, which is race_New. The integer race
    // column is not part of this statement and keeps its stored value.
    _argIndex = 14;
    if (race == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, race);
    }
    _argIndex = 15;
    _stmt.bindLong(_argIndex, gender);
    // The String preferableLanguage goes to preferableLanguage_New at 16. The integer
    // preferableLanguage column stays as it was.
    _argIndex = 16;
    if (preferableLanguage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preferableLanguage);
    }
    _argIndex = 17;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    // isSameAsContactAddress is encoded as 1 or 0 at position 18. Nothing here copies the home
    // address into the mailing fields; that is left to the values the caller passes.
    _argIndex = 18;
    final int _tmp_2;
    _tmp_2 = isSameAsContactAddress ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_2);
    _argIndex = 19;
    if (homeAddress1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, homeAddress1);
    }
    _argIndex = 20;
    if (homeAddress2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, homeAddress2);
    }
    _argIndex = 21;
    if (homePostCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, homePostCode);
    }
    _argIndex = 22;
    if (txtDistrict == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, txtDistrict);
    }
    // district and homeCity are at 23 and 24 here, while the INSERT puts homeCity before the
    // districts. The two statements order their columns differently, so the indexes are not
    // interchangeable between them.
    _argIndex = 23;
    _stmt.bindLong(_argIndex, district);
    _argIndex = 24;
    if (homeCity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, homeCity);
    }
    _argIndex = 25;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 26;
    _stmt.bindLong(_argIndex, mcmcAddressType);
    _argIndex = 27;
    if (mailingName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mailingName);
    }
    _argIndex = 28;
    if (mailingAddress1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mailingAddress1);
    }
    _argIndex = 29;
    if (mailingAddress2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mailingAddress2);
    }
    _argIndex = 30;
    if (mailingPostCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mailingPostCode);
    }
    _argIndex = 31;
    if (txtMailingDistrict == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, txtMailingDistrict);
    }
    _argIndex = 32;
    _stmt.bindLong(_argIndex, mailingDistrict);
    _argIndex = 33;
    if (mailingCity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mailingCity);
    }
    _argIndex = 34;
    _stmt.bindLong(_argIndex, mailingState);
    _argIndex = 35;
    if (searchMobileNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, searchMobileNo);
    }
    // network becomes 1 or 0 at position 36, using the same encoding as the other three booleans.
    _argIndex = 36;
    final int _tmp_3;
    _tmp_3 = network ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_3);
    _argIndex = 37;
    if (jsonText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, jsonText);
    }
    _argIndex = 38;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    // Fills the WHERE placeholder. For example, passing 7 as ActivationID rewrites only the rows
    // whose ActivationID is 7.
    _argIndex = 39;
    _stmt.bindLong(_argIndex, ActivationID);
    // All bindings are done before the transaction opens, so only the execution itself runs inside
    // it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, but that count is discarded here,
      // so callers cannot tell a match from a miss.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the same finally, so the cached statement becomes free
      // even when execution throws. Skipping this would leave it marked busy, and every later
      // Update would compile a new statement.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Deletes every row whose ActivationID equals aid. An id that matches nothing is silently a
   * no-op, because the affected-row count is not returned.
   */
  @Override
  public void deleteByID(final long aid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByID.acquire();
    int _argIndex = 1;
    // The single placeholder is bound before the transaction opens, the same order used in Update.
    _stmt.bindLong(_argIndex, aid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Frees the cached DELETE for the next call, even if execution threw.
      __preparedStmtOfDeleteByID.release(_stmt);
    }
  }

  /**
   * Builds a factory for paged reads rather than running the query right away. Each create()
   * returns a LimitOffsetDataSource over the same prepared query. Its false argument keeps page
   * loads outside a transaction, and its true argument registers an observer on the
   * ActivationPrepaidEntity table immediately. Any write to that table invalidates the current
   * source, and the pager then calls create() again for fresh data.
   */
  @Override
  public DataSource.Factory<Integer, ActivationPrepaidEntity> getAllDataSource() {
    // Newest id first: with ids 3, 8 and 5 stored, rows come out as 8, 5, 3. The data source wraps
    // this query with LIMIT and OFFSET to cut it into pages.
    final String _sql = "SELECT * FROM ActivationPrepaidEntity ORDER BY ActivationID DESC";
    // Acquired with an argument count of 0 because the SQL has no placeholders. It is acquired
    // once here and shared by every data source this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, ActivationPrepaidEntity>() {
      @Override
      public LimitOffsetDataSource<ActivationPrepaidEntity> create() {
        return new LimitOffsetDataSource<ActivationPrepaidEntity>(__db, _statement, false, true, "ActivationPrepaidEntity") {
          @Override
          protected List<ActivationPrepaidEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(cursor, "ActivationID");
            final int _cursorIndexOfAccountTypeCode = CursorUtil.getColumnIndexOrThrow(cursor, "accountType_Code");
            final int _cursorIndexOfAgentID = CursorUtil.getColumnIndexOrThrow(cursor, "agentID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfIDType = CursorUtil.getColumnIndexOrThrow(cursor, "IDType");
            final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(cursor, "camera");
            final int _cursorIndexOfIDNo = CursorUtil.getColumnIndexOrThrow(cursor, "IDNo");
            final int _cursorIndexOfPassportCountry = CursorUtil.getColumnIndexOrThrow(cursor, "passportCountry");
            final int _cursorIndexOfPassportExpiry = CursorUtil.getColumnIndexOrThrow(cursor, "passportExpiry");
            final int _cursorIndexOfMotherMaidenName = CursorUtil.getColumnIndexOrThrow(cursor, "motherMaidenName");
            final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(cursor, "nationality");
            final int _cursorIndexOfDOB = CursorUtil.getColumnIndexOrThrow(cursor, "DOB");
            final int _cursorIndexOfRace = CursorUtil.getColumnIndexOrThrow(cursor, "race");
            final int _cursorIndexOfRaceNew = CursorUtil.getColumnIndexOrThrow(cursor, "race_New");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int _cursorIndexOfPreferableLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "preferableLanguage");
            final int _cursorIndexOfPreferableLanguageNew = CursorUtil.getColumnIndexOrThrow(cursor, "preferableLanguage_New");
            final int _cursorIndexOfIsSameAsContactAddress = CursorUtil.getColumnIndexOrThrow(cursor, "isSameAsContactAddress");
            final int _cursorIndexOfIsMyKadVerified = CursorUtil.getColumnIndexOrThrow(cursor, "isMyKadVerified");
            final int _cursorIndexOfIsMyPassportVerified = CursorUtil.getColumnIndexOrThrow(cursor, "isMyPassportVerified");
            final int _cursorIndexOfHomeAddress1 = CursorUtil.getColumnIndexOrThrow(cursor, "homeAddress1");
            final int _cursorIndexOfHomeAddress2 = CursorUtil.getColumnIndexOrThrow(cursor, "homeAddress2");
            final int _cursorIndexOfHomePostCode = CursorUtil.getColumnIndexOrThrow(cursor, "homePostCode");
            final int _cursorIndexOfHomeCity = CursorUtil.getColumnIndexOrThrow(cursor, "homeCity");
            final int _cursorIndexOfTxtDistrict = CursorUtil.getColumnIndexOrThrow(cursor, "txtDistrict");
            final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(cursor, "district");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            final int _cursorIndexOfMcmcAddressType = CursorUtil.getColumnIndexOrThrow(cursor, "mcmcAddressType");
            final int _cursorIndexOfMailingName = CursorUtil.getColumnIndexOrThrow(cursor, "mailingName");
            final int _cursorIndexOfMailingAddress1 = CursorUtil.getColumnIndexOrThrow(cursor, "mailingAddress1");
            final int _cursorIndexOfMailingAddress2 = CursorUtil.getColumnIndexOrThrow(cursor, "mailingAddress2");
            final int _cursorIndexOfMailingPostCode = CursorUtil.getColumnIndexOrThrow(cursor, "mailingPostCode");
            final int _cursorIndexOfMailingCity = CursorUtil.getColumnIndexOrThrow(cursor, "mailingCity");
            final int _cursorIndexOfTxtMailingDistrict = CursorUtil.getColumnIndexOrThrow(cursor, "txtMailingDistrict");
            final int _cursorIndexOfMailingDistrict = CursorUtil.getColumnIndexOrThrow(cursor, "mailingDistrict");
            final int _cursorIndexOfMailingState = CursorUtil.getColumnIndexOrThrow(cursor, "mailingState");
            final int _cursorIndexOfSearchMobileNo = CursorUtil.getColumnIndexOrThrow(cursor, "searchMobileNo");
            final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(cursor, "network");
            final int _cursorIndexOfJsonText = CursorUtil.getColumnIndexOrThrow(cursor, "jsonText");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            // Sized to the cursor's row count, so the list does not have to grow while the page is
            // filled.
            final List<ActivationPrepaidEntity> _result = new ArrayList<ActivationPrepaidEntity>(cursor.getCount());
            // The cursor starts before its first row, so this loop visits each row exactly once,
            // and an empty page yields an empty list.
            while(cursor.moveToNext()) {
              final ActivationPrepaidEntity _item;
              final String _tmpAccountType_Code;
              if (cursor.isNull(_cursorIndexOfAccountTypeCode)) {
                _tmpAccountType_Code = null;
              } else {
                _tmpAccountType_Code = cursor.getString(_cursorIndexOfAccountTypeCode);
              }
              final int _tmpAgentID;
              // Integer columns are read with getInt and no isNull check, unlike the string
              // columns, which become null when the stored value is NULL.
              _tmpAgentID = cursor.getInt(_cursorIndexOfAgentID);
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              final int _tmpIDType;
              _tmpIDType = cursor.getInt(_cursorIndexOfIDType);
              final int _tmpCamera;
              _tmpCamera = cursor.getInt(_cursorIndexOfCamera);
              final String _tmpIDNo;
              if (cursor.isNull(_cursorIndexOfIDNo)) {
                _tmpIDNo = null;
              } else {
                _tmpIDNo = cursor.getString(_cursorIndexOfIDNo);
              }
              final String _tmpPassportCountry;
              if (cursor.isNull(_cursorIndexOfPassportCountry)) {
                _tmpPassportCountry = null;
              } else {
                _tmpPassportCountry = cursor.getString(_cursorIndexOfPassportCountry);
              }
              final String _tmpPassportExpiry;
              if (cursor.isNull(_cursorIndexOfPassportExpiry)) {
                _tmpPassportExpiry = null;
              } else {
                _tmpPassportExpiry = cursor.getString(_cursorIndexOfPassportExpiry);
              }
              final String _tmpMotherMaidenName;
              if (cursor.isNull(_cursorIndexOfMotherMaidenName)) {
                _tmpMotherMaidenName = null;
              } else {
                _tmpMotherMaidenName = cursor.getString(_cursorIndexOfMotherMaidenName);
              }
              final int _tmpNationality;
              _tmpNationality = cursor.getInt(_cursorIndexOfNationality);
              final String _tmpDOB;
              if (cursor.isNull(_cursorIndexOfDOB)) {
                _tmpDOB = null;
              } else {
                _tmpDOB = cursor.getString(_cursorIndexOfDOB);
              }
              final String _tmpRace_New;
              if (cursor.isNull(_cursorIndexOfRaceNew)) {
                _tmpRace_New = null;
              } else {
                _tmpRace_New = cursor.getString(_cursorIndexOfRaceNew);
              }
              final String _tmpEmail;
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = cursor.getString(_cursorIndexOfEmail);
              }
              final int _tmpGender;
              _tmpGender = cursor.getInt(_cursorIndexOfGender);
              final String _tmpPreferableLanguage_New;
              if (cursor.isNull(_cursorIndexOfPreferableLanguageNew)) {
                _tmpPreferableLanguage_New = null;
              } else {
                _tmpPreferableLanguage_New = cursor.getString(_cursorIndexOfPreferableLanguageNew);
              }
              // Reverses the 1 or 0 encoding: any non-zero stored value becomes true. For example,
              // 1 reads as true and 0 as false.
              final boolean _tmpIsSameAsContactAddress;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsSameAsContactAddress);
              _tmpIsSameAsContactAddress = _tmp != 0;
              final boolean _tmpIsMyKadVerified;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsMyKadVerified);
              _tmpIsMyKadVerified = _tmp_1 != 0;
              final boolean _tmpIsMyPassportVerified;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsMyPassportVerified);
              _tmpIsMyPassportVerified = _tmp_2 != 0;
              final String _tmpHomeAddress1;
              if (cursor.isNull(_cursorIndexOfHomeAddress1)) {
                _tmpHomeAddress1 = null;
              } else {
                _tmpHomeAddress1 = cursor.getString(_cursorIndexOfHomeAddress1);
              }
              final String _tmpHomeAddress2;
              if (cursor.isNull(_cursorIndexOfHomeAddress2)) {
                _tmpHomeAddress2 = null;
              } else {
                _tmpHomeAddress2 = cursor.getString(_cursorIndexOfHomeAddress2);
              }
              final String _tmpHomePostCode;
              if (cursor.isNull(_cursorIndexOfHomePostCode)) {
                _tmpHomePostCode = null;
              } else {
                _tmpHomePostCode = cursor.getString(_cursorIndexOfHomePostCode);
              }
              final String _tmpHomeCity;
              if (cursor.isNull(_cursorIndexOfHomeCity)) {
                _tmpHomeCity = null;
              } else {
                _tmpHomeCity = cursor.getString(_cursorIndexOfHomeCity);
              }
              final String _tmpTxtDistrict;
              if (cursor.isNull(_cursorIndexOfTxtDistrict)) {
                _tmpTxtDistrict = null;
              } else {
                _tmpTxtDistrict = cursor.getString(_cursorIndexOfTxtDistrict);
              }
              final int _tmpDistrict;
              _tmpDistrict = cursor.getInt(_cursorIndexOfDistrict);
              final int _tmpState;
              _tmpState = cursor.getInt(_cursorIndexOfState);
              final int _tmpMcmcAddressType;
              _tmpMcmcAddressType = cursor.getInt(_cursorIndexOfMcmcAddressType);
              final String _tmpMailingName;
              if (cursor.isNull(_cursorIndexOfMailingName)) {
                _tmpMailingName = null;
              } else {
                _tmpMailingName = cursor.getString(_cursorIndexOfMailingName);
              }
              final String _tmpMailingAddress1;
              if (cursor.isNull(_cursorIndexOfMailingAddress1)) {
                _tmpMailingAddress1 = null;
              } else {
                _tmpMailingAddress1 = cursor.getString(_cursorIndexOfMailingAddress1);
              }
              final String _tmpMailingAddress2;
              if (cursor.isNull(_cursorIndexOfMailingAddress2)) {
                _tmpMailingAddress2 = null;
              } else {
                _tmpMailingAddress2 = cursor.getString(_cursorIndexOfMailingAddress2);
              }
              final String _tmpMailingPostCode;
              if (cursor.isNull(_cursorIndexOfMailingPostCode)) {
                _tmpMailingPostCode = null;
              } else {
                _tmpMailingPostCode = cursor.getString(_cursorIndexOfMailingPostCode);
              }
              final String _tmpMailingCity;
              if (cursor.isNull(_cursorIndexOfMailingCity)) {
                _tmpMailingCity = null;
              } else {
                _tmpMailingCity = cursor.getString(_cursorIndexOfMailingCity);
              }
              final String _tmpTxtMailingDistrict;
              if (cursor.isNull(_cursorIndexOfTxtMailingDistrict)) {
                _tmpTxtMailingDistrict = null;
              } else {
                _tmpTxtMailingDistrict = cursor.getString(_cursorIndexOfTxtMailingDistrict);
              }
              final int _tmpMailingDistrict;
              _tmpMailingDistrict = cursor.getInt(_cursorIndexOfMailingDistrict);
              final int _tmpMailingState;
              _tmpMailingState = cursor.getInt(_cursorIndexOfMailingState);
              final String _tmpSearchMobileNo;
              if (cursor.isNull(_cursorIndexOfSearchMobileNo)) {
                _tmpSearchMobileNo = null;
              } else {
                _tmpSearchMobileNo = cursor.getString(_cursorIndexOfSearchMobileNo);
              }
              // network is decoded the same way as the three earlier flags.
              final boolean _tmpNetwork;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfNetwork);
              _tmpNetwork = _tmp_3 != 0;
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
              // The constructor takes 38 values in its own order, which matches neither the
              // table's column order nor the INSERT order. It has no slot for ActivationID, race
              // or preferableLanguage, which is why those three are read and set separately
              // afterwards.
              _item = new ActivationPrepaidEntity(_tmpAccountType_Code,_tmpAgentID,_tmpName,_tmpIDType,_tmpCamera,_tmpIsMyKadVerified,_tmpIsMyPassportVerified,_tmpIDNo,_tmpPassportCountry,_tmpPassportExpiry,_tmpMotherMaidenName,_tmpNationality,_tmpDOB,_tmpRace_New,_tmpEmail,_tmpGender,_tmpPreferableLanguage_New,_tmpIsSameAsContactAddress,_tmpHomeAddress1,_tmpHomeAddress2,_tmpHomePostCode,_tmpTxtDistrict,_tmpDistrict,_tmpHomeCity,_tmpState,_tmpMcmcAddressType,_tmpMailingName,_tmpMailingAddress1,_tmpMailingAddress2,_tmpMailingPostCode,_tmpTxtMailingDistrict,_tmpMailingDistrict,_tmpMailingCity,_tmpMailingState,_tmpSearchMobileNo,_tmpNetwork,_tmpJsonText,_tmpDate);
              final long _tmpActivationID;
              _tmpActivationID = cursor.getLong(_cursorIndexOfActivationID);
              // Applied after construction so the entity carries the stored key; without this step
              // it would keep whatever default id the constructor gives it.
              _item.setActivationID(_tmpActivationID);
              final int _tmpRace;
              _tmpRace = cursor.getInt(_cursorIndexOfRace);
              // The integer race is restored through its setter because the constructor only
              // accepts the race_New string.
              _item.setRace(_tmpRace);
              final int _tmpPreferableLanguage;
              _tmpPreferableLanguage = cursor.getInt(_cursorIndexOfPreferableLanguage);
              // The same applies to the integer preferableLanguage, which sits alongside the
              // preferableLanguage_New string passed to the constructor.
              _item.setPreferableLanguage(_tmpPreferableLanguage);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Loads the whole table into a list in a single query. There is no ORDER BY, so the row order is
   * whatever SQLite returns, unlike the newest-first order in getAllDataSource. Nothing observes
   * later changes. An empty table yields an empty list.
   */
  @Override
  public List<ActivationPrepaidEntity> getAll() {
    final String _sql = "SELECT * FROM ActivationPrepaidEntity";
    // Takes a pooled query object with no arguments; it goes back to the pool in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument returns the live cursor rather than a copied one, and null means no
    // cancellation signal, so the query cannot be cancelled from outside once it starts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is found by column name, and a missing column throws IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "ActivationID");
      final int _cursorIndexOfAccountTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType_Code");
      final int _cursorIndexOfAgentID = CursorUtil.getColumnIndexOrThrow(_cursor, "agentID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIDType = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType");
      final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
      final int _cursorIndexOfIDNo = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNo");
      final int _cursorIndexOfPassportCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "passportCountry");
      final int _cursorIndexOfPassportExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "passportExpiry");
      final int _cursorIndexOfMotherMaidenName = CursorUtil.getColumnIndexOrThrow(_cursor, "motherMaidenName");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final int _cursorIndexOfDOB = CursorUtil.getColumnIndexOrThrow(_cursor, "DOB");
      final int _cursorIndexOfRace = CursorUtil.getColumnIndexOrThrow(_cursor, "race");
      final int _cursorIndexOfRaceNew = CursorUtil.getColumnIndexOrThrow(_cursor, "race_New");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfPreferableLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "preferableLanguage");
      final int _cursorIndexOfPreferableLanguageNew = CursorUtil.getColumnIndexOrThrow(_cursor, "preferableLanguage_New");
      final int _cursorIndexOfIsSameAsContactAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isSameAsContactAddress");
      final int _cursorIndexOfIsMyKadVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyKadVerified");
      final int _cursorIndexOfIsMyPassportVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyPassportVerified");
      final int _cursorIndexOfHomeAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "homeAddress1");
      final int _cursorIndexOfHomeAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "homeAddress2");
      final int _cursorIndexOfHomePostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "homePostCode");
      final int _cursorIndexOfHomeCity = CursorUtil.getColumnIndexOrThrow(_cursor, "homeCity");
      final int _cursorIndexOfTxtDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "txtDistrict");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfMcmcAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "mcmcAddressType");
      final int _cursorIndexOfMailingName = CursorUtil.getColumnIndexOrThrow(_cursor, "mailingName");
      final int _cursorIndexOfMailingAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mailingAddress1");
      final int _cursorIndexOfMailingAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mailingAddress2");
      final int _cursorIndexOfMailingPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mailingPostCode");
      final int _cursorIndexOfMailingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "mailingCity");
      final int _cursorIndexOfTxtMailingDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "txtMailingDistrict");
      final int _cursorIndexOfMailingDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "mailingDistrict");
      final int _cursorIndexOfMailingState = CursorUtil.getColumnIndexOrThrow(_cursor, "mailingState");
      final int _cursorIndexOfSearchMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "searchMobileNo");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
      final int _cursorIndexOfJsonText = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonText");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Capacity comes from the cursor's row count, so for a table of 50 rows the list holds all
      // 50 without resizing.
      final List<ActivationPrepaidEntity> _result = new ArrayList<ActivationPrepaidEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivationPrepaidEntity _item;
        final String _tmpAccountType_Code;
        if (_cursor.isNull(_cursorIndexOfAccountTypeCode)) {
          _tmpAccountType_Code = null;
        } else {
          _tmpAccountType_Code = _cursor.getString(_cursorIndexOfAccountTypeCode);
        }
        final int _tmpAgentID;
        _tmpAgentID = _cursor.getInt(_cursorIndexOfAgentID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpIDType;
        _tmpIDType = _cursor.getInt(_cursorIndexOfIDType);
        final int _tmpCamera;
        _tmpCamera = _cursor.getInt(_cursorIndexOfCamera);
        final String _tmpIDNo;
        if (_cursor.isNull(_cursorIndexOfIDNo)) {
          _tmpIDNo = null;
        } else {
          _tmpIDNo = _cursor.getString(_cursorIndexOfIDNo);
        }
        final String _tmpPassportCountry;
        if (_cursor.isNull(_cursorIndexOfPassportCountry)) {
          _tmpPassportCountry = null;
        } else {
          _tmpPassportCountry = _cursor.getString(_cursorIndexOfPassportCountry);
        }
        final String _tmpPassportExpiry;
        if (_cursor.isNull(_cursorIndexOfPassportExpiry)) {
          _tmpPassportExpiry = null;
        } else {
          _tmpPassportExpiry = _cursor.getString(_cursorIndexOfPassportExpiry);
        }
        final String _tmpMotherMaidenName;
        if (_cursor.isNull(_cursorIndexOfMotherMaidenName)) {
          _tmpMotherMaidenName = null;
        } else {
          _tmpMotherMaidenName = _cursor.getString(_cursorIndexOfMotherMaidenName);
        }
        final int _tmpNationality;
        _tmpNationality = _cursor.getInt(_cursorIndexOfNationality);
        final String _tmpDOB;
        if (_cursor.isNull(_cursorIndexOfDOB)) {
          _tmpDOB = null;
        } else {
          _tmpDOB = _cursor.getString(_cursorIndexOfDOB);
        }
        final String _tmpRace_New;
        if (_cursor.isNull(_cursorIndexOfRaceNew)) {
          _tmpRace_New = null;
        } else {
          _tmpRace_New = _cursor.getString(_cursorIndexOfRaceNew);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        final String _tmpPreferableLanguage_New;
        if (_cursor.isNull(_cursorIndexOfPreferableLanguageNew)) {
          _tmpPreferableLanguage_New = null;
        } else {
          _tmpPreferableLanguage_New = _cursor.getString(_cursorIndexOfPreferableLanguageNew);
        }
        // Each of the four flags is read as an int and turned into true for any non-zero value.
        final boolean _tmpIsSameAsContactAddress;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSameAsContactAddress);
        _tmpIsSameAsContactAddress = _tmp != 0;
        final boolean _tmpIsMyKadVerified;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMyKadVerified);
        _tmpIsMyKadVerified = _tmp_1 != 0;
        final boolean _tmpIsMyPassportVerified;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMyPassportVerified);
        _tmpIsMyPassportVerified = _tmp_2 != 0;
        final String _tmpHomeAddress1;
        if (_cursor.isNull(_cursorIndexOfHomeAddress1)) {
          _tmpHomeAddress1 = null;
        } else {
          _tmpHomeAddress1 = _cursor.getString(_cursorIndexOfHomeAddress1);
        }
        final String _tmpHomeAddress2;
        if (_cursor.isNull(_cursorIndexOfHomeAddress2)) {
          _tmpHomeAddress2 = null;
        } else {
          _tmpHomeAddress2 = _cursor.getString(_cursorIndexOfHomeAddress2);
        }
        final String _tmpHomePostCode;
        if (_cursor.isNull(_cursorIndexOfHomePostCode)) {
          _tmpHomePostCode = null;
        } else {
          _tmpHomePostCode = _cursor.getString(_cursorIndexOfHomePostCode);
        }
        final String _tmpHomeCity;
        if (_cursor.isNull(_cursorIndexOfHomeCity)) {
          _tmpHomeCity = null;
        } else {
          _tmpHomeCity = _cursor.getString(_cursorIndexOfHomeCity);
        }
        final String _tmpTxtDistrict;
        if (_cursor.isNull(_cursorIndexOfTxtDistrict)) {
          _tmpTxtDistrict = null;
        } else {
          _tmpTxtDistrict = _cursor.getString(_cursorIndexOfTxtDistrict);
        }
        final int _tmpDistrict;
        _tmpDistrict = _cursor.getInt(_cursorIndexOfDistrict);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final int _tmpMcmcAddressType;
        _tmpMcmcAddressType = _cursor.getInt(_cursorIndexOfMcmcAddressType);
        final String _tmpMailingName;
        if (_cursor.isNull(_cursorIndexOfMailingName)) {
          _tmpMailingName = null;
        } else {
          _tmpMailingName = _cursor.getString(_cursorIndexOfMailingName);
        }
        final String _tmpMailingAddress1;
        if (_cursor.isNull(_cursorIndexOfMailingAddress1)) {
          _tmpMailingAddress1 = null;
        } else {
          _tmpMailingAddress1 = _cursor.getString(_cursorIndexOfMailingAddress1);
        }
        final String _tmpMailingAddress2;
        if (_cursor.isNull(_cursorIndexOfMailingAddress2)) {
          _tmpMailingAddress2 = null;
        } else {
          _tmpMailingAddress2 = _cursor.getString(_cursorIndexOfMailingAddress2);
        }
        final String _tmpMailingPostCode;
        if (_cursor.isNull(_cursorIndexOfMailingPostCode)) {
          _tmpMailingPostCode = null;
        } else {
          _tmpMailingPostCode = _cursor.getString(_cursorIndexOfMailingPostCode);
        }
        final String _tmpMailingCity;
        if (_cursor.isNull(_cursorIndexOfMailingCity)) {
          _tmpMailingCity = null;
        } else {
          _tmpMailingCity = _cursor.getString(_cursorIndexOfMailingCity);
        }
        final String _tmpTxtMailingDistrict;
        if (_cursor.isNull(_cursorIndexOfTxtMailingDistrict)) {
          _tmpTxtMailingDistrict = null;
        } else {
          _tmpTxtMailingDistrict = _cursor.getString(_cursorIndexOfTxtMailingDistrict);
        }
        final int _tmpMailingDistrict;
        _tmpMailingDistrict = _cursor.getInt(_cursorIndexOfMailingDistrict);
        final int _tmpMailingState;
        _tmpMailingState = _cursor.getInt(_cursorIndexOfMailingState);
        final String _tmpSearchMobileNo;
        if (_cursor.isNull(_cursorIndexOfSearchMobileNo)) {
          _tmpSearchMobileNo = null;
        } else {
          _tmpSearchMobileNo = _cursor.getString(_cursorIndexOfSearchMobileNo);
        }
        final boolean _tmpNetwork;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNetwork);
        _tmpNetwork = _tmp_3 != 0;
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
        // Uses the same 38-argument constructor order as the paged reader, so a change to the
        // entity's constructor must be made in all three readers.
        _item = new ActivationPrepaidEntity(_tmpAccountType_Code,_tmpAgentID,_tmpName,_tmpIDType,_tmpCamera,_tmpIsMyKadVerified,_tmpIsMyPassportVerified,_tmpIDNo,_tmpPassportCountry,_tmpPassportExpiry,_tmpMotherMaidenName,_tmpNationality,_tmpDOB,_tmpRace_New,_tmpEmail,_tmpGender,_tmpPreferableLanguage_New,_tmpIsSameAsContactAddress,_tmpHomeAddress1,_tmpHomeAddress2,_tmpHomePostCode,_tmpTxtDistrict,_tmpDistrict,_tmpHomeCity,_tmpState,_tmpMcmcAddressType,_tmpMailingName,_tmpMailingAddress1,_tmpMailingAddress2,_tmpMailingPostCode,_tmpTxtMailingDistrict,_tmpMailingDistrict,_tmpMailingCity,_tmpMailingState,_tmpSearchMobileNo,_tmpNetwork,_tmpJsonText,_tmpDate);
        final long _tmpActivationID;
        _tmpActivationID = _cursor.getLong(_cursorIndexOfActivationID);
        // ActivationID, race and preferableLanguage are set after construction here too, for the
        // same reason as in the paged reader.
        _item.setActivationID(_tmpActivationID);
        final int _tmpRace;
        _tmpRace = _cursor.getInt(_cursorIndexOfRace);
        _item.setRace(_tmpRace);
        final int _tmpPreferableLanguage;
        _tmpPreferableLanguage = _cursor.getInt(_cursorIndexOfPreferableLanguage);
        _item.setPreferableLanguage(_tmpPreferableLanguage);
        _result.add(_item);
      }
      // Returned before the finally block runs, so the caller gets a fully built list that does
      // not depend on the cursor.
      return _result;
    } finally {
      // Closes the cursor and returns the query object to the pool on both success and failure, so
      // nothing stays open if a column lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a list holding every row whose ActivationID equals aid, or an empty list when none
   * match. Callers pick the element they need from it; there is no null return.
   */
  @Override
  public List<ActivationPrepaidEntity> getByID(final long aid) {
    final String _sql = "SELECT * FROM ActivationPrepaidEntity WHERE ActivationID = ?";
    // Acquired with one argument slot because the SQL has one placeholder, and filled with aid
    // just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // aid is bound at position 1 before the query runs. For example, aid 7 selects only the rows
    // whose ActivationID is 7.
    _statement.bindLong(_argIndex, aid);
    __db.assertNotSuspendingTransaction();
    // Executes the bound query immediately and returns a live cursor, as in getAll.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "ActivationID");
      final int _cursorIndexOfAccountTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType_Code");
      final int _cursorIndexOfAgentID = CursorUtil.getColumnIndexOrThrow(_cursor, "agentID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIDType = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType");
      final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
      final int _cursorIndexOfIDNo = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNo");
      final int _cursorIndexOfPassportCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "passportCountry");
      final int _cursorIndexOfPassportExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "passportExpiry");
      final int _cursorIndexOfMotherMaidenName = CursorUtil.getColumnIndexOrThrow(_cursor, "motherMaidenName");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final int _cursorIndexOfDOB = CursorUtil.getColumnIndexOrThrow(_cursor, "DOB");
      final int _cursorIndexOfRace = CursorUtil.getColumnIndexOrThrow(_cursor, "race");
      final int _cursorIndexOfRaceNew = CursorUtil.getColumnIndexOrThrow(_cursor, "race_New");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfPreferableLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "preferableLanguage");
      final int _cursorIndexOfPreferableLanguageNew = CursorUtil.getColumnIndexOrThrow(_cursor, "preferableLanguage_New");
      final int _cursorIndexOfIsSameAsContactAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isSameAsContactAddress");
      final int _cursorIndexOfIsMyKadVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyKadVerified");
      final int _cursorIndexOfIsMyPassportVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyPassportVerified");
      final int _cursorIndexOfHomeAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "homeAddress1");
      final int _cursorIndexOfHomeAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "homeAddress2");
      final int _cursorIndexOfHomePostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "homePostCode");
      final int _cursorIndexOfHomeCity = CursorUtil.getColumnIndexOrThrow(_cursor, "homeCity");
      final int _cursorIndexOfTxtDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "txtDistrict");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfMcmcAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "mcmcAddressType");
      final int _cursorIndexOfMailingName = CursorUtil.getColumnIndexOrThrow(_cursor, "mailingName");
      final int _cursorIndexOfMailingAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mailingAddress1");
      final int _cursorIndexOfMailingAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mailingAddress2");
      final int _cursorIndexOfMailingPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mailingPostCode");
      final int _cursorIndexOfMailingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "mailingCity");
      final int _cursorIndexOfTxtMailingDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "txtMailingDistrict");
      final int _cursorIndexOfMailingDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "mailingDistrict");
      final int _cursorIndexOfMailingState = CursorUtil.getColumnIndexOrThrow(_cursor, "mailingState");
      final int _cursorIndexOfSearchMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "searchMobileNo");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
      final int _cursorIndexOfJsonText = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonText");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // The row mapping from here on is the same as in getAll; only the WHERE filter differs.
      final List<ActivationPrepaidEntity> _result = new ArrayList<ActivationPrepaidEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivationPrepaidEntity _item;
        final String _tmpAccountType_Code;
        if (_cursor.isNull(_cursorIndexOfAccountTypeCode)) {
          _tmpAccountType_Code = null;
        } else {
          _tmpAccountType_Code = _cursor.getString(_cursorIndexOfAccountTypeCode);
        }
        final int _tmpAgentID;
        _tmpAgentID = _cursor.getInt(_cursorIndexOfAgentID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpIDType;
        _tmpIDType = _cursor.getInt(_cursorIndexOfIDType);
        final int _tmpCamera;
        _tmpCamera = _cursor.getInt(_cursorIndexOfCamera);
        final String _tmpIDNo;
        if (_cursor.isNull(_cursorIndexOfIDNo)) {
          _tmpIDNo = null;
        } else {
          _tmpIDNo = _cursor.getString(_cursorIndexOfIDNo);
        }
        final String _tmpPassportCountry;
        if (_cursor.isNull(_cursorIndexOfPassportCountry)) {
          _tmpPassportCountry = null;
        } else {
          _tmpPassportCountry = _cursor.getString(_cursorIndexOfPassportCountry);
        }
        final String _tmpPassportExpiry;
        if (_cursor.isNull(_cursorIndexOfPassportExpiry)) {
          _tmpPassportExpiry = null;
        } else {
          _tmpPassportExpiry = _cursor.getString(_cursorIndexOfPassportExpiry);
        }
        final String _tmpMotherMaidenName;
        if (_cursor.isNull(_cursorIndexOfMotherMaidenName)) {
          _tmpMotherMaidenName = null;
        } else {
          _tmpMotherMaidenName = _cursor.getString(_cursorIndexOfMotherMaidenName);
        }
        final int _tmpNationality;
        _tmpNationality = _cursor.getInt(_cursorIndexOfNationality);
        final String _tmpDOB;
        if (_cursor.isNull(_cursorIndexOfDOB)) {
          _tmpDOB = null;
        } else {
          _tmpDOB = _cursor.getString(_cursorIndexOfDOB);
        }
        final String _tmpRace_New;
        if (_cursor.isNull(_cursorIndexOfRaceNew)) {
          _tmpRace_New = null;
        } else {
          _tmpRace_New = _cursor.getString(_cursorIndexOfRaceNew);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        final String _tmpPreferableLanguage_New;
        if (_cursor.isNull(_cursorIndexOfPreferableLanguageNew)) {
          _tmpPreferableLanguage_New = null;
        } else {
          _tmpPreferableLanguage_New = _cursor.getString(_cursorIndexOfPreferableLanguageNew);
        }
        // Stored 1 or 0 values become booleans through != 0, so any non-zero value reads as true.
        final boolean _tmpIsSameAsContactAddress;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSameAsContactAddress);
        _tmpIsSameAsContactAddress = _tmp != 0;
        final boolean _tmpIsMyKadVerified;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMyKadVerified);
        _tmpIsMyKadVerified = _tmp_1 != 0;
        final boolean _tmpIsMyPassportVerified;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMyPassportVerified);
        _tmpIsMyPassportVerified = _tmp_2 != 0;
        final String _tmpHomeAddress1;
        if (_cursor.isNull(_cursorIndexOfHomeAddress1)) {
          _tmpHomeAddress1 = null;
        } else {
          _tmpHomeAddress1 = _cursor.getString(_cursorIndexOfHomeAddress1);
        }
        final String _tmpHomeAddress2;
        if (_cursor.isNull(_cursorIndexOfHomeAddress2)) {
          _tmpHomeAddress2 = null;
        } else {
          _tmpHomeAddress2 = _cursor.getString(_cursorIndexOfHomeAddress2);
        }
        final String _tmpHomePostCode;
        if (_cursor.isNull(_cursorIndexOfHomePostCode)) {
          _tmpHomePostCode = null;
        } else {
          _tmpHomePostCode = _cursor.getString(_cursorIndexOfHomePostCode);
        }
        final String _tmpHomeCity;
        if (_cursor.isNull(_cursorIndexOfHomeCity)) {
          _tmpHomeCity = null;
        } else {
          _tmpHomeCity = _cursor.getString(_cursorIndexOfHomeCity);
        }
        final String _tmpTxtDistrict;
        if (_cursor.isNull(_cursorIndexOfTxtDistrict)) {
          _tmpTxtDistrict = null;
        } else {
          _tmpTxtDistrict = _cursor.getString(_cursorIndexOfTxtDistrict);
        }
        final int _tmpDistrict;
        _tmpDistrict = _cursor.getInt(_cursorIndexOfDistrict);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final int _tmpMcmcAddressType;
        _tmpMcmcAddressType = _cursor.getInt(_cursorIndexOfMcmcAddressType);
        final String _tmpMailingName;
        if (_cursor.isNull(_cursorIndexOfMailingName)) {
          _tmpMailingName = null;
        } else {
          _tmpMailingName = _cursor.getString(_cursorIndexOfMailingName);
        }
        final String _tmpMailingAddress1;
        if (_cursor.isNull(_cursorIndexOfMailingAddress1)) {
          _tmpMailingAddress1 = null;
        } else {
          _tmpMailingAddress1 = _cursor.getString(_cursorIndexOfMailingAddress1);
        }
        final String _tmpMailingAddress2;
        if (_cursor.isNull(_cursorIndexOfMailingAddress2)) {
          _tmpMailingAddress2 = null;
        } else {
          _tmpMailingAddress2 = _cursor.getString(_cursorIndexOfMailingAddress2);
        }
        final String _tmpMailingPostCode;
        if (_cursor.isNull(_cursorIndexOfMailingPostCode)) {
          _tmpMailingPostCode = null;
        } else {
          _tmpMailingPostCode = _cursor.getString(_cursorIndexOfMailingPostCode);
        }
        final String _tmpMailingCity;
        if (_cursor.isNull(_cursorIndexOfMailingCity)) {
          _tmpMailingCity = null;
        } else {
          _tmpMailingCity = _cursor.getString(_cursorIndexOfMailingCity);
        }
        final String _tmpTxtMailingDistrict;
        if (_cursor.isNull(_cursorIndexOfTxtMailingDistrict)) {
          _tmpTxtMailingDistrict = null;
        } else {
          _tmpTxtMailingDistrict = _cursor.getString(_cursorIndexOfTxtMailingDistrict);
        }
        final int _tmpMailingDistrict;
        _tmpMailingDistrict = _cursor.getInt(_cursorIndexOfMailingDistrict);
        final int _tmpMailingState;
        _tmpMailingState = _cursor.getInt(_cursorIndexOfMailingState);
        final String _tmpSearchMobileNo;
        if (_cursor.isNull(_cursorIndexOfSearchMobileNo)) {
          _tmpSearchMobileNo = null;
        } else {
          _tmpSearchMobileNo = _cursor.getString(_cursorIndexOfSearchMobileNo);
        }
        final boolean _tmpNetwork;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNetwork);
        _tmpNetwork = _tmp_3 != 0;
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
        // Same 38-argument constructor call as in the other two readers; keep all three in step
        // with the entity.
        _item = new ActivationPrepaidEntity(_tmpAccountType_Code,_tmpAgentID,_tmpName,_tmpIDType,_tmpCamera,_tmpIsMyKadVerified,_tmpIsMyPassportVerified,_tmpIDNo,_tmpPassportCountry,_tmpPassportExpiry,_tmpMotherMaidenName,_tmpNationality,_tmpDOB,_tmpRace_New,_tmpEmail,_tmpGender,_tmpPreferableLanguage_New,_tmpIsSameAsContactAddress,_tmpHomeAddress1,_tmpHomeAddress2,_tmpHomePostCode,_tmpTxtDistrict,_tmpDistrict,_tmpHomeCity,_tmpState,_tmpMcmcAddressType,_tmpMailingName,_tmpMailingAddress1,_tmpMailingAddress2,_tmpMailingPostCode,_tmpTxtMailingDistrict,_tmpMailingDistrict,_tmpMailingCity,_tmpMailingState,_tmpSearchMobileNo,_tmpNetwork,_tmpJsonText,_tmpDate);
        final long _tmpActivationID;
        _tmpActivationID = _cursor.getLong(_cursorIndexOfActivationID);
        // Restores the stored key, which has no constructor parameter.
        _item.setActivationID(_tmpActivationID);
        final int _tmpRace;
        _tmpRace = _cursor.getInt(_cursorIndexOfRace);
        _item.setRace(_tmpRace);
        final int _tmpPreferableLanguage;
        _tmpPreferableLanguage = _cursor.getInt(_cursorIndexOfPreferableLanguage);
        // Completes the entity with the integer preferableLanguage, just after the integer race,
        // before it is added to the list.
        _item.setPreferableLanguage(_tmpPreferableLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query, even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column here maps to a String, int, long or boolean that Room stores
   * directly, so this DAO needs no TypeConverter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
