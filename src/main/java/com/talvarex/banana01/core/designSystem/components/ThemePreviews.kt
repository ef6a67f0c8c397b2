package com.talvarex.banana01.core.designSystem.components

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews the annotated composable in the light and the dark theme.
 */
@Preview(name = "Light theme", uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "Dark theme", uiMode = UI_MODE_NIGHT_YES)
annotation class ThemePreviews
