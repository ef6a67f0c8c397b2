/*
 * Renders the localized restore-purchase label inside the caller's Row-based button slot.
 */
package com.talvarex.banana01.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.talvarex.banana01.R

/**
 * The RowScope receiver makes Modifier.align available below, so callers must be inside a Row.
 */
@Composable
fun RowScope.RestorePurchaseTextButtonContent() {
    // Only bodyLarge's font size is applied, not its full text style.
    Text(
        text = stringResource(R.string.restore_purchase),
        modifier = Modifier.align(Alignment.CenterVertically),
        fontSize = MaterialTheme.typography.bodyLarge.fontSize
    )
}
