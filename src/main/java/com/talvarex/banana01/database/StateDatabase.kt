/*
 * Room database holding the input, fragment and level state tables, exposed as one process-wide
 * instance through getInstance. The database is built on the first call, and callers then take
 * each DAO from that instance.
 */
package com.talvarex.banana01.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * On a version change with no migration, fallbackToDestructiveMigration drops and recreates these
 * tables, losing stored state.
 */
@Database(entities = [
                        InputList::class,
                        FragmentState::class,
                        LevelState::class
                     ],
                version = 3,
                exportSchema = false
         )
@TypeConverters(ListTextTypeConverter::class)
abstract class StateDatabase: RoomDatabase(){
    abstract val inputTextDao: InputTextDao
    abstract val fragmentStateDao: FragmentStateDao
    abstract val levelStateDao: LevelStateDao

    companion object{
        /**
         * Volatile makes a write to INSTANCE by one thread visible to other threads.
         */
        @Volatile
        private var INSTANCE : StateDatabase? = null

        fun getInstance(context: Context): StateDatabase{
            // Locking the companion keeps two threads from both building a database.
            synchronized(this){
                var instance = INSTANCE
                if (instance == null){
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        StateDatabase::class.java,
                        "State_Database"
                    )
                        .fallbackToDestructiveMigration()
                        .build()
                    // keep the built database so later calls reuse it
                    INSTANCE = instance
                }
                return instance!!
            }
        }
    }
}
