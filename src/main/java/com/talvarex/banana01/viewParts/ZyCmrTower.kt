package com.talvarex.banana01.viewParts

import androidx.compose.runtime.Composable
import com.talvarex.banana01.viewParts.cmrtower.t2Draw
import com.talvarex.banana01.viewParts.cmrtower.t3Draw
import com.talvarex.banana01.viewParts.cmrtower.t4Draw
import com.talvarex.banana01.viewParts.cmrtower.t5Draw

/**
 * Each value wraps one cmrtower draw call as a no-argument composable.
 */
val zyCmrTowerT5Draw: @Composable () -> Unit = {
    t5Draw()
}

val zyCmrTowerT3Draw: @Composable () -> Unit = {
    t3Draw()
}

val zyCmrTowerT4Draw: @Composable () -> Unit = {
    t4Draw()
}


val zyCmrTowerT2Draw: @Composable () -> Unit = {
    t2Draw()
}


/**
 * Does the same as zyCmrTowerT5Draw.
 */
val zyCmrTowerT5DrawAlt: @Composable () -> Unit = {
    t5Draw()
}
