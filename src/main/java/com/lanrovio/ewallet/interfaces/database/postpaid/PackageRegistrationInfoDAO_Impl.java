/*
 * Writes and queries package registration rows in PackageRegistrationInfoEntity through Room. The
 * constructor prepares an insert adapter and a shared DELETE on one database. insert and deleteAll
 * each run inside their own transaction, while getPackage binds three integer codes into a pooled
 * query and turns each matching row into an entity. Rows are found only by an exact match on
 * project, plan and ID-type codes.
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

import com.lanrovio.ewallet.data.database.postpaid.PackageRegistrationInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PackageRegistrationInfoDAO_Impl implements PackageRegistrationInfoDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PackageRegistrationInfoEntity> __insertionAdapterOfPackageRegistrationInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PackageRegistrationInfoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackageRegistrationInfoEntity = new EntityInsertionAdapter<PackageRegistrationInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif makes an id of 0 go in as NULL, while non-zero ids are kept. OR ABORT turns any
        // constraint clash into an exception.
        return "INSERT OR ABORT INTO `PackageRegistrationInfoEntity` (`id`,`projectCode`,`projectDesc`,`planCode`,`planDesc`,`idTypeCode`,`idType`,`depositAmount`,`creditLimitValue`,`contractMonth`,`depositIDDIR`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageRegistrationInfoEntity value) {
        // The eleven slots follow the column list exactly, so adding a column means changing the
        // query and these indexes together. The three text fields are the only ones that may be
        // bound as NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectCode());
        if (value.getProjectDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectDesc());
        }
        stmt.bindLong(4, value.getPlanCode());
        if (value.getPlanDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlanDesc());
        }
        stmt.bindLong(6, value.getIdTypeCode());
        if (value.getIdType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIdType());
        }
        // Amounts are bound as doubles and contractMonth as a long. getPackage reads them back
        // with getDouble and getInt.
        stmt.bindDouble(8, value.getDepositAmount());
        stmt.bindDouble(9, value.getCreditLimitValue());
        stmt.bindLong(10, value.getContractMonth());
        stmt.bindDouble(11, value.getDepositIDDIR());
      }
    };
    // One compiled DELETE, kept for reuse across deleteAll calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PackageRegistrationInfoEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PackageRegistrationInfoEntity packageRegistrationInfoEntity) {
    // This call blocks, so Room throws if a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPackageRegistrationInfoEntity.insert(packageRegistrationInfoEntity);
      // Marked successful only if insert did not throw; otherwise endTransaction rolls the row
      // back.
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
      // Released after the transaction ends, whether or not the delete threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PackageRegistrationInfoEntity> getPackage(final int projectCode, final int packageCode,
      final int paperCode) {
    final String _sql = "SELECT * FROM PackageRegistrationInfoEntity WHERE projectCode=? AND planCode=? AND idTypeCode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Slots follow the WHERE order: 1 is projectCode, 2 is packageCode against planCode, and 3 is
    // paperCode against idTypeCode. For codes 5, 2 and 1, only rows with projectCode 5, planCode 2
    // and idTypeCode 1 come back. No match gives an empty list.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectCode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, packageCode);
    _argIndex = 3;
    _statement.bindLong(_argIndex, paperCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All eleven positions are resolved by name before the loop, and any missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
      final int _cursorIndexOfProjectDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDesc");
      final int _cursorIndexOfPlanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "planCode");
      final int _cursorIndexOfPlanDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "planDesc");
      final int _cursorIndexOfIdTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "idTypeCode");
      final int _cursorIndexOfIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "idType");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfCreditLimitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimitValue");
      final int _cursorIndexOfContractMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "contractMonth");
      final int _cursorIndexOfDepositIDDIR = CursorUtil.getColumnIndexOrThrow(_cursor, "depositIDDIR");
      final List<PackageRegistrationInfoEntity> _result = new ArrayList<PackageRegistrationInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PackageRegistrationInfoEntity _item;
        final int _tmpProjectCode;
        // Integer and double columns are read without a NULL check; only projectDesc, planDesc and
        // idType are mapped to null.
        _tmpProjectCode = _cursor.getInt(_cursorIndexOfProjectCode);
        final String _tmpProjectDesc;
        if (_cursor.isNull(_cursorIndexOfProjectDesc)) {
          _tmpProjectDesc = null;
        } else {
          _tmpProjectDesc = _cursor.getString(_cursorIndexOfProjectDesc);
        }
        final int _tmpPlanCode;
        _tmpPlanCode = _cursor.getInt(_cursorIndexOfPlanCode);
        final String _tmpPlanDesc;
        if (_cursor.isNull(_cursorIndexOfPlanDesc)) {
          _tmpPlanDesc = null;
        } else {
          _tmpPlanDesc = _cursor.getString(_cursorIndexOfPlanDesc);
        }
        final int _tmpIdTypeCode;
        _tmpIdTypeCode = _cursor.getInt(_cursorIndexOfIdTypeCode);
        final String _tmpIdType;
        if (_cursor.isNull(_cursorIndexOfIdType)) {
          _tmpIdType = null;
        } else {
          _tmpIdType = _cursor.getString(_cursorIndexOfIdType);
        }
        final double _tmpDepositAmount;
        _tmpDepositAmount = _cursor.getDouble(_cursorIndexOfDepositAmount);
        final double _tmpCreditLimitValue;
        _tmpCreditLimitValue = _cursor.getDouble(_cursorIndexOfCreditLimitValue);
        final int _tmpContractMonth;
        _tmpContractMonth = _cursor.getInt(_cursorIndexOfContractMonth);
        final double _tmpDepositIDDIR;
        _tmpDepositIDDIR = _cursor.getDouble(_cursorIndexOfDepositIDDIR);
        _item = new PackageRegistrationInfoEntity(_tmpProjectCode,_tmpProjectDesc,_tmpPlanCode,_tmpPlanDesc,_tmpIdTypeCode,_tmpIdType,_tmpDepositAmount,_tmpCreditLimitValue,_tmpContractMonth,_tmpDepositIDDIR);
        // The id is not a constructor argument, so it is set after the entity is built.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released for reuse, also on exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every field is a number or a String, so no type converter applies.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
