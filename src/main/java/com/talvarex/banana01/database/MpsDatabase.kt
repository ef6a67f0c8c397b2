package com.talvarex.banana01.database

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

const val TAG_DB = "DbTag"

// todo: make suspend

@Database(entities = [MpsData::class , Progress::class] , version = 29)
abstract class MpsDatabase : RoomDatabase() {
    abstract fun mpsCharDao(): MpsDAO
    abstract fun progressDao(): ProgressDao

    companion object {
        /**
         * Volatile makes a write to INSTANCE visible to other threads' unlocked reads.
         */
        @Volatile
        // Singleton prevents multiple instances of database opening at the
        // same time.  because of multithreading !!!
        private var INSTANCE: MpsDatabase? = null

        // AAA || context vs applicationContext ???
        fun getDatabase(context: Context): MpsDatabase {
            // Once INSTANCE is set, calls return it without taking the lock.
            return INSTANCE ?: synchronized(this) {
                // applicationContext keeps the singleton from holding on to an Activity.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    MpsDatabase::class.java,
                    "Mps_database"
                )
                    // XXX fallbackToDestructiveMigration is dangerous, because it will erase user data !!!
                    // version update == need to remigrate all data !!!
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                // Runs only when a new instance is built; it only logs.
                initializeDataAsync()
                instance
            }
        }

        fun initializeDataAsync() {
            // todo: [NOTE]: how to migrate the pronunciation data ??
            //  1. it may rarely change
            //  2. but it may change in future
            //  3. if phones prob missing
            //  4. order etc
            Log.d(TAG_DB, "todo:Init_data")
        }
    }
}
