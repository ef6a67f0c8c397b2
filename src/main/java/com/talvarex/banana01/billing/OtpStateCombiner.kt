/*
 * Pairs the store's one-time purchases with the local one-time product rows in one
 * CombinedOtpPurchaseState, passing both lists on unchanged.
 */
package com.talvarex.banana01.billing

import com.android.billingclient.api.Purchase
import com.talvarex.banana01.billing.otps.OneTimeProductPurchaseStatus

internal
object OtpStateCombiner {
    fun combine(otpPurchases: List<Purchase>, peakOtpCold: List<OneTimeProductPurchaseStatus>)
            : CombinedOtpPurchaseState {
        return CombinedOtpPurchaseState(otpPurchases, peakOtpCold)
    }
}
