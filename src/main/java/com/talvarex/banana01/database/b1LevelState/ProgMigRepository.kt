/*
 * Reads and writes the single progress row tagged QuizViewModel, using top-level factories for
 * fixed presets: level 0, level 1 position 1, and level 3 position 8. Because the DAO insert
 * replaces on conflict, each insert method resets the stored row to its preset rather than adding
 * a second row.
 */
package com.talvarex.banana01.database.b1LevelState

import com.talvarex.banana01.database.ProgressDao

class ProgMigRepository(
    private val b1StateDao: LevelStateDao, private val progressDao: ProgressDao
) {

    fun getB1Level(): LevelState? {
        return b1StateDao.getLevelStatus("QuizViewModel")
    }

    suspend fun insertLevel0() {
        b1StateDao.insert(getLevelStateZero())
    }

    suspend fun insertLevel11() {
        b1StateDao.insert(getLevelStateL1C1())
    }

    suspend fun insertLevel38() {
        b1StateDao.insert(getLevelStateL3C8())
    }


    /**
     * Delete matches by primary key, so it removes the QuizViewModel row whatever its other field
     * values are.
     */
    suspend fun delete00() {
        b1StateDao.delete(getLevelStateZero())
    }


    @Suppress("PropertyName")
    companion object {
        private const val TAG = "B1Repository"

    }
}

val LevelState.desc: String
    get() = "level: $level.$charSec, " +
            "tag:$tag, " +
            "wc:$wordCount," +
            "lc:$lastChar"

fun getLevelStateTag(): String {
    return "QuizViewModel"
}

fun getLevelStateZero(): LevelState {
    return LevelState(tag = getLevelStateTag(),
        false, 0, 0, 0, "a")
}

fun getLevelStateL1C1(): LevelState {
    return LevelState(tag = getLevelStateTag(),
        false, 1, 1, 88, "b")
}

fun getLevelStateL3C8(): LevelState {
    return LevelState(tag = getLevelStateTag(),
        false, 3, 8, 188, "b")
}
