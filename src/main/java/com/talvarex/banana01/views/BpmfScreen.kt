/*
 * Full-screen grid of sound tiles: each inner list becomes one vertical column, and the columns
 * scroll sideways in a single row as tall as the usable height. Tapping a tile plays its audio
 * through a new MediaPlayer. Tile height, spacing and base all scale from the usable height. While
 * the user is not entitled, that height is the screen height minus the banner height, and the
 * banner reports its real height back into shared state, so the tiles resize once it loads. Tile
 * colours cycle through the theme list by position.
 */
package com.talvarex.banana01.views

import android.media.MediaPlayer
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.core.designSystem.components.ThemePreviews
import com.talvarex.banana01.admob.AdaptiveBanner
import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.ui.theme.Banana2Theme
import com.talvarex.banana01.ui.theme.MyColors
import com.talvarex.banana01.viewParts.ZyMpsView
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

private const val TAG = "bpmf"

/**
 * Lays out the sound lists as horizontally scrolling columns that fill the screen height, with a
 * banner at the bottom unless entitled.
 */
@Composable
fun BpmfScreen( listOfLists: List<List<Mps>> = Mps.listOfLists, entitled: State<Boolean>, isDark: Boolean){
    // Starts at 65 until the banner reports its real height through getBannerH, which then
    // recomposes the layout.
    val bannerH = remember { mutableStateOf(65) }
    // Remembered with bannerH as the key, so AdaptiveBanner gets the same callback instance across
    // recompositions.
    val getBannerH : (hi: Int) -> Unit = remember(bannerH) { { bannerH.value = it } }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Each tap creates a new player in a coroutine and releases it on completion, so taps in quick
    // succession play overlapping sounds.
    val onMpsClicked: (Mps) -> Unit = { mpps ->
        scope.launch {
            MediaPlayer.create(context, mpps.resId).apply { setOnCompletionListener { it.release() } }.start()
        }
    }
    // The colour list depends on isDark; tiles pick from it by position below.
    val colors = MyColors.primeList(isDark)

    BoxWithConstraints ( Modifier.fillMaxWidth(), Alignment.Center ) {
        // maxHeight in dp, rounded to a whole number, so 731.4 dp gives 731; rowHi and the spacing
        // below turn it back into dp.
        val screenHeight = maxHeight.value.roundToInt()
        // The banner row is only shown when not entitled, so only then is its height taken from
        // the screen height.
        val totalHeight = if (entitled.value) screenHeight else screenHeight - bannerH.value
        Column(Modifier,
            Arrangement.Top,
            Alignment.Start){

            // Each item is 19% of the usable height, e.g. 700 gives 133.
            val itemDimen = (totalHeight * 0.19).roundToInt()
            // Spacing is 0.1% of the height, e.g. 700 gives 0.7, which rounds to 1.
            val spacingForHorizontalSpacedBy = (totalHeight * 0.001f).roundToInt()

            var j = 0
            // Column i, tile k takes colour (k + 2i) mod the list size; with 5 colours, column 2
            // tile 1 gets colour 0.
            val mpsMaxCountPerColumn = 2
            // Passed as base to each tile: 24.5% of the usable height, so 700 gives 171.5, which
            // rounds to 172.
            val widthRatio = 0.245f
            // The row is exactly as tall as the usable height, which leaves the banner's share
            // below it.
            val rowHi = (totalHeight).toFloat().dp

            // The columns may run past the screen width; the remembered scroll state starts at the
            // left edge.
            Row(Modifier
                .height(rowHi) // height of column -> width of rows
                .horizontalScroll(rememberScrollState(0)),
                Arrangement.spacedBy(spacingForHorizontalSpacedBy.toFloat().dp),
                Alignment.Top
            ) {

                listOfLists.forEachIndexed { i, mpsList ->
                    Column(
                        Modifier,
                        Arrangement.spacedBy(spacingForHorizontalSpacedBy.toFloat().dp),
                        Alignment.Start
                    ){
                        mpsList.forEachIndexed { k, mps ->
                            ZyMpsView(mps,
                                onMpsClicked = onMpsClicked,
                                bgColor = colors[(k + (i * mpsMaxCountPerColumn)) % colors.size],
                                fixHeight = itemDimen.toFloat(),
                                base = (totalHeight * widthRatio).roundToInt()
                                )
                            j++
                            j %= MyColors.list.size
                        }
                    }
                }
            }

            // Because entitled is read here, a change of entitlement recomposes, which drops the
            // banner and recomputes totalHeight.
            if (!entitled.value) {
                Row(Modifier
                    .fillMaxWidth()
                    .height(bannerH.value.dp), Arrangement.Start, Alignment.Top ) {
                    // Reports its height back into bannerH, which resizes this row and
                    // totalHeight.
                    AdaptiveBanner(getHeight = getBannerH)
                }
            }
        }
    }
}

@ThemePreviews
@Preview(showBackground = true, backgroundColor = 0x333333 , showSystemUi = true, device = Devices.PHONE)
@Composable
private fun prev_scoot_0(){
    val subscribeMpsAsState = remember { mutableStateOf(false) }
    Banana2Theme {
        // An empty list draws no columns, only the banner.
        BpmfScreen(emptyList(), subscribeMpsAsState, false)
    }
}

@ThemePreviews
@Preview(showBackground = true, backgroundColor = 0x333333 , showSystemUi = true, device = Devices.PHONE)
@Composable
private fun prev_scoot_50(){

    val subscribeMpsAsState = remember { mutableStateOf(false) }
    Banana2Theme {
        // One column of four tiles, so the colour index and the sizing can be seen for a single
        // list.
        BpmfScreen(listOf(listOf(Mps.b, Mps.p, Mps.m, Mps.f)),
            subscribeMpsAsState, false)
    }
}
