/*
 * Lays out a debug panel for billing entitlement. Buttons pass clicks to the three callbacks the
 * caller supplies, and text fields show values read from appState. The composable does no billing
 * work itself: each action is handed off, and what it displays comes only from appState's
 * entitledByOtpState, silverState and getOtp0Simple.
 */
package com.talvarex.banana01.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.talvarex.banana01.uiNia.NiaAppState

private const val TAG = "billingEntitled"
/**
 * Each callback runs on click with no arguments, so any result has to come back through appState
 * before it can appear here.
 */
@Composable fun BillingEntitleEng(
    appState: NiaAppState,
    peakOptCold: () -> Unit,
    eraseOtp: () -> Unit,
    queryIapHistory: () -> Unit,
) {
    // Children stack with 20 dp between them.
    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        Row{
            Button(onClick = peakOptCold ) { Text("peakOtpCold") }
            TextButton(onClick = eraseOtp ) { Text("eraseOtp") }
            Text(appState.entitledByOtpState.value.toString() , fontSize = MaterialTheme.typography.headlineSmall.fontSize) // text size; try: headlineMedium, headlineLarge

        }
        // Called during composition, so the shown code changes only when this composable
        // recomposes.
        Text(appState.getOtp0Simple() , fontSize = MaterialTheme.typography.bodyLarge.fontSize) // simple code is shown

        TextButton(onClick = queryIapHistory ) { Text("queryIapHistory") }
        Text(appState.silverState.value.toString())

        HorizontalDivider()

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("entitledSubscribedInDb", fontSize = MaterialTheme.typography.headlineMedium.fontSize) // text size


        }
        // The 32 dp top padding sets this heading apart from the section above it.
        Text("SubInDbStateFlow", fontSize = MaterialTheme.typography.headlineSmall.fontSize , modifier = Modifier.padding(top = 32.dp, bottom = 8.dp)) // text size; try: headlineMedium, headlineLarge
        Row  {
            Text("size" , fontSize = MaterialTheme.typography.headlineSmall.fontSize , modifier = Modifier.padding(end = 16.dp)) // try: headlineMedium, headlineLarge
        }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {

    }
}
