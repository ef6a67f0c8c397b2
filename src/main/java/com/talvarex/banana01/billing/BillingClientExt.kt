/*
 * Adds read-only extension properties to Play Billing types: short log strings for product details
 * and purchases, conversions of a Purchase into the app's subscription and one-time status
 * records, and date views of a purchase history record. Each property computes a fresh value on
 * every read and keeps no state.
 */
package com.talvarex.banana01.billing

import android.icu.text.SimpleDateFormat
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.talvarex.banana01.billing.otps.OneTimeProductPurchaseStatus
import com.talvarex.banana01.billing.subscriptions.SubscriptionStatus
import java.util.Date
import java.util.Locale

val ProductDetails.desc: String
    get() {
        return "productDetails:: id: $productId, type: $productType"
    }
val Purchase.desc: String
    get() {
        // The three parts are joined with no separator between them; the last part appends the
        // purchase's own toString on a new, tab-indented line.
        return "purchase:: state: $purchaseState, acked: $isAcknowledged" +
                "payload: $developerPayload" +
                "toString \n\t$this"
    }

val Purchase.subscriptionStatus: SubscriptionStatus
    get() {
        // Only the first product of the purchase is read, and first() throws
        // NoSuchElementException on an empty products list; apart from the JSON, that product and
        // the token, every argument is a constant.
        return SubscriptionStatus(
            0,
            this.originalJson,
            false,
            true,
            this.products.first(),
            this.purchaseToken,
            true,
            true,
            0L,
            false,
            false,
            false,
            false,
            0L
        )

    }

/**
 * Only the first product is used. An empty products list throws IndexOutOfBoundsException.
 * The entitlement is active while the purchase is in the purchased state.
 */
val Purchase.otpStatus: OneTimeProductPurchaseStatus
    get() {
        return OneTimeProductPurchaseStatus(
            0,
            this.purchaseState,
            this.isAcknowledged,
            false,
            false,
            this.purchaseTime,
            this.products[0],
            this.purchaseToken,
            this.purchaseState == Purchase.PurchaseState.PURCHASED, false,
            quantity = this.quantity
        )

    }


val PurchaseHistoryRecord.date: Date
    get() {
        // purchaseTime is in milliseconds since the epoch, which is what the Date constructor
        // takes.
        return Date(this.purchaseTime)
    }
val PurchaseHistoryRecord.dateSimple: String
    get() {
        // A new formatter is built on every read; the pattern gives the date as eight digits
        // followed by a 24-hour time, rendered in the device's default locale and time zone.
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault())
        return simpleDateFormat.format(this.date)
    }


private const val TAG = "billingClientExt"
