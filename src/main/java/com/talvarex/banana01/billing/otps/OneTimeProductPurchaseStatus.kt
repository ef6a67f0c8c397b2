/*
 * Stores one one-time product purchase as a Room row. Its defaults describe a local, unconsumed,
 * single-quantity purchase timed at construction. desc, short and listDesc turn rows into log
 * text, and equality looks only at product, quantity and token.
 */
package com.talvarex.banana01.billing.otps

import android.icu.text.SimpleDateFormat
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import java.util.Locale

// A row of OneTimePurchasesDatabase (OneTimeProductPurchaseStatusDao reads table onetimeproducts).
@Entity(tableName = "onetimeproducts")
data class OneTimeProductPurchaseStatus(
  @PrimaryKey(autoGenerate = true)
  var primaryKey: Int = 0,
  var purchasedState: Int,
  var isAcknowledged: Boolean,
  var isLocalPurchase: Boolean = true,
  var isAlreadyOwned: Boolean = false,
  var purchaseTime: Long = System.currentTimeMillis(),
  var product: String = "taro_silver",
  var purchaseToken: String? = null,
  var isEntitlementActive: Boolean = true,
  var isConsumed: Boolean = false,
  var quantity: Int = 1
) {
  val desc: String
    get() = "otp:: $product, q:$quantity, $purchaseDateSimple, acked:$isAcknowledged"

  val short: String
    get() = "otp:: $product, q:$quantity, $purchaseDateSimple"

  val purchaseDate: Date
    get() = Date(purchaseTime)

  /**
   * A new formatter is built on every read, using the device's default locale.
   */
  val purchaseDateSimple: String
    get() = SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault()).format(
      purchaseDate
    )

  companion object {
    // An empty list gives just "size: 0"; two items give "size: 2", then " + ", a newline, a tab
    // and the desc of each item.
    fun listDesc(l0: List<OneTimeProductPurchaseStatus>) : String {
      var s = "size: ${l0.size}"
      l0.forEach {
        s += " + \n\t${it.desc}"
      }
      return s
    }
  }

  // Two statuses are equal when product, quantity and purchase token match.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OneTimeProductPurchaseStatus) return false

    // Ignores primaryKey, purchaseTime and all flags, so a stored row equals a new one with the
    // same product, quantity and token.
    return other.product == this.product &&
      other.quantity == this.quantity &&
      other.purchaseToken == this.purchaseToken
  }
}
