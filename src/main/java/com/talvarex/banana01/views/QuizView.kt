/*
 * Renders one quiz screen: a top bar titled with the level and position, then two equal-height
 * halves, with the character chip beside a pronunciation tower on top and a keyboard below whose
 * picks go to onMpsClicked, then an ad banner for users who are not entitled. The banner height is
 * remembered state. The banner reports its measured height through a callback, and that write
 * recomposes the body so both halves fit the space left. The entitled state picks the title
 * string, drops the purchase handler and removes the banner row. Three previews render the screen
 * on a 360 by 640 dp window.
 */
package com.talvarex.banana01.views

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.talvarex.banana01.R
import com.talvarex.banana01.admob.AdaptiveBanner
import com.talvarex.banana01.core.designSystem.components.QuizTopBar
import com.talvarex.banana01.core.designSystem.niaIcon.NiaIcons
import com.talvarex.banana01.database.Progress
import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.quiz.ZyKeyboard
import com.talvarex.banana01.ui.theme.Banana2Theme
import com.talvarex.banana01.viewParts.ZyCmrTower
import com.talvarex.banana01.viewParts.clickCharChip
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

private const val TAG = "QuizView"

@Composable
fun QuizView(
    progress: Progress,
    char: String,
    pronounciation: Pronounciation,
    userIsCorrect: State<Boolean> = mutableStateOf(false),
    entitled: State<Boolean> = mutableStateOf(false),
    bannerPlaceHolder: Boolean = false,
    onMpsClicked: (Mps) -> Unit,
    onCharClick: () -> Unit = {},
    // TopBar
    onNavPopClick: () -> Unit = {},
    onNavPurchase: () -> Unit = {},
    act2IconPainterOpt: Painter = painterResource(id = R.drawable.baseline_rotate_left_24),
    windowSizeClass: WindowSizeClass,
    onAct2Click: () -> Unit = {},
    // Quiz View
    padding: Int = 2,
) {
    // A Compact width gives the tower a base factor of 0.25, and any wider class gives 0.42. The
    // value goes unchanged to ZyCmrTower.
    val cmrBaseFactor: Float =
        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) 0.25f else 0.42f
    // Starts at 65 so banner space is reserved before any height is reported. Both the height
    // split and the banner row read it, so a new value recomposes both. The callback below is
    // remembered against this state object, so AdaptiveBanner keeps the same lambda across
    // recompositions.
    var bannerH: MutableState<Int> = remember { mutableStateOf(65) }
    // Callback through which the banner reports its measured height
    val getBannerH: (Int) -> Unit = remember(bannerH) {
        { mmsH ->
            bannerH.value = mmsH
            Log.d(TAG, "~85 bannerH:$mmsH")
        }
    }

    // Both resources take level and cursorInLevel as format arguments, and only the chosen
    // resource differs: level 2, cursor 5 uses level_words when entitled and level_words_free
    // otherwise.
    val title = if (entitled.value)
        stringResource(R.string.level_words, progress.level, progress.cursorInLevel)
    else
        stringResource(R.string.level_words_free, progress.level, progress.cursorInLevel)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so the effect starts once per entry into composition. repeatOnLifecycle
    // reruns the block each time the lifecycle reaches STARTED, logging the window size class
    // captured when the effect began.
    LaunchedEffect(Unit) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            coroutineScope.launch {
                Log.d(TAG, "~108 $windowSizeClass")
            }
        }
    }
    Log.d(TAG, "44: ${pronounciation.desc}")
    // The purchase handler passed to the bar is null whenever entitled is true, so the bar
    // receives no click handler for that action.
    Scaffold(
        topBar = {
            QuizTopBar(
                entitled = entitled.value,
                title = title,
                titlePainterRes = R.drawable.baseline_fort_24,
                navigationIcon = NiaIcons.Back,
                onNavigationClick = onNavPopClick,
                navigationContentDescription = stringResource(id = R.string.back),
                action1Icon = NiaIcons.ShoppingCartCheckout,
                action1ContentDescription = stringResource(id = R.string.pod_title_purchase),
                onAction1Click = if (entitled.value) null else onNavPurchase,
                action2IconPainter = act2IconPainterOpt,
                onAct2Click = onAct2Click,
                action2Description = stringResource(R.string.quiz_look_back),
            )
        },
    ) { scPaddingValues ->
        Surface(
            modifier = Modifier.padding(scPaddingValues).fillMaxSize(),
            shape = RoundedCornerShape(5),
            border = BorderStroke(1.dp, Color.Green.copy(alpha = 0.1f)),
        ) {
            // Supplies maxHeight and maxWidth inside the Scaffold padding. With maxHeight 600 dp
            // and a 65 dp banner, each half is (600 - 65) * 0.5 = 267.5 dp, and when entitled each
            // half is 300 dp.
            BoxWithConstraints {
                // Half of the height left over after the banner (none when entitled)
                val subViewH = (if (entitled.value) this.maxHeight else (this.maxHeight - bannerH.value.dp)) * 0.5f
                // Shared by the chip and the tower. At 360 dp the chip base is 216 and the tower
                // is 144 dp wide, so together they span the full width.
                val maxW = this.maxWidth
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The chip and the tower share this one fixed-height box, aligned to its start
                    // and end edges rather than placed in a Row.
                    Box(
                        modifier = Modifier.height(subViewH).width(maxW).padding(padding.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Surface(
                            modifier = Modifier.align(Alignment.CenterStart),
                        ) {
                            // base is an Int taken from the dp value, so 360 dp * 0.6 rounds to
                            // 216.
                            clickCharChip(
                                char = char,
                                onClick = onCharClick,
                                base = (maxW * 0.6f).value.roundToInt(),
                                fontSizeFactor = 0.285f
                            )
                        }
                        // altBackground receives the State object itself, not its current value,
                        // so the tower reads userIsCorrect on its own.
                        ZyCmrTower(
                            pronounciation = pronounciation,
                            modifier = Modifier.align(Alignment.CenterEnd).width(maxW * 0.4f),
                            baseFactor = cmrBaseFactor,
                            altBackground = userIsCorrect,
                        )
                    }
                    // Both paddings come after the fixed height, so they take space out of
                    // subViewH instead of adding to it. With padding 2 and a 267.5 dp half, the
                    // keyboard area is 267.5 - 4 - 20 = 243.5 dp.
                    Surface(
                        modifier = Modifier
                            .height(subViewH)
                            .padding(padding.dp)
                            .padding(top = 20.dp)
                            .background(
                                color = MaterialTheme.colorScheme.surfaceVariant,
                            )
                            .shadow(2.dp),
                    ) {
                        // The keyboard gets its own padding of 1, independent of the padding
                        // parameter of QuizView.
                        ZyKeyboard(
                            onMpsClicked = onMpsClicked,
                            windowSizeClass = windowSizeClass,
                            padding = 1
                        )
                    }
                    // The row is composed only when not entitled. Its height tracks bannerH, so a
                    // reported 50 dp shrinks the row by 15 dp and gives each half 7.5 dp more.
                    if (!entitled.value)
                        Row(
                            modifier = Modifier.fillMaxWidth().height(bannerH.value.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            AdaptiveBanner(
                                getHeight = getBannerH,
                                pph = bannerPlaceHolder,
                            )
                        }
                }
            }//BoxWithConst.
        }//Surface
    }//Scaffold
}//quizView


