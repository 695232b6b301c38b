/*
 * Draws the map search panel from MapSearchState LiveData. When either category is searching,
 * animating or has results, a lazy list shows the feature section first, then a "see more" row
 * only when both sections have content, then the employee section. Each section is a title plus
 * either one loading row while animating or one row per result with a divider. When neither
 * category has anything but the query is non-blank, a centred empty-state image and message take
 * its place. Scrolling the list goes through KeyboardHidingScrollConnection via nestedScroll.
 */
package app.mapsearch

import com.mireno.app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import app.core4.LiveDataUtils
import com.mireno.data.legacy.models.maps.MapEmployeeSearchResult
import com.mireno.data.legacy.models.maps.MapFeatureSearchResult
import com.mireno.data.legacy.models.maps.MapSearchResult
import com.mireno.data.legacy.models.maps.MapSearchResult.Type

/**
 * Adds one title item to the list; the when must cover every Type value because its result is
 * assigned to resourceId.
 */
fun LazyListScope.MapSearchCategoryTitle(type: Type) {
    val resourceId = when (type) {
        Type.EMPLOYEE -> R.string.employee_search_title
        Type.FEATURE -> R.string.feature_search_title
    }
    item {
        Text(
            text = stringResource(id = resourceId),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.defaultMargin),
                    vertical = 8.dp
                ),
            color = colorResource(id = R.color.defaultTextColor),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    }
}

@Composable
fun MapSearchResults(
    data: MutableLiveData<MapSearchState>,
    onResultClick: (MapSearchResult) -> Unit
) {
    // Without an initial value, observeAsState yields null until the LiveData emits; every flag
    // below is then false and nothing is drawn.
    val searchState = data.observeAsState().value
    val employeeSearchState = searchState?.employeeSearchState
    val animatingEmployeeSearch =
        employeeSearchState?.type == EmployeeSearchEvent.EMPLOYEE_SEARCH_ANIMATING
    val employeeSearching =
        employeeSearchState?.type == EmployeeSearchEvent.EMPLOYEE_SEARCHING
    val employees = employeeSearchState?.searchResults
    val featureSearchState = searchState?.featureSearchState
    val animatingFeatureSearch =
        featureSearchState?.type == FeatureSearchEvent.FEATURE_SEARCH_ANIMATING
    val featureSearching = featureSearchState?.type == FeatureSearchEvent.FEATURE_SEARCHING
    val features = featureSearchState?.searchResults
    val query = searchState?.query
    // Searching without animation still opens the list, but that category then adds no rows of its
    // own; for example, employeeSearching with an empty employees list shows only the feature
    // section, if any.
    if ((employeeSearching || animatingEmployeeSearch || (employees != null && employees.isNotEmpty()))
        || featureSearching || animatingFeatureSearch || (features != null && features.isNotEmpty())) {

        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        // remember keeps a single connection across recompositions, built with the keyboard
        // controller from the first composition.
        val connection = remember {
            KeyboardHidingScrollConnection(
                softwareKeyboardController
            )
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White)
                .nestedScroll(
                    connection
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The animating phase wins over results, so stale results are hidden by the loading
            // row while a new search animates.
            if (animatingFeatureSearch) {
                MapSearchCategoryTitle(Type.FEATURE)
                item {
                    Loading(false, null) {}
                }
            } else if (features != null && features.isNotEmpty()) {
                MapSearchCategoryTitle(Type.FEATURE)
                items(features.size) { idx ->
                    val item = features[idx]
                    // The when has no else branch, so a result of any other subtype draws nothing
                    // but is still followed by a divider.
                    when (item) {
                        is MapEmployeeSearchResult -> {
                            MapEmployeeSearchResultItem(item, onResultClick)
                        }
                        is MapFeatureSearchResult -> {
                            MapFeatureSearchResultItem(item, onResultClick)
                        }
                    }
                    // A divider follows every row, the last one included.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(R.dimen.defaultMargin)),
                        thickness = 1.dp,
                        color = colorResource(id = R.color.veryLightGrey)
                    )
                }
            }
            // Example: features animating and three employees present shows the row; features
            // animating with no employees and no employee animation hides it.
            if ((animatingEmployeeSearch || (employees != null && employees.isNotEmpty()))
                && (animatingFeatureSearch || (features != null && features.isNotEmpty()))
            ) {
                item {
                    Preview(
                        context = LocalContext.current,
                        text = stringResource(R.string.see_more_search_results)
                    )
                }
            }
            // Mirrors the feature section so both categories follow the same loading-over-results
            // rule.
            if (animatingEmployeeSearch) {
                MapSearchCategoryTitle(Type.EMPLOYEE)
                item {
                    Loading(false, null) {}
                }
            } else if (employees != null && employees.isNotEmpty()) {
                MapSearchCategoryTitle(Type.EMPLOYEE)
                items(
                    employees.size
                ) { index ->
                    val item = employees[index]
                    // Items are dispatched by their runtime type, not by which list they came
                    // from, so a feature result in the employees list still gets a feature row.
                    when (item) {
                        is MapEmployeeSearchResult -> {
                            MapEmployeeSearchResultItem(item, onResultClick)
                        }
                        is MapFeatureSearchResult -> {
                            MapFeatureSearchResultItem(item, onResultClick)
                        }
                    }
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(R.dimen.defaultMargin)),
                        thickness = 1.dp,
                        color = colorResource(id = R.color.veryLightGrey)
                    )
                }
            }
        }
    } else if (query != null && !query.isBlank()) {
        // Fills the available space so the empty-state image and message sit in the centre.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_flexsearch_empty),
                contentDescription = stringResource(id = R.string.flexsearch_empty_content_description),
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .width(124.dp)
                    .padding(
                        bottom = dimensionResource(id = R.dimen.defaultLargeMargin)
                    )
            )
            // The query is read from the LiveData again and used as the format argument of the
            // no-results message; this branch is reached only after a non-null state with a
            // non-blank query.
            Text(
                text = stringResource(
                    id = R.string.group_code_search_no_group_id_results,
                    LiveDataUtils.requireValue(data).query
                ),
                modifier = Modifier
                    .wrapContentSize(),
                color = colorResource(id = R.color.defaultTextColor),
                fontSize = 15.sp
            )
        }
    }
}
