/*
 * Draws a tappable rounded card that shows a route's icon and title, each with a blurred
 * drop-shadow copy behind it, and navigates to that route when tapped. The card reads
 * `painterRes`, `titleRes` and `route` from the `NavRoute` it is given, so one composable serves
 * any landing entry. `isDark` only controls the title's shadow, and `fgColor` tints both the icon
 * and the title. Four previews lay out rows of cards with default and yellow colours in both
 * modes.
 */
package com.talvarex.banana01.views.landing

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talvarex.banana01.navigate.NavRoute
import com.talvarex.banana01.ui.theme.Banana2Theme

/**
 * Log tag used when a tap triggers navigation.
 */
private const val TAG="funPod"

@Composable
fun FunPod(
    navRouteExt: NavRoute,
    navController: NavHostController,
    isDark:Boolean,
    modifier: Modifier = Modifier,
    fgColor: Color = Color.Green,
) {
    // Clip comes before clickable, so the touch ripple is confined to the 30dp rounded corners;
    // padding comes before sizeIn, so the 3dp gap sits outside the 150–300dp by 400–600dp size
    // bounds. The surface colour is drawn at 80% alpha.
    Surface(
        modifier = modifier
            .padding(3.dp)
            .sizeIn(
                minWidth = 150.dp,
                minHeight = 400.dp,
                maxWidth = 300.dp,
                maxHeight = 600.dp,
            )
            .clip(RoundedCornerShape(30.dp))
            .clickable {
                // A `NavRoute.dull` card still accepts taps, but a tap neither logs nor navigates.
                if (navRouteExt!=NavRoute.dull) {
                    Log.d(TAG,"navRoute is ${navRouteExt.route}")
                    navController.navigate(navRouteExt.route)
                }
            },
        color = MaterialTheme.colorScheme.surface.copy(0.8f),
        tonalElevation = 3.dp,
        shadowElevation = 3.dp,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // This is built from the caller's modifier, so whatever the caller passed is applied
            // again to both images on top of the Surface, followed by a fixed 150dp box with 10dp
            // inner padding.
            val imgModifier=modifier
                .size(150.dp)
                .padding(10.dp)

            // Inside a Box, later children draw on top, so the shadow image must stay first.
            Box (
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(bottom = 0.dp)
            ){
                // This is the icon's shadow: it is moved 8dp right and down, blurred by 10dp and
                // tinted a darker shade of fgColor. For green at 0.7 alpha over black at 0.5, the
                // composite alpha is 0.7 + 0.5 × 0.3 = 0.85 and the green channel is 0.7 / 0.85 ≈
                // 0.82, so the shadow is a dimmer, mostly opaque green.
                Image(
                    painter = painterResource(id = navRouteExt.painterRes),
                    contentDescription = stringResource(id = navRouteExt.titleRes),
                    modifier = imgModifier
                        .offset(x = 8.dp, y = 8.dp)
                        .blur(radius = 10.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(fgColor.copy(0.7f)
                        .compositeOver(Color.Black.copy(0.5f))),
                )
                // The sharp icon uses the same modifier and size as the shadow, so the two line up
                // apart from the shadow's offset.
                Image(
                    painter = painterResource(id = navRouteExt.painterRes),
                    contentDescription = stringResource(id = navRouteExt.titleRes),
                    modifier = imgModifier,
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(fgColor),
                )
            }
            Box (
                modifier = Modifier
            ){
                // This is the title's shadow, offset 6dp and blurred by 8dp. In dark mode it is
                // fully transparent; in light mode it is black at alpha 100 of 255, about 39%.
                Text(
                    text = stringResource(id = navRouteExt.titleRes),
                    modifier = Modifier
                        .padding(bottom = 6.dp)
                        .offset(x = 6.dp, y = 6.dp)
                        .blur(radius = 8.dp),
                    fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                    textAlign = TextAlign.Center,
                    color = if(isDark) { Color.Transparent } else { Color(0,0,0,100) },
                )
                // The visible title, drawn over its shadow in the fgColor tint with the same font
                // size and padding, so the two texts align.
                Text(
                    text = stringResource(id = navRouteExt.titleRes),
                    modifier = Modifier
                        .padding(bottom = 6.dp),
                    fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                    textAlign = TextAlign.Center,
                    color = fgColor,
                )
            }
        }
    }
}


