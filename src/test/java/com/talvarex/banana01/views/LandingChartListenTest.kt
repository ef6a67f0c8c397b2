/*
 * Drives the whole MainActivity under Robolectric. The tests cover landing pods that navigate and
 * come back, the chart playing a symbol, and the listen quiz playing, judging answers and
 * restarting. pass() moves two clocks together in 100 ms steps: the main looper, where MediaPlayer
 * completion is delivered, and the Compose clock, which runs the screen's coroutines. Before each
 * test, ShadowMediaPlayer is set so that every source lasts 200 ms and every player created is
 * recorded. Tests can then read which sound started last and whether all players were released.
 */
package com.talvarex.banana01.views

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.talvarex.banana01.MainActivity
import com.talvarex.banana01.R
import com.talvarex.banana01.model.Mps
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LandingChartListenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Filled by the create listener in creation order; each test gets a new instance and therefore
     * an empty list.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()
    private fun str(id: Int) = compose.activity.getString(id)

    /** The last sound started (playing, or played and released), by its resource. */
    private fun lastPlayed(): Int = players.last {
        // A player that was created but never started is skipped; last throws
        // NoSuchElementException if no player has started yet.
        it.state == ShadowMediaPlayer.State.STARTED || it.state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED ||
            it.state == ShadowMediaPlayer.State.END
    }.sourceResId

    /**
     * Comparing against an empty list makes a failing assertion print the players that are still
     * held.
     */
    private fun allReleased() = assertEquals(emptyList<Any>(), players.filter { it.state != ShadowMediaPlayer.State.END })

    /** Lets time pass for the view models' and the screen's coroutines alike, until [done]. */
    private fun pass(ms: Long, done: () -> Boolean = { false }) {
        // The loop runs ms / 100 whole steps, so pass(250) advances 200 ms. done is checked before
        // each step, so a condition that is already true costs no time.
        for (i in 0 until ms / 100) {
            if (done()) break
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.mainClock.advanceTimeBy(100)
        }
        // The final wait settles recomposition even when done ended the loop early.
        compose.waitForIdle()
    }

    /**
     * Waits at most 90 steps of 100 ms for a snackbar with the given content description.
     */
    private fun snackbarShows(desc: Int) = pass(9000) {
        compose.onAllNodesWithContentDescription(str(desc)).fetchSemanticsNodes().isNotEmpty()
    }

    @Before
    fun sound() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
    }

    @Test
    fun landingPodsOpenTheirRoutes() {
        val pods = listOf(R.string.pod_title_bpmf, R.string.title_quiz_zy, R.string.pod_title_listen,
            R.string.pod_title_tone, R.string.title_phrase, R.string.my_text)
        for (pod in pods) {
            compose.onNodeWithText(str(pod)).performClick()
            // 500 ms lets the navigation to the pod's route finish before the landing is checked.
            pass(500)
            // the landing is left: no other pod shows
            pods.filter { it != pod }.forEach { compose.onNodeWithText(str(it)).assertDoesNotExist() }
            if (pod == R.string.title_quiz_zy) {
                // the quiz hides the app's top bar
                compose.onNodeWithContentDescription(str(R.string.pod_title_home)).assertDoesNotExist()
            } else {
                // the top bar names the route
                compose.onNodeWithText(str(pod)).assertExists()
            }
            // The back press goes through the activity's dispatcher and must run on the UI thread.
            compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
            pass(500)
        }
        // After every round trip all six pods show again, so back always returned to the landing.
        pods.forEach { compose.onNodeWithText(str(it)).assertExists() }
    }

    @Test
    fun chartSymbolPlaysItsSound() {
        compose.onNodeWithText(str(R.string.pod_title_bpmf)).performClick()
        pass(500)
        compose.onNodeWithText(Mps.p.zhuyin1).performClick()
        // 100 ms is short of the 200 ms sound, so the player is still STARTED when it is read.
        pass(100)
        assertEquals(Mps.p.resId, lastPlayed())
        // A further 300 ms passes the end of the sound, so its completed player should be
        // released.
        pass(300)
        allReleased()
    }

    @Test
    fun listenQuizAnswersAndMovesOn() {
        compose.onNodeWithText(str(R.string.pod_title_listen)).performClick()
        // 1500 ms allows the quiz to load and play its first question.
        pass(1500)
        // the first question plays the first symbol
        assertEquals(Mps.zyList[0].resId, lastPlayed())
        compose.onNodeWithText(Mps.zyList[0].zhuyin1).performClick()
        snackbarShows(R.string.content_description_correct)
        compose.onNodeWithContentDescription(str(R.string.content_description_correct)).assertExists()
        // the next question comes with its sound
        pass(3000)
        assertEquals(Mps.zyList[1].resId, lastPlayed())
        // the replay button plays it again; every sound played is released
        compose.onNodeWithContentDescription("Replay").performClick()
        pass(500)
        // Exactly three players: the first question, the second and the replay, so a replay
        // creates a new player instead of restarting the old one.
        assertEquals(listOf(0, 1, 1).map { Mps.zyList[it].resId }, players.map { it.sourceResId })
        allReleased()
        // Indexes 0 and 1 are skipped, so the chosen shown symbol cannot be the current question's
        // answer.
        val wrong = Mps.zyList.drop(2).first { compose.onAllNodesWithText(it.zhuyin1).fetchSemanticsNodes().isNotEmpty() }
        val wrongBefore = players.size
        compose.onNodeWithText(wrong.zhuyin1).performClick()
        snackbarShows(R.string.content_description_incorrect)
        compose.onNodeWithContentDescription(str(R.string.content_description_incorrect)).assertExists()
        // a wrong answer replays the sound, and that player is released too
        pass(2500)
        // Exactly one new player appeared, which is the replay after the wrong answer.
        assertEquals(wrongBefore + 1, players.size)
        allReleased()
        // a new visit is a new quiz: it starts again at the first symbol
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // No pass is needed here: onNodeWithText waits for idle before it looks up the landing
        // pod.
        compose.onNodeWithText(str(R.string.pod_title_listen)).performClick()
        pass(1500)
        assertEquals(Mps.zyList[0].resId, lastPlayed())
    }
}
