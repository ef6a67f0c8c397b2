package com.talvarex.banana01.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.talvarex.banana01.R

internal object ComposableSingletonsLookbackViewKt {

    /**
     * 뒤로가기 아이콘
     */
    internal val lambda_1: @Composable () -> Unit = @Composable {
        // Tint follows the theme's tertiary color rather than a fixed value.
        Icon(
            painter = painterResource(id = R.drawable.baseline_arrow_back_ios_24),
            contentDescription = "",
            tint = MaterialTheme.colorScheme.tertiary
        )
    }

    /**
     * lambda_2 to lambda_4 are identical: the same prevData with an empty dismiss callback, so a
     * dismiss request changes nothing.
     */
    internal val lambda_2: @Composable () -> Unit = @Composable {
        LookbackDialog(onDismiss = {}, loopbackList = prevData)
    }

    internal val lambda_3: @Composable () -> Unit = @Composable {
        LookbackDialog(onDismiss = {}, loopbackList = prevData)
    }

    internal val lambda_4: @Composable () -> Unit = @Composable {
        LookbackDialog(onDismiss = {}, loopbackList = prevData)
    }

    /**
     * 버튼 내용
     */
    internal val lambda_5: @Composable RowScope.() -> Unit = @Composable {
        Text(text = "Look back")
    }
}
