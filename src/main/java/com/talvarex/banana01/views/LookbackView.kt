/*
 * Shows a list of characters as tappable round cards in a grid inside a dialog, and reports which
 * one was tapped. LookbackDialog builds a header row and a lazy grid and wraps each Char in
 * CharCard. A card's click goes back out through onCharSelected. Back press, a tap outside the
 * dialog and the header's back button each call onDismiss. QuizLookbackView reuses CharCard for a
 * grid of numbers under a button, while the previews and the object at the end render these
 * composables with sample data such as prevData.
 */
package com.talvarex.banana01.views

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.talvarex.banana01.R
import com.talvarex.banana01.ui.theme.Banana2Theme

/**
 * Log tag used by the default click callbacks of LookbackDialog and CharCard, so taps made without
 * a real handler still show up in the log.
 */
private const val TAG = "QuizLoopbackDialog"

/**
 * Sample data with one Char per character of the string, in string order, passed as loopbackList
 * by lambda_2, lambda_3 and lambda_4.
 */
internal val prevData: List<Char> = "齊百冬丁萬右左年來衣瓜兩雨正今魚用幾果里生皮片回西東已自書平本業巴半方走足升廣水手力風心又卜毛尺巾少小羊牛車公雲鳥馬飛出山長也電田白見米頭耳目五四開不月門子了中日口無九兒七六文火人天大入八個土下上禾木十三二一".toCharArray().toList()

/**
 * Previews the dialog with its default empty loopbackList, so only the header row is drawn.
 */
@Preview(showBackground = true, widthDp = 100, showSystemUi = true)
@Composable
private fun dialog_prev() {
    Banana2Theme {
        LookbackDialog(
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The caller owns the list and the callbacks. An empty loopbackList leaves the grid with no cells
 * and the header still shown.
 */
@Composable
fun LookbackDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onConfirmation: () -> Unit = {},
    onCharSelected: (Char) -> Unit = {
        Log.d(TAG,"55 $it")
    },
    loopbackList: List<Char> = listOf()
) {
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )
    ) {
        // The caller's modifier comes first in the chain. The two padding calls add up, giving
        // 16dp on the top and sides and 48dp at the bottom.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp)
                .padding(bottom = 32.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(50.dp)
            ) {
                FilledTonalIconButton(
                    onClick = onDismiss, colors = IconButtonDefaults.filledTonalIconButtonColors(),
                ) {
                    Icon(Icons.AutoMirrored.Rounded.ArrowBack, "back")
                }
                Text(
                    stringResource(R.string.lookback),
                    fontSize = MaterialTheme.typography.titleLarge.fontSize
                )
            }

            // Adaptive fits as many columns of at least 50dp as the width allows. For example,
            // 300dp minus 24dp of side padding leaves 276dp, and (276 + 3) / (50 + 3) gives 5
            // columns.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(50.dp),
                contentPadding = PaddingValues(12.dp, 6.dp, 12.dp, 6.dp),
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalArrangement = Arrangement.spacedBy(3.dp)
            ) {
                // Cells are keyed by index, so cell it always shows loopbackList[it].
                items(loopbackList.size) {
                    val char0 = loopbackList[it]
                    // CharCard passes back the text it displays, but this lambda ignores that and
                    // reports the original Char captured in char0.
                    CharCard(loopbackList[it].toString(), { onCharSelected(char0) })
                }
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
private fun Grid_Prev() {
    Banana2Theme {
        CharCard()
    }
}

/**
 * Draws one character on a circular surface and calls onClick with that same string when tapped.
 * The colour defaults come from the current MaterialTheme, so the card must be called inside a
 * theme.
 */
@Composable
fun CharCard(
    char: String = "萬",
    onClick: (String) -> Unit = {Log.d(TAG,"127 $it")},
    bgColor: Color = MaterialTheme.colorScheme.surface,
    fgColor: Color = MaterialTheme.colorScheme.onSurface,
    bdColor: Color = MaterialTheme.colorScheme.onTertiaryContainer,
) {
    // Because clickable sits on the Surface modifier, the whole circle is the tap target,
    // including the 6dp padding around the text.
    Surface(
        modifier = Modifier.clickable {
            onClick(char)
        },
        shape = CircleShape,
        color = bgColor,
        contentColor = fgColor,
        tonalElevation = 10.dp,
        shadowElevation = 5.dp,
    ) {
        Text(
            char,
            Modifier.padding(6.dp),
            fontSize = MaterialTheme.typography.headlineSmall.fontSize,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
private fun QuizLookBackPrev() {
    Banana2Theme {
        QuizLookbackView()
    }
}

@Preview
@Composable
fun QuizLookbackView(
    onLookback: () -> Unit = {}
) {
    // The range 0..250 is inclusive, which gives 251 labels from "0" to "250".
    val list = (0..250).map { it.toString() }

    Surface {
        Column {
            Row {
                Button(onLookback) {
                    Text("返回", fontSize = MaterialTheme.typography.titleMedium.fontSize)
                }
            }
            LazyVerticalGrid(
                GridCells.Adaptive(50.dp),
                contentPadding = PaddingValues(12.dp, 6.dp, 12.dp, 6.dp)
            ) {
                items(list.size) {
                    // No onClick is passed here, so tapping a cell only writes the default log
                    // line.
                    CharCard(list[it])
                }
            }
        }
    }
}

internal object ComposableSingletonsLookbackViewKt {

    /**
     * 뒤로가기 아이콘
     */
    internal val lambda_1: @Composable () -> Unit = @Composable {
        // Uses a drawable rather than a vector icon and is tinted with the theme's tertiary
        // colour.
        Icon(
            painter = painterResource(id = R.drawable.baseline_arrow_back_ios_24),
            contentDescription = "",
            tint = MaterialTheme.colorScheme.tertiary
        )
    }

    /**
     * lambda_2, lambda_3 and lambda_4 all render the dialog filled with prevData and a dismiss
     * handler that does nothing.
     */
    internal val lambda_2: @Composable () -> Unit = @Composable {
        LookbackDialog(onDismiss = {}, loopbackList = prevData)
    }

    internal val lambda_3: @Composable () -> Unit = @Composable {
        LookbackDialog(onDismiss = {}, loopbackList = prevData)
    }

    internal val lambda_4: @Composable () -> Unit = @Composable {
        LookbackDialog(onDismiss = {}, loopbackList = prevData)
    }

    /**
     * 버튼 내용
     */
    internal val lambda_5: @Composable RowScope.() -> Unit = @Composable {
        Text(text = "Look back")
    }
}
