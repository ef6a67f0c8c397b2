/*
 * Builds a screen with a horizontally scrolling grid of pronunciation entries above a text input,
 * plus a banner row at the top when the user is not entitled. MyTextView reads the pronunciation
 * list and the entitlement flag from State objects, so it recomposes whenever either changes.
 * Tapping a grid cell launches speech for that entry. The banner reports its measured height
 * through a callback into remembered state, and that height is subtracted from the space the
 * content may use. Two previews render the screen at phone size, one with a short list and one
 * with a long list.
 */
package com.talvarex.banana01.views

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.admob.AdaptiveBanner
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.ui.theme.Banana2Theme
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

private const val TAG = "MyTextView"
@Composable
fun MyTextView(onUserInput: (String) -> Unit,
               text0: String,
               pronState: State<List<Pronounciation>>,
               entitled: State<Boolean>,
               windowSizeClass: WindowSizeClass,
               bannerPlaceHolder: Boolean = false
) {
    Log.d(TAG, "63 pronListSize" + pronState.value.size)
    // Reading pronState.value here subscribes this composable to the list, and every grid cell
    // below indexes into this one snapshot.
    val pronList = pronState.value
    val focusManager = LocalFocusManager.current
    val onSubmit: (String) -> Unit = {
        onUserInput(it)
        focusManager.clearFocus()
    }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current /* used by TTS */
    // The coroutine runs on a scope tied to this composition, so it is cancelled when MyTextView
    // leaves the screen.
    val pronCharClilcked: (Pronounciation) -> Unit = { pron ->
        scope.launch {
            val t2s=pron.getT2s()
            t2sCharAsync(context, t2s, scope)
            Log.d(TAG, "63 ${pron.getT2s()}")
        }
    }

    // The height starts at 65 dp and is replaced once AdaptiveBanner reports its real height;
    // remember keeps the value across recompositions.
    val bannerH= remember{mutableStateOf(65)}
    // Keyed on bannerH, so AdaptiveBanner receives the same lambda on every recomposition instead
    // of a new instance each time.
    val getBannerH:(Int) -> Unit=remember(bannerH){ { h -> bannerH.value =h } }

    // Navigation-bar and IME insets are removed from the scaffold padding because the input row
    // applies navigationBarsPadding itself.
    Scaffold(
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars).exclude(WindowInsets.ime),
    ) { MyScaffoldPaddingValues ->
        Surface(modifier = Modifier.padding(MyScaffoldPaddingValues)) {
            BoxWithConstraints {
                // maxHeight is in dp, and .value takes its raw float.
                val boxMaxH = maxHeight.value
                /* without entitlement the banner takes its height from the box */
                val boxH = when (entitled.value) {
                    true -> boxMaxH.roundToInt()
                    // For example, a 700 dp box with a 65 dp banner leaves 635 dp for the grid and
                    // input.
                    false -> boxMaxH.roundToInt() - bannerH.value
                }

                Column(
                        modifier = Modifier
                ) {
                    // When entitled, no banner row is emitted, and boxH already uses the full box
                    // height.
                    when (entitled.value) {
                        true -> {}
                        false -> {
                            val boxModifier = Modifier.fillMaxWidth().height(bannerH.value.dp)
                            Row(modifier = boxModifier) { AdaptiveBanner(getHeight = getBannerH, pph = bannerPlaceHolder) }
                        }
                    }
                    Surface(
                            modifier = Modifier
                                    .fillMaxSize()
                                    .height(boxH.dp)
                    ) {
                        Column(modifier = Modifier
                                .fillMaxWidth() /* 粘再開頭而非居中 */
                                .height(boxH.dp)
                        ) {
                            // MyInput has no weight, so it is measured first; this surface gets
                            // whatever height is left, and the grid shrinks as the input grows.
                            Surface(
                                    modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f), /* 只要在column, weight=1 即 fill available remaining size */
                                    color = MaterialTheme.colorScheme.surface,
                                    tonalElevation = 1.dp,
                                    shadowElevation = 1.dp
                            ) {
                                // This is the minimum row height for GridCells.Adaptive, which
                                // fits as many rows as the available height allows. For example,
                                // about 388 dp of height with 3 dp spacing gives 3 rows of at
                                // least 100 dp each. Medium and Expanded widths share 140.
                                val gridSize = when (windowSizeClass.widthSizeClass) {
                                    WindowWidthSizeClass.Compact -> 100
                                    WindowWidthSizeClass.Medium -> 140
                                    else -> {
                                        140
                                    }
                                }
                                // Passed to PronChar as fontSizeFactor: 0.3 on Compact widths, 0.5
                                // on all wider ones.
                                val gridFont = when (windowSizeClass.widthSizeClass) {
                                    WindowWidthSizeClass.Compact -> 0.3f
                                    WindowWidthSizeClass.Medium -> 0.5f
                                    else -> {
                                        0.5f
                                    }
                                }
                                LazyHorizontalGrid(
                                        contentPadding = PaddingValues(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                                        horizontalArrangement = Arrangement.spacedBy(3.dp),
                                        verticalArrangement = Arrangement.spacedBy(3.dp),
                                        rows = GridCells.Adaptive(gridSize.dp),
                                ) {
                                    // Cells are addressed by index into the pronList snapshot, so
                                    // the count and the contents always come from the same list.
                                    items(pronList.size) {
                                        PronChar(pronList[it], pronCharClilcked, fontSizeFactor = gridFont)
                                    }
                                }
                            }

                            val boxModifier = Modifier.navigationBarsPadding()
                            // The raw onUserInput callback and the initial text go straight to the
                            // input field.
                            MyInput(onUserInput, text0, boxModifier)
                        }
                    } /* root surface */
                } /* column */
            } /* boxWithConstraints */
        } /* root Surface*/
    }
}

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Preview(showBackground = true)
@Composable
private fun prev_short(){
    // The preview passes entitlement false so the banner row appears, and bannerPlaceHolder is
    // true.
    val pronList = remember { mutableStateOf(Pronounciation.shortList) }
    val showAdState = remember{mutableStateOf (false)}
    // A 360 by 640 dp size falls into the Compact width class, so the grid uses 100 dp rows and
    // the 0.3 font factor.
    val windowInfo = WindowSizeClass.calculateFromSize(DpSize(360.dp, 640.dp))
    Banana2Theme {
        MyTextView({ }, "內部",pronList ,showAdState, windowInfo,true)
    }
}

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Preview(showBackground = true)
@Composable
private fun prev_long(){
    // Same setup as the short preview, but with the long list and longer input text to exercise
    // scrolling and wrapping.
    val pronList = remember { mutableStateOf(Pronounciation.longList) }
    val showAdState = remember{mutableStateOf (false)}
    val windowInfo = WindowSizeClass.calculateFromSize(DpSize(360.dp, 640.dp))
    Banana2Theme {
        MyTextView({ }, "內部更嘗試跑330億個參數的大語言模型",pronList ,showAdState, windowInfo,true)
    }
}
