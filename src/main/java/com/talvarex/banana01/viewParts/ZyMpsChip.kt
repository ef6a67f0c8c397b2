/*
 * Draws zhuyin phoneme chips for an Mps value and handles taps on them. ZyMpsView is the shared
 * drawing layer: it puts BasicCharChip in a rounded Surface and can carry its own click target and
 * a fixed height. ZyMpsChip, ListenMpsFlip and Tone4Msp all draw through ZyMpsView. ZyMpsChip and
 * Tone4Msp turn its click target off and handle taps on an outer Surface, while ListenMpsFlip
 * leaves it on and passes its callback down. ZyMpsChip also keeps one MediaPlayer for the current
 * mps and plays it on tap when the phoneme is read aloud.
 */
package com.talvarex.banana01.viewParts

import android.media.MediaPlayer
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.R
import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.ui.theme.Banana2Theme
import kotlinx.coroutines.launch

/**
 * Tag for the Log calls in ZyMpsChip.
 */
private const val TAG = "QuizListenKeyChip"

@Composable
fun ZyMpsView(
    mps: Mps,
    modifier: Modifier = Modifier,
    onMpsClicked: (Mps) -> Unit = {},
    padding:  Int = 2,
    base: Int = 100,
    fColor: Color = MaterialTheme.colorScheme.onSurface,
    bgColor: Color =  MaterialTheme.colorScheme.surface,
    weight: FontWeight = FontWeight.Bold,
    fillWidth: Boolean = false,
    engraved: Boolean = false,
    fixHeight: Float? = null,
    clickEnabled: Boolean = true,
    blur: State<Boolean> = mutableStateOf(false)
){
    // Height is fixed only when fixHeight is given; for example, 40f becomes 40.dp. The click
    // target is added only when clickEnabled is true. Its accessibility label is the nothing
    // string for Mps.t1 and zhuyin1 for every other mps. The caller's modifier is not used here
    // but is passed to BasicCharChip below.
    val m = (if (fixHeight == null) Modifier else Modifier
        .height(fixHeight.dp)
        ).then(if (!clickEnabled) Modifier else Modifier.clickable(
        onClickLabel =  if (mps == Mps.t1) stringResource(R.string.nothing) else mps.zhuyin1,
    ) { onMpsClicked(mps) }
    )

    // With engraved set, the chip gets a slight tonal and shadow lift; otherwise it is flat.
    // RoundedCornerShape(15) rounds each corner by 15 percent of the shape's size.
    Surface(modifier = m.padding(horizontal = 1.3.dp, vertical = 0.8.dp),
        shape = RoundedCornerShape(15),
        tonalElevation = if (engraved) 0.5.dp else 0.dp,
        shadowElevation = if (engraved) 1.dp else 0.dp,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ){
            // padding and base go by position, so their order must match BasicCharChip's parameter
            // order.
            BasicCharChip(mps.zhuyin1, padding, base, fColor, weight, bgColor,
                modifier,
                fillWidth = fillWidth,
                blur = blur
                )
        }

    }
}


@Composable
fun ZyKey(roundCorner: Dp = 10.dp, modifier: Modifier = Modifier, padding: Dp = 5.dp){

    // maxWidth and maxHeight are measured inside the padding, so the card fills only the space
    // that is left.
    BoxWithConstraints(modifier = modifier.padding(padding)){
        CharCard2("\u3116",
            maxWidth, maxHeight, roundCorner = roundCorner)
    }
}

@Preview
@Composable
private fun zyMps_pv(){
    Banana2Theme() {
        Row {
        }
    }

}


