/*
 * Returns a callback that launches t2sCharAsync in scope each time it is called, reading t4 only
 * at that moment.
 */
package com.talvarex.banana01.views

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.T4D

fun tone4ScreenLaunchAction(
    scope       : CoroutineScope,
    context     : Context,
    contentState: MutableState<T4D>,
): () -> Unit = {
    scope.launch{
        t2sCharAsync(context, contentState.value.t4, scope)
    }
}
