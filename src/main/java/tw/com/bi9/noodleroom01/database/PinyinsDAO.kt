/*
 * Room DAO over the pinyin table keyed by chtChar: it inserts or deletes a Pinyin row, removes all
 * rows for a character, and reads its pyText values.
 */
package tw.com.bi9.noodleroom01.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talvarex.banana01.database.Pinyin

@Dao
interface PinyinsDAO {
    @Insert
    fun insertPinyin(py: Pinyin)

    @Delete
    fun deletePinyin(py: Pinyin)

    @Query("DELETE FROM pinyin WHERE chtChar=:char")
    fun removeChar(char: String)

    /**
     * A character with several readings yields several strings, and an unknown one yields an empty
     * list.
     */
    @Query("SELECT pyText FROM pinyin WHERE chtChar= :char")
    fun getPyText(char: String): List<String>
}
