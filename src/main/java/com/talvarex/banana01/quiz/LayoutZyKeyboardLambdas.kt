/*
 * Builds a keyboard composable by handing LayoutZykeyboard a lambda that emits 43 ZyKey items.
 */
package com.talvarex.banana01.quiz

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.viewParts.ZyKey

val layoutZyKeyboardKeys: @Composable (() -> Unit) = {
	repeat(43) {
		// Every key gets identical arguments.
		ZyKey(
			2.dp,
			Modifier,
			2.dp
		)
	}

}
val layoutZyKeyboard: @Composable (() -> Unit) = {
	LayoutZykeyboard(
		layoutZyKeyboardKeys,
		modifier = Modifier
	)
}
