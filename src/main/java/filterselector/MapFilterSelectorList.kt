/*
 * Renders the filter selector as a scrolling column. For each category in the observed state it
 * shows a header label, then one clickable row per feature type. Each row hands its type to the
 * onSelect callback through FilterTypeClick. MapFilterSelectorList observes the LiveData, so the
 * column recomposes when a new state is posted. HeaderRow maps a category type to its string
 * resource, and ItemRow draws a tinted circle with a white feature icon on top and the feature
 * label beside it.
 */
package filterselector

import com.mireno.app.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import app.map.MapFeatureResources
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.MapFilterCategory

@Composable
fun MapFilterSelectorList(
    state: MutableLiveData<MapFilterSelectorState?>,
    onSelect: FilterTypeSelected
) {
    // observeAsState starts from the current value, so the first composition already shows the
    // categories. A null state or a null category list gives an empty column.
    val selectorState = state.observeAsState(state.value).value
    //Compute the list items and offer it to LazyColumn
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = dimensionResource(id = R.dimen.spacing_large_2x)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each category adds one header item and then filters.size rows, in that order. For
        // example, a category with three filters adds four entries: its header, then its three
        // rows.
        selectorState?.mapFilterCategories?.forEach { mapFilterCategory ->
            item {
                HeaderRow(
                    type = mapFilterCategory.type
                )
            }

            // Rows are created by index into the category's filter list, so the count and the
            // lookup come from the same list.
            items(mapFilterCategory.filters.size) { index ->
                ItemRow(mapFilterCategory.filters[index], onSelect)
            }
        }
    }
}

@Composable
fun HeaderRow(type: MapFilterCategory.Type) {

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(
                id =
                    when (type) {
                        // The when lists one string resource for each of the four category types,
                        // and it has no fallback branch.
                        MapFilterCategory.Type.RESOURCES -> R.string.filter_header_resources
                        MapFilterCategory.Type.SAFETY -> R.string.filter_header_safety_reporting
                        MapFilterCategory.Type.WORKPLACE_AMENITIES -> R.string.filter_header_workplace_amenities
                        MapFilterCategory.Type.FACILITIES -> R.string.filter_header_facilities
                    }
            ),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.OrgFontColorLabel),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    }
}

@Composable
fun ItemRow(type: MapFeature.Type, onSelect: FilterTypeSelected) {
    Row(
        modifier = Modifier.height(60.dp).clickable(onClick = remember(type, onSelect) {
            FilterTypeClick(
                onSelect,
                type
            )
        }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Square icon box that uses one dimension for both height and width. Later children are
        // drawn over earlier ones, so the circle sits under the icon.
        Box(
            modifier = Modifier.height(dimensionResource(id = R.dimen.map_filter_selector_list_id)).width(dimensionResource(id = R.dimen.map_filter_selector_list_id)
            ),
            contentAlignment = Alignment.TopStart
        ) {

            // Background circle tinted with the feature's color from MapFeatureResources.
            Icon(
                painterResource(id = R.drawable.mapfeature_circle),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = colorResource(id = MapFeatureResources.getFeatureColor(type))
            )

            // Feature glyph painted white over the colored circle. Both icons fill the box and
            // have no content description.
            Icon(
                painter = painterResource(id = MapFeatureResources.getFeatureIcon(type)),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = Color.White
            )
        }


        // Label box padded from the icon by the medium spacing.
        Box(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.spacing_medium)),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(id = MapFeatureResources.getFeatureLabel(type)),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.OrgFontColorLabel),
                fontSize = 17.sp
            )
        }
    }
}
