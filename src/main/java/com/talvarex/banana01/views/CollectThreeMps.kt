/*
 * After a 900 ms pause, copies every list from the view model's ThreeMps flow into mps3State and
 * clears inTransition each time.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.MutableState

import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.viewmodel.ListenViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun collectThreeMps(listenViewModel: ListenViewModel, mps3State: MutableState<List<Mps>>, inTransition: MutableState<Boolean>){
    delay(900L)
    listenViewModel.ThreeMps.collectLatest {
        mps3State.value = it
        inTransition.value = false
    }
}
