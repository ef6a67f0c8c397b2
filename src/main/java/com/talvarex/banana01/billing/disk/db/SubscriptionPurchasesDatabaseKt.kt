@file:JvmName("SubscriptionPurchasesDatabaseKt")

package com.talvarex.banana01.billing.disk.db

/**
 * Private to this file, so other files of the package cannot use it.
 */
private const val TAG = "billingDbSub"
