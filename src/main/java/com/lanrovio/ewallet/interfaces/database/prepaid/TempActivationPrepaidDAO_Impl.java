/*
 * Stores and edits prepaid-activation records in the SQLite table TempActivationPrepaidEntity
 * through Room. There are three paths for data. Insert turns a TempActivationPrepaidEntity into
 * bound columns through an insertion adapter. The update and delete methods bind loose arguments
 * into reusable shared statements. getAll walks a cursor and rebuilds entities. Every write takes
 * a statement, binds values by position, and runs inside a transaction that commits only if
 * execution returns normally. The field statements are shared across calls, so each caller must
 * release what it acquires.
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

import com.lanrovio.ewallet.data.database.prepaid.TempActivationPrepaidEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TempActivationPrepaidDAO_Impl implements TempActivationPrepaidDAO {
  // Database that every statement and query in this class runs against. Each public method first
  // calls assertNotSuspendingTransaction on it, so Room rejects a call made from inside a
  // coroutine-suspending transaction.
  private final RoomDatabase __db;

  // Builds and binds the INSERT for a whole entity. Because the statement is INSERT OR ABORT, a
  // primary-key clash aborts the statement and throws instead of replacing the existing row.
  private final EntityInsertionAdapter<TempActivationPrepaidEntity> __insertionAdapterOfTempActivationPrepaidEntity;

  // Reusable statement for the full-row Update. acquire hands back the cached compiled statement,
  // or a fresh one if another caller holds it, and release returns it for the next call.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Reusable statement that writes the identity and address fields returned by eKYC for one row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEkycResult;

  // Reusable statement that writes only the two verified flags, IDNo, name and DOB for one row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEkycResultPolice;

  // Reusable statement that writes the passport-based identity fields for one row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEkycPassport;

  // Reusable statement that flips only the two verified flags for one row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateVerifiedStatus;

  // Reusable statement that sets passportCountry; its SQL has no WHERE clause, so it applies to
  // every row in the table.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePassportCountry;

  // Reusable statement that removes a single row by its key.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByID;

  // Reusable statement that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only defines the SQL text of each statement; the text is compiled when a statement is first
  // acquired, so constructing this object does no database work.
  public TempActivationPrepaidDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTempActivationPrepaidEntity = new EntityInsertionAdapter<TempActivationPrepaidEntity>(__db) {
      @Override
      public String createQuery() {
        // The 39 column names fix the bind positions used below, from 1 for TempActivationID to 39
        // for network. nullif(?, 0) stores NULL when the key is 0, so SQLite assigns the next
        // rowid. For example, an entity with id 0 lands as, say, row 5. An entity with id 7 is
        // stored under 7 and aborts if 7 already exists.
        return "INSERT OR ABORT INTO `TempActivationPrepaidEntity` (`TempActivationID`,`accountType_Code`,`agentID`,`name`,`IDType`,`camera`,`isMyKadVerified`,`isMyPassportVerified`,`IDNo`,`passportCountry`,`passportExpiry`,`motherMaidenName`,`nationality`,`DOB`,`race`,`race_New`,`email`,`gender`,`preferableLanguage`,`preferableLanguage_New`,`isSameAsContactAddress`,`homeAddress1`,`homeAddress2`,`homePostCode`,`homeCity`,`txtDistrict`,`district`,`state`,`mcmcAddressType`,`mailingName`,`mailingAddress1`,`mailingAddress2`,`mailingPostCode`,`mailingCity`,`txtMailingDistrict`,`mailingDistrict`,`mailingState`,`searchMobileNo`,`network`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempActivationPrepaidEntity value) {
        // The key goes to position 1, the argument of nullif, so a zero id here means "let the
        // database choose".
        stmt.bindLong(1, value.getTempActivationID());
        // Each nullable String column binds SQL NULL when the getter returns null; the bind call
        // is not made with a null value.
        if (value.getAccountType_Code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountType_Code());
        }
        stmt.bindLong(3, value.getAgentID());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // Primitive int fields are bound directly and so are never NULL in the table.
        stmt.bindLong(5, value.getIDType());
        stmt.bindLong(6, value.getCamera());
        // Booleans are stored as integers 1 or 0; getAll turns them back into booleans by testing
        // for non-zero.
        final int _tmp;
        _tmp = value.isMyKadVerified() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isMyPassportVerified() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getIDNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIDNo());
        }
        if (value.getPassportCountry() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPassportCountry());
        }
        if (value.getPassportExpiry() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPassportExpiry());
        }
        if (value.getMotherMaidenName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMotherMaidenName());
        }
        // Nationality is an int code here, while passportCountry at position 10 is free text.
        stmt.bindLong(13, value.getNationality());
        if (value.getDOB() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDOB());
        }
        // The int race at 15 and the String race_New at 16 are separate columns; only race_New is
        // written by Update.
        stmt.bindLong(15, value.getRace());
        if (value.getRace_New() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRace_New());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEmail());
        }
        stmt.bindLong(18, value.getGender());
        // Like race, the int preferableLanguage at 19 is written on insert but not by any update
        // in this class.
        stmt.bindLong(19, value.getPreferableLanguage());
        if (value.getPreferableLanguage_New() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPreferableLanguage_New());
        }
        final int _tmp_2;
        _tmp_2 = value.isSameAsContactAddress() ? 1 : 0;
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
        if (value.getTxtDistrict() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTxtDistrict());
        }
        // District and state at 27 and 28 are int codes, stored alongside the free-text
        // txtDistrict at 26.
        stmt.bindLong(27, value.getDistrict());
        stmt.bindLong(28, value.getState());
        stmt.bindLong(29, value.getMcmcAddressType());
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
        stmt.bindLong(36, value.getMailingDistrict());
        stmt.bindLong(37, value.getMailingState());
        // searchMobileNo at 38 is also not passed to the entity constructor in getAll; it is
        // restored through a setter there.
        if (value.getSearchMobileNo() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getSearchMobileNo());
        }
        final int _tmp_3;
        // network is the last column, 39, and is stored as 1 or 0.
        _tmp_3 = value.getNetwork() ? 1 : 0;
        stmt.bindLong(39, _tmp_3);
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There are 36 SET placeholders plus the key in the WHERE clause, 37 in all. The int race
        // and preferableLanguage columns and the key itself are never changed. The Update method
        // binds by the order of this SET list, not by the order of its own parameters, so both
        // must change together.
        final String _query = "UPDATE TempActivationPrepaidEntity SET accountType_Code=?, agentID=?,IDType=?, camera=?, isMyKadVerified=?, isMyPassportVerified=?, IDNo=?, name=?, motherMaidenName=?, passportCountry=?, passportExpiry=?,nationality=?, DOB=?, race_New=?,gender=?, preferableLanguage_New=?, email=?,isSameAsContactAddress=?,homeAddress1=?, homeAddress2=?, homePostCode=?,txtDistrict=?,district=?, homeCity=?, state=?,mcmcAddressType=?, mailingName=?, mailingAddress1=?, mailingAddress2=?, mailingPostCode=?,txtMailingDistrict=?,mailingDistrict=?, mailingCity=?, mailingState=?, searchMobileNo=?, network=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEkycResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There are 16 SET placeholders, then the key as placeholder 17. passportCountry,
        // nationality, email and the district columns are untouched.
        final String _query = "UPDATE TempActivationPrepaidEntity SET isMyKadVerified=?, isMyPassportVerified=?,IDNo=?, name=?, DOB=?, gender=?,homeAddress1=?, homeAddress2=?, homePostCode=?,homeCity=?, state=?,mailingAddress1=?, mailingAddress2=?, mailingPostCode=?,mailingCity=?, mailingState=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEkycResultPolice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There are five SET placeholders, then the key as placeholder 6. Address fields, gender
        // and passport fields keep their stored values.
        final String _query = "UPDATE TempActivationPrepaidEntity SET isMyKadVerified=?, isMyPassportVerified=?,IDNo=?, name=?, DOB=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEkycPassport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There are nine SET placeholders covering the passport fields, nationality, name, DOB and
        // gender, then the key as placeholder 10.
        final String _query = "UPDATE TempActivationPrepaidEntity SET isMyKadVerified=?, isMyPassportVerified=?,IDNo=?, passportCountry=?, passportExpiry=?,nationality=?, name=?, DOB=?, gender=?  WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVerifiedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two flag placeholders, then the key as placeholder 3.
        final String _query = "UPDATE TempActivationPrepaidEntity SET isMyKadVerified=?, isMyPassportVerified=? WHERE TempActivationID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePassportCountry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder and no row filter: every stored row receives the same passportCountry.
        final String _query = "UPDATE TempActivationPrepaidEntity SET passportCountry=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If no row has the given key, the statement deletes nothing and raises no error.
        final String _query = "DELETE FROM TempActivationPrepaidEntity WHERE TempActivationID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows; an already empty table is left as it is.
        final String _query = "DELETE FROM TempActivationPrepaidEntity";
        return _query;
      }
    };
  }

  // Returns the rowid produced by insertAndReturnId. For an entity whose id is 0, that is the key
  // SQLite assigned, which callers can pass to the id-based update and delete methods. On a key
  // clash, the exception skips setTransactionSuccessful, so endTransaction rolls the insert back.
  @Override
  public long Insert(final TempActivationPrepaidEntity temp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTempActivationPrepaidEntity.insertAndReturnId(temp);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites 36 columns of the row whose TempActivationID matches the last argument. If no row
  // matches, nothing changes and no error or count is reported. Any null String argument replaces
  // the stored text with NULL rather than keeping the old value.
  @Override
  public void Update(final String accountType_Code, final int agentID, final int IDType,
      final int camera, final boolean isMyKadVerified, final boolean isMyPassportVerified,
      final String IDNo, final String passportCountry, final String passportExpiry,
      final String name, final String motherMaidenName, final int nationality,
      final String dob, final String race_New, final int gender,final String preferableLanguage_New, final String email,
      final boolean isSameAsContactAddress, final String homeAddress1, final String homeAddress2,
      final String homePostCode, final String txtDistrict, final int district,
      final String homeCity, final int state, final int mcmcAddressType,
      final String mailingName, final String mailingAddress1, final String mailingAddress2,
      final String mailingPostCode, final String txtMailingDistrict, final int mailingDistrict,
      final String mailingCity, final int mailingState, final String searchMobileNo,
      final boolean network, final long TempActivationID) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before binding and is returned to its shared holder in the finally
    // block below, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Each position is set explicitly to match its placeholder in the Update SQL. For example,
    // name is the tenth Java parameter but is bound at 8, because it is the eighth column in the
    // SET list.
    int _argIndex = 1;
    if (accountType_Code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountType_Code);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, agentID);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, IDType);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, camera);
    _argIndex = 5;
    // true becomes 1 and false becomes 0, matching how the insert adapter stores the same flag.
    final int _tmp;
    _tmp = isMyKadVerified ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 6;
    final int _tmp_1;
    _tmp_1 = isMyPassportVerified ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 7;
    if (IDNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, IDNo);
    }
    // Position 8 is name in the SET list, even though passportCountry and passportExpiry come
    // before name in the parameter list.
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
    if (dob == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dob);
    }
    _argIndex = 14;
    if (race_New == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, race_New);
    }
    _argIndex = 15;
    _stmt.bindLong(_argIndex, gender);
    _argIndex = 16;
    if (preferableLanguage_New == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preferableLanguage_New);
    }
    _argIndex = 17;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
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
    // district at 23 is followed by homeCity at 24, mirroring the SET order rather than the Java
    // grouping of city and district.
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
    _argIndex = 36;
    final int _tmp_3;
    _tmp_3 = network ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_3);
    // The key binds last, at 37, to fill the WHERE placeholder; binding it elsewhere would target
    // the wrong row or none.
    _argIndex = 37;
    _stmt.bindLong(_argIndex, TempActivationID);
    // The transaction starts only after all values are bound, so it covers just the execute step.
    __db.beginTransaction();
    try {
      // The number of affected rows that executeUpdateDelete returns is discarded, so callers
      // cannot tell a missed key from a hit.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // If the execute threw, setTransactionSuccessful was never reached and endTransaction rolls
      // back. The statement is released in either case.
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Writes the eKYC identity and both address blocks for one row in a single statement. The 17
  // arguments bind in parameter order, which here matches the SET order. Columns outside the SET
  // list, including the email and district fields, keep their stored values.
  @Override
  public void updateEkycResult(final boolean isMyKadVerified, final boolean isMyPassportVerified,
      final String IDNo, final String name, final String dob, final int gender,
      final String homeAddress1, final String homeAddress2, final String homePostCode,
      final String homeCity, final int state, final String mailingAddress1,
      final String mailingAddress2, final String mailingPostCode, final String mailingCity,
      final int mailingState, final long tempActivationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEkycResult.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isMyKadVerified ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = isMyPassportVerified ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    if (IDNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, IDNo);
    }
    _argIndex = 4;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 5;
    if (dob == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dob);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, gender);
    _argIndex = 7;
    if (homeAddress1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, homeAddress1);
    }
    _argIndex = 8;
    if (homeAddress2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, homeAddress2);
    }
    _argIndex = 9;
    if (homePostCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, homePostCode);
    }
    _argIndex = 10;
    if (homeCity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, homeCity);
    }
    _argIndex = 11;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 12;
    if (mailingAddress1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mailingAddress1);
    }
    _argIndex = 13;
    if (mailingAddress2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mailingAddress2);
    }
    _argIndex = 14;
    if (mailingPostCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mailingPostCode);
    }
    _argIndex = 15;
    if (mailingCity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mailingCity);
    }
    _argIndex = 16;
    _stmt.bindLong(_argIndex, mailingState);
    _argIndex = 17;
    // The key binds at 17, after the 16 SET values, to match the WHERE placeholder.
    _stmt.bindLong(_argIndex, tempActivationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEkycResult.release(_stmt);
    }
  }

  // A narrower write than updateEkycResult: only the two flags and three identity fields change,
  // and address data already stored for the row stays as it was.
  @Override
  public void updateEkycResultPolice(final boolean isMyKadVerified,
      final boolean isMyPassportVerified, final String IDNo, final String name, final String dob,
      final long tempActivationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEkycResultPolice.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isMyKadVerified ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = isMyPassportVerified ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    if (IDNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, IDNo);
    }
    _argIndex = 4;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 5;
    if (dob == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dob);
    }
    _argIndex = 6;
    // The key binds at 6, after the five SET values.
    _stmt.bindLong(_argIndex, tempActivationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEkycResultPolice.release(_stmt);
    }
  }

  // Writes passport-derived identity data for one row. Passing null for passportCountry or
  // passportExpiry clears that column, and nationality is stored as the given int code.
  @Override
  public void updateEkycPassport(final boolean isMyKadVerified, final boolean isMyPassportVerified,
      final String IDNo, final String passportCountry, final String passportExpiry,
      final int nationality, final String name, final String dob, final int gender,
      final long tempActivationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEkycPassport.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isMyKadVerified ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = isMyPassportVerified ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    if (IDNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, IDNo);
    }
    _argIndex = 4;
    if (passportCountry == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, passportCountry);
    }
    _argIndex = 5;
    if (passportExpiry == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, passportExpiry);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, nationality);
    _argIndex = 7;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 8;
    if (dob == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dob);
    }
    _argIndex = 9;
    _stmt.bindLong(_argIndex, gender);
    _argIndex = 10;
    // The key binds at 10, after the nine SET values.
    _stmt.bindLong(_argIndex, tempActivationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEkycPassport.release(_stmt);
    }
  }

  // Changes only the two verification flags of one row, stored as 1 or 0; all other columns keep
  // their values.
  @Override
  public void updateVerifiedStatus(final boolean isMyKadVerified,
      final boolean isMyPassportVerified, final long tempActivationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVerifiedStatus.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isMyKadVerified ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = isMyPassportVerified ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, tempActivationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVerifiedStatus.release(_stmt);
    }
  }

  // Sets passportCountry on every row, not one, because its statement has no WHERE clause. Passing
  // null clears the column across the table.
  @Override
  public void updatePassportCountry(final String passportCountry) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePassportCountry.acquire();
    int _argIndex = 1;
    if (passportCountry == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, passportCountry);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePassportCountry.release(_stmt);
    }
  }

  // Deletes the row with the given key inside a transaction. A missing key leaves the table
  // unchanged.
  @Override
  public void deleteByID(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByID.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByID.release(_stmt);
    }
  }

  // Clears every row inside a transaction. The statement binds no arguments, so it is executed
  // right after being acquired.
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

  // Returns every row as a new entity, in no defined order because the SQL has no ORDER BY. An
  // empty table yields an empty list rather than null. The cursor is always closed and the query
  // object released, even if reading a row throws.
  @Override
  public List<TempActivationPrepaidEntity> getAll() {
    final String _sql = "SELECT * FROM TempActivationPrepaidEntity";
    // The query has no placeholders, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor into memory, and the null means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column, instead of returning -1 and failing later on each row.
      final int _cursorIndexOfTempActivationID = CursorUtil.getColumnIndexOrThrow(_cursor, "TempActivationID");
      final int _cursorIndexOfAccountTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType_Code");
      final int _cursorIndexOfAgentID = CursorUtil.getColumnIndexOrThrow(_cursor, "agentID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIDType = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType");
      final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
      final int _cursorIndexOfIsMyKadVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyKadVerified");
      final int _cursorIndexOfIsMyPassportVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyPassportVerified");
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
      // The list is presized to the cursor's row count, so filling it needs no growth.
      final List<TempActivationPrepaidEntity> _result = new ArrayList<TempActivationPrepaidEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TempActivationPrepaidEntity _item;
        final String _tmpAccountType_Code;
        // Each nullable text column is checked with isNull first, so a stored NULL comes back as a
        // Java null rather than going through getString.
        if (_cursor.isNull(_cursorIndexOfAccountTypeCode)) {
          _tmpAccountType_Code = null;
        } else {
          _tmpAccountType_Code = _cursor.getString(_cursorIndexOfAccountTypeCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpIDType;
        // Int columns are read with getInt and no null check, because every insert and update
        // binds them as plain integers.
        _tmpIDType = _cursor.getInt(_cursorIndexOfIDType);
        final int _tmpCamera;
        _tmpCamera = _cursor.getInt(_cursorIndexOfCamera);
        final boolean _tmpIsMyKadVerified;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMyKadVerified);
        // Any non-zero stored value counts as true. For example, 1 gives true and 0 gives false,
        // matching the 1 and 0 that the bind code writes.
        _tmpIsMyKadVerified = _tmp != 0;
        final boolean _tmpIsMyPassportVerified;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMyPassportVerified);
        _tmpIsMyPassportVerified = _tmp_1 != 0;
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
        final boolean _tmpIsSameAsContactAddress;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSameAsContactAddress);
        _tmpIsSameAsContactAddress = _tmp_2 != 0;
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
        final boolean _tmpNetwork;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNetwork);
        _tmpNetwork = _tmp_3 != 0;
        // The constructor takes 34 of the 39 columns. The key, agentID, race, preferableLanguage
        // and searchMobileNo are applied afterwards through setters, so a new column has to go
        // either into this argument list or into a setter call.
        _item = new TempActivationPrepaidEntity(_tmpAccountType_Code,_tmpIDType,_tmpCamera,_tmpIsMyKadVerified,_tmpIsMyPassportVerified,_tmpIDNo,_tmpPassportCountry,_tmpPassportExpiry,_tmpName,_tmpMotherMaidenName,_tmpNationality,_tmpDOB,_tmpRace_New,_tmpGender,_tmpPreferableLanguage_New,_tmpEmail,_tmpIsSameAsContactAddress,_tmpHomeAddress1,_tmpHomeAddress2,_tmpHomePostCode,_tmpTxtDistrict,_tmpDistrict,_tmpHomeCity,_tmpState,_tmpMcmcAddressType,_tmpMailingName,_tmpMailingAddress1,_tmpMailingAddress2,_tmpMailingPostCode,_tmpTxtMailingDistrict,_tmpMailingDistrict,_tmpMailingCity,_tmpMailingState,_tmpNetwork);
        // The key is copied onto the entity so that callers can pass it back to
        // updateVerifiedStatus, deleteByID and the other id-based methods.
        _item.setTempActivationID(_cursor.getLong(_cursorIndexOfTempActivationID));
        _item.setAgentID(_cursor.getInt(_cursorIndexOfAgentID));
        _item.setRace(_cursor.getInt(_cursorIndexOfRace));
        _item.setPreferableLanguage(_cursor.getInt(_cursorIndexOfPreferableLanguage));
        final String _tmpSearchMobileNo;
        if (_cursor.isNull(_cursorIndexOfSearchMobileNo)) {
          _tmpSearchMobileNo = null;
        } else {
          _tmpSearchMobileNo = _cursor.getString(_cursorIndexOfSearchMobileNo);
        }
        // searchMobileNo is read with the same null check as the other text columns, but it is
        // applied after construction.
        _item.setSearchMobileNo(_tmpSearchMobileNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query here, in the finally block, frees both even
      // when a column lookup or row read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a String, int, long or boolean, so
  // no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
