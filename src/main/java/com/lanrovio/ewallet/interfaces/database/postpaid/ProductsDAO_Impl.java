/*
 * Carries out the product queries against a RoomDatabase, using one prepared insert adapter and
 * one shared DELETE statement built in the constructor. insert and deleteAll each run in a
 * transaction that commits only if the statement completes. getAll and getByProductTypeCode differ
 * only in their SQL and one bound code. Both map rows the same way, building each ProductsEntity
 * from its four data columns and then setting the row id. Pooled queries, statements and cursors
 * are released in finally blocks.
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

import com.lanrovio.ewallet.data.database.postpaid.ProductsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ProductsDAO_Impl implements ProductsDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductsEntity> __insertionAdapterOfProductsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter supplies the insert SQL and binds each entity passed to insert.
    this.__insertionAdapterOfProductsEntity = new EntityInsertionAdapter<ProductsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL so SQLite picks a new row id; OR ABORT makes a
        // conflicting non-zero id throw instead of replacing the row, unlike the package table.
        return "INSERT OR ABORT INTO `ProductsEntity` (`id`,`products_Code`,`products_Description`,`products_Price`,`productType_Code`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductsEntity value) {
        // Five binds follow the column order above; description and price are text and become SQL
        // NULL when missing.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProducts_Code());
        if (value.getProducts_Description() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProducts_Description());
        }
        if (value.getProducts_Price() == null) {
          stmt.bindNull(4);
        } else {
          // The price is bound as a string, so it is stored as text and not as a number.
          stmt.bindString(4, value.getProducts_Price());
        }
        stmt.bindLong(5, value.getProductType_Code());
      }
    };
    // Supplies the DELETE text that the shared statement compiles and reuses across deleteAll
    // calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProductsEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProductsEntity product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductsEntity.insert(product);
      // An insert that throws skips this line, so endTransaction rolls back and the table is
      // unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquire and release bracket the transaction, so the shared compiled statement is returned
    // even if the delete throws.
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

  @Override
  public List<ProductsEntity> getAll() {
    final String _sql = "SELECT * FROM ProductsEntity";
    // There are no placeholders, so the pooled query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found by name once, before the loop; a missing column throws
      // immediately.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "products_Code");
      final int _cursorIndexOfProductsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "products_Description");
      final int _cursorIndexOfProductsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "products_Price");
      final int _cursorIndexOfProductTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productType_Code");
      // Presized to the cursor's count; an empty table gives an empty list, not null.
      final List<ProductsEntity> _result = new ArrayList<ProductsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductsEntity _item;
        final int _tmpProducts_Code;
        _tmpProducts_Code = _cursor.getInt(_cursorIndexOfProductsCode);
        final String _tmpProducts_Description;
        if (_cursor.isNull(_cursorIndexOfProductsDescription)) {
          _tmpProducts_Description = null;
        } else {
          _tmpProducts_Description = _cursor.getString(_cursorIndexOfProductsDescription);
        }
        final String _tmpProducts_Price;
        if (_cursor.isNull(_cursorIndexOfProductsPrice)) {
          _tmpProducts_Price = null;
        } else {
          _tmpProducts_Price = _cursor.getString(_cursorIndexOfProductsPrice);
        }
        final int _tmpProductType_Code;
        _tmpProductType_Code = _cursor.getInt(_cursorIndexOfProductTypeCode);
        // The constructor leaves out the id, so it is read separately and applied through setId
        // before the item is added.
        _item = new ProductsEntity(_tmpProducts_Code,_tmpProducts_Description,_tmpProducts_Price,_tmpProductType_Code);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductsEntity> getByProductTypeCode(final int productTypeCode) {
    final String _sql = "SELECT * FROM ProductsEntity WHERE productType_Code=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The code is bound as a long in slot 1; a code with no rows gives an empty list.
    _statement.bindLong(_argIndex, productTypeCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "products_Code");
      final int _cursorIndexOfProductsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "products_Description");
      final int _cursorIndexOfProductsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "products_Price");
      final int _cursorIndexOfProductTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productType_Code");
      // The mapping below repeats getAll, so a column change must be made in both loops.
      final List<ProductsEntity> _result = new ArrayList<ProductsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductsEntity _item;
        final int _tmpProducts_Code;
        _tmpProducts_Code = _cursor.getInt(_cursorIndexOfProductsCode);
        final String _tmpProducts_Description;
        if (_cursor.isNull(_cursorIndexOfProductsDescription)) {
          _tmpProducts_Description = null;
        } else {
          _tmpProducts_Description = _cursor.getString(_cursorIndexOfProductsDescription);
        }
        final String _tmpProducts_Price;
        if (_cursor.isNull(_cursorIndexOfProductsPrice)) {
          _tmpProducts_Price = null;
        } else {
          _tmpProducts_Price = _cursor.getString(_cursorIndexOfProductsPrice);
        }
        final int _tmpProductType_Code;
        _tmpProductType_Code = _cursor.getInt(_cursorIndexOfProductTypeCode);
        _item = new ProductsEntity(_tmpProducts_Code,_tmpProducts_Description,_tmpProducts_Price,_tmpProductType_Code);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters apply, since every column is an int or String.
    return Collections.emptyList();
  }
}
