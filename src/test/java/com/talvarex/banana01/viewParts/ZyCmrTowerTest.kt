/*
 * Draws ZyCmrTower and its chips with Robolectric's native graphics, then checks both pixels and
 * taps. shot() puts a reading into a single Compose content and keys it by the reading so each one
 * is drawn fresh. It then copies the activity's decor view into a bitmap and also saves that
 * bitmap as a PNG. The two drawing tests require that readings which differ only in tone do not
 * produce identical pixels. The chip test follows the ShadowMediaPlayers that taps create, and
 * which of them reach END when the chip's symbol changes, when the chip leaves, or when a sound
 * ends.
 */
package com.talvarex.banana01.viewParts

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.ui.theme.Banana2Theme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZyCmrTowerTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Holds the reading on screen; it is null only before the first shot, which is how shot()
     * knows to call setContent, since a compose rule allows setContent only once per test.
     */
    private val pron = mutableStateOf<Pronounciation?>(null)

    private fun shot(p: Pronounciation, name: String): Bitmap {
        if (pron.value == null) compose.setContent {
            // key(it) discards the tower's remembered state when the reading changes, so the
            // second shot is not drawn from the first reading's state.
            Banana2Theme(false, false) { Box(Modifier.size(120.dp, 300.dp)) { pron.value?.let { key(it) { ZyCmrTower(it) } } } }
        }
        pron.value = p
        // Recomposition and layout for the new reading must finish before the view is drawn.
        compose.waitForIdle()
        val root = compose.activity.window.decorView
        // The bitmap matches the decor view's size and uses ARGB_8888, so sameAs compares every
        // pixel in full colour.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // The PNG under target/ is for looking at by eye; the assertions use the returned bitmap.
        File("target/tower-$name.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bmp
    }

    @Test
    fun drawsTheThirdToneMark() {
        // wu3 beside wu1: the same card, so only the tone mark can differ
        assertFalse(shot(Pronounciation("\u3128\u02c7"), "wu3").sameAs(shot(Pronounciation("\u3128"), "wu1")))
    }

    @Test
    fun drawsTheFifthToneDot() {
        // Both readings use the same symbol, so only the fifth-tone dot can make the bitmaps
        // differ.
        assertFalse(shot(Pronounciation.z5, "z5").sameAs(shot(Pronounciation("\u3117"), "z1")))
    }

    @Test
    fun chipTapsReachTheirHandlers() {
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val clicked = mutableListOf<Mps>()
        // Changing these states recomposes the content, first swapping the chip's symbol and then
        // removing the chip.
        val mps = mutableStateOf(Mps.zh)
        val shown = mutableStateOf(true)
        compose.setContent {
            Banana2Theme(false, false) {
                Column {
                    if (shown.value) ZyMpsChip(mps.value, onMpsClicked = { clicked += it })
                    Tone4Msp(Mps.u, onClicked = { clicked += it })
                    Box(Modifier.size(120.dp, 200.dp)) { ZyCmrTower(Pronounciation("\u3117")) }
                }
            }
        }
        // the chip now shows ch: a tap plays ch's sound and reaches the caller, as one on the tone chip does
        mps.value = Mps.ch
        // onNodeWithText waits for idle first, so the chip already shows ch when it is looked up.
        compose.onNodeWithText(Mps.ch.zhuyin1).performClick()
        compose.onNodeWithText(Mps.u.zhuyin1).performClick()
        compose.waitForIdle()
        assertEquals(listOf(Mps.ch, Mps.u), clicked)
        // single requires exactly one player for ch's sound; it is still STARTED because the
        // looper has not moved past the 200 ms length.
        assertEquals(State.STARTED, players.single { it.sourceResId == Mps.ch.resId }.state)
        // the replaced player and, once the chip leaves, its own are released
        shown.value = false
        compose.waitForIdle()
        // The list holds every player created so far, so this also shows that no player other than
        // these two was made before the chip left.
        assertEquals(listOf(State.END, State.END), players.map { it.state })
        // a tap on a tower's symbol plays it, and its player is released when the sound ends
        compose.onNodeWithText(Mps.z.zhuyin1).performClick()
        compose.waitForIdle()
        // Playback completion is delivered on the main looper, so it must move past the 200 ms
        // length before the tower's player can be released.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // Players are recorded in creation order, so the last one is the player the tower tap
        // created.
        assertEquals(Mps.z.resId to State.END, players.last().let { it.sourceResId to it.state })
    }
}
