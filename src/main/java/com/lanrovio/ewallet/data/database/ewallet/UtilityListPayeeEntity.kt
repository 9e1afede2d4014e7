/*
 * Room entity for one row of tbl_utility_payee_list, which pairs a payee value with its
 * description.
 */
package com.lanrovio.ewallet.data.database.ewallet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is nullable, and leaving it null lets Room assign the next key on insert.
 */
@Entity(tableName = "tbl_utility_payee_list")
class UtilityListPayeeEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int?,
    @ColumnInfo(name = "payeeValue")
    val payeeValue: String,
    @ColumnInfo(name = "payeeDesc")
    val payeeDesc: String
)
