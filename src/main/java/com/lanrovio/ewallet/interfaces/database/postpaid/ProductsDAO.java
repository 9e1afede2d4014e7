/*
 * Declares Room access to stored product rows: insert one, clear the table, list them all, or list
 * only those whose productType_Code equals a given code.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.ProductsEntity;

import java.util.List;

@Dao
public interface ProductsDAO {
    @Insert
    void insert(ProductsEntity product);

    @Query("DELETE FROM ProductsEntity")
    void deleteAll();

    @Query("SELECT * FROM ProductsEntity")
    public List<ProductsEntity> getAll();

    @Query("SELECT * FROM ProductsEntity WHERE productType_Code=:productTypeCode")
    public List<ProductsEntity> getByProductTypeCode(int productTypeCode);
}
