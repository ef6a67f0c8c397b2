/*
 * Works out how tall the tone-four screen may be inside a BoxWithConstraints and draws an elevated
 * surface of that height, whose content is Tone4SurfaceContent. The height is maxHeight in whole
 * dp, less bannerH unless entitled is true, and the width is maxWidth in whole dp. Both go down as
 * new Ref.IntRef holders that the surface content reduces in place, along with the unreduced
 * height as a plain Int. Because entitled and bannerH are read during composition, a change to
 * either recomposes the box and recomputes the height.
 */
package com.talvarex.banana01.views

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.T4D

/**
 * Built by Tone4ScreenContent on every pass. scoot is only logged, and modifier, contentState,
 * scope, clickedIndex and context are forwarded untouched.
 */
internal class Tone4BoxContent(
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
     * maxHeight is rounded to whole dp before the banner is taken off. For example, 640.4dp with a
     * banner of 50 gives 590.
     */
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // Without an entitlement the banner height is taken off the available height
        val densityStickyH =
            if (entitled.value) boxScope.maxHeight.value.roundToInt() else boxScope.maxHeight.value.roundToInt() - bannerH.value

        // Logs on every composition of this box.
        Log.d(
            "bwcHeight",
            "max: " + boxScope.maxHeight + ", scoot:" + scoot
        )
        // Rounded like the height, with nothing taken off: 411.4dp becomes 411.
        val boxWithConstraintInlineWidth = boxScope.maxWidth.value.roundToInt()
        // Fresh refs on each run matter because Tone4SurfaceContent subtracts 40 from them in
        // place. Reused refs would shrink the size again on every pass.
        val boxHeight = Ref.IntRef().apply { element = densityStickyH }
        val boxWidth = Ref.IntRef().apply { element = boxWithConstraintInlineWidth }
        // Padding comes after height, so the 10dp on each side is taken from inside densityStickyH
        // rather than added to it.
        Surface(
            tonalElevation = 1.dp,
            shadowElevation = 1.dp,
            modifier = Modifier
                .height(densityStickyH.dp)
                .padding(10.dp)
                .fillMaxWidth(),
            content = { Tone4SurfaceContent(boxHeight, boxWidth, densityStickyH, modifier, contentState, scope, clickedIndex, context)() }
        )
    }
}
