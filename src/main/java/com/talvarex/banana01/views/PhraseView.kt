/*
 * Renders a two-character phrase screen. Each character gets a clickable chip beside its
 * pronunciation tower, and a tappable area below speaks the phrase's zhuyin aloud. Back and
 * forward floating buttons sit at the bottom and are lifted above an ad banner when the user is
 * not entitled. The banner reports its measured height through getBannerH, and that value resizes
 * the button padding, the content box and the banner row on the next recomposition. t2sStringAsync
 * builds a TextToSpeech engine per tap and shuts it down when the composable's coroutine scope
 * completes.
 */
package com.talvarex.banana01.views

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.FabPosition
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.admob.AdaptiveBanner
import com.talvarex.banana01.model.textdata.MpsPhrase
import com.talvarex.banana01.ui.theme.Banana2Theme
import com.talvarex.banana01.viewParts.ListenMpsFlip
import com.talvarex.banana01.viewParts.ZyCmrTower
import com.talvarex.banana01.viewParts.clickCharChip
import java.util.HashSet
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

private const val TAG = "Phrase"

@Composable
fun PhraseView(
    mpsPhrase: State<MpsPhrase>,
    entitled: State<Boolean>,
    modifier: Modifier = Modifier,
    forward: () -> Unit = {},
    backward: () -> Unit = {},
    bannerPlaceHolder: Boolean = false,
) {

    // The Context is captured here because t2sStringAsync needs it outside composition, inside the
    // click handler.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // These flows are not wrapped in remember, so a fresh pair is created on every recomposition.
    // Chip clicks emit 0 into them, and because emit is suspending, each click launches in scope.
    val fir0 = MutableStateFlow<Int?>(null)
    val firstHoverFlow = fir0.asStateFlow()
    val sec1 = MutableStateFlow<Int?>(null)
    val secondHoverFlow = sec1.asStateFlow()

    // This starts at 65 and is remembered, so the value getBannerH writes survives recomposition.
    // All height arithmetic below reads it as dp.
    val bannerH = remember { mutableStateOf(65) }
    val getBannerH: (Int) -> Unit = {
        bannerH.value = it
    }

    // When the user is not entitled, the FAB row is pushed up by the banner height so the buttons
    // sit above the banner row drawn at the bottom of the column.
    val modifierFAB = if (entitled.value) Modifier
    else Modifier.padding(bottom = bannerH.value.dp)

    Scaffold(
        floatingActionButton = {
            Row(modifier = modifierFAB,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top)
            {
                FloatingActionButton(onClick = backward,
                    modifier = Modifier.padding(16.dp),
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface
                ) {
                    Icon(imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "返回",
                        modifier = Modifier.requiredSize(48.dp, 48.dp))
                }

                Spacer(modifier = Modifier.weight(1f))

                FloatingActionButton(onClick = forward,
                    modifier = Modifier.padding(16.dp),
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface
                ) {
                    Icon(imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = "前進",
                        modifier = Modifier.requiredSize(48.dp, 48.dp))
                }
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
    )
    {
            paddingValues ->

        Surface(modifier = Modifier.padding(paddingValues = paddingValues)) {
            BoxWithConstraints {
                // leave room for the banner row unless entitled
                val boxH1 = if (entitled.value) maxHeight.value.roundToInt()
                else maxHeight.value.roundToInt() - bannerH.value
                // The content height, before any chip or row sizing, is derived from this. For
                // example, maxHeight 700dp and bannerH 65 give boxH1 = baseH = 635.
                var baseH = boxH1
                // Each character row takes 0.37 of boxH1, and each chip's size is 0.26 of baseH.
                // With boxH1 = 635, a row is 235dp and a chip is 165.
                val rowHeightFactor = 0.37f
                val charHFactor = 0.26f

                Column {
                    Surface(modifier = Modifier.height(boxH1.dp),
                        color = MaterialTheme.colorScheme.surface
                    )
                    {
                        // With baseH 635, this column is 444.5dp tall, and its children are spaced
                        // 635 × 0.008 = 5.08dp apart.
                        Column(modifier = Modifier
                            .height((baseH * .7).dp),
                            verticalArrangement = Arrangement.spacedBy(boxH1.dp * .008f),
                            horizontalAlignment = Alignment.CenterHorizontally
                        )
                        {
                            val chipColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = .6f)
                            Row(modifier = Modifier
                                .fillMaxWidth()
                                .height((rowHeightFactor * boxH1).roundToInt().dp)
                                .padding(top = 16.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top
                            )
                            {
                                val firstChar = mpsPhrase.value.getPhrase().substring(0,1)
                                clickCharChip(firstChar
                                    , {
                                        scope.launch {
                                            fir0.emit(0)
                                        }
                                    }
                                    , 0
                                    , (baseH * charHFactor).roundToInt()
                                    , bgColor = chipColor
                                )
                                // Index 0 must exist in pronounciations. The second row reads
                                // index 1, so the list needs at least two entries and is matched
                                // to characters by position.
                                ZyCmrTower(mpsPhrase.value.pronounciations[0])
                            }

                            Row(modifier = Modifier
                                .fillMaxWidth()
                                .height((rowHeightFactor * boxH1).roundToInt().dp)
                                .padding(bottom = 16.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
                            )
                            {
                                val secondChar = mpsPhrase.value.getPhrase().substring(1,2)
                                clickCharChip(secondChar
                                    , {
                                        scope.launch {
                                            sec1.emit(0)
                                        }
                                    }
                                    , 0
                                    , (baseH * charHFactor).roundToInt()
                                    , bgColor = chipColor
                                )
                                ZyCmrTower(mpsPhrase.value.pronounciations[1])
                            }
                            // This box is 0.3 of boxH1, and tapping anywhere in it speaks the
                            // whole phrase rather than a single character.
                            BoxWithConstraints(modifier = Modifier
                                .fillMaxWidth()
                                .height((boxH1 * .3f).dp)
                                .clickable {
                                    // Every tap creates another TextToSpeech engine. The call
                                    // returns before speech starts, and each engine lives until
                                    // scope completes.
                                    scope.launch {
                                        t2sStringAsync(
                                            context, mpsPhrase.value.mps.zhuyin1, scope
                                        )
                                    }
                                },
                                contentAlignment = Alignment.Center
                            )
                            {
                                ListenMpsFlip(mpsPhrase.value.mps,
                                    bgColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = .9f),
                                    )
                            }
                        }
                    }
                    // The banner row is only laid out for non-entitled users, which matches the
                    // bannerH subtraction applied to boxH1.
                    if (!entitled.value) {
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .height(bannerH.value.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top)
                        {
                            // getBannerH stores whatever height the banner reports. That triggers
                            // recomposition with the new FAB padding, a new boxH1 and a new row
                            // height.
                            AdaptiveBanner(getHeight = getBannerH, pph = bannerPlaceHolder)
                        }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun prev() {
    // The preview uses the Bama phrase with entitled false, so the banner row is shown, with
    // bannerPlaceHolder passed as true.
    val mpsPhrase = remember { mutableStateOf(MpsPhrase.Bama) }
    val entitled = remember { mutableStateOf(false) }
    Banana2Theme {
        PhraseView(mpsPhrase, entitled, bannerPlaceHolder = true)
    }
}

/**
 * Builds a new TextToSpeech engine on each call and speaks only from its init listener, so this
 * returns before speech starts. The engine is shut down when scope completes.
 */
suspend fun t2sStringAsync(
    context: Context,
    t2s: String,
    scope: CoroutineScope,
    flush: Boolean = false,
) {
    // This is declared before the constructor so the init listener can capture it. If the listener
    // ran before assignment, the let block would see null and skip speaking.
    var textToSpeech: TextToSpeech? = null
    textToSpeech = TextToSpeech(context) { status: Int ->
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech?.let { tts ->
                tts.setSpeechRate(0.8f)

                // The first voice whose name equals zh-TW-language or zh-CN-language wins, in the
                // engine's voices order. Otherwise a Voice is built with Locale.TAIWAN, quality 1,
                // latency 1, no network requirement and the feature "female".
                val targetVoice = "zh-TW-language"
                // 定位語音合成的中文
                val chinese = tts.voices.firstOrNull { it.name == targetVoice || it.name == "zh-CN-language" }
                        ?: Voice("name?", Locale.TAIWAN, 1, 1, false, HashSet<String>().apply {
                            add("female")
                        })

                tts.setVoice(chinese)

                // QUEUE_FLUSH drops anything already queued on this engine before t2s is spoken.
                // No utterance id or params are passed.
                tts.stop()
                tts.speak(t2s, TextToSpeech.QUEUE_FLUSH, null, null)
            }
        }
    }
    // The shutdown is tied to the scope's job, so for a rememberCoroutineScope all engines created
    // by taps are released only when PhraseView leaves composition.
    scope.coroutineContext.job.invokeOnCompletion { textToSpeech?.shutdown() }
}
