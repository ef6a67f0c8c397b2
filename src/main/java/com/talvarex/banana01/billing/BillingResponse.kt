package com.talvarex.banana01.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode

/**
 * The basic error codes returned by Google Play In-app Billing service.
 */
@JvmInline
internal value class BillingResponse(val code: Int) {
    /**
     * Error codes in this set might be retried.
     */
    val isRecoverableError: Boolean
        get() =
            code in setOf(
                /**
                 * Fatal error during the API action.
                 */
                BillingResponseCode.ERROR,
                /**
                 * Play Store service is not connected now - potentially transient state.
                 */
                BillingResponseCode.SERVICE_DISCONNECTED,
            )

    /**
     * Error codes in this set are terminal errors
     * from the app's perspective (the app won't get anything by retrying).
     */
    val isNonrecoverableError: Boolean
        get() =
            code in setOf(
                /**
                 * The service is currently unavailable.
                 */
                BillingResponseCode.SERVICE_UNAVAILABLE,
                /**
                 * Api version not supported by Play Store.
                 */
                BillingResponseCode.BILLING_UNAVAILABLE,
                /**
                 * Error resulting from incorrect usage of the API. Fix the code to resolve.
                 */
                BillingResponseCode.DEVELOPER_ERROR,
            )

    /**
     * Error codes in this set are treated as terrible failures.
     */
    val isTerribleFailure: Boolean
        get() =
            code in setOf(
                /**
                 * The requested product is not available for purchase.
                 */
                BillingResponseCode.ITEM_UNAVAILABLE,
                /**
                 * The requested feature is not supported by Play Store on the current device.
                 */
                BillingResponseCode.FEATURE_NOT_SUPPORTED,
                /**
                 * Failure to consume since item is not owned.
                 */
                BillingResponseCode.ITEM_NOT_OWNED,
                /**
                 * User canceled the purchase flow before completing, user cancelled a dialog.
                 */
                BillingResponseCode.USER_CANCELED,
            )

    /**
     * Failure to purchase since item is already owned.
     */
    val canFailGracefully: Boolean
        get() = BillingResponseCode.ITEM_ALREADY_OWNED == code

    /**
     * Only OK counts as success. A code outside every set above, like NETWORK_ERROR, makes all
     * checks false. ITEM_ALREADY_OWNED is in no error set and only shows through
     * canFailGracefully. Each getter builds its set anew on every call.
     */
    val isOk: Boolean
        get() = BillingResponseCode.OK == code
}
