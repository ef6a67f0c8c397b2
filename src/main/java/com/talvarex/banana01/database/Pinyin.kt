/*
 * Room entity for the pinyin table, keyed by integer pyId, linking characters to pyText.
 */
package com.talvarex.banana01.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pinyin")
data class Pinyin  (
    @PrimaryKey
    val pyId: Int,
    val chtChar: String,
    val chsChar: String? = null,
    val pyText: String,
)
