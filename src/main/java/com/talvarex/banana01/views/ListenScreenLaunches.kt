/*
 * Starts four concurrent coroutines in the caller's scope that bind the listen view model to
 * screen state: card lists, dealing, answer handling and sound playback.
 */
package com.talvarex.banana01.views

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.viewmodel.ListenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun CoroutineScope.launchListenJobs(
    listenViewModel: ListenViewModel,
    mps3State: MutableState<List<Mps>>,
    inTransition: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    lastPlayedRes: MutableState<Int>,
    context: Context
) {
    launch {
        listenViewModel.ThreeMps.collectLatest { newValue ->
            if (newValue != null && newValue.isNotEmpty()) {
                mps3State.value = newValue
                inTransition.value = false
            }
        }
    }
    launch { dealAfterDelay(listenViewModel) }
    launch { collectAnswers(listenViewModel, inTransition, snackbarHostState, lastPlayedRes, context) }
    launch {
        delay(1000)

        // play each new sound resource and remember it for replay
        listenViewModel.SoundRes.collectLatest { it ->
            if (it != null) {
                // Each sound gets its own player, released by its completion listener, so
                // collectLatest never stops a sound that has already started.
                val player = MediaPlayer.create(context, it)
                player.setOnCompletionListener { it.release() }
                player.start()
                lastPlayedRes.value = it
            }
        }
    }
}
