/*
 * Draws an on-screen keyboard whose keys are sized from the space it is given. BoxWithConstraints
 * supplies the maximum width and height, and each key's height is a fraction of that height. Every
 * entry of Mps.zyKeyboard is then handed, in list order, to LayoutZykeyboard as a QuizZyKey that
 * reports taps through onMpsClicked. Two previews render the whole keyboard at a 360 by 640 dp
 * size and a single ZyKey.
 */
package com.talvarex.banana01.quiz

import android.util.Log
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.ui.theme.Banana2Theme
import com.talvarex.banana01.viewParts.ZyKey
import kotlin.math.roundToInt

private const val TAG = "zyKeyboard"
@Composable
fun ZyKeyboard(onMpsClicked: (Mps) -> Unit, windowSizeClass: WindowSizeClass, padding: Int=2) {
    val c = LocalConfiguration.current
    BoxWithConstraints {
        val maxScreenWidth = this.maxWidth
        val maxScreenHeight = this.maxHeight

        val charWidth = (maxScreenWidth.value * 0.10f).roundToInt()
        // A fifth of the available height, rounded to whole dp; with 640 dp available each
        // ordinary key gets 128.
        val charHeight = (maxScreenHeight.value * 0.2).roundToInt()
        // Height used for the taller keys (t1, Del, er).
        val tallCharHeight = (maxScreenHeight.value * 0.25).roundToInt()

        // windowSizeClass is only logged here and does not change any key size.
        Log.d(TAG, "42 $windowSizeClass ,$charHeight")


        // Each key whose Mps is t1, Del or er gets tallCharHeight, and every other key gets
        // charHeight.
        LayoutZykeyboard(
            {
                (Mps.zyKeyboard).forEach {
                    QuizZyKey(
                        mps = it,
                        onMpsClicked  = onMpsClicked,
                        fixH = if (listOf(
                                Mps.t1,
                                Mps.Del,
                                Mps.er
                            ).contains(it)
                        ) tallCharHeight else charHeight
                    )
                }
            }, modifier = Modifier.padding(padding.dp)
        )

    }
}

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Preview
@Composable
fun ZyKeyboard_Preview() {
    // The size class comes from a fixed 360 by 640 dp window, not from the device.
    val windowSizeClass = WindowSizeClass.calculateFromSize(DpSize(360.dp, 640.dp))
    Banana2Theme {
        // The no-op callback means taps in the preview do nothing.
        ZyKeyboard({}, windowSizeClass)
    }
}
@Preview
@Composable
fun Zyk0(index: Int=0) {
    ZyKey()
}
