/*
 * Immutable snapshot of quiz progress, with every field defaulting to an empty string, zero or
 * false.
 */
package com.talvarex.banana01.database

data class UserState (
    val currentQuizWord: String = "",
    val quizGuessWrong: Boolean = false,
    val quizLevel: Int = 0,
    val charSeq: Int = 0,
    val lastInCurrentLevel: Boolean = false,
    val currentLevelMax: Int = 0,
    val currentWordCount: Int = 0,
    val accomplishedE12: Boolean = false,
)
