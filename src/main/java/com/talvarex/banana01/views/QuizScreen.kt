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

private const val TAG = "QuizScreen"
@Composable
fun QuizScreen(
    model: QuizViewModel = viewModel(factory = AppViewModelProvider.Factory),
    onNavPopClick: ()->Unit = {},
    onNavPurchase: ()->Unit = {},
    appState: NiaAppState,
    scoot: Dp,
){
    val coroutineScope = rememberCoroutineScope()
    val baseDotPaint = painterResource(R.drawable.baseline_rotate_left_24)
    val context: Context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val owner = LocalLifecycleOwner.current
    val lifecycle = owner.lifecycle
    // Every tap goes to the model first; audio plays only for items with doesRead, in the screen's
    // scope, so it is cancelled when the screen leaves composition.
    val onMpsClicked: (Mps)->Unit = {
        model.userInputZy(it)
        if(it.doesRead)
            coroutineScope.launch { playPronunciation(context, it) }
    }
    // Remembered so the values written by effects survive recomposition.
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
    val userIsCorrect = mutableStateOf(false)

    LaunchedEffect(Unit) {
        Log.d(TAG, "67 🐶")
        // Collection runs only while the lifecycle is at least STARTED; it is cancelled below that
        // and restarted on return. The enclosing LaunchedEffect(Unit) starts this once per entry
        // into composition.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // got the effects, please show a SnackBar with the info.message
            //  It's suspending!!!
            model.uiEffectReceiver.collect() {
                // Each effect only writes remembered state; the layout below recomposes from those
                // values. Effect types not listed are ignored.
                when(it) {
                    is QuizScreenEffect.BuiltinPreview -> {
                        Log.d(TAG, "Collected Effect: Preview (builtin / userInput)")
                        previewEndState.value = true
                    }
                    is QuizScreenEffect.SetProgressState -> {
                        Log.d(TAG, "Collected: SetProgressState")
                        progressStateAndProns.value = it.progressStateAndProns
                    }
                    is QuizScreenEffect.UserPronounciation -> {
                        userPronounciation.value = it.pron
                        Log.d(TAG, "Collected: UserPronounciation " + pronKit.pronToPinyinNum(it.pron!!.heads.first().toUInt(), it.pron.puppy))
                    }
                    is QuizScreenEffect.NextQuestionEffect -> {
                        Log.d(TAG, "64 💚")
                        snackbarVisuals.value = it.snackbarVisuals
                        // Moving to the next question also hides the subscribe prompt raised by
                        // BuiltinPreview.
                        previewEndState.value = false
                        progress.value = it.progress
                        progressStateAndProns.value = it.progressStateAndProns
                        userPronounciation.value = it.userPronounciation
                        userIsCorrect.value = it.userIsCorrect
                        // showSnackbar suspends until the snackbar is dismissed or times out, so
                        // the collect loop handles no further effect until then.
                        val snackBarResult = snackbarHostState.showSnackbar(it.snackbarVisuals)
                    }
                    is QuizScreenEffect.RetryQuestionEffect -> {
                        progress.value = it.progress
                        progressStateAndProns.value = it.progressStateAndProns
                        userPronounciation.value = it.userPronounciation
                        userIsCorrect.value = it.userIsCorrect
                    }
                    is QuizScreenEffect.BeginPopLookback -> {
                        Log.d(TAG, "BeginPopLookback")
                        popLookbackState.value = true
                        // The list is handed on as a state object below, so loopbackContent reads
                        // whatever value was set last.
                        loopbackList.value = it.charListInOrderWithHeadCircled
                    }
                    is QuizScreenEffect.EndPopLookback -> {
                        Log.d(TAG, "EndPopLookback")
                        popLookbackState.value = false
                        progressStateAndProns.value = it.progressStateAndProns
                        userPronounciation.value = it.userPronounciation
                        // Closing the lookback always clears the correctness flag, unlike
                        // RetryQuestionEffect, which takes it from the effect.
                        userIsCorrect.value = false
                    }
                    else ->{}
                }
            }

        }
    }
    Scaffold(
        // no TopBar now
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { data -> Snackbar(snackbarData = data) },
            )
        },
    ) {
        Box(
            modifier = Modifier.padding(it),
            contentAlignment = Alignment.Center ) {
            // Box draws later children above earlier ones, so both overlays below cover the quiz
            // view.
            QuizView(
                circledMpList = progress.value,
                zyLocationPeek = progressStateAndProns.value.char,
                progressStateAndProns = userPronounciation.value,
                userIsCorrect = userIsCorrect,
                isSubscribed = appState.entitledByOtpState,
                onUserInput = onMpsClicked,
                bui1 = { nextQuestion(model, context)},
                onNavPopClick = onNavPopClick,
                onNavPurchase = onNavPurchase,
                baseDotPaint = baseDotPaint,
                windowSizeClass = appState.windowSizeClass,
                bui4 = { retryQuestion(model) },
            )
            if(popLookbackState.value){
                // Half-transparent so the quiz stays visible under the lookback.
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.5f)
                ) {
                    loopbackContent(loopbackList = loopbackList, viewModel = model)
                }
            }
            if(previewEndState.value){
                // zIndex 1 keeps the subscribe prompt above the lookback overlay when both are
                // shown.
                Box(
                    modifier = Modifier
                        .zIndex(1f)
                        .padding(3.dp)
                        .padding(top = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    PromptToSubscribeView(onNavPurchase = onNavPurchase)
                }
            }
        }
    }
}
