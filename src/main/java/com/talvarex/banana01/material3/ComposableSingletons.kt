/*
 * Holds composable lambdas as single shared values that callers pass as content slots. The title,
 * menu button and favorite button nest into the center-aligned top app bar, and two more values
 * wrap the banner and Scaffold0 calls.
 */
package com.talvarex.banana01.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.talvarex.banana01.admob.AdaptiveBanner

/**
 * Opt-in is needed because CenterAlignedTopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletons {
    val titleText = @Composable {
        // A single line ending in an ellipsis keeps a long title from growing the bar.
        Text(
            "Banana2",
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }

    val navigationIcon = @Composable {
        Icon(Icons.Filled.Menu, "localized description")
    }

    val navigationButton = @Composable {
        IconButton(
            onClick = { },
            content = navigationIcon
        )
    }

    val actionIcon = @Composable {
        Icon(Icons.Filled.Favorite, "localized description")
    }

    /**
     * The RowScope receiver type is written out because the actions slot expects it, and a plain
     * lambda would not be inferred with it.
     */
    val actionButton: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = { },
            content = actionIcon
        )
    }

    val centerAlignedTopAppBar = @Composable {
        CenterAlignedTopAppBar(
            title = titleText,
            navigationIcon = navigationButton,
            actions = actionButton
        )
    }

    val adaptiveBanner = @Composable {
        AdaptiveBanner()
    }

    val scaffold0 = @Composable {
        Scaffold0()
    }
}
