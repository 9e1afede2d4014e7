/*
 * Declares the Room queries on NumberCategoriesEntity: insert, clear and read all rows, plus three
 * lookups keyed on an exact cost and a category code.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.postpaid.NumberCategoriesEntity;

import java.util.List;

@Dao
public interface NumberCategoriesDAO {

        @Insert(onConflict = OnConflictStrategy.ABORT)
        void Insert(NumberCategoriesEntity mArray);

        @Query("DELETE FROM NumberCategoriesEntity")
        void deleteAll();

        @Query("SELECT * FROM NumberCategoriesEntity")
        List<NumberCategoriesEntity> getAll();


        /**
         * The parameter named codeCategory is compared against the numberCategories_Code column,
         * not the codeCategory column. cost must equal the stored double exactly.
         */
        @Query("SELECT * FROM NumberCategoriesEntity WHERE numberCategories_Cost=:cost AND numberCategories_Code=:codeCategory")
        List<NumberCategoriesEntity> getAllByCode(double cost, int codeCategory);

        @Query("SELECT numberCategories_Desc FROM NumberCategoriesEntity WHERE numberCategories_Cost=:cost AND numberCategories_Code=:codeCategory")
        String getDescByCode(double cost, int codeCategory );

        /**
         * Yields 0 when no row matches.
         */
        @Query("SELECT numberCategories_ContractPeriod FROM NumberCategoriesEntity WHERE numberCategories_Cost=:cost AND numberCategories_Code=:codeCategory")
        int getContractPeriodByCostCode(double cost, int codeCategory );
}
