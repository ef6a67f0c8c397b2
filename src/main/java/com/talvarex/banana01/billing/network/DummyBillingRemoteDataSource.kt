/*
 * Provides one shared billing data source whose three content flows start at
 * ContentResource.dummy0 and whose loading flow starts false. Every fetch, register, transfer,
 * acknowledge and consume call returns an empty list without using its arguments, and the
 * instance-id posts return Unit. No method here writes to any flow, so observers see only the
 * starting values unless outside code sets the mutable ones.
 */
package com.talvarex.banana01.billing.network

import com.talvarex.banana01.billing.otps.OneTimeProductPurchaseStatus
import com.talvarex.banana01.billing.subscriptions.SubscriptionStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DummyBillingRemoteDataSource private constructor() {
  /**
   * Typed as a read-only StateFlow, so outside code can observe it but not emit to it; nothing
   * here sets it.
   */
  val loading: StateFlow<Boolean> = MutableStateFlow(false)
  val basicContent : StateFlow<ContentResource> = MutableStateFlow(ContentResource.dummy0)

  /**
   * Exposed as MutableStateFlow, unlike basicContent, so callers can assign value directly.
   */
  val premiumContent : MutableStateFlow<ContentResource> = MutableStateFlow(ContentResource.dummy0)

  val otpContent : MutableStateFlow<ContentResource> = MutableStateFlow(ContentResource.dummy0)

  /**
   * Returns a lambda instead of doing work; calling the function or its result changes no flow.
   */
  suspend fun updateBasicContent() : () -> Unit = {}
  suspend fun updatePremiumContent(): () -> Unit = {}
  suspend fun updateOtpContent(): () -> Unit = {}

  suspend fun fetchSubscriptionStatus() : List<SubscriptionStatus> = listOf()
  suspend fun fetchOneTimeProductPurchaseStatus() : List<OneTimeProductPurchaseStatus> = listOf()

  suspend fun registerSubscription(product: String?, purchaseToken: String?) : List<SubscriptionStatus> = listOf()
  suspend fun registerOneTimeProductPurchase(product: String?, purchaseToken: String?) : List<OneTimeProductPurchaseStatus> = listOf()

  suspend fun postTransferSubscriptionSync(product: String?, purchaseToken: String?): List<SubscriptionStatus> = listOf()

  suspend fun postRegisterInstanceId(instanceId: String?) = Unit
  suspend fun postUnregisterInstanceId(instanceId: String?) = Unit
  suspend fun postAcknowledgeSubscription(product: String?, purchaseToken: String?): List<SubscriptionStatus> = listOf()
  suspend fun postAcknowledgeOneTimeProductPurchase(product: String?, purchaseToken: String?): List<OneTimeProductPurchaseStatus> = listOf()
  suspend fun postConsumeOneTimeProductPurchase(product: String?, purchaseToken: String?): List<OneTimeProductPurchaseStatus> = listOf()

  companion object {
    // Makes a write from one thread visible to the unlocked first read on other threads.
    @Volatile
    private var INSTANCE: DummyBillingRemoteDataSource? = null
    fun getInstance(): DummyBillingRemoteDataSource =
      INSTANCE ?: synchronized(this) {
        // This second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        INSTANCE ?: DummyBillingRemoteDataSource().also { INSTANCE = it }
      }
  }
}
