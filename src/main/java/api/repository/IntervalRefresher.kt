/*
 * Loads live map data for an interval either once or repeatedly. A non-current interval gets a
 * single load launched in scope, and the function returns at once. A current one keeps the caller
 * suspended in a loop that launches a load for a fresh interval at the present time every 30
 * seconds until refreshScope is no longer active.
 */
package api.repository

import android.text.format.DateUtils

import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.MapFeature

import java.util.Date

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

suspend fun MapFeaturesRepository.refreshIntervals(
    refreshScope: CoroutineScope,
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
    val date = interval.date
    // Today's intervals within 15 minutes of now, or without a span, are polled live
    val isCurrent = DateUtils.isToday(date.time) &&
        (DateUtils.isToday(interval.date.time) && abs(Date().time - interval.date.time) <= 900000 || interval.span == -1)
    // For example, a today-dated interval 20 minutes old (1200000 ms, over 900000) with span 30 is
    // loaded once; with span -1 it is polled, but a yesterday-dated one is loaded once either way.
    if (!isCurrent) {
        scope.launch {
            loadLiveMap(this, onUpdate, scope, onFailure, onRefreshStart, interval, floor, venueId, locationId, loadMapFeatures)
        }
        return
    }
    while (refreshScope.isActive) {
        val nowInterval = Interval(Date(), -1)
        scope.launch {
            loadLiveMap(this, onUpdate, scope, onFailure, onRefreshStart, nowInterval, floor, venueId, locationId, loadMapFeatures)
        }
        // Launches do not wait for earlier loads, so a load taking over 30 seconds can overlap the
        // next one.
        delay(30000L)
    }
}
