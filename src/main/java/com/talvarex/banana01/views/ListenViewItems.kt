/*
 * Builds a composable that shows one ZyMpsView per Mps in a centred column. Each card gets a
 * colour picked in rotation from colorList and the height currently in h0.
 */
package com.talvarex.banana01.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.viewParts.ZyMpsView
import kotlin.jvm.internal.Ref

/**
 * Spacing scales with boxH1: with boxH1 = 400, the column gets 12 dp of top padding and 6 dp
 * between cards.
 */
fun listenItems(
    boxH1: Int,
    mps3State: State<List<Mps>>,
    colorList: MutableState<List<Color>>,
    h0: Ref.FloatRef,
    onMpsClick: (mps: Mps) -> Unit,
    baseW: Int,
    blur: State<Boolean>
): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = (boxH1 * 0.03f).dp),
        verticalArrangement = Arrangement.spacedBy((boxH1 * 0.015f).dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The index wraps modulo the list size, so with two colours the third card, at index 2,
        // reuses colour 0. colorList must not be empty.
        mps3State.value.forEachIndexed { ctr, mps ->
            ZyMpsView(
                mps = mps,
                onMpsClicked = onMpsClick,
                padding = 5,
                base = baseW,
                bgColor = colorList.value[ctr%colorList.value.size],
                fixHeight = h0.element,
                blur = blur
            )
        }
    }
}
