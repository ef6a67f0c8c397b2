package com.talvarex.banana01.core.designSystem.components

import androidx.compose.runtime.Composable

/**
 * The trailing lambda is an empty callback, so the preview renders without wiring any action.
 */
@ThemePreviews
@Composable
private fun 구독을재촉하는구독재촉뷰() = PromptToSubscribeView{}

@ThemePreviews
@Composable
private fun 구독을재촉하는구독재촉뷰2() = PromptToSubscribeView{}

@ThemePreviews
@Composable
private fun 구독을재촉하는구독재촉뷰3() = PromptToSubscribeView{}
