/*
 * Runs MainActivity end to end for the My text, Phrases and Write routes. Speech is checked
 * through ShadowTextToSpeech. spoken() takes the newest engine, reports one successful init for
 * each new engine, and joins what it was asked to say. Polling spoken() for an expected string
 * therefore both starts each new engine and waits for its utterances. A route without a landing
 * pod is opened by finding the app's NavHostController through reflection on the activity's
 * lifecycle observers. The started set also lets the phrases test check afterwards that every
 * engine it saw was shut down.
 */
package com.talvarex.banana01.views

import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavHostController
import com.talvarex.banana01.Banana2Application
import com.talvarex.banana01.MainActivity
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MyTextPhraseWriteTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** The app's NavHostController: NavHost made it observe the activity's lifecycle. */
    private fun navController(): NavHostController {
        val registry = compose.activity.lifecycle as LifecycleRegistry
        // observerMap is a private field of LifecycleRegistry read by reflection; if it is
        // missing, getDeclaredField throws NoSuchFieldException.
        val map = LifecycleRegistry::class.java.getDeclaredField("observerMap")
            .apply { isAccessible = true }.get(registry) as Iterable<*>
        // Each map entry's key is an observer, and the first observer with a field holding a
        // NavHostController supplies it; firstNotNullOf throws if no observer does.
        return map.map { (it as Map.Entry<*, *>).key!! }.firstNotNullOf { observer ->
            observer.javaClass.declaredFields.firstNotNullOfOrNull { f ->
                f.isAccessible = true
                f.get(observer) as? NavHostController
            }
        }
    }

    private fun open(route: String) {
        // navigate must run on the UI thread, and the wait lets the new destination compose.
        compose.runOnUiThread { navController().navigate(route) }
        compose.waitForIdle()
    }

    /**
     * Succeeds once any node shows the text, within 10 s; the lookup does not fail when several
     * nodes match.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Engines already told that init succeeded, so each one gets onInit exactly once.
     */
    private val started = mutableSetOf<TextToSpeech>()

    /**
     * Everything the newest TextToSpeech was given, in order. Robolectric has no speech engine:
     * as the device's engine would, the test reports each new one started.
     */
    private fun spoken(): String {
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance() ?: return ""
        // add returns true only the first time an engine is seen, which triggers the one init
        // report.
        if (started.add(tts)) shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        return shadowOf(tts).spokenTextList.joinToString("")
    }

    @Test
    fun myTextShowsEachCharactersZhuyinAndSpeaksATappedOne() {
        // Several nodes can carry this text, so the first one is taken.
        compose.onAllNodesWithText("My text").onFirst().performClick()
        val input = compose.onNode(hasSetTextAction())
        input.performTextReplacement("你好")
        // The send button is the only clickable sibling of the text field.
        input.onSiblings().filterToOne(hasClickAction()).performClick()
        // The readings appear asynchronously after the text is sent, so the test waits for them.
        waitFor("ㄏ")
        compose.onAllNodesWithText("ㄋ").onFirst().assertExists()
        compose.onAllNodesWithText("ㄠ").onFirst().assertExists()
        // an empty line cannot be sent: the readings stay
        input.performTextReplacement("")
        input.onSiblings().filterToOne(hasClickAction()).assertIsNotEnabled()
        compose.onAllNodesWithText("ㄏ").onFirst().assertExists()
        // Matching text and a click action picks the tappable character and not a reading label.
        compose.onNode(hasText("你") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // Utterances are joined with no separator, so the spaces in the expected text are part of
        // what the engine was given.
        compose.waitUntil(10_000) { spoken() == "ㄋㄧ 你  " }
    }

    @Test
    fun phrasesShowZhuyinSpeakAndStepThroughAGroupToItsLastPhrase() {
        // the first start fills the lookup table in the background: wait for it as a user would
        val prons = (compose.activity.application as Banana2Application).container.pronRepository
        // runBlocking inside the poll queries the repository again each round until the table
        // holds readings for the character.
        compose.waitUntil(10_000) { runBlocking { prons.getPronounces("爸").isNotEmpty() } }
        compose.onAllNodesWithText("Phrases").onFirst().performClick()
        compose.waitUntil(10_000) { spoken() == "爸爸" }
        waitFor("ㄚ")
        // Four steps forward reach the group's last phrase, which speaks a new phrase.
        repeat(4) { compose.onNodeWithContentDescription("前進").performClick() }
        compose.waitUntil(10_000) { spoken() == "白色" }
        waitFor("ㄞ")
        compose.onAllNodesWithText("白").onFirst().assertExists()
        // One more step leaves the group for the next one.
        compose.onNodeWithContentDescription("前進").performClick()
        compose.waitUntil(10_000) { spoken() == "婆婆" }
        compose.onNodeWithContentDescription("返回").performClick()
        compose.waitUntil(10_000) { spoken() == "白色" }
        // leaving the phrases shuts their speech engines down
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        // Every engine this test started must be shut down once the phrases screen is left.
        assertEquals(emptyList<Any>(), started.filter { !shadowOf(it).isShutdown })
    }

    @Test
    fun writeRouteOpens() {
        open("write")
        // The destination's route is the exact string that was navigated to.
        assertEquals("write", navController().currentDestination?.route)
        compose.onNodeWithText("Write").assertExists()
    }
}
