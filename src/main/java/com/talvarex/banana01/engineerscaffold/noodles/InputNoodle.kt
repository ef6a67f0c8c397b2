/*
 * Preview composable with a filled and an outlined text field, both bound to one remembered
 * string, so typing in either updates both. A blue bold style sized from the theme's headlineSmall
 * is used for both labels and for the filled field's input text. A private preview wraps it in the
 * app theme at five screen sizes.
 */
package com.talvarex.banana01.engineerscaffold.noodles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import com.talvarex.banana01.ui.theme.Banana2Theme

@Composable
@Preview(
    showBackground = true,
    showSystemUi = true,
)
fun InputNoodle() {
    // remember keeps the text across recomposition but not across configuration changes; the
    // initial value ends with a space.
    val whatever = remember { mutableStateOf("noodle ") }
    // The font size is read from the current MaterialTheme, so it follows whatever theme wraps the
    // composable.
    val txtStyle = TextStyle(
        color = Color.Blue,
        fontSize = MaterialTheme.typography.headlineSmall.fontSize,
        fontWeight = FontWeight.Bold,
    )
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        TextField(
            value = whatever.value,
            onValueChange = {
                            whatever.value = it
            },
            textStyle = txtStyle,
            label = { Text(text = "Enter a noodle!", style = txtStyle)})
        // Shares the state above, so both fields always show the same text; with no textStyle set,
        // its input uses the default style.
        OutlinedTextField(
            value = whatever.value,
            onValueChange = {
                whatever.value = it
            },
            label = { Text(text = "wutwut", style = txtStyle)})
    }
}

@Composable
@Preview(showBackground = true, widthDp = 768, heightDp = 384)
@Preview(showBackground = true, widthDp = 640, heightDp = 480)
@Preview(showBackground = true, widthDp = 512, heightDp = 640)
@Preview(showBackground = true, widthDp = 480, heightDp = 640)
@Preview(showBackground = true, widthDp = 384, heightDp = 768)
private fun inputNoodel_Prev() {
    Banana2Theme {
        InputNoodle()
    }
}
