/*
 * Builds the tone tower. ZyCmrTower maps the pronunciation's tone number to a tone-mark drawing
 * and wraps each symbol in a clickable Tone4Msp card that plays that item's sound. It hands both
 * to LayoutCMR, which positions them. The card base size is a fraction of the box height, and the
 * card background switches on the altBackground state. ZyCmrTower4Prev takes the same route with
 * ZyMpsView cards and no click handling, and the file also holds rounded character cards, previews
 * and an object of prebuilt composable lambdas.
 */
package com.talvarex.banana01.viewParts

import androidx.compose.runtime.Composable
import com.talvarex.banana01.viewParts.cmrtower.t2Draw
import com.talvarex.banana01.viewParts.cmrtower.t3Draw
import com.talvarex.banana01.viewParts.cmrtower.t4Draw
import com.talvarex.banana01.viewParts.cmrtower.t5Draw
import android.media.MediaPlayer
import android.util.Log
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.ui.theme.Banana2Theme
import kotlin.math.roundToInt

/**
 * Each top-level lambda wraps one tone drawing as a no-argument slot; zyCmrTowerT5DrawAlt also
 * draws t5Draw and serves as the fallback for tone numbers outside 2 to 5.
 */
val zyCmrTowerT5Draw: @Composable () -> Unit = {
    t5Draw()
}

val zyCmrTowerT3Draw: @Composable () -> Unit = {
    t3Draw()
}

val zyCmrTowerT4Draw: @Composable () -> Unit = {
    t4Draw()
}


val zyCmrTowerT2Draw: @Composable () -> Unit = {
    t2Draw()
}


val zyCmrTowerT5DrawAlt: @Composable () -> Unit = {
    t5Draw()
}


private const val TAG     = "ZyCmrTower"
/**
 * altBackground is read during composition, so changing its value recomposes the tower with the
 * other card color; clickEnabled is passed to each card.
 */
@Composable
fun ZyCmrTower(
    pronounciation : Pronounciation,
    modifier       : Modifier   = Modifier,
    backColor      : Color = colorScheme.surface,
    baseFactor     : Float = 0.25f,
    clickEnabled   : Boolean = true,
    altBackground  : State<Boolean> = mutableStateOf(false),
)
{
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // True gives the surface color at 10% alpha, and false gives the tertiary container color.
    val color = if(altBackground.value)
        colorScheme.surface.copy(alpha = 0.1f) else colorScheme.tertiaryContainer

    BoxWithConstraints(modifier.padding(2.dp)) {
        Surface {
            // base is a share of the box height in dp, cut to an Int: with maxHeight 200 dp and
            // the default 0.25, each card gets base 50.
            val tone5DpHeight = (maxHeight.value * baseFactor).roundToInt()
            // Tones 2 to 5 draw their mark. LayoutCMR needs one tone child; for tone 1 it measures
            // the tone-5 strip and does not place it.
            val toneComp : @Composable () -> Unit   =
                when (pronounciation.getToneInt()) {
                    2 -> zyCmrTowerT2Draw
                    3 -> zyCmrTowerT3Draw
                    4 -> zyCmrTowerT4Draw
                    5 -> zyCmrTowerT5Draw
                    else -> zyCmrTowerT5DrawAlt
                }

            // Each click on an Msp item creates a new MediaPlayer for that item's resId and starts
            // it at once; the player is released when its sound ends.
            LayoutCMR(pronounciation = pronounciation,
                cmrCard = {mpsPara ->
                    Tone4Msp(mps  = mpsPara,
                        onClicked     = {
                            // play the sound of the clicked item
                            MediaPlayer
                                .create(context, it.resId)
                                .apply { setOnCompletionListener { it.release() }; start() }
                        },
                        base  = tone5DpHeight,
                        fColor = colorScheme.onSurface,
                        bgColor = color,
                        clickEnabled   = clickEnabled
                    )
                }, tStroke = toneComp , modifier = modifier
            )
        }
    }
}



@Composable
fun ZyCmrTower4Prev(pronounciation : Pronounciation,
                    tone5Height     : Int = 50,
                   modifier        : Modifier   = Modifier)
{
    // Works like ZyCmrTower, but the cards are ZyMpsView in the theme's tertiary color with no
    // click handling, and base is always a quarter of the bordered box's height.
    BoxWithConstraints(Modifier.border(1.dp, Color.DarkGray)) {
        val tone5DpHeight:Int = (maxHeight.value * 0.25f).roundToInt()
        // Only tones 2 and 4 draw a mark here; tones 3 and 5 and any other number get a lambda
        // that emits nothing.
        val toneComp : @Composable () -> Unit   =
            when (pronounciation.getToneInt()) {
                2 -> { { t2Draw() } }
                3 -> { { } }
                4 -> { { t4Draw() } }
                5 -> { { } }
                else -> { -> }
            }

        LayoutCMR(pronounciation = pronounciation,
            cmrCard = {pronou ->
                ZyMpsView(pronou,
                    base = tone5DpHeight,
                    fColor = MaterialTheme.colorScheme.tertiary,
                )
            }, tStroke = toneComp , modifier = modifier)
    }
}



