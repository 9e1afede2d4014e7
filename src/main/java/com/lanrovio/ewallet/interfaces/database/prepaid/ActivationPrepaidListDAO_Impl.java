/*
 * Writes the rows of the prepaid activation list into one Room table and clears them. insert binds
 * one entity's eleven columns into a prepared INSERT and runs it in its own transaction. deleteAll
 * empties the table through a reused compiled DELETE. No method here reads the rows back, and the
 * two statements built in the constructor are the only state the methods share.
 */
package com.lanrovio.ewallet.interfaces.database.prepaid;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidListEntity;

import java.util.Collections;
import java.util.List;

/**
 * Implementation of ActivationPrepaidListDAO: the last page of the prepaid activation list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivationPrepaidListDAO_Impl implements ActivationPrepaidListDAO {
  private final RoomDatabase __db;

  // Compiled once; each insert binds one list entry into it.
  private final EntityInsertionAdapter<ActivationPrepaidListEntity> __insertionAdapterOfActivationPrepaidListEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ActivationPrepaidListDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivationPrepaidListEntity = new EntityInsertionAdapter<ActivationPrepaidListEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders in the same order as the column list. A bound id of 0 becomes NULL
        // through nullif, so the table assigns one. OR ABORT throws on a key conflict rather than
        // replacing.
        return "INSERT OR ABORT INTO `ActivationPrepaidListEntity` (`id`,`activationId`,`status`,`statusDescription`,`callerId`,`serialNo`,`name`,`packageName`,`programmeName`,`identificationType`,`identificationNo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivationPrepaidListEntity value) {
        // id, activationId and status are bound as numbers and cannot be null; the eight string
        // columns that follow each get SQL NULL when their value is null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getActivationId());
        stmt.bindLong(3, value.getStatus());
        if (value.getStatusDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatusDescription());
        }
        if (value.getCallerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCallerId());
        }
        if (value.getSerialNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSerialNo());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPackageName());
        }
        if (value.getProgrammeName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProgrammeName());
        }
        if (value.getIdentificationType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIdentificationType());
        }
        if (value.getIdentificationNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIdentificationNo());
        }
      }
    };
    // One compiled DELETE, lent out by acquire and returned by release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ActivationPrepaidListEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ActivationPrepaidListEntity activationPrepaidListEntity) {
    // Fails fast if a coroutine transaction not held by this thread is open, since this call
    // blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, the transaction is left unmarked and endTransaction rolls the row back.
      __insertionAdapterOfActivationPrepaidListEntity.insert(activationPrepaidListEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // the shared statement is returned even when the delete fails.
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

  // Empty; all columns are numbers or strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
