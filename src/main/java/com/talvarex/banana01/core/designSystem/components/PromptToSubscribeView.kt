/*
 * Renders a full-width rounded card that tells the user the preview has ended and offers one
 * subscribe button, plus previews of it. The card centres a column between two equally weighted
 * spacers, and the column stacks a title, a message and a button row. The only action is the
 * button, which calls the caller's gotoBuy lambda directly, so all purchase logic stays with the
 * caller. The previews vary the button's drawable and the message resource, which here reaches
 * only the icon's content description.
 */
package com.talvarex.banana01.core.designSystem.components

import androidx.compose.runtime.Composable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.R
import com.talvarex.banana01.ui.theme.Banana2Theme

/**
 * gotoBuy is an empty callback, so the preview renders without wiring any action.
 */
@ThemePreviews
@Composable
private fun 구독을재촉하는구독재촉뷰() = PromptToSubscribeView(gotoBuy = {})

/**
 * Repeats the preview above with identical arguments.
 */
@ThemePreviews
@Composable
private fun 구독을재촉하는구독재촉뷰2() = PromptToSubscribeView(gotoBuy = {})

@ThemePreviews
@Composable
private fun 구독을재촉하는구독재촉뷰3() = PromptToSubscribeView(gotoBuy = {})


private const val TAG = "Snackbar2Purchase"

/**
 * Only gotoBuy lacks a default. The title and message texts come from fixed string resources,
 * while messageId supplies the cart icon's content description and gotoBuyRes supplies its
 * drawable.
 */
@Composable
fun PromptToSubscribeView(
    gotoBuy: () -> Unit,
    @StringRes titleId: Int = R.string.EndOfPreviewPurchaseTitle,
    @StringRes messageId: Int = R.string.EndOfPreviewPurchaseMessage,
    @DrawableRes gotoBuyRes: Int = R.drawable.baseline_shopping_cart_24,
    dismissIcon: ImageVector = Icons.Default.Close,
    @StringRes dismissStringRes: Int = R.string.dismiss
) {

    val contxt = LocalContext.current

    // Padding comes before the size modifiers, so the card fills the available width less a 2dp
    // margin on each side and takes the height of its content.
    Card(
        modifier = Modifier
            .padding(2.dp)
            .wrapContentSize()
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // SPACER
            Spacer(modifier = Modifier.weight(1f))

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Wraps the title alone so the column centres it, padding included, which means
                // the 12dp start padding places the text itself 6dp right of true centre.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Title
                    Text(
                        text = stringResource(id = R.string.EndOfPreviewPurchaseTitle),
                        modifier = Modifier
                            .padding(start = 12.dp, top = 12.dp, bottom = 4.dp),
                        color = MaterialTheme.colorScheme.error,
                        fontSize = MaterialTheme.typography.headlineSmall.fontSize,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
                // Message
                Text(
                    text = stringResource(id = R.string.EndOfPreviewPurchaseMessage),
                    modifier = Modifier
                        .padding(vertical = 2.dp),
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
                // Holds the purchase button, with 4dp side padding and 8dp vertical padding below
                // the message.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 4.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Clicking hands control straight to gotoBuy, and the view keeps no state of
                    // its own.
                    Button(
                        onClick = gotoBuy,
                        modifier = Modifier.padding(vertical = 3.dp)
                    ) {

                        // The icon is drawn at 48dp by 32dp and the 3dp padding sits inside that
                        // box, leaving a 42dp by 26dp area for the drawable.
                        Icon(
                            painter = painterResource(id = gotoBuyRes),
                            contentDescription = stringResource(messageId),
                            modifier = Modifier
                                .size(48.dp, 32.dp)
                                .padding(3.dp)
                        )
                        // The button label is always the Subscribe string, whatever resources are
                        // passed in.
                        Text(text = stringResource(id = R.string.Subscribe))
                    }
                }
            }
            // Paired with the weighted spacer before the column: both take weight 1f, so they
            // split the leftover width evenly and keep the column centred, e.g. 100dp spare gives
            // 50dp on each side.
            Spacer(modifier = Modifier.weight(1f))
        }

    }

}

/**
 * Renders the card with default resources on a Pixel 4 frame inside the app theme.
 */
@Preview(device = Devices.PIXEL_4)
@Composable
private fun prev_card1() {
    Banana2Theme {
        // gotoBuy is the only parameter without a default; every other argument keeps its
        // default.
        PromptToSubscribeView(gotoBuy = {  })
    }
}

@Preview(device = Devices.PIXEL_4)
@Composable
private fun prev_card2() {
    Banana2Theme {
        // Only the icon drawable and its content description change here, so the visible title and
        // message stay the default texts.
        PromptToSubscribeView(
            messageId = R.string.PleaseTryAgainLater,
            gotoBuy = {}, gotoBuyRes = R.drawable.baseline_alternate_email_24
        )
    }
}

@Preview(device = Devices.PIXEL_4)
@Composable
private fun prev_card3() {
    Banana2Theme {
        // Same pattern, with the cloud upload drawable and the connectivity string as the icon
        // description.
        PromptToSubscribeView(
            messageId = R.string.PleaseBeConnectedToInternet,
            gotoBuy = {},
            gotoBuyRes = R.drawable.baseline_cloud_upload_24
        )
    }
}
