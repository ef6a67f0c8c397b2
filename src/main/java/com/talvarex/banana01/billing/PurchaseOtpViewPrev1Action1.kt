package com.talvarex.banana01.billing

/**
 * Singleton no-op callback: every use shares one instance, and calling it has no effect.
 */
object PurchaseOtpViewPrev1Action1 : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing
    }
}
