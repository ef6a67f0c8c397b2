/*
 * Builds a Compose screen for buying a subscription, switching its whole layout on the boolean
 * held in entitledState. When not entitled, it shows price text, details, a purchase button and a
 * refresh action, and all of them forward to caller-supplied callbacks. When entitled, it shows
 * the entitled content and invokes popHome from a keyed effect. The price text comes from
 * priceTagState, with a fallback when that state is null. The two previews render each branch.
 */
package com.talvarex.banana01.billing

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import kotlinx.coroutines.launch

private const val TAG = "billingPurchaseView"
/**
 * Recurses through baseContext along the ContextWrapper chain until it reaches an
 * AppCompatActivity. It returns null once the chain ends at a context that is neither, for example
 * the application context.
 */
fun Context.getActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

/**
 * Reading entitledState.value during composition makes any change to it recompose the screen and
 * swap layouts. Passing null for popHome turns off the automatic return, while the default is an
 * empty lambda. No billing work happens here, because clicks go straight to onPurchase and
 * onRefresh.
 */
@Composable
public fun PurchaseSubView(
    navController: NavHostController,
    onPurchase: () -> Unit,
    onRefresh: () -> Unit,
    priceTagState: State<PriceTag?>,
    popHome: (()->Unit)? = {},
    entitledState: State<Boolean>,
    isEmulator: Boolean = false
) {
    // The two outer Surfaces and the content composables they host all share this one full-width
    // modifier.
    val modifier = Modifier.fillMaxWidth()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Fall back to a placeholder text on emulators, otherwise to the default price
    val priceDesc = priceTagState.value?.desc ?: run{
         if (isEmulator) "price unavailble in Emulator" else PriceTag.usd399.desc
    }
    // The resource string receives priceDesc as its format argument, so the shown price follows
    // priceTagState as soon as a PriceTag arrives.
    val priceInfo = stringResource(R.string.SubscribePriceInfo, priceDesc)
    // The effect restarts every time the entitled value flips, and only a true value leads to
    // popHome. For example, a refresh that sets the state to true returns home on the next
    // composition. The launched coroutine belongs to this composable's scope, so it is cancelled
    // only when the screen leaves composition.
    LaunchedEffect(entitledState.value){
        Log.d(TAG,  "83 isEmulator = $isEmulator")
        if (entitledState.value) {
            scope.launch { popHome?.invoke() }
        }
    }


    Surface(color = MaterialTheme.colorScheme.surface){
        Column(modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly ,
            horizontalAlignment = Alignment.Start ){
            if (entitledState.value) {
                Surface(
                    modifier = modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(10.dp)
                        .clip(RoundedCornerShape(30.dp)),
                    color = MaterialTheme.colorScheme.primaryContainer
                ) {
                    entitledContent(modifier, popHome)
                }
            }
            else {
                Surface(
                    modifier = modifier.align(Alignment.CenterHorizontally)
                        .padding(6.dp)
                        .clip(RoundedCornerShape(30.dp)),
                    color = MaterialTheme.colorScheme.primaryContainer
                ) {
                    priceInfoContent(modifier, priceInfo)

                }

                Text( text = stringResource(R.string.SubscribeDetailInfo),modifier = Modifier.padding(
                    horizontal = 32.dp))
                val padding = 0
                // The purchase button exists only in the not-entitled branch, so onPurchase is
                // never offered to a user who is already entitled.
                Button(
                    onClick = onPurchase ,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                        .padding(top = padding.dp, bottom = padding.dp)) {
                        purchaseButtonLabel()
                    }

                Row( modifier = Modifier.align(Alignment.CenterHorizontally),horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
                    Text(text = stringResource(R.string.alreadySubscribed),
                        modifier = Modifier.align(Alignment.CenterVertically), fontSize = MaterialTheme.typography.bodyLarge.fontSize)

                    // onRefresh lets an existing subscriber trigger a recheck, and a resulting
                    // true entitlement is handled by the effect above.
                    TextButton(onClick = onRefresh ){
                        refreshButtonLabel()
                    }
                }

            }
        }
    }



}

/**
 * Previews the purchase layout using the default price tag. Entitlement stays false, so the effect
 * never calls popHome.
 */
@Preview(showBackground = true, device = "spec:width=411dp,height=891dp", showSystemUi = false)
@Composable
private fun prev0() {
    val entitledState =remember{ mutableStateOf(false) }
    val priceTagState = remember{ mutableStateOf(PriceTag.usd399) }
    Banana2Theme(false, false) {
        val context = LocalContext.current
        PurchaseSubView(navController = NavHostController(context),
            entitledState = entitledState,
            priceTagState = priceTagState,
            onRefresh = {},
        onPurchase = {},)
    }
}

/**
 * Previews the entitled layout under the zh-rTW locale to check the translated strings. popHome
 * keeps its empty default, so the effect's call does nothing.
 */
@Preview( locale = "zh-rTW", showBackground = true, device = "spec:width=411dp,height=891dp", showSystemUi = false)
@Composable
private fun prev_1() {
    val entitledState =remember{ mutableStateOf(true) }
    val priceTagState = remember{ mutableStateOf(PriceTag.usd399) }
    Banana2Theme(false, false) {
        val context = LocalContext.current
        PurchaseSubView(navController = NavHostController(context),
            entitledState = entitledState,
            priceTagState = priceTagState,
            onRefresh = {},
            onPurchase = {},)
    }
}
