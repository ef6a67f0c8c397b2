/*
 * Room row holding a string list under a tag, stored comma-joined.
 */
package com.talvarex.banana01.database.b1LevelState

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "input_table")
data class InputList(
    @PrimaryKey
    val tag: String,
    var listText: MutableList<String>
)
