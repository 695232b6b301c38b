/*
 * Shows a warning strip when visitors are mixed into an audience whose type is not visitors-only.
 * The decision works in two steps: an early return when neither count is positive, then a message
 * choice that is null unless the visitor count is positive. The strip is a rounded,
 * warning-coloured row with an icon on the left and a title and message stacked on the right. The
 * message is formatted with the recipients left after visitors are removed and with the total
 * audience count.
 */
package app.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import app.emergency.AudienceType
import theme.AppFonts

@Composable
internal fun WarningBanner(
    visitorAudienceCount: Int,
    employeeAudienceCount: Int,
    totalAudienceCount: Int,
    totalEmployeeCount: Int,
    audienceType: AudienceType,
) {
    // With both counts at zero or below, nothing is composed at all.
    if (visitorAudienceCount <= 0 && employeeAudienceCount <= 0) return

    val warningMessageRes = when {
        // Only this branch yields a message. A positive employee count with no visitors reaches
        // null and returns below.
        visitorAudienceCount > 0 && audienceType != AudienceType.VISITORS_ONLY -> {
            R.string.alert_audience_mixed_template
        }

        else -> null
    }

    // Returning here leaves the banner out, for example when audienceType is VISITORS_ONLY.
    warningMessageRes ?: return

    // With a total of 10 and 3 visitors this gives 7. The value is not clamped, so more visitors
    // than the total gives a negative number.
    val visibleRecipients = totalAudienceCount - visitorAudienceCount

    // Clip comes before background, so the warning colour is drawn only inside the 8 dp rounded
    // corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.alert_padding))
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.color_background_warning)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon sits in its own padded row, so it lines up with the top of the text column
        // rather than its centre.
        Row(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.alert_padding),
                top = dimensionResource(R.dimen.alert_padding),
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_warning),
                contentDescription = stringResource(R.string.content_description_warning_icon),
                modifier = Modifier.width(16.dp).height(16.dp),
            )
        }

        // The column uses small vertical padding but alert-sized side padding, which keeps the
        // text clear of the icon and of the right edge.
        Column(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.alert_padding),
                top = dimensionResource(R.dimen.padding_small),
                end = dimensionResource(R.dimen.alert_padding),
                bottom = dimensionResource(R.dimen.padding_small),
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.alert_audience_mixed_title),
                color = colorResource(R.color.color_text_primary),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.fontFamily(),
            )

            // The format arguments go in this order: first the remaining recipients, then the
            // total audience count.
            Text(
                text = stringResource(
                    warningMessageRes,
                    visibleRecipients,
                    totalAudienceCount,
                ),
                color = colorResource(R.color.color_text_secondary),
                fontSize = 14.sp,
                fontFamily = AppFonts.fontFamily(),
            )
        }
    }
}
