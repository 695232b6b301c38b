/*
 * Draws a placeholder employee row for use while data loads: a round avatar-sized spot and a
 * text-line-sized bar, both filled by loadingShimmerBrush, then a divider. Each
 * loadingShimmerBrush call sets up its own infinite transition, so the two shapes animate
 * separately, with the same timing spec. Sizes and insets come from dimension resources, so the
 * placeholder keeps the same height and horizontal offsets as the resources give the real row.
 */
package app.toolbar

import com.mireno.app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

@Composable
fun EmployeeLoadingRow() {
    // Row height is fixed by the resource, and children are centered vertically, so the 40dp
    // circle and the text bar line up on the row's midline.
    Row(
        Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.employee_row_height))
            .padding(
                start = dimensionResource(R.dimen.home_icon_horizontal_offset),
                end = dimensionResource(R.dimen.home_icon_horizontal_offset)
            ),
        Arrangement.Start,
        Alignment.CenterVertically) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Clip comes before background so the shimmer is painted only inside the circle.
            Box(
                Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(loadingShimmerBrush())
            )
        }
        // The empty Text takes all remaining width via weight(1f), and its height is one empty
        // text line, which makes the bar text-shaped. Padding precedes clip and background, so the
        // gap beside the circle stays unpainted.
        Text(
            "", Modifier
                .weight(1f)
                .padding(
                    start = dimensionResource(R.dimen.home_icon_horizontal_offset),
                    end = dimensionResource(R.dimen.home_icon_horizontal_offset)
                )
                .clip(CircleShape)
                .background(loadingShimmerBrush())
        )
    }
    // Emitted as a sibling after the Row, so the caller's layout decides where it goes. Its insets
    // match the row's, so the line spans the same width as the content.
    HorizontalDivider(
        Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.home_icon_horizontal_offset),
                end = dimensionResource(R.dimen.home_icon_horizontal_offset)
            ),
        color = colorResource(R.color.shade_2)
    )
}
