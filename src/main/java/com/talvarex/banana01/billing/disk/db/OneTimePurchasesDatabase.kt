/*
 * Opens the Room database of one-time product purchase rows once per process and hands out its
 * DAO. getInstance builds it on first use and caches it. Every later call returns that same
 * instance, whatever context is passed.
 */
package com.talvarex.banana01.billing.disk.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.talvarex.banana01.billing.otps.OneTimeProductPurchaseStatus

/**
 * The one-time product purchases that entitlement reads; built like SubscriptionPurchasesDatabase.
 */
@Database(entities = [OneTimeProductPurchaseStatus::class], version = 1, exportSchema = false)
abstract class OneTimePurchasesDatabase : RoomDatabase() {
    abstract fun oneTimeProductStatusDao(): OneTimeProductPurchaseStatusDao

    companion object {
        @Volatile
        private var INSTANCE: OneTimePurchasesDatabase? = null

        /**
         * This is the file name on disk; changing it starts an empty database and leaves the old
         * file behind.
         */
        private const val DATABASE_NAME = "onetimeproducts-db"

        /**
         * Uses the application context, so the cached instance does not keep an Activity alive.
         */
        fun getInstance(context: Context): OneTimePurchasesDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: buildDatabase(context.applicationContext)
                INSTANCE = instance
                instance
            }
        }

        private fun buildDatabase(appContext: Context): OneTimePurchasesDatabase {
            // fallbackToDestructiveMigration drops and recreates the tables when the version
            // changes without a migration, and the stored purchase rows are lost then.
            return Room.databaseBuilder(
                appContext,
                OneTimePurchasesDatabase::class.java,
                DATABASE_NAME,
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
