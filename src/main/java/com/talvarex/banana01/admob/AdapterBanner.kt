/*
 * Shows an AdMob anchored adaptive banner inside a Compose layout, or a fixed-height text
 * placeholder when pph is true, and adds a sample screen and previews. AdaptiveBanner takes the
 * screen width in dp and subtracts its padding. Its factory turns that width into an AdSize,
 * passes the height to the caller through getHeight, and builds the AdView. The update block then
 * requests an ad. bannerSample shows a caller storing that height in Compose state, while
 * prevPlaceHolder renders only placeholders.
 */
package com.talvarex.banana01.admob

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.talvarex.banana01.R
import com.talvarex.banana01.ui.theme.Banana2Theme

private const val TAG = "AdsBanner"

/**
 * getHeight receives the banner height in dp. padding is in dp and applied on all four sides. pph
 * swaps the real banner for a text placeholder.
 */
@Composable
fun AdaptiveBanner(
    modifier: Modifier = Modifier,
    bannerId: String = stringResource(R.string.banner_id),
    getHeight: (Int) -> Unit = {},
    padding: Int = 1,
    backColor: Color = Color.Green.copy(alpha = 0.1f),
    pph: Boolean = false
) {
    val configuration = LocalConfiguration.current
    // The padding modifier below adds padding dp on each side, so twice that amount is subtracted.
    // For example, a 411 dp wide screen with padding 1 gives a 409 dp banner width.
    val deviceCurrentWidth: Int = configuration.screenWidthDp - 2 * padding
    Log.d(TAG, "46   deviceCurrentWidth = $deviceCurrentWidth")

    if (!pph) {
        // remember keeps the same factory lambda across recompositions while width, getHeight and
        // bannerId stay unchanged. update runs after the view is created and again on later
        // recompositions, and each run calls loadAd with a fresh AdRequest.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = backColor
        ) {
            // Google mobile ads banner.
            AndroidView(
                factory = remember(deviceCurrentWidth, getHeight, bannerId) {
                    { context: Context ->
                        val adSize =
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                context, deviceCurrentWidth
                            )
                        Log.d(
                            TAG,
                            "~57 h:${adSize.height}, dvCW:${deviceCurrentWidth}"
                        )

                        // The height comes from the computed AdSize before any ad has loaded, so
                        // the caller learns the space to reserve up front.
                        getHeight(adSize.height)
                        // Size and unit id are set here in the factory, so both are in place
                        // before update first calls loadAd.
                        AdView(context).apply {
                            setAdSize(adSize)
                            adUnitId = bannerId
                        }
                    }
                },
                modifier = Modifier
                    .padding(horizontal = padding.dp, vertical = padding.dp),
                update = {
                    it.loadAd(AdRequest.Builder().build())
                }
            )
        }
    } else {
        // Placeholder shown instead of a real banner.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp),
            color = backColor
        ) {
            // The 64 dp Surface height stands in for the banner height, and no AdView or ad
            // request is created on this branch.
            Text(
                text = "Android Admob Banner.",
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 4.dp)
                    .wrapContentHeight(
                        Alignment.CenterVertically
                    ),
            )
        }
    }
}

@Preview(
    showBackground = true,
    name = "Prev 1",
    showSystemUi = true,
    device = Devices.PHONE,
    apiLevel = 34, uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun prevPlaceHolder() {
    Banana2Theme {
        Row(Modifier.verticalScroll(rememberScrollState())) {
            Surface(Modifier.fillMaxWidth()) {
                Column(Modifier.fillMaxSize()) {
                    AdaptiveBanner(pph = true)
                    // space.
                    Surface(Modifier.height(64.dp)) { AdaptiveBanner(pph = true) }
                    // space.
                    Surface(Modifier.height(64.dp)) { AdaptiveBanner(pph = true) }
                    // space.
                    Surface(Modifier.height(64.dp)) { AdaptiveBanner(pph = true) }
                }
            }
        }
    }
}

@Composable
internal fun bannerSample(previewPlaceHolder: Boolean = false) {
    Surface(
        Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.surfaceVariant
    ) {
        Column {
            // Starts at 0 and is set by the getHeight callback when the banner's AdView is built.
            var adBannerHeight by remember { mutableIntStateOf(0) }
            // The weights 2 and 1 give the text column two thirds of the column height and the
            // banner surface one third.
            Column(Modifier.weight(2f)) { Text("~50", color = Color.Green) }

            Surface(
                modifier = Modifier.weight(1f),
                color = Color.Cyan.copy(alpha = 0.5f)
            ) {
                AdaptiveBanner(
                    getHeight = { height -> adBannerHeight = height },
                    backColor = Color.Cyan.copy(alpha = 1f)
                )
            }
        }
    }
}

@Preview(
    showBackground = true,
    name = "Prev 1", showSystemUi = false,
    heightDp = 640,
    device = Devices.PIXEL_3, apiLevel = 33
)
@Composable
private fun samplePrev() {
    Banana2Theme {
        Surface {
            // bannerSample calls AdaptiveBanner with pph left at false, so this preview builds a
            // real AdView rather than the text placeholder.
            bannerSample(previewPlaceHolder = true)
        }
    }
}
