/*
 * Renders a rounded notice card with a tinted icon beside a message, and previews it in each
 * notice style. The NoticeType passed in picks both the icon tint and the text size and weight, so
 * Exciting notices stand out as large bold text while other types stay regular. The card only
 * displays content: it takes no callbacks and keeps no state.
 */
package com.talvarex.banana01.core.designSystem.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.talvarex.banana01.R
import com.talvarex.banana01.engineerscaffold.noodles.NoticeType
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.ui.theme.Banana2Theme

@Preview
@Composable
private fun 엑사이팅노티스_미리보기() {
    // The message is a literal string, while the content description is a string resource ID.
    SnackbarCard(
        message = "bobo, bobo2, bobo3,",
        drawableRes = com.talvarex.banana01.R.drawable.baseline_check_24,
        contentDescriptionRes = R.string.place_holder,
        noticeType = NoticeType.Exciting
    )
}

@Preview
@Composable
private fun 에러노티스_미리보기() {
    // Error type, so the icon takes the theme's error colour.
    SnackbarCard(
        message = "bobo , bobo, bobo, " ,
        drawableRes = R.drawable.red_close_24,
        contentDescriptionRes = R.string.place_holder,
        noticeType = NoticeType.Error
    )
}

@Preview
@Composable
private fun 웅앵노티스_미리보기() {
    // noticeType is left out, so it falls back to Info and the tertiary tint.
    SnackbarCard(
        message = "bobo, bobo, bobo, ",
        drawableRes = R.drawable.red_close_24,
        contentDescriptionRes = R.string.place_holder
    )
}


/**
 * contentDescriptionRes is the only parameter without a default, so every call must name it.
 * message and drawableRes come first, which lets callers pass them by position.
 */
@Composable
fun SnackbarCard(
    message: String = "snackCard",
    drawableRes: Int = R.drawable.baseline_info_24,
    @StringRes contentDescriptionRes: Int,
    noticeType: NoticeType = NoticeType.Info
) {
    val context = LocalContext.current
    // Exciting maps to primary and Error maps to error, while the else branch gives tertiary to
    // Info and to any other NoticeType.
    val iconColors = when (noticeType) {
        NoticeType.Exciting -> MaterialTheme.colorScheme.primary
        NoticeType.Error -> MaterialTheme.colorScheme.error
        else -> MaterialTheme.colorScheme.tertiary
    }

    val shape = RoundedCornerShape(18.dp)
    // A 32dp horizontal and 8dp vertical margin surrounds the card, which then wraps its content
    // instead of filling the width.
    Card(modifier = Modifier
        .padding(
            horizontal = 32.dp,
            vertical = 8.dp
        )
        .wrapContentSize(),
        shape = shape
    ) {
        // The 64dp side padding plus the 64dp icon and the 16dp gap put the message 144dp from the
        // card's left edge.
        Row(
            modifier = Modifier
                .padding(
                    horizontal = 64.dp,
                    vertical = 8.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(drawableRes),
                contentDescription = stringResource(contentDescriptionRes),
                modifier = Modifier.size(64.dp),
                tint = iconColors
            )
            // Only Exciting uses bodyLarge at bold weight, and every other type gets bodyMedium at
            // normal weight.
            Text(
                text = message,
                fontSize = if (noticeType == NoticeType.Exciting) MaterialTheme.typography.bodyLarge.fontSize
                           else MaterialTheme.typography.bodyMedium.fontSize,
                fontWeight = if (noticeType == NoticeType.Exciting) FontWeight.Bold
                             else FontWeight.Normal,
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun prev_card1() {
    // The drawable is passed by position and noticeType is omitted, so this renders in the Info
    // style in both light and dark themes.
    Banana2Theme {
        SnackbarCard(
            message = "실시간 연산이 약간 늦어지고 있습니다",
            R.drawable.baseline_warning_24,
            contentDescriptionRes = R.string.system_warnings_0
        )
    }
}
@PreviewLightDark
@Composable
private fun prev_card2() {
    Banana2Theme {
        SnackbarCard(
            message = "실시간 연산에 실패했습니다.",
            R.drawable.baseline_error_24,
            contentDescriptionRes = R.string.system_warnings_1,
            noticeType = NoticeType.Error
        )
    }
}
@PreviewLightDark
@Composable
private fun prev_card3() {
    Banana2Theme {
        SnackbarCard(
            message = "새로운 연산 모델을 사용할 수 있습니다",
            R.drawable.baseline_publish_24,
            contentDescriptionRes = R.string.system_warnings_2,
            noticeType = NoticeType.Exciting
        )
    }
}
