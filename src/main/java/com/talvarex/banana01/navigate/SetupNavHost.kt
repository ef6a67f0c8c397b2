/*
 * Builds the app's navigation graph on the NavController held by NiaAppState, mapping each string
 * route to one screen composable. Billing callbacks and the price tag State go only to the
 * purchase and engineer screens. The entitlement state read from appState is shared by most
 * destinations. Screens navigate either through the NavController directly or through appState
 * helpers wrapped in remembered lambdas. The graph opens on startDestination, which is "land"
 * unless the caller picks another route.
 */
package com.talvarex.banana01.navigate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.talvarex.banana01.billing.PriceTag
import com.talvarex.banana01.billing.PurchaseOtpView
import com.talvarex.banana01.engineerscaffold.EngineerTabs
import com.talvarex.banana01.uiNia.NiaAppState
import com.talvarex.banana01.views.BpmfScreen
import com.talvarex.banana01.views.LandingScreen
import com.talvarex.banana01.views.ListenScreen
import com.talvarex.banana01.views.MyTextScreen
import com.talvarex.banana01.views.PhraseScreen
import com.talvarex.banana01.views.QuizScreen
import com.talvarex.banana01.views.Tone4Screen
import com.talvarex.banana01.views.WriteScreen

@Composable
fun SetupNavHost(
    appState: NiaAppState,
    onPurchase: () -> Unit,
    isDark: Boolean,
    priceTagState: State<PriceTag>,
    peakOptCold: () -> Unit,
    eraseIapinLocDb: () -> Unit,
    manualRefresh:()->Unit,
    queryIapHistory:()->Unit,
    scoot: Int = 0,
    startDestination: String = "land",
    isEmulator: Boolean = false,
) {

    val navController = appState.navController
    // Keyed on appState, so the same lambda instance survives recompositions and is rebuilt only
    // when a different appState arrives, giving its receivers a stable callback.
    val popHome: () -> Unit = remember(appState) {
        {
            appState.navPopHome()
        }
    }
    val navToPurchase: () -> Unit = remember(appState) {
        {
            appState.navigateTo(NavRoute.purhcase)
        }
    }
    // Read once per composition and handed on as the same object, so every screen that takes it
    // observes one shared entitlement source.
    val entitledByOtpState = appState.entitledByOtpState

    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {

        // The route string contains a space, so navigating here must use exactly this text.
        composable("Engineer Scaffold") {
            // Offers two back actions: popBackStack removes the top back-stack entry, while
            // navigateUp follows the graph's up behaviour.
            EngineerTabs(
                navigateBack = { navController.popBackStack() },
                onNavigationUp = { navController.navigateUp() },
                appState
                ,
                peakOptCold = peakOptCold,
                eraseOtp = eraseIapinLocDb,
                queryIapHistory = queryIapHistory
            )
        }
        composable("every") {
            BpmfScreen(
                entitled = entitledByOtpState,
                isDark = isDark
            )
        }
        composable("purchase") {
            PurchaseOtpView(
                navController,
                onPurchase,
                manualRefresh,
                priceTagState = priceTagState,
                popHome = popHome,
                entitledState = entitledByOtpState,
                isEmulator = isEmulator
                )
        }
        // scoot arrives as an Int and is converted to dp here (scoot = 12 becomes 12.dp), whereas
        // Tone4Screen receives the raw Int.
        composable("land") {
            LandingScreen(navController,
                entitledState = entitledByOtpState,
                isDark = isDark,
                scoot= (scoot).dp)
        }
        composable("tone4") {
            Tone4Screen(scoot = scoot,
                entitled = entitledByOtpState)
        }
        // Unlike the landing and tone screens, this one ignores the caller's scoot and always gets
        // 0.dp.
        composable("zhuyin") {
            QuizScreen(
                    onNavPopClick = popHome,
                    onNavPurchase = navToPurchase,
                    appState = appState,
                    scoot = 0.dp,
                )
        }
        composable("listen") {
            ListenScreen(
                entitled = entitledByOtpState,
                isDark = isDark,
                scoot = 0
            )
        }
        composable("write") {
            // The positional 0 is a fixed value, not the caller's scoot.
            WriteScreen(navController, 0, appState)

        }
        composable("myText") {
            MyTextScreen(appState,
                entitled = entitledByOtpState)
        }
        // NavGraph of Phrase
        composable("phrase") {
            PhraseScreen(entitled = entitledByOtpState)
        }
    }

}
