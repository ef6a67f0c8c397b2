/*
 * Draws one character centered in a clipped, optionally bordered box, sizing and positioning the
 * text from the width parameter. The width in dp is converted to pixels, and that pixel number is
 * then reused directly as dp for the upward offset and as sp for the font size. A preview and a
 * stored composable lambda render sample characters through it.
 */
package com.talvarex.banana01.viewParts

import android.util.Log
import android.util.TypedValue
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.talvarex.banana01.util.tag_SizeAdapt
import com.talvarex.banana01.ui.theme.Banana2Theme

//装饰 的 内容尺寸  自动适应大小
@Composable
fun CharCard2(charString: String= "ㄨ",
             width : Dp = 100.dp,
             heigh : Dp = 130.dp,
             modifier: Modifier = Modifier,
             borderWidth : Int =0,
             roundCorner : Dp = 10.dp,
             ) {
    // The box's content scope supplies the align used on the Text below.
    BoxWithConstraints(
        modifier = modifier
            .clip(RoundedCornerShape( roundCorner))
            .wrapContentSize(Alignment.Center)      //Component Box in the center of the Board Width and Height
            .border(borderWidth.dp, Color.Gray),  //板边框尺寸
    ) {
        val context = LocalContext.current

        // 把 width 的 dp 值換算成 px
        val spWidth : Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            width.value  ,
            context.resources.displayMetrics).apply {
                Log.d(tag_SizeAdapt, "max:$width, spHight: ${this}" )
        }

            //負值讓字往上移
        val boxPaddingTop =  -0.07f *  spWidth.dp

        Text(
            text = charString,
            modifier = Modifier
                .padding(0.dp)
                .align(Alignment.Center)
                .offset(y = boxPaddingTop),
            fontSize = 0.38* spWidth.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}



@Preview(showBackground = true,
)
@Composable
fun CharCard2_Prev() {
    Banana2Theme() {
        CharCard2()
    }
}


/**
 * Stored lambda showing the ㄠ character through CharCard2 with default sizes.
 */
val charCard2Ao: @Composable () -> Unit = {
    CharCard2("ㄠ")
}
