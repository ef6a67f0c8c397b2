/*
 * Turns the developer switch on before MainActivity starts, then walks the console reached from
 * the top bar through its billing, progress, media and database tabs. Rule order 0 sets the switch
 * and clears two PlumbingViewModel static flags before rule order 1 launches the activity, and the
 * switch is reset after the test. The checks match the text the console prints, and waitFor
 * advances the main looper so delayed view model work can finish.
 */
package com.talvarex.banana01.engineerscaffold

import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.talvarex.banana01.Con_DevOnly
import com.talvarex.banana01.MainActivity
import com.talvarex.banana01.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class EngineerConsoleTest {
    // set before the activity starts: the top bar reads the switch while it composes
    @get:Rule(order = 0)
    val devOnly = object : ExternalResource() {
        override fun before() {
            Con_DevOnly = true
            // These static fields outlive a single test, so they are cleared here rather than left
            // at whatever an earlier test set.
            PlumbingViewModel.globalMutext = false
            PlumbingViewModel.g_mutex_progress = false
        }
        override fun after() { Con_DevOnly = false }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun tab(title: String) = rule.onNodeWithText(title).performClick()
    // lets the app's own delays (the view models' one-second wait) pass on the main looper
    private fun waitFor(text: String, substring: Boolean = false) = rule.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rule.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun topBarButtonOpensConsoleThatReadsWritesAndErasesButGrantsNothing() {
        val cart = rule.activity.getString(R.string.zy_purchase_title)
        // The console button is the first top-bar clickable that is not the cart.
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("myNiaTopAppBar"))
                and !hasContentDescription(cart)).onFirst().performClick()

        // billing: unpaid, and stays unpaid after peeking at and erasing the stored purchases
        waitFor("otpIsNone")
        rule.onNodeWithText("peakOtpCold").performClick()
        rule.onNodeWithText("eraseOtp").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("false").assertExists()
        rule.onNodeWithText("otpIsNone").assertExists()

        // progress: the inserted row (count 2, accomplished) shows; erased, a fresh start row
        // (cursor 0, count 0) takes its place
        tab("Progress")
        rule.onNodeWithText("inserProgress via alt..").performClick()
        waitFor(" 2,true", substring = true)
        rule.onNodeWithText("erase Progress").performClick()
        waitFor(":0 0,false", substring = true)

        // media: its seven players are released when another tab replaces it
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every player reports a 200 ms duration and no preparation delay, so none of them needs
        // real media data.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        // Registered before the media tab opens, so every player created there is recorded.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        tab("media")
        rule.waitForIdle()

        // plumbing: the lookup table's count, the 5000 rows of assets/chtv1.tsv
        tab("dbPlumb")
        waitFor("5000")
        // END is the state after release, so all seven recorded players must have been released,
        // and exactly seven must have been created.
        assertEquals(List(7) { ShadowMediaPlayer.State.END }, players.map { it.state })
    }
}
