/*
 * Room entity for mps_char_alt, keyed by an integer altId, so one cht_char can appear in several
 * rows.
 */
package com.talvarex.banana01.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mps_char_alt")
data class MpsCharAlt(
    @PrimaryKey
    val altId: Int,
    val cht_char: String,
    val chs_char: String?,
    val tone: Int,
    val consonant: String? = null,
    val medial: String? = null,
    val rhyme: String? = null
)
