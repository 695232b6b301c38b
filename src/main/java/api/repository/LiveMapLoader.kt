/*
 * Fetches a floor's live map and the cached or loaded features concurrently as children of
 * loadScope, then waits for both. A non-null response is turned into map features by a collection
 * launched in scope, so this function returns without waiting for it; a null response is logged
 * and reported through onFailure.
 */
package api.repository

import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.services.apis.responses.LiveMapResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import timber.log.Timber

suspend fun MapFeaturesRepository.loadLiveMap(
    loadScope: CoroutineScope,
    onUpdate: (List<MapFeature>) -> Unit,
    scope: CoroutineScope,
    onFailure: () -> Unit,
    onRefreshStart: () -> Unit,
    interval: Interval,
    floor: Floor,
    venueId: String,
    locationId: String,
    loadMapFeatures: Boolean
) {
    // Live map data and map features are requested in parallel
    val liveMapRequest = loadScope.async { loadFloorLiveMap(venueId, floor, interval, onFailure, onRefreshStart) }
    val featuresRequest = loadScope.async { fetchCachedFeatures(loadMapFeatures, locationId) }
    val response: LiveMapResponse? = liveMapRequest.await()
    val features = featuresRequest.await()
    if (response != null) {
        scope.launch { collectLiveMap(floor, response, features, onUpdate) }
    } else {
        Timber.e("Failed to process Live Map data, no valid result was returned from Live Maps.")
        onFailure()
    }
}
