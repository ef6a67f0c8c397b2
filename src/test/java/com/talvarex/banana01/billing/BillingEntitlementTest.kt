/*
 * Checks the app's billing side under Robolectric, where no Play billing service answers. With
 * nothing from the store, no one-time product counts as entitled, and Security.verifyPurchase
 * refuses a signature it cannot check. A purchase the client reports but local storage lacks is
 * stored and then counts as entitled. The repository and the billing client lifecycle come from
 * the application's own container, so they are the instances the app runs with.
 */
package com.talvarex.banana01.billing

import com.talvarex.banana01.Banana2Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.Purchase
import com.talvarex.banana01.billing.disk.BillingLocalDataSource
import com.talvarex.banana01.billing.disk.db.OneTimePurchasesDatabase
import com.talvarex.banana01.billing.disk.db.SubscriptionPurchasesDatabase
import com.talvarex.banana01.billing.otps.OneTimeProductPurchaseStatus
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingEntitlementTest {
    private val context = ApplicationProvider.getApplicationContext<Banana2Application>()

    // the app's container; the local data source is the singleton it hands the repository
    private val billingRepository = context.container.billingRepository
    private val billingClientLifecycle = context.container.billingClientLifecycle
    private val localDataSource = BillingLocalDataSource.getInstance(
        SubscriptionPurchasesDatabase.getInstance(context).subscriptionStatusDao(),
        OneTimePurchasesDatabase.getInstance(context).oneTimeProductStatusDao())

    /**
     * The same JSON feeds every Purchase built here, and its productId is the one entitled()
     * matches.
     */
    private val silverJson = """{"orderId":"GPA.0000-0000","packageName":"com.talvarex.banana01",""" +
            """"productId":"taro_silver","purchaseTime":1700000000000,"purchaseState":0,""" +
            """"purchaseToken":"token-silver","quantity":1,"acknowledged":true}"""

    /**
     * True when any row is taro_silver with an active entitlement; an empty list gives false.
     */
    private fun List<OneTimeProductPurchaseStatus>.entitled() =
        any { it.product == "taro_silver" && it.isEntitlementActive }

    /**
     * Runs before each test, so no test sees one-time purchase rows stored by another.
     */
    @Before
    fun freshInstall() = runBlocking { localDataSource.eraseOpt() }

    @Test
    fun withoutPlayNothingIsEntitled() = runBlocking {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java)
        // Added before setup, so the observer receives the activity's lifecycle events from
        // creation onwards.
        activity.get().lifecycle.addObserver(billingClientLifecycle)
        activity.setup()
        // "already purchased?": ask the billing client again
        billingClientLifecycle.queryPurchasesInAppAndSubs()
        // The real-time sleep and the main-looper idle together let replies posted to the main
        // thread run before the checks.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()

        // no product details, so a buy has nothing to build its params from
        assertNull(billingClientLifecycle.oneTimeProductWithProductDetails.value)
        // isNullOrEmpty accepts both an unset and an empty purchase list.
        assertTrue(billingClientLifecycle.oneTimeProductPurchases.value.isNullOrEmpty())
        assertFalse(localDataSource.oneTimeProducts.first().entitled())
    }

    @Test
    fun securityRefusesWhatItCannotVerify() {
        val purchase = Purchase(silverJson, "c2lnbmF0dXJl")
        // the app's key is not in the tree
        assertFalse(Security.verifyPurchase(
            Security.BASE_64_ENCODED_PUBLIC_KEY, purchase.originalJson, purchase.signature))
        // a key, but the signature is over other data
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        // Signing the bytes of "other" with the fresh private key gives a signature that is valid
        // for that key but not for the purchase JSON.
        val otherSignature = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private); update("other".toByteArray()); sign()
        }
        // Key.encoded is the X.509 form, Base64-encoded here, so key and signature match and only
        // the signed data differs.
        assertFalse(Security.verifyPurchase(
            Base64.getEncoder().encodeToString(keys.public.encoded), purchase.originalJson,
            Base64.getEncoder().encodeToString(otherSignature)))
    }

    @Test
    fun outOfSyncPurchaseIsStoredAndEntitles() = runBlocking {
        val purchase = Purchase(silverJson, "c2lnbmF0dXJl")
        OtpOutOfSyncHandler(billingRepository).handle(CombinedOtpPurchaseState(listOf(purchase), emptyList()))

        // withTimeout throws if no non-empty list is emitted within 5 seconds, which fails the
        // test.
        val stored = withTimeout(5000) { billingRepository.otpLocalDbStatusFlow.first { it.isNotEmpty() } }
        assertTrue(stored.entitled())
    }
}
