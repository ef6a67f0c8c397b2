/*
 * Room access to level_status_table: insert-or-replace, lookup by tag returning null when absent,
 * plus delete and update.
 */
package com.talvarex.banana01.database.b1LevelState

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface LevelStateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(levelState: LevelState)

    // 根据 tag 可返回所有字段的值的对应类型
    @Query("select * from level_status_table where tag = :tag")
    fun getLevelStatus(tag: String): LevelState?
    @Delete
    fun delete(levelState: LevelState)
    /**
     * Update and delete match rows only by the primary key tag.
     */
    @Update
    fun update(levelState: LevelState)
}
