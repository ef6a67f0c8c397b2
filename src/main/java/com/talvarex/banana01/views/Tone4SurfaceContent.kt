/*
 * Splits the height handed down from Tone4BoxContent between a content area and a clickable button
 * below it. It first takes 40 off both shared size refs, then sizes a column and its two surfaces
 * from the reduced height, while the text size comes from the unreduced densityStickyH. The upper
 * area shows Tone4ColumnContent with the reduced width and the button shows Tone4CmrContent, and
 * both are given the same contentState. The click handler is built by calling
 * tone4ScreenLaunchAction during composition, so a new one is made on every recomposition.
 */
package com.talvarex.banana01.views

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.T4D

/**
 * Lays out the content column and the clickable button below it, sized from the values passed in.
 */
internal class Tone4SurfaceContent(
  private val boxHeight: Ref.IntRef,
  private val boxWidth: Ref.IntRef,
  private val densityStickyH: Int,
  private val modifier: Modifier,
  private val contentState: MutableState<T4D>,
  private val scope: CoroutineScope,
  private val clickedIndex: MutableStateFlow<Int?>,
  private val context: Context
) {
    /**
     * Every size below reads boxHeight after the subtraction, so all of them work from a value 40
     * under what Tone4BoxContent computed.
     */
    @Composable
    operator fun invoke() {
        // This changes the shared refs in place, so Tone4ColumnContent also sees the reduced
        // width. Each invoke subtracts again; on the first run, 590 becomes 550.
        boxHeight.element -= 40
        // A box 411dp wide becomes 371 here.
        boxWidth.element -= 40
        // Uses densityStickyH rather than the reduced boxHeight, so 590 gives 159.3.
        var textSize = densityStickyH * 0.27f

        // The caller's modifier is applied to this column and to the upper Surface, and it is also
        // passed into Tone4ColumnContent, so any size or padding it carries is applied at more
        // than one level.
        Column(
            modifier = modifier.height(boxHeight.element.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Takes 72% of the reduced height; at 550dp this is 396dp.
            Surface(
                modifier = modifier
                    .align(Alignment.CenterHorizontally)
                    .height(boxHeight.element.dp * 0.72f)
            ) {
                // boxWidth.element is read here as a plain Int, so Tone4ColumnContent gets the
                // reduced width but never the ref itself.
                Tone4ColumnContent(
                    modifier,
                    boxWidth.element,
                    contentState,
                    textSize,
                    scope,
                    clickedIndex
                )
            }
            // The button is 34% of the reduced height, with side padding of 10% of that height. At
            // 550dp it is 187dp tall with 55dp on each side.
            Surface(
                shape = RoundedCornerShape(20),
                shadowElevation = 1.dp,
                tonalElevation = 1.dp,

                modifier = Modifier
                    .fillMaxWidth()
                    .height(boxHeight.element.dp * 0.34f)
                    .padding(
                        horizontal = boxHeight.element.dp * 0.1f,
                        vertical = 0.dp
                    )
                    .clickable(
                        onClick = tone4ScreenLaunchAction(scope, context, contentState),
                    )

            ) {
                Tone4CmrContent(contentState)
            }


        }
    }
}
