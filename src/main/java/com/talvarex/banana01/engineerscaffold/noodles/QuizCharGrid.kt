/*
 * Shows the same list of strings as cards in two horizontally scrolling grids stacked in a column,
 * so the adaptive and fixed row layouts can be compared in the preview. The themed preview wraps
 * it so colors come from the app theme.
 */
package com.talvarex.banana01.engineerscaffold.noodles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.talvarex.banana01.ui.theme.Banana2Theme
import com.talvarex.banana01.views.CharCard

@Preview
@Composable
fun QuizCharGridView() {
    // The range is inclusive, giving 201 items "0" through "200", so most values passed as char
    // have more than one character.
    val colData = (0..200).map { it.toString() }
    Surface {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Adaptive rows are at least 100dp tall, so the 400dp height decides how many rows
            // fit.
            LazyHorizontalGrid(
                rows = GridCells.Adaptive(100.dp),
                contentPadding = PaddingValues(12.dp, 6.dp, 12.dp, 6.dp),
                modifier = Modifier.height(400.dp)
            ) {
                items(colData.size) { index -> CharCard(char = colData[index]) }
            }
            // Fixed(3) always splits the height into exactly three rows, whatever size is
            // available.
            LazyHorizontalGrid(
                rows = GridCells.Fixed(3),
                contentPadding = PaddingValues(12.dp, 6.dp, 12.dp, 6.dp)
            ) {
                // The secondary background tells these cards apart from the first grid's.
                items(colData.size) { index ->
                    CharCard(
                        char = colData[index],
                        bgColor = MaterialTheme.colorScheme.secondary
                    )
                }
            }
        }
    }
}

@Preview(showSystemUi = false, showBackground = true)
@Composable
private fun Grid_Prev() {
    // Without the theme, MaterialTheme.colorScheme would give the default Material colors, not the
    // app's.
    Banana2Theme {
        QuizCharGridView()
    }
}
