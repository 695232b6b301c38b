/*
 * Sets LOADING with FEATURE_SEARCHING and stores the query, keeping the existing feature results;
 * all other fields come from the current state.
 */
package app.mapsearch

import app.core4.requireValue
import app.mapsearch.FeatureSearchEvent.FEATURE_SEARCHING
import com.mireno.app.ui.screens.maps.search.MapSearchViewModel

 suspend fun MapSearchViewModel.featureSearchQueryUpdate(query: String) {
        val state = this.state.requireValue()
        this.state.setValue(
            state.copy(type = SearchUiAction.LOADING,
            featureSearchState = FeatureSearchState(
                type = FEATURE_SEARCHING,
                searchResults = state.featureSearchState.searchResults
            ),
            query = query)
        )
    }
