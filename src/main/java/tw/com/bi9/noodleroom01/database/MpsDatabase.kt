/*
 * Room database holding the MpsChar, MpsCharAlt and Pinyin tables, with one DAO per table.
 * getInstance builds the database once from a bundled asset file and caches it process-wide.
 */
package tw.com.bi9.noodleroom01.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.talvarex.banana01.database.MpsChar
import com.talvarex.banana01.database.MpsCharAlt
import com.talvarex.banana01.database.Pinyin

@Database(
    entities = [MpsChar::class,
        MpsCharAlt::class,
        Pinyin::class],
    version = 1,
    exportSchema = false
)
abstract class MpsDatabase: RoomDatabase(){
    abstract val mpsCharDAO: MpsCharDAO
    abstract val mpsCharAltDAO: MpsCharAltDAO
    abstract val pinyinsDAO: PinyinsDAO

    companion object{

        @Volatile
        private var INSTANCE: MpsDatabase? = null

        fun getInstance(context: Context):MpsDatabase{
            // Locking on the companion means concurrent first calls build only one database.
            synchronized(this){
                var instance = INSTANCE
                if (instance==null){
                    // The application context keeps the singleton from holding an Activity. The
                    // file is copied from the asset on first creation, and a schema version
                    // mismatch discards existing data instead of migrating it.
                    instance = Room
                        .databaseBuilder(
                            context.applicationContext,
                            MpsDatabase::class.java,
                            "Mps_Database"
                        )
                        .createFromAsset("database/mps3_1.db")
                        .fallbackToDestructiveMigration()
                        .build()
                    INSTANCE = instance
                }
                return instance
            }
        }
    }
}
