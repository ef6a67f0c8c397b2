/*
 * Holds an optional level and character position; both default to null.
 */
package com.talvarex.banana01.database.b1LevelState

data class B1ProgressState(
    val level: Int? = null,
    val charSeq: Int? = null
)
