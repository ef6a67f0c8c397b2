/*
 * Renders the quiz keyboard in Compose under Robolectric. It checks that tapping a key passes that
 * key's Mps to the callback, and that a key's label size comes from the key's box in sp on a dense
 * display.
 */
package com.talvarex.banana01.quiz

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.ui.theme.Banana2Theme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZyKeyboardTest {
    @get:Rule
    val compose = createComposeRule()

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Test
    fun aTappedKeyGivesItsSymbol() {
        val clicked = mutableListOf<Mps>()
        compose.setContent {
            Banana2Theme(false, false) {
                // The window size class comes from a 360 by 640 dp window and is computed
                // separately from the 300 dp high Box that holds the keyboard.
                Box(Modifier.size(360.dp, 300.dp)) {
                    ZyKeyboard({ clicked.add(it) }, WindowSizeClass.calculateFromSize(DpSize(360.dp, 640.dp)))
                }
            }
        }
        // onNodeWithText needs exactly one matching node, so this key's symbol must be labelled
        // only once on the keyboard.
        compose.onNodeWithText("\u3106").performClick()
        assertEquals(listOf(Mps.p), clicked)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun aKeysTextIsSizedInSpOnADenseDisplay() {
        compose.setContent { Banana2Theme(false, false) { Box(Modifier.size(50.dp)) { QuizZyKey(Mps.g) } } }
        val layout = mutableListOf<TextLayoutResult>()
        // The GetTextLayoutResult action fills the list with the label's layout, which exposes the
        // resolved text style.
        compose.onNodeWithText(Mps.g.zhuyin1).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        // (45 - 2 * 2) * 0.3, as the key's sizing comment gives it
        assertEquals(12.3f, layout[0].layoutInput.style.fontSize.value, 0.01f)
    }
}
