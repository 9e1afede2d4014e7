/*
 * Room entity for one value-added service in tbl_vas, made of a tag and its description.
 */
package com.lanrovio.ewallet.data.database.postpaid

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_vas")
class VASEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "vasTag")
    val vasTag: String?,
    @ColumnInfo(name = "vasDesc")
    val vasDesc: String?,
) {
    /**
     * Requires a non-null tag and description even though the columns allow null. An id of 0 lets
     * Room generate the key.
     */
    constructor(vasTag: String, vasDesc: String) : this(0, vasTag, vasDesc)
}
