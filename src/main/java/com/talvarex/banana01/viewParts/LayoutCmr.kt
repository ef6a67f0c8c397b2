package com.talvarex.banana01.viewParts

import androidx.compose.runtime.Composable
import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.viewParts.cmrtower.t5Draw

// The passed symbol is ignored; always shows the zh symbol.
val zyMpsChipZh: @Composable (Mps) -> Unit = {
    ZyMpsChip(Mps.zh)
}


/**
 * Makes the same t5Draw call as zyCmrTowerT5Draw in ZyCmrTower.
 */
val layoutCmrT5Draw: @Composable () -> Unit = {
    t5Draw()
}
