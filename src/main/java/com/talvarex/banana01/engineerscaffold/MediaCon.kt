/*
 * Shows a column of seven buttons, each playing its own short sound from the app's raw resources.
 * Each sound has its own MediaPlayer, created once with the composable and reused across
 * recompositions. A click launches a coroutine that starts that player. When MediaCon leaves the
 * composition, every player is released.
 */
package com.talvarex.banana01.engineerscaffold

import android.media.MediaPlayer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.R
import com.talvarex.banana01.ui.theme.Banana2Theme
import kotlinx.coroutines.launch

@Composable
fun MediaCon() {
    val context = LocalContext.current                  // 액티비티 상태에 살아있는 context

    // Because remember has no keys, this create call runs only on the first composition.
    // MediaPlayer.create returns an already prepared player, or null if creation fails, so start
    // can be called without a separate prepare step.
    val player = remember{
        MediaPlayer.create(context, R.raw.b)
    }
    val hero1Player = remember{
        MediaPlayer.create(context, R.raw.hero1)
    }
//    hero celebration 02
    val celebration02Player = remember{
        MediaPlayer.create(context, R.raw.hero_decorative_celebration_02)
    }
//    hero simple celebration 03
    val celebration03Player = remember{
        MediaPlayer.create(context, R.raw.hero_simple_celebration_03)
    }
//    ui loading
    val loadingPlayer = remember{
        MediaPlayer.create(context, R.raw.ui_loading)
    }
//    navigation forward selection
    val forwardPlayer = remember{
        MediaPlayer.create(context, R.raw.navigation_forward_selection)
    }
//    navigation backward selection minimal
    val backwardPlayer = remember{
        MediaPlayer.create(context, R.raw.navigation_backward_selection_minimal)
    }
    // Coroutines launched from this scope are cancelled when MediaCon leaves the composition.
    val scope = rememberCoroutineScope()
    // The players are released when MediaCon leaves the composition.
    DisposableEffect(Unit) {
        onDispose {
            // The seven players are gathered here so that each is released exactly once. The safe
            // call skips any player that create returned as null. A released player cannot be used
            // again, so release happens only on dispose.
            listOf(player, hero1Player, celebration02Player, celebration03Player, loadingPlayer,
                forwardPlayer, backwardPlayer).forEach { it?.release() }
        }
    }

    Surface{
        // Places a 20 dp gap between each pair of neighbouring buttons.
        Column(verticalArrangement = Arrangement.spacedBy(20.dp)) {
            // Once a sound has finished, start plays it again from the beginning. While the sound
            // is still playing, another start has no effect.
            Button(onClick = {
                scope.launch{ player.start() }
            }) {
                Text("음악 시작")
            }

            TextButton(onClick = {
                scope.launch{ hero1Player.start() }
            }) {
                Text("시뮬레이션음 시작")
            }

            TextButton(onClick = {
                scope.launch{ celebration02Player.start() }
            }) {
                Text("hero_decorative_celebration_02")
            }

            TextButton(onClick = {
                scope.launch{ celebration03Player.start() }
            }) {
                Text("hero_simple celebration 03")
            }

            TextButton(onClick = {
                scope.launch{ loadingPlayer.start() }
            }) {
                Text("ui_loading")
            }

            TextButton(onClick = {
                scope.launch{ forwardPlayer.start() }
            }) {
                Text("navigation_forward_selection")
            }

            TextButton(onClick = {
                scope.launch{ backwardPlayer.start() }
            }) {
                Text("navigation_backward_selection")
            }
        }
    }
}








@Preview(showBackground = true)
@Composable
private fun MediaCon_Prev(){
    // Wraps the preview in the app theme so the Surface and buttons use its colors.
    Banana2Theme {
        MediaCon()
    }
}
