/*
 * Forwards its arguments unchanged to the five-argument loadLiveMap overload and returns its
 * LiveMapResponse, which may be null.
 */
package api.repository

import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor
import com.mireno.services.apis.responses.LiveMapResponse

suspend fun MapFeaturesRepository.loadFloorLiveMap(
    venueId: String,
    floor: Floor,
    interval: Interval,
    onFailure: () -> Unit,
    onRefreshStart: () -> Unit
): LiveMapResponse? {
    return loadLiveMap(venueId, floor, interval, onFailure, onRefreshStart)
}
