/*
 * Draws one tappable employee search result as a 60dp row, with a 24dp circular avatar loaded from
 * the profile picture URL followed by the employee's name. A tap passes the same result object
 * back to the caller's onClick.
 */
package app.mapsearch

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import com.mireno.data.legacy.models.maps.MapEmployeeSearchResult
import app.resources.UserTextUtils
import app.toolbar.CircleTextDrawable
import app.imaging.request.ImageRequestBuilder
import app.imaging.AvatarImage

@Composable
fun MapEmployeeSearchResultItem(
    result: MapEmployeeSearchResult,
    onClick: (MapEmployeeSearchResult) -> Unit
) {
    // Modifiers apply outer to inner, so the padding comes before the white background and the
    // click handler; the padded margin is neither white nor clickable.
    Row(
        modifier = Modifier
            .height(60.dp)
            .padding(
                horizontal = dimensionResource(id = R.dimen.padding_medium),
                vertical = 0.dp
            )
            .background(Color.White)
            .clickable { onClick(result) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The context is captured once for the placeholder drawable; the builder reads
        // LocalContext.current again, which gives the same value within this composition.
        val context = LocalContext.current
        // The placeholder is a circle drawable built from the name and its initials via
        // UserTextUtils, and crossfade is enabled for the change to the loaded image;
        // contentDescription is null because the name is shown as text right beside it.
        AvatarImage(
            imageRequest = ImageRequestBuilder(LocalContext.current)
                .apply {
                    data = result.employee.profilePictureUrl
                    crossfade()
                    placeholder(
                        CircleTextDrawable(
                            context,
                            result.employee.name,
                            UserTextUtils.initials(result.employee.name),
                            R.dimen.employee_search_result_items
                        )
                    )
                }
                .build(),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .size(24.dp)
        )
        // The name fills the rest of the row's width, starts a small padding after the avatar and
        // is aligned to the start edge.
        Text(
            text = result.employee.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimensionResource(R.dimen.padding_small)),
            color = colorResource(id = R.color.deep_blue),
            fontSize = 17.sp,
            textAlign = TextAlign.Start
        )
    }
}
