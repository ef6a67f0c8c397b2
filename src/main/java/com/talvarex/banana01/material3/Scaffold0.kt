/*
 * Builds a screen from a Material 3 Scaffold whose top and bottom bars come from
 * ComposableSingletons and whose snackbar host is tied to a remembered state. The body is a green
 * Surface holding a scrolling column of 26 numbered text rows, with the Scaffold's inner padding
 * passed down so the rows start clear of the bars.
 */
package com.talvarex.banana01.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.talvarex.banana01.ui.theme.Banana2Theme

@Preview
@Composable
fun Scaffold0(
    modifier: Modifier = Modifier

){
    val scope = rememberCoroutineScope()
    // remember keeps the same SnackbarHostState across recompositions, so messages shown through
    // it persist while the screen stays composed.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        topBar = ComposableSingletons.centerAlignedTopAppBar,
        bottomBar = ComposableSingletons.adaptiveBanner,
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->

        Surface(
            modifier = modifier
                .padding(2.dp)
                .padding(bottom = 60.dp),
            color = Color.Green
        ) {


            // The Surface around this list is inset 2dp on every side plus 60dp more at the
            // bottom, 62dp there in total. innerPadding goes in as contentPadding so the first and
            // last rows can scroll clear of the bars instead of sitting under them.
            LazyColumn(
                modifier = modifier.padding(5.dp),
                contentPadding = innerPadding ,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Maps the inclusive range 0..25 to the strings "0" through "25", giving 26 rows.
                val data = (0..25).map { it.toString() }
                // Rows are addressed by position only, so index runs from 0 to 25 and reads its
                // label straight from data.
                items(data.size) { index ->
                    Text(
                        text = data[index],
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                            style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun Scaffold0_preview(){

    Banana2Theme{}
}
