/*
 * Room accessors for the Progress row with uid 0; inserts and updates replace any row with the
 * same key.
 */
package com.talvarex.banana01.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ProgressDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProgress(progress: Progress)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateProgress(progress: Progress)

    @Query("DELETE FROM progress")
    fun deleteAll()

    /**
     * Emits null until a uid-0 row exists, then emits that row again on each table change.
     */
    @Query("SELECT * FROM progress where uid=0 LIMIT 1")
    abstract fun initProgressFlow(): Flow<Progress?>

    @Query("Select count(*) from progress where uid=0")
    abstract fun selectCountUid0(): Flow<Int>
}
