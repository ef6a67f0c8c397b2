package com.talvarex.banana01.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * 랜딩 스크린 람다
 * (No `$` in the name: the Compose compiler makes `ComposableSingletons$LandingScreenKt` itself.)
 */
internal object ComposableSingletonsLandingScreenKt {

    /**
     * Not remembered, so each composition builds a new NavHostController from the current context.
     */
    internal val lambda_1: @Composable () -> Unit = @Composable {
        val context = LocalContext.current
        // 네비게이션 컨트롤러 fake
        LandingScreen(
            navController = NavHostController(context),
            isDark = false,
            scoot = 0.dp,
            bannerPlaceHolder = true
        )
    }

    /**
     * Differs from lambda_1 only in isDark being true.
     */
    internal val lambda_2: @Composable () -> Unit = @Composable {
        val context2 = LocalContext.current
        // 네비게이션 컨트롤러 fake
        LandingScreen(
            navController = NavHostController(context2),
            isDark = true,
            scoot = 0.dp,
            bannerPlaceHolder = true
        )
    }
}
