package com.talvarex.banana01.billing

/**
 * File-private, so it does not clash with the TAG in BillingClientExt.kt.
 */
private const val TAG = "billingLifecycle"
const val TAG_Iap: String = "billingLifecycleIap"
