/*
 * Checks how t2sCharAsync hands text to a TextToSpeech: a single character becomes one utterance,
 * and nothing is spoken if the engine's init reports ERROR. spoken() acts as the engine, calling
 * its init listener with the given status once the call returns.
 */
package com.talvarex.banana01.views

import android.speech.tts.TextToSpeech
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class T2sCharAsyncTest {
    /** The engine's owner, as a screen's scope would be. */
    private val owner = CoroutineScope(Job())

    /** Speaks t2s, lets the engine report status and returns the utterances. */
    private fun spoken(t2s: String, status: Int): List<String> {
        // runBlocking waits for the call to return; init is reported only afterwards, so speech
        // must wait for that report.
        runBlocking { t2sCharAsync(RuntimeEnvironment.getApplication(), t2s, owner) }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(status)
        return tts.spokenTextList
    }

    @Test
    fun oneCharacterIsOneUtterance() {
        assertEquals(listOf("\u4f60"), spoken("\u4f60", TextToSpeech.SUCCESS))
    }

    @Test
    fun nothingIsSpokenWhenTheEngineFailsToStart() {
        // Four characters are passed, yet an ERROR init means not even one is spoken.
        assertEquals(emptyList<String>(), spoken("\u5abd\u9ebb\u99ac\u7f75", TextToSpeech.ERROR))
    }
}
