/*
 * Opens the four-tone drill from the landing and follows what each step speaks. Each spoken step
 * is expected from a new TextToSpeech, so nextSpoken waits for an instance other than the last one
 * seen. It then reports that instance's init and reads what it spoke. Leaving the drill must shut
 * the last engine down.
 */
package com.talvarex.banana01.views

import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.talvarex.banana01.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class Tone4DrillTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The engine returned last time, compared by identity to recognise the next one.
     */
    private var lastTts: TextToSpeech? = null

    /** Waits for the drill's next TextToSpeech, lets its engine report ready and returns what it spoke. */
    private fun nextSpoken(): String {
        // Up to 60 s of real time, moving the looper's clock 200 ms per poll.
        compose.waitUntil(60_000) {
            // the drill waits a second before it speaks: let the device's clock run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            ShadowTextToSpeech.getLastTextToSpeechInstance().let { it != null && it !== lastTts }
        }
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()!!
        lastTts = tts
        // Init is reported only after the new instance is found, because the drill speaks once its
        // engine is ready.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        // The four utterances are joined with no separator and read as one string.
        return shadowOf(tts).spokenTextList.joinToString("")
    }

    @Test
    fun landingPodOpensTheDrillWhichSpeaksStepsAndRepeats() {
        compose.onAllNodesWithText("Four tones")[0].performClick()
        assertEquals("\u4e00\u5b9c\u5df2\u610f", nextSpoken())
        compose.onNodeWithContentDescription("forward").performClick()
        assertEquals("\u516b\u62d4\u628a\u7238", nextSpoken())
        compose.onNodeWithContentDescription("backward").performClick()
        // backward returns to the first syllable, which speaks the same four characters.
        assertEquals("\u4e00\u5b9c\u5df2\u610f", nextSpoken())
        // the big button shows the syllable's Zhuyin and speaks the four again
        compose.onNodeWithText("\u3127").performClick()
        assertEquals("\u4e00\u5b9c\u5df2\u610f", nextSpoken())
        // leaving the drill shuts its speech engines down
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        // Only the engine seen last is checked for shutdown.
        assertTrue(shadowOf(lastTts!!).isShutdown)
    }
}
