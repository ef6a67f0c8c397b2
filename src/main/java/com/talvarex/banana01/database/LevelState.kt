/*
 * Room entity in level_status, keyed by tag, holding per-tag level and count values.
 */
package com.talvarex.banana01.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "level_status")
data class LevelState(
    @PrimaryKey
    val tag: String,

    var beyond: Boolean,
    var level: Int,
    var charSec: Int,
    var wordCount: Int,

    var lastChar: String
) {
}
