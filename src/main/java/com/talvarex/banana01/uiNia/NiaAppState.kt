/*
 * Holds the shell's UI state: navigation controller, coroutine scope, window size class and
 * one-time purchase data. On construction it starts collecting the stored purchase flow in the
 * supplied scope and mirrors whether a matching entitlement is active into a Compose state that UI
 * can observe. Composable getters read the back stack to derive the current destination, its title
 * resource and whether it is the landing route. rememberNiaAppState keeps one instance per
 * controller, scope and window size class.
 */
package com.talvarex.banana01.uiNia

import android.util.Log
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.talvarex.banana01.R
import com.talvarex.banana01.billing.otps.OneTimeProductPurchaseStatus
import com.talvarex.banana01.navigate.NavRoute

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NiaAppState(
    val navController: NavHostController,
    val coroutineScope: CoroutineScope,
    val windowSizeClass: WindowSizeClass,
    val silverState: State<List<OneTimeProductPurchaseStatus>>,
    val otpDbFlow: StateFlow<List<OneTimeProductPurchaseStatus>>,
    ) {
    var shouldShowBottomBar: Boolean = false
        private set
    /**
     * Always the inverse of shouldShowBottomBar, so exactly one of the two is true.
     */
    val shouldShowNavRail: Boolean
        get() = !shouldShowBottomBar

    val entitledByOtpState: MutableState<Boolean> = mutableStateOf(false)

    init {
        // Entitled while at least one active "taro_silver" one-time purchase is stored
        coroutineScope.launch {
            // The collection lives as long as coroutineScope; with the default remembered scope it
            // stops when the calling composable leaves composition.
            otpDbFlow.collectLatest { l ->
                val findValue = l.filter {
                    (it.product == "taro_silver") && it.isEntitlementActive
                }.size >= 1
                Log.d("billingLifecycleIap", """~70 @appState silver = $findValue
	$l, """.trimIndent())
                // Writing the MutableState recomposes every composable that reads it.
                entitledByOtpState.value=findValue
            }
        }
    }

    fun navigateTo(navRoute: NavRoute, navOptions: NavOptions? = null) {
        navController.navigate(navRoute.route, navOptions)
    }

    fun navPopHome() {
        navController.navigate(NavRoute.Landing.route){
            popUpTo(NavRoute.Landing.route) {
                inclusive = false
            }
            // Without launchSingleTop, calling this while already on landing would stack a second
            // landing entry.
            launchSingleTop = true
        }
    } // Pops back to the landing route, keeping it on the stack

    val currentDestination: NavDestination?
        @Composable get() {
            // Reading the back stack as State subscribes the caller, so it recomposes on each
            // navigation; null before the graph has a destination.
            return navController
                .currentBackStackEntryAsState().value?.destination
        }

    @get:Composable
    val currentDestinationTitleRes: Int
        get() {
            // Null or unlisted routes fall back to the app name.
            return when (currentDestination?.route) {
                "land" -> R.string.app_name
                "purchase" -> R.string.nothing
                "zhuyin" -> R.string.title_quiz_zy
                "tone4" -> R.string.pod_title_tone
                "myText" -> R.string.my_text
                "every" -> R.string.pod_title_bpmf
                "listen" -> R.string.pod_title_listen
                "phrase" -> R.string.title_phrase
                "write" -> R.string.title_write
                else -> R.string.app_name
            }
        }

    @get:Composable
    val notLanding: Boolean
        get() = currentDestination?.route != "land"

    fun getOtp0Simple(): String {
        // Reads a snapshot of the flow's current value, so callers are not updated when it
        // changes.
        val otps = otpDbFlow.value
        return if (otps.size > 0) {
            otps[0].short
        } else "otpIsNone"
    } }

@Composable
fun rememberNiaAppState(
    windowSizeClass: WindowSizeClass,
    silverState: State<List<OneTimeProductPurchaseStatus>>,
    otpDbFlow: StateFlow<List<OneTimeProductPurchaseStatus>>,
    scope: CoroutineScope = rememberCoroutineScope(),
    controller: NavHostController = rememberNavController(),
): NiaAppState {
    // silverState and otpDbFlow are not keys, so passing new ones alone keeps the old instance.
    return remember(controller, scope, windowSizeClass) {
        NiaAppState(controller, scope, windowSizeClass,
            silverState,
            otpDbFlow
        )
    }
}
