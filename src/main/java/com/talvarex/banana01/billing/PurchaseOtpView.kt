/*
 * Builds a Compose screen for a one-time purchase. It reads `priceTagState` and `entitledState` on
 * each recomposition and shows one of two cards. Before entitlement, it shows a price card, detail
 * text, a purchase button and a refresh link for earlier buyers. After entitlement, it shows an
 * entitled card. The buttons do not change any state here; they only call the caller's callbacks.
 * When `entitledState` turns true, an effect calls `popHome` after a short delay.
 */
package com.talvarex.banana01.billing

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.talvarex.banana01.R
import com.talvarex.banana01.ui.theme.Banana2Theme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "billingPurchaseView"

@Composable
fun PurchaseOtpView(
    navController: NavHostController,
    onPurchase : () -> Unit,
    onRefresh: () -> Unit,
    priceTagState : State<PriceTag?>,
    popHome : (() -> Unit)? = {},
    entitledState: State<Boolean>,
    isEmulator : Boolean = false){

    // Shared full-width base modifier. Both card branches extend it, and it is also passed into
    // `EntitledContent` or `PriceContent`.
    val modifier = Modifier.fillMaxWidth()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val priceTag = priceTagState.value
    // Fallback order for the price text: the loaded tag's `desc` comes first. If the tag is null,
    // emulators get a fixed message. Otherwise the text falls back to `PriceTag.usd399.desc`. For
    // example, a null tag on a device (not an emulator) still shows the `usd399` description in
    // `OtpPriceInfo`.
    val priceInfo = stringResource(id = R.string.OtpPriceInfo,
            priceTag?.desc ?: if (isEmulator) "price unavailble in Emulator" else PriceTag.usd399.desc)

    // The effect is keyed on the entitlement value, so it restarts on each change. A false-to-true
    // change starts the delayed pop; a true-to-false change does nothing.
    LaunchedEffect(key1 = entitledState.value) {
        Log.d(TAG,"83 isEmulator = $isEmulator")
        // navigate back to home page after entitled
        if (entitledState.value) {
            // This launches in the `remember`ed composition scope, not the effect's own scope. So
            // a later key change does not cancel the pending pop; only leaving the composition
            // does.
            scope.launch {
                delay(100)
                // A null `popHome` is skipped by the safe call. The default is an empty lambda,
                // which also does nothing.
                popHome?.invoke()
            }
        }
    }

    Surface(
        color=MaterialTheme.colorScheme.surface){
        Column (
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start,
        ) {

        // This reads the same state as the effect. The entitled card therefore shows during the
        // 100 ms before `popHome` runs.
        if (entitledState.value) {
            Surface (
                color = MaterialTheme.colorScheme.primaryContainer,
                modifier = modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(10.dp)
                    .clip(RoundedCornerShape(30.dp))
            ){
                EntitledContent(modifier, popHome)
            }
        } else {
            Surface (
                color = MaterialTheme.colorScheme.primaryContainer,
                modifier = modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(6.dp)
                    .clip(RoundedCornerShape(30.dp))
            ){
                PriceContent(modifier, priceInfo)
            }


            Text(text = stringResource(id = R.string.OtpDetailInfo),
                modifier=Modifier
                    .padding(horizontal = 32.dp)
            )
            // Tapping only invokes `onPurchase`. This screen switches branches only when the
            // caller updates `entitledState`.
            Button(onClick = onPurchase,
                modifier=Modifier.align(Alignment.CenterHorizontally)
                    .padding(top = 0.dp, bottom = 0.dp)
            ) {
                PurchaseOtpButtonLabel()
            }

            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier=Modifier.align(Alignment.CenterHorizontally)
            ){
                Text(
                    stringResource(id = R.string.already_purchased),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    fontSize = MaterialTheme.typography.bodyLarge.fontSize
                )
                // `onRefresh` is the only action offered to users who already bought. Any
                // resulting entitlement must come back through `entitledState`.
                TextButton(onClick = onRefresh) {
                    PurchaseOtpTextButtonLabel()
                }
            }
        }
        }
    }
}

@Preview
@Composable
private fun prev0() {
    // Preview of the not-entitled branch, with a fixed price tag.
    val entitled = remember { mutableStateOf(false) }
    val priceTag = remember { mutableStateOf(PriceTag.usd399) }
    Banana2Theme {
        PurchaseOtpView(
            navController = NavHostController(LocalContext.current),
            onPurchase = {}, onRefresh = {},
            priceTagState = priceTag,
            entitledState = entitled,
        )
    }

}
@Preview
@Composable
private fun prev_1() {
    // Preview of the entitled branch. Its effect runs and calls the default empty `popHome`, so
    // the screen stays in place.
    val entitled = remember { mutableStateOf(true) }
    val priceTag = remember { mutableStateOf(PriceTag.usd399) }
    Banana2Theme {
        PurchaseOtpView(
            navController = NavHostController(LocalContext.current),
            onPurchase = {}, onRefresh = {},
            priceTagState = priceTag,
            entitledState = entitled,
        )
    }

}
