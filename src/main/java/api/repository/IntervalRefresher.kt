package api.repository

import app.schema.Priority
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The area-map load of MapFeaturesViewModel.loadAreaMapFeatures, run as a coroutine block: fetches
 * the features of [floor] for [interval] through [repository] (which publishes them to the
 * features store), then reports on the main thread: [onLoaded] after a success, [onServerError]
 * after a server error, [onNetworkError] after a network failure. Rooms are asked for only when
 * [includeRooms] is set; [deskId], when given, limits the merge to that desk.
 */
class IntervalRefresher(
    private val onLoaded: () -> Any?,
    private val scope: CoroutineScope,
    private val repository: MapFeaturesRepository,
    private val onServerError: () -> Unit,
    private val onNetworkError: () -> Unit,
    private val interval: Interval,
    private val floor: Floor,
    private val deskId: String?,
    /** The area map the floor belongs to (the location's). */
    val areaMapId: String,
    private val locationId: String,
    private val includeRooms: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val featureTypes = Priority.values()
            .filter { it != Priority.normal && it != Priority.UNKNOWN__ && (includeRooms || it != Priority.ROOM) }
            .map { it.rawValue }
        val response = repository.loadMapFeatures(
            locationId = locationId,
            floorId = floor.id,
            deskId = deskId,
            featureTypes = featureTypes,
            startDate = interval.start,
            endDate = interval.endDate
        )
        withContext(Dispatchers.Main) {
            when (response) {
                is EnvoyResponse.Success -> onLoaded()
                is EnvoyResponse.ErrorResponse -> onServerError()
                is EnvoyResponse.NetworkError -> onNetworkError()
            }
        }
    }
}
