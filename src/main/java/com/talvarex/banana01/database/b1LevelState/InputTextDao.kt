/*
 * Room access to input_table by tag: replace-on-conflict writes, per-tag read and delete, and live
 * reads of the comma-joined list column.
 */
package com.talvarex.banana01.database.b1LevelState

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface InputTextDao {
    /**
     * REPLACE means saving an existing tag overwrites its row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(inputList: InputList)

    @Query("select * from input_table where tag = :tag")
    fun query(tag: String): InputList

    @Query("DELETE FROM input_table WHERE tag = :tag")
    fun delete(tag: String)

    @Query("SELECT listText FROM input_table ORDER BY tag DESC")
    fun getInput(): LiveData<List<String?>?>

    @Query("SELECT listText FROM input_table ORDER BY tag DESC")
    fun getInputText(): LiveData<String?>

}
