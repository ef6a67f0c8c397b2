/*
 * Builds the listening quiz screen. ListenScreen holds the state the screen shares: three answer
 * options, the last played resource, a transition flag and a snackbar host. While the lifecycle is
 * at least STARTED, it hands that state to launchListenJobs. Taps on an option go to the view
 * model's userTryAnswer, and the floating button replays through playLastRes. ListenView lays out
 * the options with listenItems in the height left above the banner and reshuffles decoration
 * colours whenever the option list changes, while two private previews render it with fixed
 * options.
 */
package com.talvarex.banana01.views

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talvarex.banana01.admob.AdaptiveBanner
import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.ui.theme.Banana2Theme
import com.talvarex.banana01.ui.theme.MyColors
import com.talvarex.banana01.viewmodel.AppViewModelProvider
import com.talvarex.banana01.viewmodel.ListenViewModel
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Tag for the Log.d calls in this file.
 */
private const val TAG = "listenScreen"

/**
 * @param entitled : Right to remove ad. true for remove ad.
 */
@Composable
fun ListenScreen(
    entitled: State<Boolean> = mutableStateOf(false),
    isDark: Boolean,
    listenViewModel: ListenViewModel = viewModel(
        factory = AppViewModelProvider.factory),
    scoot : Int = 0,
    bannerPlaceHolder : Boolean = false
) {

    // Remembered so the host survives recomposition, and shared by SnackbarHost and
    // launchListenJobs, so snackbars the jobs show appear in this scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    // Starts at 0. It is shared by launchListenJobs and the replay button's playLastRes as
    // lastPlayedRes.
    val lastSpeak = remember { mutableStateOf(0) }
    val scope = rememberCoroutineScope()

    val onMpsClick: (Mps)->Unit = { selectedPhoneme->
        // user tap the bottom button
        listenViewModel.userTryAnswer(selectedPhoneme)
    }
    // Starts with three identical placeholder items, so the exactly-three require in ListenView
    // holds on the first composition.
    val answerItems = remember { mutableStateOf<List<Mps>>(listOf(
        Mps.t1,
        Mps.t1,
        Mps.t1
    )) }
    // Starts true and is passed to ListenView as blur. launchListenJobs receives the same state.
    val inTransition = remember { mutableStateOf(true) }


    // runs while the screen is at least STARTED
    LaunchedEffect(Unit) {
        Log.d(TAG, "43 LaunchedEffect")
        // repeatOnLifecycle cancels the effect when the screen drops below STARTED and starts
        // launchListenJobs again each time it returns to STARTED, so that function must cope
        // with being run many times.
        lifecycleOwner.lifecycle.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED){
            launchListenJobs(
                listenViewModel = listenViewModel,
                mps3State = answerItems,
                inTransition = inTransition,
                snackbarHostState = snackbarHostState,
                lastPlayedRes = lastSpeak,
                context = context
            )
        }
    }

    // The button is lifted 64 dp unless entitled, so it clears the banner row. playLastRes returns
    // a function, and the trailing () runs it on each tap.
    Scaffold(
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState, snackbar = ListenScreenSlots.snackbar)
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    playLastRes(
                        scope = scope,
                        context = context,
                        lastPlayedRes = lastSpeak
                    )()
                },
                modifier = Modifier.padding(bottom = if (entitled.value) 0.dp else 64.dp)
            ) {
                Icon(Icons.Filled.PlayArrow, "Replay")
            }
        },
    ) { innerPadding ->
        // Screen content
        Surface(
            modifier = Modifier.padding(innerPadding),
        ) {
            // scoot is not passed on, so ListenView uses its default of 0.
            ListenView(
                mps3State = answerItems,
                onMpsClick = onMpsClick,
                entitled = entitled,
                isDark = isDark,
                bannerPlaceHolder = bannerPlaceHolder,
                blur = inTransition
            )
        }
    }

}

/**
 * Shows the three options of the listen screen, with an adaptive banner below unless entitled.
 *
 * @param mps3State The three options; must hold exactly three items.
 * @param onMpsClick Called with the option the user tapped.
 * @param entitled True will occupy the entire screen and remove the Banner ad footprint.
 */
