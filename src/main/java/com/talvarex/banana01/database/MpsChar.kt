/*
 * Room entity for mps_char, keyed by cht_char, with a tone and optional nullable fields.
 */
package com.talvarex.banana01.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mps_char")
data class MpsChar(
    @PrimaryKey
    val cht_char: String,
    val chs_char: String?,
    val tone: Int,
    val consonant: String? = null,
    val medial: String? = null,
    val rhyme: String? = null
)
