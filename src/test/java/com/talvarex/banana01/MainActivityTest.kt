/*
 * Drives MainActivity under Robolectric through its real Compose tree, finding nodes by the same
 * string resources the screens use. The tests cover going from landing to purchase and back, a buy
 * tap with no product details, and the import of pronunciation data at start-up.
 */
package com.talvarex.banana01

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.talvarex.banana01.billing.BillingViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun text(id: Int) = compose.activity.getString(id)

    @Test
    fun startsOnLandingUnpaidAndTheCartOpensThePurchaseScreen() {
        compose.onNodeWithText(text(R.string.app_name)).assertIsDisplayed()
        compose.onNodeWithContentDescription(text(R.string.zy_purchase_title)).performClick()
        // The expected line is OtpPriceInfo with "$3.99 USD" in place of its first argument, so
        // any other price text makes this lookup fail.
        compose.onNodeWithText(text(R.string.OtpPriceInfo).replace("%1\$s", "\$3.99 USD")).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.Otp_Button_Text)).assertIsDisplayed()
        compose.onNodeWithContentDescription(text(R.string.pod_title_home)).performClick()
        compose.onNodeWithText(text(R.string.app_name)).assertIsDisplayed()
        // home left one landing on the back stack: back from it leaves the app
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // This can be checked right after the back press because runOnUiThread waits for the call
        // to return.
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun withoutProductDetailsBuyLaunchesNoBillingFlow() {
        val launched = mutableListOf<Any?>()
        // observeForever needs no lifecycle owner and records every value posted from here on,
        // including nulls, which the final check drops.
        compose.activity.billingViewModel.buyEvent.observeForever { launched.add(it) }
        compose.onNodeWithContentDescription(text(R.string.zy_purchase_title)).performClick()
        compose.onNodeWithText(text(R.string.Otp_Button_Text)).performClick()
        compose.waitForIdle()
        assertEquals(emptyList<Any>(), launched.filterNotNull())
    }

    @Test
    fun startImportsTheShippedPronunciations() {
        val repo = (compose.activity.application as Banana2Application).container.pronRepository
        // runBlocking lets the suspend query run inside waitUntil's plain condition, which is
        // polled for up to 10 seconds until the probe character has rows.
        compose.waitUntil(10_000) { runBlocking { repo.queryMps("\u4e2d").isNotEmpty() } }
    }
}
