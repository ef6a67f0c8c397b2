package com.talvarex.banana01.uiNia

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.talvarex.banana01.R

// Faint green handyman icon used by the top app bar
internal val engineeringIcon: @Composable () -> Unit = {
        Icon( painterResource(id = R.drawable.baseline_handyman_24),
"engineering Con",
tint = Color.Green.copy(alpha = 0.1f)
   )
}
