/*
 * Draws one recipient row of the sent log: a 40dp circular avatar, the name with its first word
 * emphasized, and an optional status icon at the end, followed by a divider. The avatar is loaded
 * from the employee's profile picture URL, and an initials circle coloured from the name serves as
 * the placeholder, error and fallback image. Tapping anywhere inside the row's padding calls
 * onClick with the same model.
 */
package app.sentlog.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import com.mireno.app.ui.models.RecipientListModel
import app.core.emphasizeFirstWordComposable
import app.resources.UserTextUtils
import app.core5.NameColorUtils
import app.toolbar.CircleTextDrawable
import app.imaging.AvatarImage
import theme.AppFonts
import app.imaging.request.ImageRequestBuilder

@Composable
fun SentLogRecipientRow(model: RecipientListModel, onClick: (RecipientListModel) -> Unit) {
    // A null name becomes an empty string, so the initials, the circle colour and the shown text
    // are all derived from that same value.
    val name = model.name() ?: ""
    val circleDrawable = CircleTextDrawable(
        LocalContext.current,
        name,
        UserTextUtils.initials(name),
        R.dimen.employee_search_result_items,
        NameColorUtils.colorForName(name)
    )
    // clickable comes after padding in the chain, so the horizontal padding at each side is not
    // part of the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.sent_log_recipient_row_height))
            .padding(dimensionResource(R.dimen.learn_more_item_lambda_modifier), 0.dp, dimensionResource(R.dimen.learn_more_item_lambda_modifier), 0.dp)
            .clickable(onClick = { onClick(model) }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        val avatarModifier = Modifier
            .clip(CircleShape)
            .width(40.dp)
            .height(40.dp)
        // The initials drawable stands in while loading, on error and when there is no picture.
        val requestBuilder = ImageRequestBuilder(LocalContext.current)
        requestBuilder.data = model.employee?.profilePictureUrl
        requestBuilder.crossfade()
        requestBuilder.placeholder(circleDrawable)
        requestBuilder.error(circleDrawable)
        requestBuilder.fallback(circleDrawable)
        // The avatar reuses the screen header's content description string rather than one that
        // names the recipient.
        AvatarImage(
            requestBuilder.build(),
            stringResource(R.string.recipient_sent_log_screen_header_content_description),
            avatarModifier
        )
        // weight(1f) gives the name all the width left after the avatar and icon, so the icon
        // stays at the right edge and a long name is cut to one line with an ellipsis.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = dimensionResource(R.dimen.learn_more_item_lambda_modifier), end = dimensionResource(R.dimen.learn_more_item_lambda_modifier)),
            text = name.emphasizeFirstWordComposable(),
            fontSize = 15.sp,
            color = colorResource(R.color.empty_image_text_color),
            fontFamily = AppFonts.fontFamily(),
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // A recipient marked as safe shows a fixed icon instead of the status icon.
        val iconRes = if (model.markedAsSafe == true) R.drawable.sent_log_recipient_row_icon else model.status.iconRes
        // markedAsSafe == true treats null as not safe, so a null flag falls through to the status
        // icon; if that icon is also null, no image is drawn and the name takes the freed width.
        if (iconRes != null) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = stringResource(R.string.sent_log_recipient_row_content_description),
                modifier = Modifier
                    .width(28.dp)
                    .height(28.dp)
                    .padding(end = dimensionResource(R.dimen.learn_more_item_lambda_modifier))
                    .align(Alignment.CenterVertically)
            )
        }
    }
    // The divider is emitted after the Row rather than inside it, so it sits below the row, inset
    // by the same horizontal padding.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = dimensionResource(R.dimen.learn_more_item_lambda_modifier), end = dimensionResource(R.dimen.learn_more_item_lambda_modifier)),
        color = colorResource(R.color.sent_log_recipient_row_color)
    )
}
