package com.talvarex.banana01.views

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talvarex.banana01.R
import com.talvarex.banana01.admob.AdaptiveBanner
import com.talvarex.banana01.navigate.NavRoute
import com.talvarex.banana01.ui.theme.Banana2Theme
import com.talvarex.banana01.ui.theme.MyColors
import com.talvarex.banana01.util.xLog
import com.talvarex.banana01.views.landing.FunPod

private const val LOG_TAG = "landing"

/**
 * 功能按鈕分成三列, 每列兩個.
 * 未購買時最底下是 adaptive banner.
 * */
@Composable
fun LandingScreen(
    navController: NavHostController,
    entitledState: State<Boolean> = mutableStateOf(false),
    isDark:Boolean,
    scoot:Dp,
    bannerPlaceHolder:Boolean=false
) {
    val easyModifier = Modifier
        .fillMaxWidth()
        .padding(3.dp)
    val demoAdUnitID = stringResource(R.string.ad_adaptive_banner_test)
    val releaseAdUnitID = stringResource(R.string.demo_banner_unit)

    // Indexes 0 to 5 are read below, so the list needs at least six colors. Index order does not
    // follow button order: the first row uses 1, then 0.
    val colors=MyColors.primeList(isDark) // 每個按鈕給與不同的顏色


    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the buttons all height left after the banner row, which is measured at
        // its own size. When entitled, the buttons fill the whole column.
        Column(
            modifier = Modifier.weight(1f)
        ) {

            BoxWithConstraints(
                modifier= easyModifier
                    .weight(1f)
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .shadow(1.dp)

            ) {


                // Inner column is held to the box height minus scoot, so the bottom scoot dp of
                // the box stay empty. For example, maxHeight 600dp and scoot 56dp give 544dp
                // shared by the three rows.
                val height=maxHeight-scoot // 強制限制高度
                // Logs the full maxHeight, not the reduced height, on every composition of the
                // box.
                Log.d(xLog.bwcHight.tag,maxHeight.toString())
                Column(
                        modifier= Modifier.height(height),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                )
                {


                    // Each of the three rows has weight 1f, so they split the inner height
                    // equally. For example, 544dp gives about 181dp per row, padding included.
                    Row(
                        modifier = easyModifier
                            .weight(1f)

                        ,
                        horizontalArrangement = Arrangement.spacedBy(3.dp),
                        verticalAlignment = Alignment.Top

                    ) {
                        // Both pods weigh 1f, so each takes half the row width less the 3dp gap.
                        FunPod(
                            modifier = Modifier.weight(1f),
                            navRouteExt = NavRoute.bpmf,
                            navController = navController,
                            fgColor = colors[1],
                            isDark=isDark,
                        )
                        FunPod(
                            navRouteExt = NavRoute.quizZy,
                            navController = navController,
                            fgColor = colors[0],
                            isDark=isDark,
                            modifier = Modifier.weight(1f),
                        )

                    }// Row

                    Row(
                        modifier = easyModifier
                            .weight(1f)
                        ,
                        horizontalArrangement = Arrangement.spacedBy(3.dp),
                        verticalAlignment = Alignment.Top

                    ) {
                        FunPod(
                            modifier = Modifier.weight(1f),
                            navRouteExt = NavRoute.listen,
                            navController = navController,
                            fgColor = colors[2],
                            isDark=isDark,
                        )



                        FunPod(
                            navRouteExt = NavRoute.tone4,
                            navController = navController,
                            fgColor = colors[3],
                            isDark=isDark,
                            modifier = Modifier.weight(1f),
                        )

                    }


                    Row(
                        modifier = easyModifier
                            .weight(1f)

                        ,
                        horizontalArrangement = Arrangement.spacedBy(3.dp),
                        verticalAlignment = Alignment.Top

                    ) {

                        FunPod(
                            modifier = Modifier.weight(1f),
                            navRouteExt = NavRoute.phrase,
                            navController = navController,
                            fgColor = colors[4],
                            isDark=isDark,
                        )

                        FunPod(
                            modifier = Modifier.weight(1f),
                            navRouteExt = NavRoute.myText,
                            navController = navController,
                            fgColor = colors[5],
                            isDark=isDark,
                        )
                    }


                }// config column


            }// config box.w.c.

        }// funPod
        // Reading the state here recomposes on change, so the banner row drops out once
        // entitledState turns true. With the default state it is always shown.
        if(!entitledState.value){
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top

            ) {
                AdaptiveBanner(pph=bannerPlaceHolder)
            }

        }

    }// config column2

}


/**
 * entitledState is false, so the banner row is part of this preview.
 */
@Preview()
@Composable
fun landingScreen_Preview() {
    Banana2Theme {

        val navController = rememberNavController()
        val scoot: Dp = dimensionResource(id = R.dimen.demo_bottom)
        LandingScreen(
            navController = navController,
            isDark = false,
            scoot = scoot,
            entitledState = mutableStateOf(false),
            bannerPlaceHolder=true

        )
    }
}


/**
 * Renders twice: at the default size and on an 879x1902 dp canvas.
 */
@Preview
@Preview(widthDp = 879, heightDp = 1902, device = Devices.PIXEL_7_PRO)
@Composable
fun landingScreen_Preview_9() {
    Banana2Theme {

        val navController = rememberNavController()
        val scoot: Dp = dimensionResource(id = R.dimen.demo_bottom)
        LandingScreen(
            navController = navController,
            isDark = false,
            scoot = scoot,
            entitledState = mutableStateOf(false),
            bannerPlaceHolder=true
        )
    }
}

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
