/*
 * Runs the quiz screen. It keeps its UI state in remembered holders and lets QuizEffectsLauncher
 * fill them from the view model while the lifecycle is at least STARTED. It then draws QuizView
 * from those values, with an optional lookback overlay and a subscribe prompt on top. User input
 * goes back to the model through onMpsClicked, SpeakCharAction and LookbackAction, and every
 * redraw is driven only by writes to the remembered state.
 */
package com.talvarex.banana01.views

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talvarex.banana01.R
import com.talvarex.banana01.core.designSystem.components.PromptToSubscribeView
import com.talvarex.banana01.core.designSystem.components.SnackbarVisualsCustom
import com.talvarex.banana01.database.Progress
import com.talvarex.banana01.database.ProgressStateAndProns
import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.uiNia.NiaAppState
import com.talvarex.banana01.viewmodel.AppViewModelProvider
import com.talvarex.banana01.viewmodel.QuizViewModel
import kotlinx.coroutines.launch

/**
 * Log tag for this screen's debug output.
 */
private const val TAG = "QuizScreen"
@Composable
fun QuizScreen(
    model: QuizViewModel = viewModel(factory = AppViewModelProvider.factory),
    onNavPopClick: ()->Unit = {},
    onNavPurchase: ()->Unit = {},
    appState: NiaAppState,
    scoot: Dp,
){
    // This scope belongs to the composition, so audio launched from it is cancelled when the
    // screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val baseDotPaint = painterResource(R.drawable.baseline_rotate_left_24)
    val context: Context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val owner = LocalLifecycleOwner.current
    val lifecycle = owner.lifecycle
    // The model is told about the tap first, and sound plays only when doesRead is true. Playback
    // runs in a coroutine, so the click handler returns at once.
    val onMpsClicked: (Mps)->Unit = {
        model.userInputZy(it)
        if(it.doesRead)
            coroutineScope.launch { MpsPlayer(context, it).play() }
    }
    // These holders are remembered so they survive recomposition. They are handed to
    // QuizEffectsLauncher as MutableState objects rather than values, so it can write to them.
    var snackbarVisuals = remember {
        mutableStateOf(SnackbarVisualsCustom())
    }
    val previewEndState = remember {
        mutableStateOf(false)
    }
    val progress = remember {
        mutableStateOf(Progress.l0c0)
    }
    val progressState0 by model.progressStateAndProns.collectAsState()
    val progressStateAndProns = remember {
        mutableStateOf(ProgressStateAndProns.l0c0)
    }
    val userPronounciation = remember {
        mutableStateOf(Pronounciation())
    }
    val popLookbackState = remember {
        mutableStateOf(false)
    }
    val loopbackList = remember {
        mutableStateOf(listOf<Char>())
    }
    val targetPageNum = mutableStateOf("一")
    val userIsCorrect = remember { mutableStateOf(false) }

    // The Unit key starts this effect once per entry into composition. repeatOnLifecycle starts
    // the block at STARTED, cancels it below STARTED, and restarts it on return, so collection
    // pauses while the screen is in the background.
    LaunchedEffect(Unit) {
        Log.d(TAG, "67 🐶")
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each stream of the view model is collected in its own coroutine (see
            // QuizEffectsLauncher); they only write remembered state, and the layout below
            // recomposes from those values.
            QuizEffectsLauncher(
                model, snackbarVisuals, previewEndState, progress, progressStateAndProns,
                userPronounciation, popLookbackState, loopbackList, userIsCorrect,
                context, snackbarHostState
            ).launchAll(this)
        }
    }
    // The content padding from Scaffold is applied to the Box so the content clears the snackbar
    // host area.
    Scaffold(
        // no TopBar now
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = QuizSnackbar,
            )
        },
    ) {
        Box(
            modifier = Modifier.padding(it),
            contentAlignment = Alignment.Center ) {
            // Reading each .value here makes QuizView redraw when the effects write new values.
            // userIsCorrect is passed as the holder itself rather than its value.
            QuizView(
                progress = progress.value,
                char = progressStateAndProns.value.char,
                pronounciation = userPronounciation.value,
                userIsCorrect = userIsCorrect,
                entitled = appState.entitledByOtpState,
                onMpsClicked = onMpsClicked,
                onCharClick = SpeakCharAction(model, context),
                onNavPopClick = onNavPopClick,
                onNavPurchase = onNavPurchase,
                act2IconPainterOpt = baseDotPaint,
                windowSizeClass = appState.windowSizeClass,
                onAct2Click = LookbackAction(model),
            )
            // This is drawn after QuizView, so it covers the whole Box with a half-transparent
            // inverse-surface colour.
            if(popLookbackState.value){
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.5f)
                ) {
                    // LookbackDialogContent returns something callable, and the trailing ()
                    // invokes it at once inside the Surface.
                    LookbackDialogContent(loopbackList = loopbackList, viewModel = model)()
                }
            }
            // zIndex(1f) raises the prompt above siblings at the default zIndex of 0, including
            // the lookback overlay when both are showing. The chained paddings add up to 3dp on
            // the sides and bottom and 19dp on top.
            if(previewEndState.value){
                Box(
                    modifier = Modifier
                        .zIndex(1f)
                        .padding(3.dp)
                        .padding(top = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Buying from this prompt goes to the same onNavPurchase callback that
                    // QuizView gets.
                    PromptToSubscribeView(gotoBuy = onNavPurchase)
                }
            }
        }
    }
}
