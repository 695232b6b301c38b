/*
 * The feature counterpart of employeeSearchDelay: after a 500 ms wait, it sets LOADING with
 * FEATURE_SEARCH_ANIMATING and keeps the existing feature results.
 */
package app.mapsearch

import app.core4.requireValue
import app.mapsearch.FeatureSearchEvent.FEATURE_SEARCH_ANIMATING
import com.mireno.app.ui.screens.maps.search.MapSearchViewModel
import kotlinx.coroutines.delay

 suspend fun MapSearchViewModel.featureSearchDelay() {
        delay(500)
        // The state is read after the delay, so updates made during the wait survive.
        val state = this.state.requireValue()
        this.state.setValue(
            state.copy(type = SearchUiAction.LOADING,
            featureSearchState = FeatureSearchState(
                type = FEATURE_SEARCH_ANIMATING,
                searchResults = state.featureSearchState.searchResults
            ))
        )
    }
