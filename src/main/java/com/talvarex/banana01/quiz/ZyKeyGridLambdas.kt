/*
 * Stores grid content as composable lambda values; zyKeyGrid runs ZyKeyGrid, which emits its own
 * buttons rather than these ZyKey items.
 */
package com.talvarex.banana01.quiz

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.viewParts.ZyKey

/**
 * Emits 40 identical keys, each with the same 2.dp arguments.
 */
val zyKeyGridKeys: @Composable (() -> Unit) = {
	repeat(40) {
		ZyKey(
			2.dp,
			Modifier,
			2.dp
		)
	}
}
val zyKeyGrid: @Composable (() -> Unit) = { ZyKeyGrid() }
