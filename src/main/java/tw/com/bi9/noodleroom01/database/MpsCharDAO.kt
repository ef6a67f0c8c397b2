/*
 * Room DAO over mps_char_table: it inserts, updates and deletes MpsChar rows, looks up one row by
 * character, lists the characters that share an mps value, and loads or erases the whole table.
 * None of the methods suspend, so each runs on the caller's thread.
 */
package tw.com.bi9.noodleroom01.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.talvarex.banana01.database.MpsChar

@Dao
interface MpsCharDAO {
    @Insert
    fun insert(mpsChar: MpsChar)

    @Update
    fun update(mpsChar: MpsChar)

    @Delete
    fun deleteMpsChar(mpsChar: MpsChar)

    /**
     * Returns null when no row matches; if several rows match, only the first is returned.
     */
    @Query("SELECT * FROM mps_char_table WHERE char= :char")
    fun getMpsCharByChar(char: String): MpsChar?

    @Query("SELECT char FROM mps_char_table WHERE mps= :mps")
    fun getCharbyConsonant(mps: String): List<String>

    @Query("DELETE FROM mps_char_table WHERE char=:char")
    fun removeChar(char: String)

    @Query("SELECT * FROM mps_char_table")
    fun loadAllPrimary(): List<MpsChar>

    // clear the table
    @Query("DELETE FROM mps_char_table")
    fun eraseMps()
}
