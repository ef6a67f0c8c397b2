/*
 * NiaApp builds the root screen: a Scaffold whose top bar and nav-host content both read one
 * NiaAppState, built by default from the window size class and the billing view model's purchase
 * flows. Billing actions are wrapped as lambdas and handed to SetupNavHost, so screens can start a
 * purchase, refresh or erase purchases without holding the BillingViewModel. The top bar is hidden
 * on the "zhuyin" route, and its action icon follows the entitlement state. A dark-theme flag is
 * seeded once from the system theme by whichever Scaffold slot composes first, then passed down to
 * the nav host.
 */
package com.talvarex.banana01.uiNia

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.ExperimentalComposeUiApi
import android.util.Log
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talvarex.banana01.R
import com.talvarex.banana01.billing.BillingViewModel
import com.talvarex.banana01.billing.InAppType
import com.talvarex.banana01.core.designSystem.niaIcon.NiaIcons
import com.talvarex.banana01.engineerscaffold.PlumbingViewModel
import com.talvarex.banana01.navigate.NavRoute
import com.talvarex.banana01.navigate.SetupNavHost
import com.talvarex.banana01.viewmodel.AppViewModelProvider
import kotlinx.coroutines.launch

private const val TAG = "NiaAppStartOfJC"
private const val tag_plumbing = "plumbing@NiaApp"
/**
 * The default appState collects oneTimeProductPurchases as Compose state, so the app state
 * recomposes whenever one-time purchases change; isEmulator is only forwarded to SetupNavHost.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun NiaApp(
    billingViewModel: BillingViewModel,
    windowSizeClass: WindowSizeClass,

    appState: NiaAppState = rememberNiaAppState(
        windowSizeClass = windowSizeClass,
        silverState = billingViewModel.oneTimeProductPurchases.collectAsState(),
        otpDbFlow = billingViewModel.otpDbFlow
    ),

    plumbingViewModel: PlumbingViewModel = viewModel(
        factory = AppViewModelProvider.factory
    ),
    isEmulator: Boolean = false

) {
    // Remembered so the same host survives recomposition; the Scaffold's SnackbarHost reads it.
    val snackbarHostState = remember { SnackbarHostState() }

    var showSettingsDialog by rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val onPurchaseAnnualSub: () ->Unit = {
        Log.d("billingLifecycleIap", "NiaApp ~90")
        billingViewModel.buyBasePlansSubscribe("basicweekly", "taro_week_test", false)
    }
    // Passed to SetupNavHost as onPurchase, so nav screens can start the one-time product
    // purchase.
    val onPurchaseOtp: () -> Unit = {
        Log.d("billingLifecycleIap", "NiaApp ~93")
        billingViewModel.buyOneTimeProduct(InAppType.OneTime)
    }
    // -nia top bar parameters
    val currentDestination = appState.currentDestination
    // Null until the nav controller has a current destination, and then every route comparison
    // below fails.
    val currentTopLevelDestination: String? = currentDestination?.route
    // Delegated read, so a change in entitlement recomposes NiaApp and swaps the top bar's action
    // icon.
    val isEntitled by appState.entitledByOtpState


    // The State object itself is passed to SetupNavHost, so only the screens that read the price
    // recompose when it changes.
    val priceTagState = billingViewModel.priceTagFlow.collectAsState()

    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle

    // Unset until first read, then seeded from the system theme
    var isDark = remember {
        mutableStateOf<Boolean?>(null)
    }

    // Keyed on Unit, so it starts once per entry into composition; repeatOnLifecycle reruns the
    // block each time the lifecycle reaches STARTED and cancels it when it falls below.
    LaunchedEffect(Unit) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            coroutineScope.launch {
                Log.d(TAG, "126, $windowSizeClass")
            }
        }
    }
    // With zero contentWindowInsets, the padding given to content covers only the Scaffold's own
    // bars, not the system bars.
    Scaffold(
        modifier = Modifier
            .semantics {
                // Exposes Compose test tags as resource ids, so UI Automator can find them.
                testTagsAsResourceId = true
            },
        topBar = {
            if (isDark.value == null) {
                // Only the first null check writes, so the theme seen at launch sticks: if the
                // system is dark at start, isDark stays true after the system switches to light.
                isDark.value = isSystemInDarkTheme()
                Log.d(TAG, "150 isDark")
            }
            appState.currentDestinationTitleRes
            if (currentDestination?.route != "zhuyin")
            {
                val currentDestinationTitleRes = appState.currentDestinationTitleRes
                // The "land" route gets no navigation icon; every other route gets the icon from
                // navBarIcon.
                val vectorForLeftBtn = if (currentDestination?.route == "land") null else navBarIcon(appState.currentDestination?.route)

                val titleOfNavBar = stringResource(R.string.pod_title_home)

                // Entitled users see a heart; everyone else sees a checkout cart leading to the
                // purchase route.
                val imageIdRightEndBtn = if (isEntitled) Icons.Default.Favorite else NiaIcons.ShoppingCartCheckout
                val ccdDescrip = stringResource(R.string.zy_purchase_title)
                // A transparent container lets the Scaffold's transparent background show behind
                // the bar.
                val colors: TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = Color.Transparent
                )

                // Off the landing route, the navigation click pops back home; on landing it is a
                // no-op, and remember(appState) keeps the same lambda while appState is unchanged.
                val onNavigationClick: () -> Unit = if (appState.notLanding) remember(appState) { {
                    appState.navPopHome()
                } } else {{}}

                NiaTopAppBar(
                    titleRes = currentDestinationTitleRes,
                    state = appState,
                    navigationIcon = vectorForLeftBtn,
                    navigationIconContentDescription = titleOfNavBar,
                    actionIcon = imageIdRightEndBtn,
                    actionIconContentDescription = ccdDescrip,
                    colors = colors,
                    onNavigationClick = onNavigationClick,
                    entitled = appState.entitledByOtpState.value,
                    onActionClick = remember(appState) {{
                        // The action icon always opens the purchase route, whether or not the user
                        // is entitled.
                        appState.navigateTo(NavRoute.purhcase)
                    } },
                    onEnginnerConClick = remember(appState) {{
                        // Separate entry into the EnglineerScaffold route, reached through the top
                        // bar's onEnginnerConClick.
                        Log.d(TAG, "onEngineerConClick! ")
                        appState.navigateTo(NavRoute.EnglineerScaffold)
                    } }
                )
            }
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        floatingActionButtonPosition = FabPosition.Center,
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onBackground,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { padding ->
            if (isDark.value == null) {
                // The same check as in the top bar, so the flag is seeded even if content composes
                // before the top bar.
                isDark.value = isSystemInDarkTheme()
                Log.d(TAG, "187 isDark")
            }

            // nav host here
            Surface(
                modifier = Modifier.padding(padding),
                content = {
                    SetupNavHost(
                        appState = appState,
                        onPurchase = onPurchaseOtp,
                        isDark = isDark.value?: false,
                        priceTagState = priceTagState,
                        peakOptCold = { billingViewModel.peakOptCold() },
                        eraseIapinLocDb = { billingViewModel.eraseIapFromLocDb() },
                        manualRefresh = { billingViewModel.queryBillingClientPurchasesBoth() },
                        queryIapHistory = { billingViewModel.queryIapPurchaseHistory() },
                        isEmulator = isEmulator
                    )
                }
            )
        }
        )
}

/**
 * Maps a route to the navigation icon; "purchase", any other route and null all return
 * NiaIcons.Back.
 */
@Composable
fun navBarIcon(s: String?): ImageVector {
    return when (s) {
        "purchase"-> NiaIcons.Back
        else -> NiaIcons.Back
    }
}
