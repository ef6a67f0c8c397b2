/*
 * Shows one phrase from PhraseViewModel and speaks each new one aloud. A single effect starts two
 * collectors of model.mpsPhrase while the screen is at least STARTED. One mirrors the latest
 * phrase into shownPhrase, which PhraseView reads, and the other hands each phrase's text to
 * t2sStringAsync. Forward and backward actions from PhraseView go straight to the model.
 */
package com.talvarex.banana01.views

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.model.textdata.MpsPhrase
import com.talvarex.banana01.viewmodel.AppViewModelProvider
import com.talvarex.banana01.viewmodel.PhraseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private const val TAG = "PhraseScreen"

/**
 * The default model comes from AppViewModelProvider.factory, so it is scoped to the current
 * ViewModelStoreOwner and survives recomposition.
 */
@Composable
fun PhraseScreen(
    model: PhraseViewModel = viewModel(factory = AppViewModelProvider.factory),
    entitled: State<Boolean>
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    val screenWidth = configuration.screenWidthDp
    val context = LocalContext.current
    val baitTap = MutableStateFlow<Boolean?>(null).asStateFlow()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val coroutineScope = rememberCoroutineScope()
    val zap = MutableStateFlow<List<Any?>?>(null).asStateFlow()
    val s4ia = remember {
        mutableStateOf(listOf(Pronounciation.Ching4, Pronounciation.Xu3))
    }
    // Shows MpsPhrase.Bama until the first collected phrase replaces it.
    val shownPhrase = remember {
        mutableStateOf(MpsPhrase.Bama)

    }
    // Keyed on Unit, so it starts once when the screen enters composition, is not restarted by
    // recomposition, and is cancelled when the screen leaves.
    LaunchedEffect(key1 = Unit){
        Log.d(TAG, "65 LaunchedEffect")
        // Collectors run only while the lifecycle is at least STARTED; they are cancelled on stop
        // and relaunched on each restart, so both delays apply again every time.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // speak each new phrase
            launch {
                // Speech begins collecting half a second after the display collector.
                delay(1000L)

                model.mpsPhrase
                    .collectLatest {
                        // This launch uses the outer launch's scope, not collectLatest's, so a
                        // newer phrase does not cancel speech already started; only leaving
                        // STARTED does.
                        launch {
                            Log.d(TAG, "1P: ${it.mps.zhuyin1}, ${it.getPhrase()}")
                            // Passes the repeatOnLifecycle scope, so anything t2sStringAsync
                            // launches in it is cancelled when the lifecycle drops below STARTED.
                            t2sStringAsync(context, it.getPhrase(), this@repeatOnLifecycle)
                        }
                    }
            }
            // mirror the current phrase into the displayed state
            launch {
                delay(500L)
                model.mpsPhrase
                    .collectLatest {
                        // Each write to this State updates the phrase that PhraseView shows; a
                        // later value simply overwrites it.
                        shownPhrase.value = it
                    }
            }

        }
    }
    // PhraseView receives the State itself, so each write to shownPhrase recomposes it.
    PhraseView(
        mpsPhrase = shownPhrase,
        entitled = entitled,
        forward = { model.forward() },
        backward = { model.backward() },
    )
}
