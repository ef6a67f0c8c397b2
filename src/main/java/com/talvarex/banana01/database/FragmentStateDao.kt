/*
 * Room DAO for fragment_state rows: insert, update or delete single rows, clear the table, and
 * read page numbers directly or as LiveData.
 */
package com.talvarex.banana01.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface FragmentStateDao {

    /**
     * The default conflict strategy aborts when the fragment key already exists.
     */
    @Insert()
    fun insert(fragmentState: FragmentState)

    @Update
    fun update(fragmentState: FragmentState)

    @Query("DELETE FROM fragment_state")
    fun eraseState()

    @Query("DELETE FROM fragment_state WHERE fragment = :fragment")
    fun deleteFragment(fragment: String)

    @Delete
    fun delete(fragmentState: FragmentState)

    @Query("SELECT * FROM fragment_state")
    fun listStates(): LiveData<List<FragmentState>>

    /**
     * Returns null when no row matches the fragment.
     */
    @Query("SELECT PageNo FROM fragment_state WHERE fragment = :fragment")
    fun getPageNo(fragment: String): Int?

    @Query("SELECT PageNo FROM fragment_state WHERE fragment = :tag")
    fun getLiveIntFromTag(tag: String): LiveData<Int>
}
