package com.talvarex.banana01.billing

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

// Logs combined subscription states whose purchases and local database entries differ.
internal
object SubscriptionPurchasingStateLogger : FlowCollector<CombinedSubscriptionPurchasingState> {
    override suspend fun emit(value: CombinedSubscriptionPurchasingState) {
      // Only a false result is logged, so states whose purchases and database entries match
      // produce no output.
      value.similar().let { similar ->
          if (similar == false)
              Log.d("billingRepository", "168, combinedSub. ${value.desc}, similar = $similar")
      }
    }
}
