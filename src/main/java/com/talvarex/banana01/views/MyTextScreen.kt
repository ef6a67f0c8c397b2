/*
 * Composable screen that wires a MyTextViewModel to MyTextView. While the lifecycle is at least
 * STARTED, two coroutines copy the view model's text flow and pronunciation flow into local
 * Compose state, each after its own fixed delay. The view redraws from that state, and submitted
 * values go back to the view model through onSubmit.
 */
package com.talvarex.banana01.views

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.uiNia.NiaAppState
import com.talvarex.banana01.viewmodel.AppViewModelProvider
import com.talvarex.banana01.viewmodel.MyTextViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private const val TAG = "MyTextScreen"
@Composable
fun MyTextScreen(appState: NiaAppState,
                 myViewModel: MyTextViewModel = viewModel(factory = AppViewModelProvider.factory),
                 entitled: State<Boolean>,
){

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val textValue = remember { mutableStateOf("") }
    val windowSizeClass = appState.windowSizeClass
    // Seeded with Pronounciation.srzwList, so the view has a list before the view model's first
    // emission; remember keeps the same flow across recompositions.
    val pronStateFlow = remember { MutableStateFlow(Pronounciation.srzwList)}
    val pronState: State<List<Pronounciation>> = pronStateFlow.collectAsState()

    LaunchedEffect(key1 = Unit) {
        // Both collectors stop when the lifecycle drops below STARTED. They restart, delays
        // included, each time it returns to STARTED.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED){
            launch {
                delay(900)
                // collectLatest drops handling of an older string when a newer one arrives.
                myViewModel.textStateFlow.collectLatest{it->
                    launch { textValue.value = it }
                    Log.d(TAG, "54 size:${it.length}")
                }
            }
            launch{
                delay(500)
                myViewModel.pronounciations.collect{
                    Log.d(TAG, "58 size:${it.size}")
                    pronStateFlow.emit(it)
                }
            }
        }
    }

    MyTextView({ myViewModel.onSubmit(it) },textValue.value, pronState,entitled, windowSizeClass, false)
}
