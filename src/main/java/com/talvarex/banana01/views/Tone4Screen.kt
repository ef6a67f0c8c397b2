/*
 * Builds a Compose screen whose floating backward and forward buttons call backwardClick and
 * forwardClick on a ToneViewModel, and whose body comes from Tone4ScreenContent. While the
 * screen's lifecycle is at least STARTED, tone4ScreenEffect runs with the same content state and
 * clicked-index flow that the content receives, so both work on shared values. A remembered banner
 * height, reported by AdaptiveBanner, sets both the banner row's height and the buttons' bottom
 * padding; both are dropped when entitled is true. t2sCharAsync creates a TextToSpeech engine
 * that, once ready, picks a voice and queues the text one character at a time, and shuts down when
 * the given scope's job completes.
 */
package com.talvarex.banana01.views

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FabPosition
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talvarex.banana01.admob.AdaptiveBanner
import com.talvarex.banana01.viewmodel.AppViewModelProvider
import com.talvarex.banana01.viewmodel.ToneViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.job
import unnamed.T4D
import java.util.HashSet
import java.util.Locale

private const val TAG = "Tone4Screen"

@Suppress("MemberConventions")
@Composable
fun Tone4Screen(
    scoot: Int,
    modifier: Modifier = Modifier,
    model: ToneViewModel = viewModel(factory = AppViewModelProvider.factory),
    entitled: State<Boolean>
) {
    // remember keeps this one State object across recompositions, and the same object goes to both
    // tone4ScreenEffect and Tone4ScreenContent, so a write from either side is seen by the other.
    val content = remember { mutableStateOf(T4D.one) }

    // Remembered: a fresh flow at each recomposition would take the chips' clicks away from the
    // observer started below.
    val _clickedIndex = remember { MutableStateFlow<Int?>(null) }
    // The effect gets this read-only view, while the mutable flow goes to the content, so clicks
    // are emitted only on the content side.
    val clickedIndex = _clickedIndex.asStateFlow()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Keyed on Unit, this starts once while the screen stays composed; repeatOnLifecycle cancels
    // tone4ScreenEffect when the lifecycle falls below STARTED and starts it again on each return
    // to STARTED.
    LaunchedEffect(Unit) {
        Log.d(TAG, "65 LaunchedEffect")
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            tone4ScreenEffect(
                myViewModel = model,
                context = context,
                clickedIndex = clickedIndex,
                contentState = content
            )
        }
    }

    // Starts at 65 dp until the banner reports its real height through getBannerH.
    val bannerH = remember { mutableStateOf(65) }
    // bannerH itself is also passed to the content, so the content reads the same height this
    // delegate writes.
    var bHeight by bannerH
    // Remembered so AdaptiveBanner gets the same callback on every recomposition; each reported
    // height recomposes both the button padding and the banner row.
    val getBannerH = remember<(Int) -> Unit> { { h -> bHeight = h } }

    Scaffold(
        floatingActionButton = {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(bottom = if (entitled.value) 0.dp else bHeight.dp)
            ) {
                FloatingActionButton(
                    modifier = Modifier.padding(16.dp),
                    onClick = { backwardClick(model) },
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface
                ) { Tone4BackwardIcon() }

                Spacer(modifier = Modifier.weight(1f)) // ★ 中間插一個可伸縮的空白

                FloatingActionButton(
                    modifier = Modifier.padding(16.dp),
                    onClick = { forwardClick(model) },
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface
                ) { Tone4ForwardIcon() }
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
    ) { innerPadding ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Surface(modifier = Modifier.padding(innerPadding)) {
                // Tone4ScreenContent returns a function that is invoked at once here, with the
                // shared states, the mutable click flow and the scope.
                Tone4ScreenContent(
                    entitled,
                    bannerH,
                    scoot,
                    modifier,
                    content,
                    scope,
                    _clickedIndex,
                    context
                )()
            }
            // The banner row is only composed when entitled is false, and its height follows the
            // same bHeight as the button padding.
            if (!entitled.value) Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(bHeight.dp)
            ) { AdaptiveBanner(getHeight = getBannerH) }
        }
    }

}

/**
 * 建立 TextToSpeech，初始化成功後以中文聲音（找不到時用備援聲音）朗讀 t2s；多字時逐字排入佇列。
 */
@Suppress("SameParameterValue")
suspend fun t2sCharAsync(
    context: Context,
    t2s: String,
    scope: CoroutineScope,
    flush: Boolean = false
) {
    // Declared before construction so the init callback can reach the engine; if the callback ran
    // before the assignment, every _tts?. call in it would do nothing.
    @Suppress("LocalVariableName") var _tts: TextToSpeech? = null

    // All setup and speaking happen in this callback; any status other than SUCCESS skips both,
    // and the function returns as soon as the engine is constructed.
    _tts = TextToSpeech(context) { status ->
        if (status == TextToSpeech.SUCCESS) {
            _tts?.apply {
                // 1. 放慢語速
                setSpeechRate(0.80f)


                // 2. 嘗試找中文聲音
                val bestVoice = voices.firstOrNull { voice ->
                    (voice.name == "zh-TW-language" || voice.name == "zh-CN-language").also { b ->
                        if (b) {
                            voice.features.forEach { i ->
                                Log.d("Tone4Screen", "269:  $i ${voice.quality}")
                            }
                        }
                    }

                }

                // 3. 如果找不到，手動指定
                fun maleVoice() = Voice(
                    "name?",
                    Locale.TAIWAN,
                    1,
                    1,
                    false,
                    HashSet<String>().apply { add("male") })

                // With no match, the fallback voice built above, with Locale.TAIWAN, is set
                // instead.
                if (bestVoice == null) {
                    Log.d("Tone4Screen", "$276")
                    voice = maleVoice()
                } else voice = bestVoice
            }

            //=====確保先清掉再說=====
            _tts?.stop()

            //=====處理傳來的字串=====
            when {
                t2s.length == 1 -> _tts?.speak(t2s, TextToSpeech.QUEUE_ADD, null, null)
                else -> {
                    // For "ab" this gives "a" then "b", each queued with QUEUE_ADD, so they play
                    // in order after any earlier utterances.
                    val list = t2s.toCharArray().map { it.toString() }
                    list.forEach {
                        Log.d("Tone4Screen", "295-4")
                        _tts?.speak(it, TextToSpeech.QUEUE_ADD, null, null)//⚠️會分段播 無法連續 但暫時動不了這行
                    }
                }
            }

        }
    }
    // The engine lives as long as scope, its owner
    scope.coroutineContext.job.invokeOnCompletion { _tts?.shutdown() }
}
