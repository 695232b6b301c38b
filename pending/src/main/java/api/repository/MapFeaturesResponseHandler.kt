/*
 * Processes a locations query result for the map screen. A failed response only drops the pending
 * timer entry and returns. A successful one takes the features of the first floor of the first
 * location, converts them to map features, keeps non-room features and rooms of the requested
 * location, and publishes that list. The timer is stopped afterwards, and its result goes to
 * analytics when stop returns one.
 */
package api.repository

import app.util2.AnalyticsHelpers
import app.graphql.AreaFloors
import app.graphql.AreaMapData
import app.graphql.Location4 as LocationItem
import app.graphql.LocationsResponse
import app.timing.QueryTimeTracker

import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.RoomMapFeature
import com.mireno.data.legacy.models.maps.toMapFeatureList
import com.mireno.services.core.responses.EnvoyResponse

internal suspend fun MapFeaturesRepository.handleMapFeaturesResponse(response: EnvoyResponse<LocationsResponse>, locationId: String) {
    if (response !is EnvoyResponse.Success) {
        // The query failed, so its timing is discarded instead of reported
        QueryTimeTracker.startTimes.remove("Query Time - Map Screen MapFeaturesQuery")
        return
    }
    // Only the first location and its first floor are read; an empty list at either level yields
    // null and skips publishing.
    val firstLocation: LocationItem? = response.requiredResponse.locations.firstOrNull()
    val areaMap: AreaMapData? = firstLocation?.areaMap
    val firstFloor: AreaFloors? = areaMap?.floors?.firstOrNull()
    val mapFeatureList: List<MapFeature>? = firstFloor?.features?.toMapFeatureList()
    if (mapFeatureList != null) {
        // Rooms that belong to another location are left out
        val filtered: List<MapFeature> = mapFeatureList.filter predicate@{ mapFeature ->
            if (mapFeature is RoomMapFeature) {
                val resolvedLocationId = mapFeature.room.locationId
                if (resolvedLocationId != locationId) {
                    return@predicate false
                }
            }
            return@predicate true
        }
        publishMapFeatures(filtered)
    }
    // Reached even when nothing was published, so a successful query is timed whether or not it
    // had features.
    val timing = QueryTimeTracker.stop("Query Time - Map Screen MapFeaturesQuery")
    if (timing != null) {
        AnalyticsHelpers.trackQueryTime(analyticsManager, timing)
    }
}
