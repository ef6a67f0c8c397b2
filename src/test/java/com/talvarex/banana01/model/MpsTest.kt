/*
 * Checks that each Zhuyin symbol maps to its own raw sound resource, whether it was parsed from a
 * reading or read back from a Parcel. It also checks that the MediaPlayer a symbol plays on is
 * released once the sound completes. Under Robolectric, ShadowMediaPlayer gives every source a
 * fixed length, so the test can finish playback by idling the main looper.
 */
package com.talvarex.banana01.model

import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.talvarex.banana01.R
import com.talvarex.banana01.models.Zhuyin
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MpsTest {
    @Test
    fun parsedSymbolPlaysItsOwnSound() {
        // xuan: none of the three is its kind's fallback sound (b, i, a)
        val p = Pronounciation("\u3112\u3129\u3122")
        // The resources are compared by position in consonant, medial, rhyme order, so a wrong
        // entry points at that kind's lookup.
        assertEquals(listOf(R.raw.x, R.raw.yu, R.raw.an), p.getCmrNotNull().map { it.resId })
    }

    @Test
    fun symbolBackFromAParcelPlaysItsOwnSound() {
        val back = listOf(Mps.p, Mps.u, Mps.an).map { mps ->
            val parcel = Parcel.obtain()
            // writeToParcel leaves the read position at the end, so setDataPosition(0) must rewind
            // before createFromParcel can read anything back.
            mps.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            // Each kind has its own CREATOR, so the branch picks the one matching the symbol that
            // was written; Mps.an takes the else branch.
            when (mps) {
                is Mps.Consonant -> Mps.Consonant.CREATOR.createFromParcel(parcel)
                is Mps.Medial -> Mps.Medial.CREATOR.createFromParcel(parcel)
                else -> Mps.Rhyme.CREATOR.createFromParcel(parcel)
            }.also { parcel.recycle() }
        }
        assertEquals(listOf(R.raw.p, R.raw.u, R.raw.an), back.map { it.resId })
    }

    @Test
    fun aSymbolsPlayerIsReleasedOnceItsSoundEnds() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every source is 200 ms long with no preparation delay, so idling 500 ms later is past
        // the end of both sounds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        MpsToken.p.play(context)
        Zhuyin.p.play(context)
        // Completion callbacks run on the main looper, so it must advance past the 200 ms length
        // before the players can reach END.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.END), players.map { it.state })
    }
}
