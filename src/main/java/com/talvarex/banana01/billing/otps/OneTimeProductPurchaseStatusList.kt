/*
 * Wraps a list of one-time product purchase statuses that may be null.
 */
package com.talvarex.banana01.billing.otps

data class OneTimeProductPurchaseStatusList(
  val oneTimeProductPurchases: List<OneTimeProductPurchaseStatus>?
)
