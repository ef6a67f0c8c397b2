package com.talvarex.banana01.billing

/**
 * Stateless singleton function object, so invoking it any number of times changes nothing.
 */
object PurchaseOtpViewPrev1Action2 : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing
    }
}
