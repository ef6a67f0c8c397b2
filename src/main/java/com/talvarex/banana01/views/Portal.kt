/*
 * Full-screen Compose surfaces with empty content, one red and one in the Material 3 default
 * surface color, plus a preview.
 */
package com.talvarex.banana01.views

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.talvarex.banana01.ui.theme.Banana2Theme

@Composable
fun portal0()
{ Surface(Modifier.fillMaxSize(),color = Color.Red){
}}
@Composable
fun zzportal0()
{
    Surface(
        Modifier.fillMaxSize()
    ) {
    }
}

@Preview(showBackground = false)
@Composable
fun portal0_Preview() {
    // The theme's content is empty, so this preview draws neither portal0 nor zzportal0.
    Banana2Theme() {
    }
}
