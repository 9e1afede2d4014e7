/*
 * Room data-access contract for ReceiptEntity rows: insert one row (a key conflict aborts with an
 * exception), delete all rows, read all rows, or filter by the table's own id or by receipt_Id.
 */
package com.lanrovio.ewallet.interfaces.database.ewallet;

import static androidx.room.OnConflictStrategy.ABORT;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lanrovio.ewallet.data.database.ewallet.ReceiptEntity;

import java.util.List;

@Dao
public interface ReceiptDAO {

    @Insert(onConflict = ABORT)
    void insert(ReceiptEntity bill);

    @Query("DELETE FROM ReceiptEntity")
    void deleteAll();

    @Query("SELECT * FROM ReceiptEntity")
    List<ReceiptEntity> getAll();

    /**
     * Filters on the table's own id column and returns a list, which is empty when nothing
     * matches.
     */
    @Query("SELECT * FROM ReceiptEntity WHERE id = :id")
    List<ReceiptEntity> getByID(int id);

    /**
     * Filters on the server's receipt id, the id the receipt list passes.
     */
    @Query("SELECT * FROM ReceiptEntity WHERE receipt_Id = :receiptId")
    List<ReceiptEntity> getByReceiptID(int receiptId);
}
