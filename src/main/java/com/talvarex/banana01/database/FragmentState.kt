/*
 * Room entity storing one page number per fragment key in fragment_state.
 */
package com.talvarex.banana01.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fragment_state")
data class FragmentState(
    @PrimaryKey
    val fragment: String,

    var PageNo: Int
) {
}
