/*
 * Room DAO for input_list rows; the two getters watch only the row tagged with Input_tag.
 */
package com.talvarex.banana01.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface InputTextDao {

    @Insert()
    fun insert(inputList: InputList)

    /**
     * The tag is fixed at compile time by inlining the Input_tag constant into the SQL.
     */
    @Query("SELECT listText FROM input_list WHERE tag = '${com.talvarex.banana01.database.Input_tag}'")
    fun getInput(): LiveData<List<String>>

    @Query("SELECT listText from input_list WHERE tag = '${com.talvarex.banana01.database.Input_tag}'")
    fun getInputText(): LiveData<String>

    @Query("SELECT * FROM input_list WHERE tag = :tag")
    fun query(tag: String): InputList

    @Query("DELETE FROM input_list WHERE tag = :tag")
    fun delete(tag: String)
}