/**
 * This preview shows three light-mode cards, with isDark passed as the third positional argument,
 * then a dark-mode card with a yellow foreground.
 */
@Preview(showBackground=false,
    name = "pod myText l", group = "pod",
    widthDp = 500, heightDp = 100, backgroundColor = 0x20FFFFFFL,
)
@Composable
private fun pod_myText_l() {
    Banana2Theme(){
        Row(verticalAlignment = Alignment.CenterVertically) {

            // Each card gets its own remembered controller, so a tap in a preview only affects
            // that card's controller.
            FunPod(navRouteExt = NavRoute.myText, navController = rememberNavController() , false)
            FunPod(navRouteExt = NavRoute.listen, navController = rememberNavController() , false)
            FunPod(navRouteExt = NavRoute.tone4, navController = rememberNavController() , false)

            FunPod(
                isDark = true,
                navRouteExt = NavRoute.myText,
                fgColor = Color.Yellow,
                navController = rememberNavController(),
            )

        }

    }
}


/**
 * Same cards as the first preview, on a larger 1000 by 1000 canvas.
 */
@Preview(showBackground=false,
    name = "pod myText 6", group = "pod 2",
    widthDp = 1000, heightDp = 1000, backgroundColor = 0x20FFFFFFL,
)
@Composable
private fun pod_myText_9() {
    Banana2Theme(){
        Row(verticalAlignment = Alignment.CenterVertically) {

            FunPod(navRouteExt = NavRoute.myText, navController = rememberNavController() , false)
            FunPod(navRouteExt = NavRoute.listen, navController = rememberNavController() , false)
            FunPod(navRouteExt = NavRoute.tone4, navController = rememberNavController() , false)

            FunPod(
                isDark = true,
                navRouteExt = NavRoute.myText,
                fgColor = Color.Yellow,
                navController = rememberNavController(),
            )

        }

    }
}



/**
 * Quiz-related routes, laid out the same way: three light-mode cards, then a yellow dark-mode
 * card.
 */
@Preview(showBackground=false,
    name = "pod quiz l", group = "pod",
    widthDp = 500, heightDp = 100, backgroundColor = 0x20FFFFFFL,
)
@Composable
private fun pod_quiz_l() {
    Banana2Theme(){
        Row(verticalAlignment = Alignment.CenterVertically) {

            FunPod(navRouteExt = NavRoute.quizZy, navController = rememberNavController() , false)
            FunPod(navRouteExt = NavRoute.bpmf, navController = rememberNavController() , false)
            FunPod(navRouteExt = NavRoute.tone4, navController = rememberNavController() , false)

            FunPod(
                isDark = true,
                navRouteExt = NavRoute.quizZy,
                fgColor = Color.Yellow,
                navController = rememberNavController(),
            )

        }

    }
}

/**
 * Same cards as the quiz preview. At 200dp wide, the canvas has room for only one card at its
 * 150dp minimum width.
 */
@Preview(showBackground=false,
    name = "pod Prev 6", group = "pod 2",
    widthDp = 200, heightDp = 100, backgroundColor = 0x20FFFFFFL,
)
@Composable
private fun pod_Prev_9() {
    Banana2Theme(){
        Row(verticalAlignment = Alignment.CenterVertically) {

            FunPod(navRouteExt = NavRoute.quizZy, navController = rememberNavController() , false)
            FunPod(navRouteExt = NavRoute.bpmf, navController = rememberNavController() , false)
            FunPod(navRouteExt = NavRoute.tone4, navController = rememberNavController() , false)

            FunPod(
                isDark = true,
                navRouteExt = NavRoute.quizZy,
                fgColor = Color.Yellow,
                navController = rememberNavController(),
            )

        }

    }
}
