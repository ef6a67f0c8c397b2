/*
 * Room access to the subscriptions table: getAll emits the list again on each change, coldQuery
 * blocks for one read, and deleteAll then insertAll rewrite the rows.
 */
package com.talvarex.banana01.billing.disk.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talvarex.banana01.billing.subscriptions.SubscriptionStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface SubscriptionStatusDao {
    @Query("SELECT * FROM subscriptions")
    fun coldQuery(): List<SubscriptionStatus>

    @Query("SELECT * FROM subscriptions")
    fun getAll(): Flow<List<SubscriptionStatus>>

    @Insert
    suspend fun insertAll(subscriptions: List<SubscriptionStatus>)

    @Query("DELETE FROM subscriptions")
    suspend fun deleteAll()
}
