package com.talvarex.banana01.views

import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import com.talvarex.banana01.viewmodel.ToneViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Tone4ScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private var lastTts: TextToSpeech? = null

    /** Waits for the drill's next TextToSpeech, lets its engine report ready and returns what it spoke. */
    private fun nextSpoken(): String {
        compose.waitUntil(5000) {
            // the drill waits a second before it speaks: let the device's clock run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            ShadowTextToSpeech.getLastTextToSpeechInstance().let { it != null && it !== lastTts }
        }
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()!!
        lastTts = tts
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        return shadowOf(tts).spokenTextList.joinToString("")
    }

    @Test
    fun speaksTheFourStepsForwardAndBackAndAgainOnTheBigButton() {
        val model = ToneViewModel(SavedStateHandle())
        compose.setContent { Tone4Screen(scoot = 0, model = model, entitled = mutableStateOf(true)) }
        assertEquals("\u4e00\u5b9c\u5df2\u610f", nextSpoken())
        compose.onNodeWithContentDescription("forward").performClick()
        assertEquals("\u516b\u62d4\u628a\u7238", nextSpoken())
        compose.onNodeWithContentDescription("backward").performClick()
        assertEquals("\u4e00\u5b9c\u5df2\u610f", nextSpoken())
        // the big button shows the syllable's Zhuyin (\u3127) and speaks the four again
        compose.onNodeWithText("\u3127").performClick()
        assertEquals("\u4e00\u5b9c\u5df2\u610f", nextSpoken())
    }
}