@Composable
fun ZyMpsChip(
    mps: Mps,
    modifier: Modifier = Modifier.fillMaxWidth(),
    onMpsClicked: (Mps) -> Unit = { Log.d(TAG, "78 nothing")},
    padding:  Int = 2,
    base: Int = 100,
    fColor: Color = MaterialTheme.colorScheme.onTertiaryContainer,
    bgColor: Color = MaterialTheme.colorScheme.tertiaryContainer,
    weight: FontWeight = FontWeight.Bold,
    fillWidth: Boolean = false,
    engraved: Boolean = false,
){
    val mContext = LocalContext.current
    // A player is made for each mps the chip shows, and released when mps changes or the chip
    // leaves composition.
    val mp = remember(mps) { MediaPlayer.create(mContext, mps.resId) }
    DisposableEffect(mp) { onDispose { mp?.release() } }
    // Used only to start the player from the click handler.
    val scope = rememberCoroutineScope()

    val doOnKey = { _: Mps ->
        Log.d(TAG, "94 ${mps.zhuyin1}")
    }


    // The tap plays the sound, logs, and then tells the caller. The modifier and engraved
    // parameters of ZyMpsChip are not used here.
    Surface(
        modifier = Modifier.clickable {
            Log.d(TAG, "61 clickable ${mps.doesRead}")
            // play the sound only for phonemes that are read aloud
            if(mps.doesRead) scope.launch { mp.start() }
            // Only logs the current mps; the caller's callback runs next.
            doOnKey(mps)
            onMpsClicked(mps)
        }
    ) {
        ZyMpsView(
            mps,
            Modifier,
            padding = padding,
            base = base,
            fColor = fColor,
            bgColor = bgColor,
            weight = weight,
            fillWidth = fillWidth,
            // no click target of its own, so the tap reaches the Surface's above
            clickEnabled = false,
        )
    }

}

@Composable
fun ListenMpsFlip(
    mps: Mps,
    onMpsClicked: (Mps) -> Unit = {},
    padding:  Int = 2,
    base: Int = 100,
    fColor: Color = MaterialTheme.colorScheme.onTertiaryContainer,
    bgColor: Color = MaterialTheme.colorScheme.tertiaryContainer,
    weight: FontWeight = FontWeight.Bold,
    border: Float = 0.5f,
    fillWidth: Boolean = false,
    engraved: Boolean = false,
) {
    val mContext = LocalContext.current
    val scope = rememberCoroutineScope()


    Surface {
            // Arguments go by position in ZyMpsView's order, ending at fillWidth, so clickEnabled
            // stays true and the inner chip itself calls onMpsClicked.
            ZyMpsView(
                mps,
                Modifier,
                onMpsClicked,
                padding,
                base,
                fColor,
                bgColor,
                weight,
                fillWidth,
            )
    }
}

@Preview
@Composable
private fun listenMpsFlip_prev(){
    Banana2Theme {
        Row {
            // Previews one chip with the default colours.
            ListenMpsFlip(Mps.r)
        }
    }

}

@Composable
fun Tone4Msp(
    mps: Mps,
    onClicked: (Mps) -> Unit = {},
    padding:  Int = 2,
    base: Int = 100,
    fColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    bgColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    weight: FontWeight = FontWeight.Bold,
    border: Float = 0.5f,
    fillWidth: Boolean = false,
    engraved: Boolean = false,
    clickEnabled: Boolean = true
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // ZyMpsView gets no click target of its own, so a tap reaches this Surface's; with clickEnabled
    // false neither layer has one.
    Surface(modifier = if (!clickEnabled) Modifier else Modifier.clickable {
        // The callback runs in a coroutine from this composable's scope, and that scope is
        // cancelled when Tone4Msp leaves composition.
        coroutineScope.launch { onClicked(mps) }
    }) {
        ZyMpsView(mps, Modifier,
            padding = padding, base = base, fColor = fColor, bgColor = bgColor, weight = weight, fillWidth = fillWidth,
            clickEnabled = false
            )
    }
}

@Preview
@Composable
private fun tone4Mps_prev(){
    Banana2Theme {
        Row {
            // The same phoneme is shown twice, first as a tappable chip and then with clickEnabled
            // false.
            Tone4Msp(Mps.u)
            Tone4Msp(Mps.u, clickEnabled = false)
        }
    }

}
