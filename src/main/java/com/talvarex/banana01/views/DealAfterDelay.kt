/*
 * Suspends the caller for 850 ms, then calls deal on the view model once.
 */
package com.talvarex.banana01.views

import com.talvarex.banana01.viewmodel.ListenViewModel

import kotlinx.coroutines.delay

suspend fun dealAfterDelay(listenViewModel: ListenViewModel) {
    delay(850L)
    listenViewModel.deal()
}
