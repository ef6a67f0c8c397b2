package com.talvarex.banana01.core.designSystem.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.talvarex.banana01.R
import com.talvarex.banana01.engineerscaffold.noodles.NoticeType

@Preview
@Composable
private fun 엑사이팅노티스_미리보기() {
    // The title is a literal string, while the description is a string resource ID.
    SnackbarCard(
        title = "bobo, bobo2, bobo3,",
        iconResource = com.talvarex.banana01.R.drawable.baseline_check_24,
        description = R.string.place_holder,
        type = NoticeType.Exciting
    )
}

@Preview
@Composable
private fun 에러노티스_미리보기() {
    // Error type paired with a red close icon, for contrast with the Exciting preview.
    SnackbarCard(
        title = "bobo , bobo, bobo, " ,
        iconResource = R.drawable.red_close_24,
        description = R.string.place_holder,
        type = NoticeType.Error
    )
}

@Preview
@Composable
private fun 웅앵노티스_미리보기() {
    // No type is passed, so this renders SnackbarCard with its default type.
    SnackbarCard(
        title = "bobo, bobo, bobo, ",
        iconResource = R.drawable.red_close_24,
        description = R.string.place_holder
    )
}
