/*
 * Draws a tappable, rounded grey banner with a weekly attendance label and a count. It draws
 * nothing when the count is null. An outer full-width row carries the margins, clipping,
 * background and click handler. An inner padded row holds a check icon, the label, the count with
 * a singular or plural unit, and a chevron.
 */
package attendance

import theme.AppFonts
import com.mireno.app.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object WeeklyAttendanceBanner {

    @Composable
    fun WeeklyAttendanceBannerView(
        count: Double?,
        onClick: () -> Unit
    ) {
        // A null count skips composition entirely, so no space is taken where the banner would be.
        if (count != null) {
            // Modifier order matters here. Padding comes before clip and background, so the side
            // margins stay outside the grey rounded area and outside the tap target. Clickable
            // comes after clip, so the press ripple keeps the rounded corners.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_medium),
                        end = dimensionResource(R.dimen.margin_medium)
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .background(colorResource(R.color.grey76))
                    .clickable(onClick = onClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The outer row aligns children to the top, so this inner row centers itself
                // vertically. Its padding is the space inside the grey area.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(dimensionResource(R.dimen.margin_medium)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.check_circle_green),
                        contentDescription = stringResource(R.string.pptips_banner_image_content_description),
                        modifier = Modifier.size(24.dp)
                    )
                    // weight(1f) gives the label whatever width is left after the icons and count
                    // are measured, so a long label cannot push the count or chevron out of view.
                    Text(
                        text = stringResource(R.string.weekly_attendance),
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = dimensionResource(R.dimen.margin_medium),
                                end = dimensionResource(R.dimen.margin_medium)
                            ),
                        color = colorResource(R.color.black),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFonts.fontFamily(),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Only exactly 1.0 picks the singular unit. The Double prints with its decimal
                    // part, so 1.0 shows as "1.0" with the singular string, while 2.0 or 1.5 take
                    // the plural.
                    val text = if (count == 1.0) {
                        "$count ${stringResource(R.string.time)}"
                    } else {
                        "$count ${stringResource(R.string.times)}"
                    }
                    // The count has no weight, so it takes only the width of its own text and sits
                    // between the label and the chevron.
                    Text(
                        text = text,
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.margin_xsmall),
                                end = dimensionResource(R.dimen.margin_medium)
                            ),
                        color = colorResource(R.color.black),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFonts.fontFamily(),
                        textAlign = TextAlign.End
                    )
                    // The trailing chevron is 16dp, smaller than the 24dp leading icon. It reuses
                    // the same content description string as that icon.
                    Image(
                        painter = painterResource(id = R.drawable.chevron_right_warm_black),
                        contentDescription = stringResource(R.string.pptips_banner_image_content_description),
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        }
    }
}
