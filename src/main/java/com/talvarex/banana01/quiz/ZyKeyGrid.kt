/*
 * Fills the LayoutZyKeys keyboard with plain Material buttons, and previews a styled version of it
 * on a Pixel 4 frame.
 */
package com.talvarex.banana01.quiz

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.ui.theme.Banana2Theme

/**
 * Forty buttons exactly fill the 4 rows of 10 cells.
 */
@Composable
fun ZyKeyGrid() {
    LayoutZyKeys(modifier = Modifier) {
        // The order the buttons are emitted in sets their position: child i lands in row i / 10,
        // column i % 10.
        repeat(40) {
            // No action and no label: each key is an empty button whose size LayoutZyKeys limits
            // to one cell.
            Button(onClick = { }) { }
        }
    }
}

/**
 * Preview only: every onClick is empty, so the keys do nothing.
 */
@Preview(device = Devices.PIXEL_4)
@Composable
fun zyKeyboard_Prev() {
    // The theme wrapper gives the preview buttons the app's colour scheme instead of Material
    // defaults.
    Banana2Theme {
        LayoutZyKeys {
            // The modifier draws the gray background behind each button, and RectangleShape
            // squares the corners so neighbouring keys read as grid cells.
            repeat(10) {
                Button(
                    onClick = { },
                    modifier = Modifier.background(Color.DarkGray),
                    shape = RectangleShape,
                ) {  }
            }

            // Emission order fixes placement: this second group of ten lands in the second row.
            repeat(10) {
                Button(
                    onClick = { },
                    modifier = Modifier.background(Color.DarkGray),
                    shape = RectangleShape,
                ) {  }
            }

            // Only this group adds a yellow border, which sets it apart from the other keys in the
            // preview.
            repeat(10) {
                Button(
                    onClick = { },
                    modifier = Modifier.background(Color.DarkGray).border(1.dp, Color.Yellow),
                    shape = RectangleShape,
                ) {  }
            }

            repeat(8) {
                Button(
                    onClick = { },
                    modifier = Modifier.background(Color.DarkGray),
                    shape = RectangleShape,
                ) {  }
            }

        }
    }
}
