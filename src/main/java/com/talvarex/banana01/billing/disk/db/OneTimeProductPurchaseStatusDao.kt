/*
 * Room access to the onetimeproducts table: getAll emits the full list again on every table
 * change, snapshot reads it once, and deleteAll then insertAll rewrite it.
 */
package com.talvarex.banana01.billing.disk.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talvarex.banana01.billing.otps.OneTimeProductPurchaseStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface OneTimeProductPurchaseStatusDao {
    @Query("SELECT * FROM onetimeproducts")
    fun getAll(): Flow<List<OneTimeProductPurchaseStatus>>

    @Query("SELECT * FROM onetimeproducts")
    fun snapshot(): List<OneTimeProductPurchaseStatus>

    @Insert
    suspend fun insertAll(oneTimeProducts: List<OneTimeProductPurchaseStatus>)

    @Query("DELETE FROM onetimeproducts")
    suspend fun deleteAll()
}
