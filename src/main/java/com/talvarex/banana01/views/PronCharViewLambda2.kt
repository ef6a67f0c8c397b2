package com.talvarex.banana01.views

import androidx.compose.runtime.Composable
import com.talvarex.banana01.model.Pronounciation

/**
 * Renders PronChar with the fixed entry Pronounciation._3; it takes no input.
 */
val PronCharViewLambda2 = @Composable {
    PronChar(
        pron = Pronounciation._3,
    )
}
