/*
 * Plays through the Zhuyin quiz in MainActivity. The test waits for data, spells the first
 * character with one correction, and checks that progress was saved and key sounds released. It
 * then looks back to the first character, sets progress past the free preview, and follows the
 * prompt to the purchase screen. Each waitFor poll moves the main looper's clock on by 100 ms, for
 * up to 60 s of real time, so the view model's delays can pass.
 */
package com.talvarex.banana01.views

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.talvarex.banana01.Banana2Application
import com.talvarex.banana01.MainActivity
import com.talvarex.banana01.database.Progress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuizScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so the container is read from the live activity each time instead of once when the
     * test is built.
     */
    private val repo get() = (compose.activity.application as Banana2Application).container.pronRepository

    // Main-looper delays (the view model's) pass only when the test moves the looper's clock on.
    private fun waitFor(cond: () -> Boolean) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        cond()
    }

    /**
     * True when any node shows the text; unlike onNodeWithText it does not fail on zero or several
     * matches.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun spellLookBackAndPreviewEnd() {
        // Every key sound lasts 200 ms, so idling the looper lets each one complete.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        compose.onAllNodesWithText("Zhuyin quiz")[0].performClick()
        // the first character's readings are in the database and its progress row is there
        waitFor { runBlocking { repo.getPronounces("\u4e00").isNotEmpty() && repo.progressCountFlow().first() > 0 } }
        waitFor { shown("\u4e00") }
        // a wrong key (b), Del, then i: yi1 is accepted
        compose.onNodeWithText("\u3105").performClick()
        compose.onNodeWithText("\u2421").performClick()
        compose.onNodeWithText("\u3127").performClick()
        waitFor { compose.onAllNodesWithContentDescription("Correct").fetchSemanticsNodes().isNotEmpty() }
        // the next character comes and the progress is saved; the keys' sounds, played, are released
        waitFor { shown("\u4e8c") }
        // Three keys were tapped but only two players exist, so Del plays no sound; both players
        // have been released.
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.END), players.map { it.state })
        // Solving the first character moves the saved cursor to 1.
        assertEquals(1, runBlocking { repo.progressFlow.first() }.cursorInLevel)

        // look back and pick the first character again
        compose.onNodeWithContentDescription("Look back").performClick()
        waitFor { shown("\u4e00") }
        compose.onNodeWithText("\u4e00").performClick()
        // The second character must be gone as well, which shows the quiz itself moved back to the
        // first.
        waitFor { shown("\u4e00") && !shown("\u4e8c") }

        // past the preview, not entitled: the prompt leads to the purchase screen
        runBlocking { repo.insertProgress(Progress(1)) }
        waitFor { shown("End of the free preview") }
        compose.onNodeWithText("Subscribe").performClick()
        // The purchase screen is recognised by its restore prompt.
        waitFor { shown("Already purchased?") }
    }
}
