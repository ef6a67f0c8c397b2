/*
 * Shows a full-width text field with a send button beside it, starting from the text in text0.
 * Each edit updates saved state; the send button hands the current text to onSubmit and hides the
 * soft keyboard. The keyboard's Done action only hides the keyboard and does not submit. The text
 * is not cleared after sending.
 */
package com.talvarex.banana01.views

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import com.talvarex.banana01.ui.theme.Banana2Theme

/**
 * Log tag for the debug line written when the send button is clicked.
 */
private const val TAG = "MyTextInput"

@Composable
fun MyInput(
    onSubmit: (String) -> Unit,
    text0: String,
    modifier: Modifier = Modifier
) {
    // Keyed on text0, so a new text0 replaces the field's text; the saver keeps edits across
    // configuration changes and process recreation.
    var textValue by rememberSaveable(text0, stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(text0))
    }
    var disabled by remember {
        mutableStateOf(false)
    }
    val textStyle = TextStyle(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = MaterialTheme.typography.bodyMedium.fontSize,
        fontWeight = FontWeight.Bold
    )
    // May be null when no software keyboard controller is available; every hide call uses a safe
    // call, so hiding is then skipped.
    val kc = LocalSoftwareKeyboardController.current

    Surface(
        shape = RoundedCornerShape(12),
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only the plain String is passed to the field, so the field tracks its own cursor.
            // copy(it) replaces the stored text and keeps the earlier selection and composition.
            TextField(
                value = textValue.text,
                onValueChange = {
                    textValue = textValue.copy(it)
                },
                modifier = Modifier.weight(1f),
                textStyle = textStyle,
                label = { Text("Input") },
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        kc?.hide()
                    }
                )

            )

            // Enabled only while the text has a non-whitespace character, so "" or "   " disables
            // it. On click, onSubmit runs before the keyboard is hidden.
            IconButton(
                onClick = {
                    onSubmit(textValue.text)
                    kc?.hide()
                    Log.d(TAG, "70 " + textValue.text)
                },

                enabled = textValue.text.isNotBlank(),
            ) {
                Icon(Icons.Filled.Send, contentDescription = null)
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun inputNoodel_Prev() {
    Banana2Theme {
        // The preview text is not blank, so the send button renders enabled.
        MyInput(onSubmit = {}, text0 = "Hello")
    }
}
