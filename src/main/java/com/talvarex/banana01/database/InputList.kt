/*
 * Room entity keyed by tag, whose string list is stored as one comma-joined column.
 */
package com.talvarex.banana01.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "input_list")
data class InputList(
    @PrimaryKey
    val tag: String,

    @TypeConverters(ListTextTypeConverter::class)
    var listText: MutableList<String>
)
