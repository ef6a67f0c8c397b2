package com.talvarex.banana01.views.landing

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import com.talvarex.banana01.navigate.NavRoute

/**
 * Preview only, kept out of coverage reports; same quizZy route as FunPodDemo3 but in dark mode
 * (isDark true).
 */
@Composable
@Preview(showBackground = true)
@ExcludeFromJacocoGeneratedReport
private fun FunPodDemo4(){
    val route = NavRoute.quizZy
    // The NavHostController is built inline from the preview context, so each composition gets a
    // new one.
    FunPod(
        navRouteExt = route,
        navController = NavHostController(LocalContext.current),
        isDark = true,
    )
}
