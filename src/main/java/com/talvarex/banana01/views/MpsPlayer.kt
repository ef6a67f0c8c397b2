package com.talvarex.banana01.views

import android.content.Context
import android.media.MediaPlayer

import com.talvarex.banana01.model.Mps

/**
 * [Mps] 의 소리 리소스를 MediaPlayer 로 재생.
 */
internal class MpsPlayer(
    private val context: Context,
    private val mps: Mps
) {
    suspend fun play() {
        val mp = MediaPlayer.create(context, mps.resId)
        mp.setOnCompletionListener { it.release() }
        // start returns at once; playback continues after play returns, and the player is released
        // when it completes.
        mp.start()
    }
}
