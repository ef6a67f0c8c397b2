package com.talvarex.banana01.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface LevelStateDao{
    /**
     * Insert aborts on an existing tag; update changes that row instead.
     */
    @Insert
    fun insert(levelState: LevelState)

    @Update
    fun update(levelState: LevelState)

    @Delete
    fun delete(levelState: LevelState)

    @Query("SELECT * FROM level_status WHERE tag = :tag")
    fun getLevelStatus(tag: String): LevelState
}
