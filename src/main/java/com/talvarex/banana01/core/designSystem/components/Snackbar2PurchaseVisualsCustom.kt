package com.talvarex.banana01.core.designSystem.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

import com.talvarex.banana01.R

/**
 * 引导购买的 Snackbar：gotoBuy 前往购买，dismiss 关闭提示
 */
data class Snackbar2PurchaseVisualsCustom(
    override val message: String = "",
    override val actionLabel: String = "",
    override val duration: SnackbarDuration = SnackbarDuration.Long,
    override val withDismissAction: Boolean = true,
    val gotoBuy: () -> Unit = {},
    val dismiss: () -> Unit = {},
    val drawableRes: Int = R.drawable.baseline_shopping_cart_24,

    ) : SnackbarVisuals
