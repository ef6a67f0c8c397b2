/*
 * Gathers the material vector icons the screens use under app-level names.
 */
package com.talvarex.banana01.core.designSystem.niaIcon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The app's icons, from the material icons the build has.
 */
object NiaIcons {
    /**
     * The auto-mirrored arrow flips in right-to-left layouts.
     */
    val Back: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    /**
     * Holds the plain filled shopping cart icon.
     */
    val ShoppingCartCheckout: ImageVector = Icons.Filled.ShoppingCart
}
