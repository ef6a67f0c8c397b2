/*
 * Shows one word in an MpsCard centered within its box, sizing the card from the box's measured
 * constraints; a preview draws it inside the app theme.
 */
package com.talvarex.banana01.viewParts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.talvarex.banana01.ui.theme.Banana2Theme

@Composable
fun ZyWord(
    word: String = "高", //ザインワードが来る
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(modifier = modifier) {
        // Card is 70% of width by 81% of height, so 100dp by 200dp gives 70dp by 162dp; this
        // shadows the parameter, which only sizes the outer box.
        val modifier = Modifier.size(maxWidth * 0.7f, maxHeight * 0.81f).padding(maxWidth * 0.001f)
        //枠の中の部品
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) { MpsCard(modifier, word) }
    }
}

@Preview
@Composable
fun ZyWorld_Prev() {
    Banana2Theme {
        ZyWord("武")
    }
}
