/*
 * Draws a centered Material 3 top app bar with a string-resource title, an optional navigation
 * icon and an action icon whose tint depends on the entitled flag. The state argument supplies the
 * current navigation destination, which decides whether the action button is shown. When
 * Con_DevOnly is true, an extra handyman button placed before the action calls onEnginnerConClick.
 * Two previews call the bar with entitled set to true and to false. A composable lambda holds a
 * faint green handyman icon.
 */
package com.talvarex.banana01.uiNia

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.R
import com.talvarex.banana01.Con_DevOnly
import com.talvarex.banana01.core.designSystem.niaIcon.NiaIcons

/**
 * Although state defaults to null, the check on its first line throws IllegalStateException for a
 * null state, so every caller must pass one. The click callbacks default to no-ops, so an icon can
 * be shown without any handler.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NiaTopAppBar(
    @StringRes titleRes: Int,
    state: NiaAppState?=null,
    navigationIcon: ImageVector? = null,
    navigationIconContentDescription: String?,
    actionIcon: ImageVector,
    actionIconContentDescription: String?,
    modifier: Modifier = Modifier,
    colors: TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(),
    onNavigationClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
    onEnginnerConClick: () -> Unit ={},
    entitled: Boolean,
) {

    check(state != null)
    // The test tag "myNiaTopAppBar" lets UI tests find the bar regardless of its title text.
    CenterAlignedTopAppBar(
        title = { Text(text = stringResource(titleRes)) },
        modifier = modifier.testTag("myNiaTopAppBar"),
        navigationIcon = {
            if (navigationIcon != null) {
                // The navigation slot stays empty when navigationIcon is null, so no blank button
                // space is reserved.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    IconButton(onClick = onNavigationClick) {
                        Icon(
                            imageVector = navigationIcon,
                            contentDescription = navigationIconContentDescription,
                            tint = MaterialTheme.colorScheme.onSurface,
                        )
                    }
                }
            }
        },
        actions = {
            if(Con_DevOnly){
                // This button appears only when Con_DevOnly is true, ahead of the regular action.
                // Its 36 dp image has no content description.
                IconButton(onClick =   onEnginnerConClick
                ) {
                    // Image is used instead of Icon, so no content-color tint is applied and the
                    // drawable keeps its own colors.
                    Image(
                        painter = painterResource(id = R.drawable.baseline_handyman_24),
                        contentDescription = null,
                        modifier = Modifier.width(36.dp).height(36.dp),
                    )
                }
            }
            state!!
            val currentDestination = state.currentDestination
                // The action button is hidden on the purchase screen itself
                if (currentDestination?.route != "purchase") {
                    // If currentDestination is null, its route reads as null, which differs from
                    // "purchase", so the action button is still shown. Only an exact route match
                    // hides it.
                    IconButton(onClick = onActionClick) {
                        Icon(
                            imageVector = actionIcon,
                            contentDescription = actionIconContentDescription,
                            tint = if (!entitled) {
                                // When the user is not entitled, the icon uses the error color at
                                // 92% alpha, which makes it prominent.
                                MaterialTheme.colorScheme.error.copy(alpha = .92f)
                            } else {
                                // When entitled, the icon uses inversePrimary at 30% alpha, so it
                                // shows only faintly.
                                MaterialTheme.colorScheme.inversePrimary.copy(alpha = .30f)//박스 색
                            },
                        )
                    }
                }
        },
        colors = colors,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun NiaTopAppBarPreview() {
    // This preview passes no state, leaves the navigation icon null and sets entitled to true.
    NiaTopAppBar(
        titleRes = android.R.string.untitled,
        navigationIconContentDescription = "Navigation icon",
        actionIcon = NiaIcons.ShoppingCartCheckout,
        actionIconContentDescription = "Action icon",
        entitled = true,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = false)
@Composable
private fun Entitled() {
    // Despite the function's name, this preview passes entitled as false, which selects the error
    // tint for the action icon.
    NiaTopAppBar(
        titleRes = android.R.string.untitled,
        navigationIconContentDescription = "Navigation icon",
        actionIcon = NiaIcons.ShoppingCartCheckout,
        actionIconContentDescription = "Action icon",
        entitled = false,
    )
}

// Faint green handyman icon used by the top app bar
internal val engineeringIcon: @Composable () -> Unit = {
        Icon( painterResource(id = R.drawable.baseline_handyman_24),
"engineering Con",
tint = Color.Green.copy(alpha = 0.1f)
   )
}
