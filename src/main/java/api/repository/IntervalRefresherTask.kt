package api.repository

import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine block MapFeaturesViewModel.loadAreaMapFeatures launches: runs
 * [MapFeaturesRepository.refreshIntervals] (IntervalRefresher.kt) for the floor and interval, with
 * the launched coroutine as the refresh scope. [onLoaded] runs on each update of the features;
 * [completion] is always null (the slot the launch passes).
 */
class IntervalRefresher(
    private val onLoaded: () -> Any?,
    private val scope: CoroutineScope,
    private val repository: MapFeaturesRepository,
    private val onFailure: () -> Unit,
    private val onRefreshStart: () -> Unit,
    private val interval: Interval,
    private val floor: Floor,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val venueId: String,
    private val locationId: String,
    private val loadMapFeatures: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(refreshScope: CoroutineScope) {
        repository.refreshIntervals(
            refreshScope,
            { onLoaded() },
            scope,
            onFailure,
            onRefreshStart,
            interval,
            floor,
            venueId,
            locationId,
            loadMapFeatures
        )
    }
}
