/*
 * Starts three coroutines in the caller's scope, each waiting one second before it observes state.
 * The first speaks each data item's t4 through t2sCharAsync, the second logs non-null clicked
 * indices, and the third copies each data item into contentState. The view model's data flow is
 * thus collected twice, independently.
 */
package com.talvarex.banana01.views

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.talvarex.banana01.viewmodel.ToneViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.T4D

fun CoroutineScope.tone4ScreenEffect(myViewModel: ToneViewModel,
                                     context: Context,
                                     clickedIndex: StateFlow<Int?>,
                                     contentState: MutableState<T4D>) {
    // 1. dataStateFlow.collectLatest
    launch {
        Log.d("Tone4Screen",         "88")
        delay(1000)
        Log.d("Tone4Screen",         "90")
        // The inner launch belongs to the outer coroutine, not to the collectLatest block, so
        // speech for earlier data keeps running when newer data arrives.
        myViewModel.dataStateFlow.collectLatest { data ->
            launch { t2sCharAsync(context, data.t4, this@tone4ScreenEffect) }
        }
    }
    // 2. clickedIndex.collectLatest
    launch {
        Log.d("Tone4Screen",         "98")
        delay(1000)
        Log.d("Tone4Screen",         "100")
        clickedIndex.collectLatest { index ->
            if (index != null)
            Log.d("Tone4Screen", "99 $index clicked")
        }
    }
    // 3. dataStateFlow.collect
    launch {
        Log.d("Tone4Screen",         "108")
        delay(1000)
        Log.d("Tone4Screen",         "107")
        myViewModel.dataStateFlow.collect { data ->
            Log.d("Tone4Screen", "106 ${data.desc}")
            contentState.value = data
        }
    }
}
