/*
 * Draws one row of the attempts log. The geofence name and a result label sit on the left, the
 * attempt's date and time are stacked on the right, and a small result icon comes last. The label
 * text and the icon come from the AttemptLogItem's resource ids, and both date lines format the
 * same Date through DateHelpers.
 */
package app.daltevex.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import app.card.AttemptLogItem
import app.core4.DateHelpers
import app.geofence.db.StringUtils
import java.util.Date

@Composable
fun CheckInAttemptsLogRow(geofenceName: String, result: AttemptLogItem, date: Date) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(dimensionResource(id = R.dimen.content_margin)),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
) {
    // Weight 1 gives this column the width left over after the date column and the icon are
    // measured, so long names ellipsize instead of pushing the date off the row.
    Column(modifier = Modifier.weight(1f)) {
        // A name that StringUtils.isBlank reports as blank is replaced by the restricted-geofence
        // string, so the title line is never empty.
        val fenceName = if (StringUtils.isBlank(geofenceName)) stringResource(id = R.string.geofence_restricted_geofence) else geofenceName
        Text(
            text = fenceName,
            color = colorResource(id = R.color.black_87),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // labelRes is a string resource id supplied by the item, so each kind of result shows its
        // own text.
        Text(
            text = stringResource(result.labelRes),
            color = colorResource(id = R.color.black_54),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
    // End alignment right-aligns the date and time lines, which may differ in width.
    Column(horizontalAlignment = Alignment.End) {
        Text(
            text = DateHelpers.formatMediumDate(date),
            color = colorResource(id = R.color.gray),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = DateHelpers.formatTime(date),
            color = colorResource(id = R.color.gray),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
    // contentDescription is null, so accessibility services skip the icon; the outcome is still
    // conveyed by the label text.
    Image(
        painter = painterResource(result.iconRes),
        contentDescription = null,
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen.half_margin))
            .size(12.dp)
    )
}
