/*
 * Renders two Compose debug panels for database work and previews them with sample data.
 * DbPlumbCon shows an MPS count read from a State, a size from DbState and the description of an
 * optional LevelState, plus buttons that only forward clicks to caller-supplied callbacks.
 * ProgressCon shows a Progress description and builds random EntityProgressState values at click
 * time for its insert and update callbacks. Neither panel changes data itself: the caller owns the
 * callbacks and the states, and writes any results back into them.
 */
package com.talvarex.banana01.engineerscaffold

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.database.EntityProgressState
import com.talvarex.banana01.database.Progress
import com.talvarex.banana01.database.b1LevelState.LevelState
import com.talvarex.banana01.database.b1LevelState.desc
import com.talvarex.banana01.database.b1LevelState.getLevelStateL3C8
import com.talvarex.banana01.ui.theme.Banana2Theme

const val LOG_TAG = "EngineerCon"

/**
 * Stateless panel: every button calls the matching lambda parameter, and the displayed values
 * change only when the caller updates mpsTableCount0, b1LevelState or passes a new dbState.
 */
@Composable
fun DbPlumbCon(
    dbState: DbState,
    pronounciationDbPump: () -> Unit = {},
    onEraseMps: () -> Unit = {},
    mpsTableCount0: State<Int>,
    mpsCount1: Int = 0,
    mpsCount2: Int = 0,
    modifier: Modifier = Modifier,
    b1Insert00: () -> Unit = {},
    b1Insert11: () -> Unit = {},
    b1Insert38: () -> Unit = {},
    b1Delete00: () -> Unit = {},
    queryB1LevelState: () -> Unit = {},
    b1LevelState: State<LevelState?>,
) {
    Surface(
        modifier =
            Modifier
                .fillMaxWidth(),
        tonalElevation = 1.dp,
        shadowElevation = 1.dp,
    ) {
        Column(
            modifier =
                Modifier
                    .padding(10.dp)
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.padding(5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "MpsTableCount0 stateIn ",
                    fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                    fontWeight = FontWeight.SemiBold,
                )
                // Reading .value inside composition subscribes this scope, so the red number
                // recomposes whenever the caller writes a new count into the State.
                Text(
                    text = "${mpsTableCount0.value}",
                    color = Color.Red,
                    fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                    fontWeight = FontWeight.Bold,
                )
            }
            Row(
                modifier = Modifier.padding(15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Engineering DB Con Mps ",
                    fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                    fontWeight = FontWeight.SemiBold,
                )
                // Unlike the count above, this value comes from a plain property of dbState rather
                // than a State read here.
                Text(
                    text = "${dbState.mpsTableSize}",
                    color = Color.Magenta,
                    fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                    fontWeight = FontWeight.Bold,
                )
            }
            Row(
                modifier = Modifier.padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(30.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The lambda is passed straight through; loading or clearing data happens entirely
                // in the caller's callback.
                Button(onClick = pronounciationDbPump) {
                    Text(text = "pronounciation.db")
                }
                OutlinedButton(onClick = onEraseMps) {
                    Text(text = "erase Mps")
                }
            }
            Divider(
                Modifier.padding(10.dp),
                thickness = 2.dp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            Text(
                text = "migration Banana1 ProgressState,\nb1LevelState: ",
                modifier = Modifier.padding(20.dp),
            )
            // When the state holds null, desc is never read and the literal text "null" is
            // shown.
            val desc = b1LevelState.value?.desc ?: "null"
            Text(text = desc)
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // This only fires the query callback; the text above changes only once the caller
                // writes a result into b1LevelState.
                TextButton(onClick = queryB1LevelState, content = { Text("-> LevelState") })
            }
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each insert button forwards to its own callback with no arguments, so the labels
                // do not decide what gets inserted.
                TextButton(onClick = b1Insert00, content = { Text("-> 0-0") })
                TextButton(onClick = b1Insert11, content = { Text("-> 1-1") })
                TextButton(onClick = b1Insert38, content = { Text("-> 1-8") })
            }
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The delete action is in a separate row from the inserts, so it sits on its own
                // line below them.
                TextButton(onClick = b1Delete00, content = { Text("Delete 0-0") })
            }
        }
    }
}

/**
 * Minimal composable that shows a fixed label, rendered by the preview below.
 */
