/*
 * Room access to fragment_state, keyed by fragment name: single-row writes, page lookups, a live
 * list of rows, and per-name or full deletes.
 */
package com.talvarex.banana01.database.b1LevelState

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface FragmentStateDao {
    /**
     * Default ABORT conflict strategy, so inserting an existing fragment name fails; use update
     * instead.
     */
    @Insert
    fun insert(fragmentState: FragmentState)

    @Update
    fun update(fragmentState: FragmentState)

    @Delete
    fun delete(fragmentState: FragmentState)

    /**
     * Returns null when no row has this name.
     */
    @Query("SELECT PageNo FROM fragment_state where fragment = :fragment")
    fun getPageNo(fragment: String): Int?

    @Query("SELECT * FROM fragment_state ORDER BY fragment DESC")
    fun listStates(): LiveData<List<FragmentState?>>

    @Query("DELETE FROM fragment_state WHERE fragment = :fragment")
    fun deleteFragment(fragment: String)

    @Query("DELETE FROM fragment_state")
    fun eraseState()

    @Query("SELECT PageNo FROM fragment_state where fragment = :tag")
    fun getLiveIntFromTag(tag: String): LiveData<Int>
}