@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Preview(showSystemUi = true)
@Composable
private fun Qv_Prev() {
    val entitled: MutableState<Boolean> = remember { mutableStateOf(false) }
    // 360 dp falls in the Compact width class, so these previews use the 0.25 tower factor.
    val windowSizeClass = WindowSizeClass.calculateFromSize(DpSize(360.dp, 640.dp))
    // Set to true so the tower is drawn with its alternate background.
    val userIsCorrect: MutableState<Boolean> = remember { mutableStateOf(true) }
    Banana2Theme {
        QuizView(
            progress = Progress.l0c3,
            char = "\u73ab",
            pronounciation = Pronounciation.Wu3,
            userIsCorrect = userIsCorrect,
            entitled = entitled,
            bannerPlaceHolder = true,
            onMpsClicked = { },
            windowSizeClass = windowSizeClass,
        )
    }
}

/**
 * Shows the non-entitled layout with the placeholder banner and the default userIsCorrect of
 * false.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Preview(showSystemUi = true)
@Composable
private fun Qv_Prev5() {
    // Passed as entitled, not as userIsCorrect, so this preview shows the free title, the purchase
    // handler and the banner row.
    val uic: MutableState<Boolean> = remember { mutableStateOf(false) }
    val windowSizeClass = WindowSizeClass.calculateFromSize(DpSize(360.dp, 640.dp))
    Banana2Theme {
        QuizView(
            progress = Progress.l0c3,
            char = "\u73ab",
            pronounciation = Pronounciation.z5,
            entitled = uic,
            bannerPlaceHolder = true,
            onMpsClicked = { },
            windowSizeClass = windowSizeClass,
        )
    }
}

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Preview(showSystemUi = false)
@Composable
private fun entitled_pv() {
    // With entitled true, the banner row is absent, the whole height is split between the halves,
    // and the purchase handler is null.
    val entitled: MutableState<Boolean> = remember { mutableStateOf(true) }
    val windowSizeClass = WindowSizeClass.calculateFromSize(DpSize(360.dp, 640.dp))
    Banana2Theme {
        QuizView(
            progress = Progress.l0c0,
            char = "\u73ab",
            pronounciation = Pronounciation.Ching4,
            entitled = entitled,
            bannerPlaceHolder = true,
            onMpsClicked = { },
            windowSizeClass = windowSizeClass,
        )
    }
}
