/*
 * Room accessors for the lookup table of MpsData rows keyed by char. Inserts skip any row whose
 * char already exists. Reads come either as a one-shot suspend query or as a Flow that emits again
 * whenever the table changes.
 */
package com.talvarex.banana01.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

private const val TAG = "DAO"

@Dao
interface MpsDAO {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMps(mspChar0: MpsData)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertList(list: List<MpsData>)

    // if conflict ignore !
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(vararg entity: MpsData)

    @Delete
    suspend fun delete(mpsDataChar0: MpsData)

    // note suspend = can cancel
    // local table build
    @Query("SELECT * FROM lookup")
    fun loadAllMps(): Flow<List<MpsData>>

    /**
     * Because char is the primary key, the list holds at most one row, and it is empty when the
     * char is absent.
     */
    @Query("SELECT * FROM lookup where char=:char")
    suspend fun queryMps(char: String) : List<MpsData>

    @Query("DELETE FROM lookup")
    fun deleteAll()

    @Query("Select count(*) from lookup")
    fun selectCount() : Flow<Int>

    @Query("DELETE FROM lookup where char=:char")
    suspend fun removeChar(char : String)
}