@Composable
fun TextCon() {
    Text(text = "TextCon")
}

@Preview(showBackground = true)
@Composable
fun textCon_Prev() {
    Banana2Theme {
        TextCon()
    }
}

/**
 * Panel for one Progress record; the three callbacks receive the records built here, and erasing
 * takes no argument.
 */
@Composable
fun ProgressCon(
    progress: Progress,
    insertProgress: (Progress) -> Unit,
    eraseProgress: () -> Unit,
    updateProgress: (Progress) -> Unit,
) {
    Surface(
        tonalElevation = 10.dp,
        shadowElevation = 10.dp,
    ) {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Progress Con",
                modifier = Modifier.padding(10.dp),
                fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                fontWeight = FontWeight.Bold,
            )
            HorizontalDivider(
                Modifier.padding(10.dp),
                thickness = 1.dp,
                color = Color.Black,
            )

            // Description display
            Row(
                modifier = Modifier.padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(30.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "db")
                // The string template calls toString on desc, so a null value would appear as the
                // text "null".
                Text(
                    text = "${progress.desc}",
                    color = Color.Blue,
                    fontSize = MaterialTheme.typography.headlineSmall.fontSize,
                    fontWeight = FontWeight.Bold,
                )
            }

            Divider(
                Modifier.padding(10.dp),
                thickness = 1.dp,
                color = Color.Black,
            )

            Row(
                modifier = Modifier.padding(2.dp),
                horizontalArrangement = Arrangement.spacedBy(30.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // remember keyed on insertProgress keeps one onClick lambda across recompositions
                // and rebuilds it only when a different callback is passed. The random numbers are
                // drawn inside the inner lambda, so each click yields a fresh record: the first
                // argument comes from 0..8 (nine values) and the second from 0..2 (three values).
                Button(onClick = remember(insertProgress) {
                    { insertProgress(EntityProgressState((0..8).random(), (0..2).random(), 2, 3)) }
                }) {
                    Text(text = "inserProgress via alt..")
                }
                OutlinedButton(onClick = eraseProgress) {
                    Text(text = "erase Progress")
                }

            }
            Row(
                modifier = Modifier.padding(2.dp),
                horizontalArrangement = Arrangement.spacedBy(30.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each remember call is tied to its own position in the composition, so this
                // lambda and the one below are cached separately even though both use
                // updateProgress as the key.
                Button(onClick = remember(updateProgress) {
                    { updateProgress(EntityProgressState((0..8).random(), (0..2).random(), 2, 3)) }
                }) {
                    Text(text = "updateProgress progress")
                }
                // Same random draw as the button above, but the last two constructor arguments are
                // 1 and 1 instead of 2 and 3.
                Button(onClick = remember(updateProgress) {
                    { updateProgress(EntityProgressState((0..8).random(), (0..2).random(), 1, 1)) }
                }) {
                    Text(text = "updateProgress via salt..")
                }
            }

        }
    }

}

/**
 * The two annotations render two separate previews: a large fixed canvas and a full device frame
 * with system UI.
 */
@Preview(heightDp = 1128, widthDp = 1128)
@Preview(name = "banana", showSystemUi = true, device = Devices.PIXEL_4)
@Composable
private fun DbConsole_Preview() {
    // A MutableState is also a State, so this local holder fits mpsTableCount0 directly. Because
    // nothing writes to it, the preview always shows 0.
    val mpsCount = remember { mutableStateOf(0) }
    // Seeded with a real LevelState so the preview shows its description instead of the null
    // fallback.
    val b1State = remember { mutableStateOf< LevelState?>(getLevelStateL3C8()) }
    Banana2Theme {
        // Only the required parameters and one callback are supplied; every other callback keeps
        // its empty default, so clicks do nothing in the preview.
        DbPlumbCon(
            dbState = DbState(),
            mpsTableCount0 = mpsCount,
            b1LevelState = b1State,
            pronounciationDbPump = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
fun progresCon_Prev() {
    Banana2Theme {
        // The progress value is drawn randomly each time this preview composes, so the displayed
        // description can vary between renders. The two positional {} fill insertProgress and
        // eraseProgress.
        ProgressCon(
            progress =
                EntityProgressState((0..8).random(), (0..2).random(), 2,3),
            {},
            {},
            updateProgress = {},
        )
    }
}
