/*
 * Renders the header of a recipient's sent log: a row with a circular avatar and the recipient's
 * name, then two optional text lines and a footer note that always shows. The avatar is loaded
 * from avatarData through an image request that falls back to a circle drawn with the name's
 * initials and a color picked from the name. The first and second lines animate in or out
 * depending on whether their strings are empty, and tapping the second line passes its text to
 * onUseTemplateRequested. All content comes from the parameters, and the composable keeps no
 * remembered state.
 */
package ui.recipientlog

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import app.resources.UserTextUtils
import app.imaging.AvatarImage
import app.core5.NameColorUtils
import app.imaging.request.ImageRequestBuilder
import app.core.emphasizeFirstWordComposable
import theme.AppFonts
import app.toolbar.CircleTextDrawable

@Composable
fun RecipientSentLogScreenHeader(
    name: String,
    firstLineText: String,
    secondLineText: String,
    footerNoteText: String,
    avatarData: String,
    onUseTemplateRequested: (String) -> Unit
) {
    // A plain Context is read here because CircleTextDrawable and ImageRequestBuilder take one
    // rather than reading composition locals themselves.
    val context: Context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.keypad_padding), bottom = dimensionResource(R.dimen.keypad_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.camera_bottom_bar_height))
                .padding(start = dimensionResource(R.dimen.keypad_padding), end = dimensionResource(R.dimen.keypad_padding)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Built from the name alone, so it can be drawn before avatarData loads or when it
            // never does.
            val avatarFallback: CircleTextDrawable =
                CircleTextDrawable(
                    context, name, UserTextUtils.initials(name),
                    R.dimen.compose_send_avatar_minimum_touch_target_size,
                    NameColorUtils.colorForName(name)
                )

            // Despite the name, dimensionResource returns a Dp, which size() below takes directly.
            val sizePx = dimensionResource(R.dimen.default_description_start_padding)

            // The one fallback drawable covers the placeholder, error and fallback states, so the
            // initials show whenever no real image is drawn.
            val shapedData = ImageRequestBuilder(context).apply {
                data = avatarData
                circleCrop()
                placeholder(avatarFallback)
                error(avatarFallback)
                fallback(avatarFallback)
            }.build()

            // Clipping to CircleShape keeps whatever the request draws inside a circle of sizePx,
            // next to the bitmap's own circleCrop.
            AvatarImage(
                imageRequest = shapedData,
                contentDescription = stringResource(R.string.recipient_sent_log_screen_header_content_description),
                modifier = Modifier
                    .clip(CircleShape)
                    .size(sizePx),
            )

            // weight(1f) gives the name the width left after the avatar, so with maxLines 1 and
            // Ellipsis a long name is cut with an ellipsis instead of widening the row.
            Text(
                text = name.emphasizeFirstWordComposable(),

                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(R.dimen.keypad_padding), end = dimensionResource(R.dimen.keypad_padding)),

                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.family(),
                color = colorResource(R.color.composer_info_icon_tint),

                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // An empty firstLineText animates the line out, so it takes no height instead of leaving a
        // blank Text.
        AnimatedVisibility(
            visible = firstLineText.isNotEmpty()
        ) {
            Text(
                text = firstLineText,
                modifier = Modifier.padding(start = dimensionResource(R.dimen.previous_foot_padding)),
                color = colorResource(R.color.primary_text_color),
                fontFamily = AppFonts.family(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal
            )
        }
        // This spacer sits outside the AnimatedVisibility, so the gap stays even when both
        // optional lines are hidden.
        Spacer(Modifier.height(dimensionResource(R.dimen.splash_composables_height)))
        AnimatedVisibility(
            visible = secondLineText.isNotEmpty()
        ) {
            // The click handler sends the same text that is shown, and it can only be tapped while
            // the line is visible, that is, while secondLineText is not empty.
            Text(
                text = secondLineText,
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.previous_foot_padding))
                    .clickable { onUseTemplateRequested(secondLineText) },
                color = colorResource(R.color.app_text_secondary_color),
                fontFamily = AppFonts.family(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal
            )
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.splash_composables_height)))
        // The footer has no visibility check, so it keeps its place in the layout even when
        // footerNoteText is empty.
        Text(
            text = footerNoteText,
            modifier = Modifier.padding(start = dimensionResource(R.dimen.previous_foot_padding)),
            color = colorResource(R.color.white_slattny),
            fontFamily = AppFonts.family(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal
        )

    }

}
