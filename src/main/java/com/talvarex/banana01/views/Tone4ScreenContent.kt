/*
 * Starts the tone-four screen by opening a BoxWithConstraints, so the incoming size limits are
 * known during composition, then lets Tone4BoxContent size and draw everything inside.
 */
package com.talvarex.banana01.views

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.T4D

/**
 * Holds the values a composable lambda would capture and passes them unchanged to Tone4BoxContent.
 */
internal class Tone4ScreenContent(
    private val entitled: State<Boolean>,
    private val bannerH: MutableState<Int>,
    private val scoot: Int,
    private val modifier: Modifier,
    private val contentState: MutableState<T4D>,
    private val scope: CoroutineScope,
    private val clickedIndex: MutableStateFlow<Int?>,
    private val context: Context
) {
    /**
     * Taking no arguments lets an instance be called as plain content. The box scope passed on as
     * this is where Tone4BoxContent reads maxHeight and maxWidth.
     */
    @Composable
    operator fun invoke() {
        // A new Tone4BoxContent is built on each invoke, so its size refs start fresh every time.
        BoxWithConstraints { Tone4BoxContent(entitled, bannerH, scoot, modifier, contentState, scope, clickedIndex, context)(this) }
    }
}
