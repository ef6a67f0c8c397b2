/*
 * A small floating action button that shows one icon, plus a preview of it in the app theme. The
 * default painter is loaded from resources only when the caller passes none.
 */
package com.talvarex.banana01.uiNia

import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

import com.talvarex.banana01.R
import com.talvarex.banana01.ui.theme.Banana2Theme

/**
 * With no arguments, clicks do nothing and the child-friendly drawable shows.
 */
@Composable
fun fabQuizForward(
    onClick:() -> Unit = {},
    painter: Painter = painterResource(id = R.drawable.baseline_child_friendly_24),
    description: String? = null

) {
    // onClick goes straight to the button; nothing here keeps state between clicks.
    SmallFloatingActionButton(
        onClick = onClick
    ) {
        // Icon tints the painter with the surrounding content colour, so the drawable takes the
        // button's colours.
        Icon(
    painter = painter ,
    contentDescription = "engineering Con"
    )
    }
}

@Composable
private fun FabQuizFlow_Prev() {
    // Banana2Theme gives the preview the app's colours rather than plain Material defaults.
    Banana2Theme(content = fabQuizForwardPreviewContent)
}

// Content of the fabQuizForward preview, shown inside the app theme
internal val fabQuizForwardPreviewContent: @Composable () -> Unit = {
    fabQuizForward(onClick = {})
}
