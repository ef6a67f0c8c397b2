/*
 * Sets up the main screen: it connects the shared billing lifecycle and billing view model,
 * configures mobile ads, then shows the Compose UI. Purchase requests move from the view model's
 * buyEvent to this activity, which launches the billing flow. The UI gets the view model, the
 * window size class and the emulator flag. The container must already exist in Banana2Application,
 * which holds because the application's onCreate runs before any activity is created.
 */
@file:JvmName("MainActivityKt")

package com.talvarex.banana01

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.Surface
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingFlowParams
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.talvarex.banana01.billing.BillingClientLifecycle
import com.talvarex.banana01.billing.BillingViewModel
import com.talvarex.banana01.ui.theme.Banana2Theme
import com.talvarex.banana01.uiNia.NiaApp
import com.talvarex.banana01.util.isEmulator
import java.util.Arrays

private const val TAG = "Main"
var Con_DevOnly = false  // developer-only switch

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
class MainActivity : ComponentActivity() {
    // to check if running on an emulator
    val isEmulator: Boolean = isEmulator()

    private lateinit var billingClientLifecycle: BillingClientLifecycle
    lateinit var billingViewModel: BillingViewModel

    override fun onCreate( savedInstanceState: Bundle?) {
        // Initialize the BillingClientLifecycle and lifecycle.addObserver
        billingClientLifecycle = (application as Banana2Application).container.billingClientLifecycle
        // Registering the billing client as a lifecycle observer lets it react to this activity's
        // lifecycle callbacks.
        lifecycle.addObserver(billingClientLifecycle)

        // Create the ViewModel + observer.
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        // Billing flow is started via this Activity.
        val observer = Observer<BillingFlowParams?> { it?.let { flowParams ->
                billingClientLifecycle.launchBillingFlow(this@MainActivity, flowParams) }
        }

        // With this activity as owner, buy events arrive only while it is active. A null value is
        // ignored, and non-null params launch the billing flow from this activity.
        billingViewModel.buyEvent.observe(this, observer)

        super.onCreate(savedInstanceState)
        adsPlumbing()
        setContent {
            // Recomputed when the window changes, so NiaApp gets the current size class.
            val windowSizeClass = calculateWindowSizeClass(this)
            Banana2Theme {
                Surface (
                ) {
                    BoxWithConstraints {
                        // Logs the available height each time this box is composed.
                        Log.d(TAG, "bwc maxHight = $maxHeight")
                        NiaApp (
                            billingViewModel = billingViewModel,
                            windowSizeClass = windowSizeClass,
                            isEmulator = isEmulator
                        )
                    }
                }
            }
        }
    }

    private fun adsPlumbing() {
        //
        // initialize MobileAds
        MobileAds.initialize(this)
        // The listed ID is registered as a test device for ad requests made after
        // setRequestConfiguration.
        val testDeviceIds = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB")
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()
        MobileAds.setRequestConfiguration(configuration)
    }
}
