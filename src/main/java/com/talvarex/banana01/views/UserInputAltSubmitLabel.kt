/*
 * Supplies a Compose content lambda that shows the localized submit string as a Text padded 16 dp
 * on the left and right.
 */
package com.talvarex.banana01.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.R

/**
 * As a RowScope extension it fits any RowScope content slot, and because it takes no arguments the
 * label always shows the same string resource.
 */
val UserInputAltSubmitLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.submit),
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}
