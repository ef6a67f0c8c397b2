/*
 * Wraps the listen screen's state and click handler in a composable lambda that renders
 * ListenView, passing the transition flag as its blur state.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.talvarex.banana01.model.Mps

fun listenContent(
    mps3State: MutableState<List<Mps>>,
    onMpsClick: (Mps) -> Unit,
    entitled: State<Boolean>,
    isDark: Boolean,
    bannerPlaceHolder: Boolean,
    inTransition: MutableState<Boolean>
): @Composable () -> Unit =
    {
        ListenView(mps3State, onMpsClick, entitled, isDark, bannerPlaceHolder, blur = inTransition)
    }
