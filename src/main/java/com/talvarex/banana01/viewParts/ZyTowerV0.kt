/*
 * Compose pieces for a tower icon: Shape0 draws a clipped, colored box centered on a white
 * surface, ZyTower3V0 holds a BoxWithConstraints, and two previews render each inside
 * Banana2Theme.
 */
package com.talvarex.banana01.viewParts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.times
import com.talvarex.banana01.ui.theme.Banana2Theme

/** ZYTower3-V0 塔圖示. */
@Composable
fun ZyTower3V0(modifier: Modifier = Modifier) {
    BoxWithConstraints() {
    }

}


/** 塔的形狀, 以 shape 與 color 繪製在白色底上. */
@Composable
fun Shape0(width0: Dp, height0: Dp, shape: Shape = CircleShape, color: Color = MaterialTheme.colorScheme.onSurface, modifier: Modifier = Modifier) {
    // The surface width comes from width0 alone, and its height follows the content;
    // wrapContentSize with unbounded false centers the child but keeps the width limit.
    Surface(
        Modifier
            .width(width0)
            .wrapContentSize(Alignment.Center, false)
            .background(Color.White)) {
        // The side is 1.2 times the smaller size, so 28 dp and 40 dp give 33.6 dp.
        val size = 1.2F * min(width0, height0)
        // Clipping comes before background, so the fill takes the given shape, a circle by
        // default.
        Box(modifier = Modifier
            .size(size)
            .clip(shape)
            .background(color))
    }
}


@Preview(showBackground = true)
@Composable
fun ZyTower_Prev() {
    Banana2Theme() {
        ZyTower3V0(Modifier.size(100.dp, 100.dp))
    }
}

@Preview(showBackground = true)
@Composable
fun Shape0_Prev() {
    Banana2Theme {
        // Equal 28 dp sides make min return 28 dp, so the inner box asks for 33.6 dp.
        Shape0(width0 = 28.dp, height0 = 28.dp)
    }
}
