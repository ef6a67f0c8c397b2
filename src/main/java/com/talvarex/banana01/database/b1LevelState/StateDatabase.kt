/*
 * Room database for fragment pages, level progress and input lists, using the comma-join
 * converter. Callers share one process-wide instance from getInstance.
 */
package com.talvarex.banana01.database.b1LevelState

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [FragmentState::class, LevelState::class, InputList::class],
    version = 6, exportSchema = false
)
@TypeConverters(ListTextTypeConverter::class)
abstract class StateDatabase : RoomDatabase() {
    abstract fun getFragmentStateDao(): FragmentStateDao
    abstract fun getLevelStateDao(): LevelStateDao
    abstract fun getInputTextDao(): InputTextDao

    companion object {
        private const val DATABASE_NAME = "state_database"

        @Volatile
        private var INSTANCE: StateDatabase? = null

        fun getInstance(context: Context): StateDatabase {
            // The volatile read skips the lock once built; the second check inside synchronized
            // stops two threads building separate instances.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(
                    context.applicationContext
                ).also { INSTANCE = it }
            }
        }

        /**
         * Destructive fallback drops and recreates all tables on a version change without a
         * migration, losing stored rows.
         */
        private fun buildDatabase(appContext: Context): StateDatabase =
            Room.databaseBuilder(appContext, StateDatabase::class.java, DATABASE_NAME
            ).fallbackToDestructiveMigration().build()
    }

}
