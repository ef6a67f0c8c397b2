/*
 * Room row mapping each fragment name to a page number; the name is the primary key and also
 * uniquely indexed.
 */
package com.talvarex.banana01.database.b1LevelState

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity (tableName = "fragment_state",
    indices = [Index("fragment", unique = true)])
data class FragmentState(
    @PrimaryKey
    val fragment : String,
    var PageNo : Int
)
