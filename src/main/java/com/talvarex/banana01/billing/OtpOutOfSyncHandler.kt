/*
 * Acts on a combined one-time purchase state. When its outOfSync flag is exactly true, the state's
 * optStatus list is written into the local data source unless Con_DevOnly is set. Any other flag
 * value only logs the state as in sync.
 */
package com.talvarex.banana01.billing

import android.util.Log
import com.talvarex.banana01.Con_DevOnly

internal
class OtpOutOfSyncHandler(private val repository: BillingRepository) {

    suspend fun handle(state: CombinedOtpPurchaseState){
        if (state.outOfSync == true){
            Log.i("billingRepository", "\uD83D\uDC38181 outOfSync combinedOtp. ${state.desc}")

            // With Con_DevOnly set, out-of-sync state is only logged and the local database is
            // never written.
            if (Con_DevOnly) {
                Log.i("billingRepository", "184 devOnly noSyncInEmu!")
            } else {
                Log.i("billingRepository", "186 devOnly noSyncInEmu!")
                repository.localDataSource.updateOneTimeProductPurchases(state.optStatus)
            }
        } else {
            Log.d("billingRepository", "183 combinedFlowOtp inSync ${state.desc}")
        }
    }
}
