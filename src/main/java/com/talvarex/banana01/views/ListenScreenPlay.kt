/*
 * Builds a callback that launches a coroutine to replay whatever resource lastPlayedRes holds when
 * invoked, releasing the player on completion.
 */
package com.talvarex.banana01.views

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun playLastRes(
    scope: CoroutineScope,
    context: Context,
    lastPlayedRes: MutableState<Int>
): () -> Unit = {
    scope.launch {
        val player = MediaPlayer.create(context, lastPlayedRes.value)
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
