/*
 * Shows a Scaffold whose floating action button, when clicked, starts a coroutine that asks a
 * shared SnackbarHostState to show a snackbar built from SnackbarVisualsCustom. The Scaffold's
 * SnackbarHost then draws that request with the standard Material Snackbar.
 */
package com.talvarex.banana01.engineerscaffold.noodles

import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.tooling.preview.Preview

import com.talvarex.banana01.R
import com.talvarex.banana01.core.designSystem.components.SnackbarVisualsCustom
import com.talvarex.banana01.ui.theme.Banana2Theme

import kotlinx.coroutines.launch

//- show something on the screen: snackbar
@Composable
fun snackbarNoodle() {
    //snackbar
    //snackbar host shows  snackbar
    val scope = rememberCoroutineScope()
    // Remember keeps one host state across recompositions, so the button and the host share the
    // same queue and a showing snackbar is not lost.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold (
        snackbarHost = {
            SnackbarHost(
                hostState=snackbarHostState,
                snackbar = { snackbarData ->
                    Snackbar(snackbarData = snackbarData)
                },
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                onClick = {
                    scope.launch {
                        // showSnackbar suspends until the snackbar is dismissed or times out, so
                        // it must run inside the composition's coroutine scope. Further clicks
                        // wait their turn in the queue.
                        snackbarHostState.showSnackbar(
                            visuals = SnackbarVisualsCustom(
                                message="from VisualCustom",
                                drawableRes = R.drawable.baseline_check_24,
                                contentDescriptionRes = R.string.place_holder,
                            )
                        )
                    }
                },
                content = {

                },
            )
        },
        content = {

        }
    )

}

/**
 * Draws the screen inside the app theme, so the preview matches how it looks in the app.
 */
@Preview
@Composable
private fun preview0(){
    Banana2Theme {
        snackbarNoodle()
    }
}

/**
 * Draws the same themed screen as preview0.
 */
@Preview
@Composable
private fun preview1(){
    Banana2Theme {
        snackbarNoodle()
    }
}
