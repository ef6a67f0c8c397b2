/*
 * Room row of quiz progress keyed by tag: beyond flag, level, character position, word count and
 * last character.
 */
package com.talvarex.banana01.database.b1LevelState

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "level_status_table")
data class LevelState(
    @PrimaryKey val tag: String,
    var beyond: Boolean,
    var level: Int, // 柱1， 行（每个汉字占个一行）2，遍历 3
    var charSec: Int,
    var wordCount : Int,
    var lastChar: String
)
