/*
 * Renders the quiz screen's top app bar: a tertiary-tinted icon and title, a back-style navigation
 * button and up to two action buttons, followed by previews. Every visual input has a default, and
 * several defaults read through stringResource or painterResource, which works because defaults of
 * a composable are evaluated during composition. Nullability decides which actions appear: the
 * look-back action needs a painter, and the purchase action needs a click handler. Clicks go
 * straight to the caller's lambdas, and the bar holds no state.
 */
package com.talvarex.banana01.core.designSystem.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import com.talvarex.banana01.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.core.designSystem.niaIcon.NiaIcons
import com.talvarex.banana01.ui.theme.Banana2Theme
import com.talvarex.banana01.ui.theme.MyColors

@ThemePreviews
@Composable
private fun 다크모드_안푼_퀴즈상단바() {
    // Title and icon match the next preview, so these two differ only in entitled.
    QuizTopBar(
        entitled = false,
        title = "Lvl 2 ch3",
        navigationIcon = ImageVector.vectorResource(R.drawable.baseline_rotate_left_24),
    )
}

@ThemePreviews
@Composable
private fun 다크모드_푼_퀴즈상단바() {
    // The same bar with entitled true, for comparison with the preview above.
    QuizTopBar(
        entitled = true,
        title = "Lvl 2 ch3",
        navigationIcon = ImageVector.vectorResource(R.drawable.baseline_rotate_left_24),
    )
}

@ThemePreviews
@Composable
private fun 오직_타이틀만_보이는_퀴즈상단바_미리보기() {
    // A third variant with a different title string and the same icon as the two previews above.
    QuizTopBar(
        entitled = false,
        title = "lvl 3, ch2",
        navigationIcon = ImageVector.vectorResource(R.drawable.baseline_rotate_left_24),
    )
}


private const val TAG = "QuizTopBar"

/**
 * With defaults only, the bar shows the title, a back arrow that does nothing on click and one
 * action. That action is the rotate-left look-back button, because onAction1Click is null and the
 * purchase button stays hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuizTopBar(
    entitled: Boolean,
    title: String = stringResource(id = android.R.string.untitled),
    @DrawableRes titlePainterRes: Int = R.drawable.baseline_fort_24,
    navigationIcon: ImageVector = NiaIcons.Back,
    onNavigationClick: () -> Unit = {},
    navigationContentDescription: String = stringResource(id = R.string.back),
    action1Icon: ImageVector = NiaIcons.ShoppingCartCheckout,
    action1ContentDescription: String? = stringResource(R.string.pod_title_purchase),
    onAction1Click: (() -> Unit)? = null,
    action2IconPainter: Painter? = painterResource(id = R.drawable.baseline_rotate_left_24),
    onAct2Click: () -> Unit = {},
    action2Description: String? = stringResource(R.string.quiz_look_back),
    colors: MyColors? = MyColors.Quiz,
    modifier: Modifier = Modifier
) {

    // The caller's modifier is extended with the test tag myNiaTopAppBar so UI tests can find the
    // bar by that tag, and all three content colours are set to tertiary.
    TopAppBar(
        title = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // The title icon reuses navigationContentDescription as its description.
                Icon(
                    painter = painterResource(id = titlePainterRes),
                    contentDescription = navigationContentDescription,
                    tint = MaterialTheme.colorScheme.tertiary
                )
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.tertiary,
                    fontSize = MaterialTheme.typography.bodyLarge.fontSize
                )
            }
        },
        modifier = modifier.testTag("myNiaTopAppBar"),
        navigationIcon = {
            IconButton(onClick = onNavigationClick) {
                Icon(
                    imageVector = navigationIcon,
                    contentDescription = navigationContentDescription,
                    tint = MaterialTheme.colorScheme.tertiary
                )
            }
        },
        actions = {
            if (action2IconPainter != null) {
                // Listed first, so when both actions are visible the look-back button sits to the
                // left of the purchase button.
                IconButton(onClick = onAct2Click) {
                    Icon(
                        painter = action2IconPainter ?: painterResource(id = R.drawable.ic_baseline_menu_24),
                        contentDescription = action2Description,
                        tint = MaterialTheme.colorScheme.tertiary
                    )
                }
            }
            if (onAction1Click != null) {
                // Shown only when a click handler is passed, because the button needs one to call.
                IconButton(onClick = onAction1Click) {
                    // The explicit error tint overrides the bar's tertiary action colour, which
                    // sets the purchase icon apart.
                    Icon(
                        imageVector = action1Icon,
                        contentDescription = action1ContentDescription,
                        tint = MaterialTheme.colorScheme.error,
                    )
                }
            }
        },
        colors = TopAppBarDefaults.mediumTopAppBarColors(
            navigationIconContentColor = MaterialTheme.colorScheme.tertiary,
            titleContentColor = MaterialTheme.colorScheme.tertiary,
            actionIconContentColor = MaterialTheme.colorScheme.tertiary,
        )
    )

}


@Composable
@Preview
private fun scaffoldTopBar_Prev() {
    // Default bar in the app theme with entitled false.
    Banana2Theme() {
        QuizTopBar(
            entitled = false
        )
    }
}

@Composable
@Preview
private fun scaffoldTopBarEntitled_Prev() {
    // Default bar with entitled true, and the next preview uses the same arguments.
    Banana2Theme {
        QuizTopBar(
            entitled = true
        )
    }
}

@Composable
@Preview
private fun scaffoldTopBar_Prev9() {
    Banana2Theme() {
        QuizTopBar (
            entitled = true
        )
    }
}
