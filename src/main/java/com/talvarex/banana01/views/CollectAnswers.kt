/*
 * Turns each non-null answer result from the view model into a correct or incorrect snackbar and
 * holds inTransition true for about two seconds. After that, a wrong answer also replays the sound
 * in lastPlayedRes. The work is started with launch, which here runs in the receiver scope rather
 * than in collectLatest's block. So a newer result does not cancel a pending reset or replay.
 */
package com.talvarex.banana01.views

import android.content.Context
import android.media.MediaPlayer
import android.util.Log

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.talvarex.banana01.R
import com.talvarex.banana01.core.designSystem.components.SnackbarVisualsCustom
import com.talvarex.banana01.engineerscaffold.noodles.NoticeType
import com.talvarex.banana01.viewmodel.ListenViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun CoroutineScope.collectAnswers(
    listenViewModel: ListenViewModel,
    inTransition: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    lastPlayedRes: MutableState<Int>,
    context: Context
){
    delay(700L)
    listenViewModel.answerCorrect.collectLatest {
        // Null values are skipped and leave the snackbar and inTransition unchanged.
        if(it == null) return@collectLatest
        Log.d("listenScreen", "~67 ${it}")
        inTransition.value = true
        val snackbarListen = SnackbarVisualsCustom(
            drawableRes = if(it) R.drawable.baseline_check_24 else R.drawable.baseline_close_24,
            contentDescriptionRes = if(it) R.string.content_description_correct else R.string.content_description_incorrect,
            type = if(it) NoticeType.Exciting else NoticeType.Error
        )
        // Runs in its own coroutine because showSnackbar suspends until the snackbar is dismissed,
        // and waiting for it would delay the two-second timers.
        launch {
            snackbarHostState.showSnackbar(snackbarListen)
        }
        if(!it){
            // wrong answer: replay the last sound before leaving the transition
            launch {
                delay(2000L)
                Log.d("listenScreen", "93 play $lastPlayedRes")
                val mp = MediaPlayer.create(context, lastPlayedRes.value)
                // Here it is the MediaPlayer, not the answer, so each player releases itself when
                // playback ends.
                mp.setOnCompletionListener { it.release() }
                mp.start()
                // This is set right after start returns, so the transition ends while the sound is
                // still playing.
                inTransition.value = false
            }
        }else{
            launch {
                delay(2000L)
                inTransition.value = false
            }
        }
    }
}
