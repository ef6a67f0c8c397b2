package com.talvarex.banana01.views.landing

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import com.talvarex.banana01.navigate.NavRoute

/**
 * Preview only, kept out of coverage reports; FunPodDemo2 shows the same route in dark mode
 * (isDark true).
 */
@Composable
@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
private fun FunPodDemo1(){
    val route = NavRoute.myText
    // The NavHostController is built inline from the preview context, so each composition gets a
    // new one.
    FunPod(
        navRouteExt = route,
        navController = NavHostController(LocalContext.current),
        isDark = false,
    )
}
