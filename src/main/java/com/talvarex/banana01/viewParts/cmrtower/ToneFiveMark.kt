/*
 * Places t5Draw in a fixed area 200 dp wide and 15 dp tall, shifted 1 dp to the right.
 */
package com.talvarex.banana01.viewParts.cmrtower

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val toneFiveMark: @Composable () -> Unit = {
    t5Draw(
        modifier = Modifier
            .offset(1.dp, 0.dp)
            .height(15.dp)
            .width(200.dp)
    )
}
