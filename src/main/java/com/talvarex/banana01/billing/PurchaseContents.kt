/*
 * Compose building blocks for the purchase screens: the list of what entitlement gives, the price
 * header and the button labels. The capitalized functions serve the one-time purchase screen and
 * the lowercase internal ones serve the subscription screen. entitledContent only forwards to
 * EntitledContent, so both screens show the same entitled text. All text comes from string
 * resources, so wording changes belong there.
 */
package com.talvarex.banana01.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.R

// The parts of PurchaseOtpView and PurchaseSubView.

/**
 * Shown once entitled: what the purchase gives, and back home.
 */
@Composable
fun EntitledContent(modifier: Modifier, popHome: (() -> Unit)?) {
    // The caller's modifier comes first and the 16dp padding is added after it, so the padding
    // sits inside any size or background the caller set.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.a_little_money), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.feature0))
        Text(stringResource(R.string.feature1))
        Text(stringResource(R.string.feature2))
        // With popHome null no back button is drawn, so a screen with nowhere to go back to passes
        // null.
        popHome?.let { TextButton(onClick = it) { Text(stringResource(R.string.back)) } }
    }
}

/**
 * A title plus the already formatted price; priceInfo is shown exactly as given.
 */
@Composable
fun PriceContent(modifier: Modifier, priceInfo: String) {
    Column(
        modifier = modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.One_time_purchase), style = MaterialTheme.typography.titleLarge)
        Text(priceInfo, style = MaterialTheme.typography.titleMedium)
    }
}

@Composable
fun PurchaseOtpButtonLabel() {
    Text(stringResource(R.string.Otp_Button_Text))
}

/**
 * The RowScope receiver means it can only be placed inside a Row, such as a text button's content.
 */
@Composable
fun RowScope.PurchaseOtpTextButtonLabel() {
    RestorePurchaseTextButtonContent()
}

@Composable
internal fun entitledContent(modifier: Modifier, popHome: (() -> Unit)?) {
    EntitledContent(modifier, popHome)
}

/**
 * Same layout as PriceContent, with the subscribe title in place of the one-time title.
 */
@Composable
internal fun priceInfoContent(modifier: Modifier, priceInfo: String) {
    Column(
        modifier = modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.Subscribe), style = MaterialTheme.typography.titleLarge)
        Text(priceInfo, style = MaterialTheme.typography.titleMedium)
    }
}

@Composable
internal fun purchaseButtonLabel() {
    Text(stringResource(R.string.Subscribe_Button_Text))
}

/**
 * Shares its content with PurchaseOtpTextButtonLabel.
 */
@Composable
internal fun RowScope.refreshButtonLabel() {
    RestorePurchaseTextButtonContent()
}
