/*
 * Renders one selectable employee line in the recipient picker: an avatar that falls back to
 * generated initials, the name with its first word emphasized, and a checkbox tinted with the
 * caller's color, followed by an inset divider. The row holds no selection state of its own.
 * `checked` comes from the caller, and every tap, on the row or on the checkbox, only hands the
 * recipient to onChange, so the caller must toggle its own state to make the row recompose.
 */
package ui.selectrecipient.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import app.card.AnnouncementRecipient
import app.core.emphasizeFirstWordComposable
import app.core5.NameColorUtils
import app.imaging.AvatarImage
import app.imaging.request.ImageRequestBuilder
import app.resources.UserTextUtils
import theme.AppFonts
import app.theme.SpacingTokens
import app.toolbar.CircleTextDrawable

/**
 * `color` is a packed ARGB int turned into a Compose Color for the checked checkbox, and `checked`
 * affects only the checkbox, not the row's look.
 */
@Composable
fun SelectRecipientEmployeeRow(
    item: AnnouncementRecipient,
    checked: Boolean,
    color: Int,
    onChange: (AnnouncementRecipient) -> Unit,
) {
    // The name is read once and feeds the initials, the initials' background color and the visible
    // text, so all three always match for a given recipient.
    val name = item.name
    // Initials drawable used in place of the profile picture.
    val initialsDrawable = CircleTextDrawable(
        LocalContext.current,
        name,
        UserTextUtils.initials(name),
        R.dimen.TextStyle_Toolbar,
        NameColorUtils.colorForName(name),
    )

    // The whole row and the checkbox both report the item to [onChange].
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.StyleScanDocument_Rounded))
            .padding(
                horizontal = SpacingTokens.medium,
                vertical = 0.dp,
            )
            .clickable(
                onClick = { onChange(item) },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Avatar.
        var mod = Modifier
            .clip(CircleShape)
            .width(dimensionResource(R.dimen.StyleScanResult_Rounded32))
            .height(dimensionResource(R.dimen.StyleScanResult_Rounded32))
        // Placeholder and error use the initials drawable (the error one also stands where there
        // is no picture data), so the initials show while the picture loads, when it fails, and without one.
        val avatarRequest = ImageRequestBuilder(LocalContext.current).apply {
            // The avatar and its fallback drawable are both built on every recomposition, because
            // neither is wrapped in remember.
            data = item.profilePictureUrl
            crossfade()
            placeholder(initialsDrawable)
            error(initialsDrawable)
        }.build()
        AvatarImage(
            imageRequest = avatarRequest,
            contentDescription = stringResource(R.string.ProfilePictureDescription),
            modifier = mod,
        )

        // Name.
        mod = Modifier
            .weight(1.0f)
            .padding(
                horizontal = SpacingTokens.medium,
                vertical = 0.dp,
            )
        // A single line with an ellipsis keeps a long name from growing past the row's fixed
        // height; the weight of 1 lets the name take all the width the avatar and checkbox leave
        // free.
        Text(
            text = name.emphasizeFirstWordComposable(),
            color = colorResource(R.color.ListTopColor),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.fontFamily(),
            modifier = mod,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // Only the checked color is overridden; the unchecked border and the check mark keep the
        // Material defaults.
        var colors = CheckboxDefaults.colors(
            checkedColor = Color(color),
        )
        // The Boolean the checkbox proposes is ignored and onChange gets the item instead, so a
        // tap on the box behaves exactly like a tap on the row.
        var check: (Boolean) -> Unit = { onChange(item) }
        Checkbox(
            checked = checked,
            onCheckedChange = check,
            modifier = Modifier.align(Alignment.CenterVertically),
            colors = colors,
        )
    }
    // The divider is emitted after the Row rather than inside it, so it sits below the clickable
    // area and stays out of the click target, inset by SpacingMedium on both sides.
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.SpacingMedium),
                top = 0.dp,
                end = dimensionResource(R.dimen.SpacingMedium),
                bottom = 0.dp,
            ),
        color = colorResource(R.color.KebabTextColor),
    )
}
