/*
 * Draws tone marks as strokes on a Compose Canvas. t3Draw draws a two-segment check shape, t2Draw
 * a rising diagonal, and t4Draw and t4Draw0 a falling diagonal. t5Draw centres toneFiveDot on a
 * surface-coloured box. t2Draw, t3Draw and t4Draw take stroke width and inset from
 * BoxWithConstraints' maxWidth, then draw round-capped lines on a fillMaxSize Canvas in the given
 * colour. The preview functions wrap the drawings in Banana2Theme.
 */
package com.talvarex.banana01.viewParts.cmrtower

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.Preview
import com.talvarex.banana01.ui.theme.Banana2Theme
import kotlin.math.roundToInt

private const val TAG = "ZyCmrt"

@Composable
fun t5Draw(modifier: Modifier = Modifier) {
    Surface(modifier = modifier, color = Color.Transparent) {
        BoxWithConstraints(
            modifier = modifier
                .wrapContentSize(Alignment.Center)
                .background(MaterialTheme.colorScheme.surface)
        ) {
            Box(
                Modifier
                    .wrapContentSize(Alignment.Center)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // the tone-5 dot
                toneFiveDot(this@BoxWithConstraints)
            }

        }
    }
}

@Preview
@Composable
fun ZyTone5_Prev() {
    Banana2Theme {
        Surface {
            t5Draw()
        }
    }
}


@Preview
@Composable
fun t2Draw(
    color: Color = MaterialTheme.colorScheme.onSurface
) {
    BoxWithConstraints {
        // maxWidth.value is the dp figure used directly as a pixel count inside the Canvas, so
        // maxWidth 50.dp gives a 20f stroke and a 40f inset at any density.
        val strokeWidth = maxWidth.value * 0.4f
        val padding = maxWidth.value * 0.8f
        Canvas(
            modifier = Modifier.fillMaxSize()
        ) {
            val width = size.width
            val height = size.height
            // Runs from the top-right inset to the bottom-left inset; on a 100x100 px canvas with
            // padding 40 that is (60,40) to (40,60), a short rising stroke.
            drawLine(
                start = Offset(width - padding, padding),
                end = Offset(padding, height - padding),
                color = color,
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round,
                pathEffect = PathEffect.cornerPathEffect(padding)
            )
        }
    }
}


@Preview
@Composable
fun t3Draw(color: Color = MaterialTheme.colorScheme.onSurface) {
    BoxWithConstraints {
        // Uses a thinner stroke and a smaller inset than t2Draw and t4Draw, since two segments
        // must fit in the same width.
        val strokeWidth = maxWidth.value * 0.35f
        val padding = maxWidth.value * 0.3f
        Canvas(
            modifier = Modifier.fillMaxSize()
        ) {
            val width = size.width
            val height = size.height
            // The first segment descends from 30% down the left side to near the bottom middle; on
            // a 100x100 px canvas with maxWidth 100 dp (padding 30) it goes from (30,60) to
            // (20,70).
            drawLine(
                start = Offset(padding, (height * 0.3).roundToInt() + padding),
                end = Offset((width * 0.5).roundToInt() - padding, height - padding),
                color = color,
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round,
                pathEffect = PathEffect.cornerPathEffect(padding)
            )
            // Starts at exactly the same computed point where the first segment ends, so the round
            // caps close the joint, then climbs to the top-right inset, (70,30) in the same
            // example.
            drawLine(
                start = Offset((width * 0.5).roundToInt() - padding, height - padding),
                end = Offset(width - padding, padding),
                color = color,
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round,
                pathEffect = PathEffect.cornerPathEffect(padding)
            )
        }
    }
}

@Preview
@Composable
fun t3Draw_Preview() {
    Banana2Theme {
        Surface {
            t3Draw()
        }
    }
}

@Preview
@Composable
fun t4Draw0(
    strokeWidth: Float = 50f,
    color: Color = MaterialTheme.colorScheme.onSurface,
    padding: Float = 30f
) {    // 线的宽度，像素
    Canvas(
        modifier = Modifier.fillMaxSize()
    ) {
        // 获取画布的宽度和高度
        val width = size.width
        val height = size.height

        // 绘制向右下方移动的线条
        drawLine(
            start = Offset(padding, padding),
            end = Offset(width - padding, height - padding),
            color = color,
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
            pathEffect = PathEffect.cornerPathEffect(padding)
        )
    }
}

@Preview
@Composable
fun t4Draw(color: Color = MaterialTheme.colorScheme.onSurface) {
    BoxWithConstraints {
        val strokeWidth = maxWidth.value * 0.4f
        val padding = maxWidth.value * 0.8f

        Canvas(
            modifier = Modifier.fillMaxSize()
        ) {
            val width = size.width
            val height = size.height
            drawLine(
                start = Offset(padding, padding),
                end = Offset(width - padding, height - padding),
                color = color,
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round,
                pathEffect = PathEffect.cornerPathEffect(padding)
            )
        }

    }
}


@Preview
@Composable
private fun T4Draw_Preview() {
    Banana2Theme {
        t4Draw()
    }
}

@Preview
@Composable
fun T2Draw_Preview() {
    Banana2Theme {
        t2Draw()
    }
}