@Composable
fun ListenView(
    mps3State: State<List<Mps>>,
    onMpsClick: (Mps)->Unit,
    entitled: State<Boolean>,
    isDark:Boolean,
    bannerPlaceHolder:Boolean,
    scoot : Int = 0,
    blur: State<Boolean> = mutableStateOf(false)
) {
    // Throws IllegalArgumentException unless the list holds exactly three options.
    require(mps3State.value.size == 3)

    // Banner row height in dp, starting at 65. It is subtracted from the view area when not
    // entitled.
    var bannerH by remember { mutableStateOf(65) }
    val getBannerH = { h:Int->bannerH = h
        Log.d(TAG, "~85 bannerH:$bannerH")
    }
    val scope = rememberCoroutineScope()

    // entrance decoration.
  var colorList =  remember { mutableStateOf(MyColors.primeList(isDark)) }
    // Keyed on the option list, so each new list gets a fresh shuffle. Before that the colours are
    // in primeList order.
    LaunchedEffect(mps3State.value) {
        // shuffled returns a new list, and assigning it to the state triggers recomposition of
        // listenItems.
        colorList.value = MyColors.primeList(isDark).shuffled()
    }

    BoxWithConstraints {
        // maxHeight in dp as a plain Float. The names below say Px, but they are used as dp
        // values.
        val boxSize = this.maxHeight.value
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Example: a 700 dp box with a 65 dp banner gives 635, and an entitled screen gives
            // all 700.
            val viewAreaPx = if (entitled.value){ boxSize.roundToInt() } else{ boxSize.roundToInt() - bannerH}

            // Example with viewAreaPx 635 and scoot 0: 635 × 0.42 = 266.7 rounds to 267, and 267 ×
            // 0.6 = 160.2. The call below rounds that to 160.
            val baseW = ((viewAreaPx - scoot) * 0.42).roundToInt() * 0.6f
            val ref = Ref.FloatRef()
            // Starts at 30% of the view area (635 gives 190.5). It is passed by reference, so
            // listenItems can read and change one shared value.
            ref.element = .3f * viewAreaPx
           // The height equals the computed view area, so the options fill exactly the space above
           // the banner row.
           Surface(
               modifier = Modifier
                   .fillMaxWidth()
                   .height(
                       viewAreaPx.dp
                   )
           ) {
               // listenItems returns a composable lambda, and the trailing () invokes it in place.
               listenItems(
                   boxH1 = viewAreaPx,
                   mps3State = mps3State,
                   colorList = colorList,
                   h0 = ref,
                   onMpsClick = onMpsClick,
                   baseW = baseW.roundToInt(),
                   blur = blur,
                   )()
           }

            // full screen no banner or adaptive ad banner
            if (!entitled.value) Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(bannerH.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Placed in a row sized to bannerH. pph passes the placeholder flag through.
                AdaptiveBanner(pph = bannerPlaceHolder)
            }

        }
    }


}

/**
 * Preview in the light scheme, not entitled, with the placeholder banner.
 */
@Composable
private fun noAd_prev() {
    val mps3State = remember { mutableStateOf(listOf(
        Mps.b,
        Mps.p,
        Mps.m
    )) }

    // Not entitled, so the banner row and its 65 dp deduction are shown.
    val entitled =  remember{ mutableStateOf( false) }
    Banana2Theme {
        ListenView(
            mps3State = mps3State,
            onMpsClick = NoAdPrevMpsClick,
            entitled = entitled,
            isDark = false,
            bannerPlaceHolder = true
        )
    }
}

/**
 * Same setup as noAd_prev but with isDark true, so colours come from the dark primeList.
 */
@Composable
private fun view_prev() {

    val mps3State = remember { mutableStateOf(listOf(
        Mps.b,
        Mps.p,
        Mps.m
    )) }
    val entitled =  remember{ mutableStateOf( false) }
    Banana2Theme {
        ListenView(
            mps3State = mps3State,
            onMpsClick = ViewPrevMpsClick,
            entitled = entitled,
            isDark = true,
            bannerPlaceHolder = true
        )
    }

}
