/*
 * Composable for one row in the map feature search results. It shows the feature's type icon on a
 * marker and, beside it, the feature name over a line naming the feature type and floor. Tapping
 * the row passes the whole search result, floor name included, back to the caller.
 */
package app.mapsearch

import com.mireno.app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.map.MapFeatureResources
import com.mireno.data.legacy.models.maps.MapFeatureSearchResult

@Composable
fun MapFeatureSearchResultItem(result: MapFeatureSearchResult, onClick: (MapFeatureSearchResult) -> Unit) {
    val feature = result.feature
    // The padding comes before the background and clickable modifiers, so the white fill and the
    // tap area cover only the inner region, not the horizontal padding.
    Row (
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .height(60.dp)
            .padding(
                horizontal = dimensionResource(id = R.dimen.horizontal_padding_regular)
            )
            .background(Color.White)
            .clickable {
                // The caller gets the original result, not just its feature, so it can still reach
                // the floor name.
                onClick(result)
            }
    ) {
        // The Box draws its children in order, so the second icon is drawn over the first.
        Box(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.list_icon_size))
                .width(dimensionResource(id = R.dimen.list_icon_size)),
            contentAlignment = Alignment.TopStart,
        ) {
            // A dark grey marker shape that acts as the backdrop for the type icon.
            Icon(
                painter = painterResource(id = R.drawable.inventory_selection_marker),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = colorResource(id = R.color.dark_grey)
            )
            // The type icon is tinted white so it stands out on the dark grey marker beneath it.
            Icon(
                painter = painterResource(id = MapFeatureResources.getFeatureIcon(feature.type)),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = Color.White
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimensionResource(id = R.dimen.listitem_text_padding))
        ) {
            // A feature with no name shows an empty title, but the row keeps its layout.
            val title = feature.name ?: ""
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = title,
                textAlign = TextAlign.Start,
                color = colorResource(id = R.color.list_title),
                fontSize = 17.sp
            )
            // The context is used to resolve string resources, including the formatted label
            // below.
            val context = LocalContext.current
            val featureLabel = context.getString(MapFeatureResources.getFeatureLabel(feature.type))
            // The localized type label and the floor name fill the placeholders of the
            // feature_on_floor format string, in that order.
            val label = context.getString(R.string.feature_on_floor, featureLabel, result.floorName)
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = label,
                textAlign = TextAlign.Start,
                color = colorResource(id = R.color.dark_grey),
                fontSize = 13.sp
            )
        }
    }
}
