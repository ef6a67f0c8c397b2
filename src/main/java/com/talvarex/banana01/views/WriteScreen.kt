/*
 * Draws a write screen as a rounded, tonally raised panel that fills the available width, holding
 * a top-aligned column whose only child is an empty 96 dp bar with a shadow; a preview function
 * shows an empty themed surface.
 */
package com.talvarex.banana01.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.talvarex.banana01.ui.theme.Banana2Theme
import com.talvarex.banana01.uiNia.NiaAppState

/**
 * The default navController is built from LocalContext.current, so each call that omits it gets a
 * new controller tied to the current composition's context.
 */
@Composable
fun WriteScreen(
    navController:NavHostController = NavHostController(LocalContext.current),
    scoot: Int = 0,
    appState: NiaAppState?=null,

  ) {

    // Clipping comes before fillMaxWidth, so the 30 dp rounded corners trim the whole panel,
    // including its tonal background.
    Surface(
        tonalElevation = 5.dp,
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    CornerSize(30.dp),
                )

            )

            .fillMaxWidth()
    ) {

        // BoxWithConstraints exposes maxHeight from the incoming constraints, so the nested layout
        // can read the space this panel was given.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            var surfaceHeight = (maxHeight.value * 0.27)
            surfaceHeight.run {

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxSize(),
                ) {

                    // The fixed 96 dp height keeps the bar the same size whatever maxHeight is.
                    Surface(
                        tonalElevation = 5.dp,
                        shadowElevation = 10.dp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(96.dp)


                    ) {

                    }
                }
            }
        }
    }




}

/**
 * Shows an empty Surface inside Banana2Theme rather than WriteScreen itself.
 */
@Preview(showBackground = true)
@Composable
private fun write_priv() {
    Banana2Theme {
        Surface {

        }

    }
}
