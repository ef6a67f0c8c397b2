/*
 * Keeps one process-wide Room database for subscription status rows, built lazily on the first
 * getInstance call and shared by every later caller, who reaches the rows through
 * subscriptionStatusDao.
 */
@file:JvmName("SubscriptionPurchasesDatabaseKt")

package com.talvarex.banana01.billing.disk.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.talvarex.banana01.billing.subscriptions.SubscriptionStatus

private const val TAG = "billingDbSub"

@Database(entities = [SubscriptionStatus::class], version = 1, exportSchema = false)
abstract class SubscriptionPurchasesDatabase : RoomDatabase() {
    abstract fun subscriptionStatusDao(): SubscriptionStatusDao

    companion object {
        /**
         * Volatile makes an instance published by one thread visible to others reading it outside
         * the lock.
         */
        @Volatile
        private var INSTANCE: SubscriptionPurchasesDatabase? = null

        private const val DATABASE_NAME = "subscriptions-db"

        fun getInstance(context: Context): SubscriptionPurchasesDatabase {
            return INSTANCE ?: synchronized(this) {
                // The second check inside the lock stops two racing threads from each building a
                // database, and the application context keeps no Activity alive.
                val instance = INSTANCE ?: buildDatabase(context.applicationContext)
                INSTANCE = instance
                instance
            }
        }

        private fun buildDatabase(appContext: Context): SubscriptionPurchasesDatabase {
            return Room.databaseBuilder(
                appContext,
                SubscriptionPurchasesDatabase::class.java,
                DATABASE_NAME,
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