@Preview
@Composable
private fun pre0() {
    // Preview of plain text inside the app theme.
    Banana2Theme {
        Text("0 0")
    }
}

@Preview(name = "")
@Composable
private fun ZyTower_Prev00() {
    // Preview of the tower for Pronounciation.z5 with default colors and clicks enabled.
    Banana2Theme {
        ZyCmrTower(
            pronounciation = Pronounciation.z5,
            modifier = Modifier
        )
    }
}



@Preview
@Composable
fun MpsCharCard(
    dummy                 : Int  = 0, /*todo "Unused parameter"이 계속 떠,  안전지대 파라미터로 봐야 하는 건가?*/
    charString            : String = " ",
) {
    // Shows an empty 80 dp Card inside a constraints box.
    BoxWithConstraints {
        Card(modifier = Modifier
            .size(80.dp)){
        }
    }
}


@Preview
@Composable
fun MpsCharCard_prev() {
    Banana2Theme {
        MpsCharCard(charString = "\u3127")
    }
}


/**
 * Uses the same scaling as MpsCard with 40 dp corners: maxWidth converted to pixels gives spHight,
 * the font is 36% of it in sp and the text moves up by 7% of it in dp.
 */
@Preview
@Composable
fun CharCard(
    modifier              : Modifier   = Modifier,
    charString            : String = "\u3128",
    bkColor               : Color  = colorScheme.surface,
    fgColor               : Color  = colorScheme.onSurface,
) {
    BoxWithConstraints(modifier = modifier
        .clip(RoundedCornerShape(40.dp))
        .background(bkColor)
    ) {
        val context = LocalContext.current

        val spHight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, maxWidth.value, context.resources.displayMetrics
        )
        Log.d("charSizeAdapt0", "max:$maxHeight, spHight: $spHight")
        // With maxWidth 80 dp at density 3, spHight is 240, so the text is 86.4 sp and moves up by
        // 16.8 dp.
        val charFontSize =  spHight.sp * 0.36
        val yOffset = spHight.dp * -0.07f
        Text(text = charString,
            modifier = Modifier
                .padding(0 .dp)
                .align(Alignment.Center)
                .offset(y = yOffset),
            fontSize = charFontSize,
            color = fgColor,
            fontWeight= FontWeight.Bold

        )
    }
}

@Preview
@Composable
fun CharCard_Prev() {
    Banana2Theme {
        CharCard(charString = "\u3123\u3129")
    }
}

/**
 * Draws a bold 100 sp letter in a box that spans the width and centers its content. The clip comes
 * before the border, so the rectangular gray border is cut to the 26 dp rounded shape.
 */
@Composable
@Preview
fun Dummy(index: Int = 0) {
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentSize(Alignment.Center)
        .clip(RoundedCornerShape(26.dp))
        .border(1.dp, Color.Gray)
    Box(modifier = modifier
    ) {
        Text(
            text      = "D",
            textAlign = TextAlign.Center,
            fontSize  = 100.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Preview
@Composable
fun dummy_preview() {
    Banana2Theme {
        Dummy()
    }
}

/**
 * Each val holds one composable lambda, created once with the object, that calls a tower, a tone
 * drawing or a card with fixed arguments.
 */
internal object ComposableSingletonsZyCmrTowerKt {
  val lambda1: @Composable () -> Unit = {
    ZyCmrTower(Pronounciation.Nai3)
  }

  val lambda2: @Composable () -> Unit = {
    t2Draw()
  }


  val lambda3: @Composable () -> Unit = {
    ZyCmrTower(Pronounciation.z5)
  }


  /**
   * lambda4 to lambda6 show towers of tones 3, 4 and 5.
   */
  val lambda4: @Composable () -> Unit = {
    ZyCmrTower(Pronounciation.Wu3)
  }

  val lambda5: @Composable () -> Unit = {
    ZyCmrTower(Pronounciation.Ching4)
  }

  val lambda6: @Composable () -> Unit = {
    ZyCmrTower(Pronounciation.z5)
  }

  val lambda7: @Composable () -> Unit = {
    t2Draw()
  }

  val lambda8: @Composable () -> Unit = {
    t3Draw()
  }
  val lambda9: @Composable () -> Unit = {
    t4Draw()
  }
  val lambda10: @Composable () -> Unit = {
    t2Draw()
  }
  /**
   * lambda11 and lambda12 use the bordered tower with its default tone5Height and modifier.
   */
  val lambda11: @Composable () -> Unit= {
    ZyCmrTower4Prev(pronounciation = Pronounciation.Wu3)
  }
  val lambda12: @Composable () -> Unit= {
    ZyCmrTower4Prev(pronounciation = Pronounciation.Nai3)
  }
  /**
   * Unlike the others, this lambda has BoxWithConstraintsScope as its receiver, so it can pass
   * that scope's maxWidth to CharCard2.
   */
  val lambda13: @Composable() BoxWithConstraintsScope.() -> Unit = {
    CharCard2(width = maxWidth)
  }
  val lambda14: @Composable () -> Unit = {
    MpsCharCard()
  }
  val lambda15: @Composable () -> Unit = {
    CharCard()
  }
  val lambda16: @Composable () -> Unit = {
    Dummy()
  }
}
