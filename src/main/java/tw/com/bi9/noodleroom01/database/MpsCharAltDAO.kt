/*
 * Room DAO over mps_char_alt_table with rows mapped to MpsChar: it inserts or deletes one row,
 * fetches rows by character, deletes by character, and loads or erases the whole table. The
 * methods are not suspend functions, so each runs on the caller's thread.
 */
package tw.com.bi9.noodleroom01.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talvarex.banana01.database.MpsChar

@Dao
interface MpsCharAltDAO {
    @Insert
    fun insertAlt(mpsChar: MpsChar)

    @Delete
    fun deleteAltMps(mpsChar: MpsChar)

    /**
     * Returns an empty list when the character has no rows.
     */
    @Query("SELECT * FROM mps_char_alt_table WHERE char=:char")
    fun getAltMpsByChar(char: String): List<MpsChar>

    @Query("DELETE FROM mps_char_alt_table WHERE char=:char")
    fun removeChar(char: String)

    @Query("SELECT * FROM mps_char_alt_table")
    fun loadAllAlt(): List<MpsChar>

    // clear the table
    @Query("DELETE FROM mps_char_alt_table")
    fun eraseMpsAlt()
}
