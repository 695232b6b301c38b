/*
 * Fetches fresh DESK feature data from the server for the desk in deskState and hands the
 * resulting DeskMapFeature to onReloaded. The current office, desk and defaultInterval must all be
 * present, otherwise error() throws IllegalStateException. The request covers interval.start
 * through the end of the day of interval.endDate. matchByDesk picks how the feature is located:
 * when false, the locally known feature id is sent and the first returned feature is taken; when
 * true, no feature id is sent and the first floor is searched for the same deskId. Failures are
 * surfaced through showError and never reach the callback.
 */
package app.desk.sheet

import app.card.StateError
import app.core4.endOfDay
import app.core4.requireValue
import app.models.parcelable.Location2
import app.graphql.LocationsResponse
import app.models.convert.ErrorStateFactory
import app.office.Office
import app.schema.Priority2
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapDesk
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.toMapFeatureList
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

/**
 * Reloads the map feature of the current desk from the server and passes it to [onReloaded]
 */
class DeskSheetFeatureReloader(
    private val viewModel: DeskSheetViewModel,
    private val matchByDesk: Boolean,
    private val onReloaded: (MapFeature) -> Unit
) {
    /**
     * Suspends for the network call. onReloaded runs on the caller's coroutine, after the response
     * arrives.
     */
    suspend operator fun invoke() {
        // Get the current state values
        val office: Office = viewModel.officeLocationManager.currentOffice()
            ?: error("${Office::class.simpleName} is not found.")
        val desk: MapDesk = viewModel.deskState.requireValue().desk
            ?: error("${MapDesk::class.simpleName} is not found.")
        val interval: Interval = viewModel.deskState.requireValue().defaultInterval
            ?: error("${Interval::class.simpleName} is not found.")
        // The feature id is needed only when not matching by desk, and then the desk must already
        // exist in mapManager or error() throws.
        val deskFeatureId: String? = if (!matchByDesk) {
            (viewModel.mapManager.getDeskFeature(deskId = desk.deskId)
                ?: error("${DeskMapFeature::class.simpleName} is not found.")).id
        } else {
            null
        }

        // Perform the network call
        val networkCall = viewModel.mapManager.loadLocations(
            officeId = office.id,
            floorId = desk.floorId,
            deskId = desk.deskId,
            deskFeatureId = deskFeatureId,
            features = listOf(Priority2.DESK),
            start = interval.start,
            end = interval.endDate.endOfDay()
        )

        // Handle the result and pass to onReloaded
        if (networkCall is EnvoyResponse.Success) {
            val reloadResponse: LocationsResponse = networkCall.requiredResponse

            // Only the location whose id equals the current office's id is used, and only its
            // first floor is examined below.
            val currentLocation: Location2? = reloadResponse.locations.firstOrNull { it.id == office.id }
            // With matchByDesk the feature is found by deskId. Otherwise the first feature is
            // trusted to be the one requested by deskFeatureId.
            val reloadMapFeature: MapFeature? = if (matchByDesk) {
                currentLocation
                    ?.areaMap
                    ?.floors
                    ?.firstOrNull()
                    ?.features
                    .toMapFeatureList()
                    .firstOrNull { mapFeature -> mapFeature is DeskMapFeature && mapFeature.desk.deskId == desk.deskId }
            } else {
                (currentLocation
                    ?.areaMap
                    ?.floors
                    ?.firstOrNull()
                    ?.features
                    .toMapFeatureList()
                    .firstOrNull())
            }

            // Covers both a missing feature and a returned feature that is not a DeskMapFeature.
            if (reloadMapFeature !is DeskMapFeature) {
                // No reload received, this is error
                viewModel.showError(StateError(2132017908))
                Timber.e("No map feature found when reloading it")
                // Returns without calling onReloaded.
                return
            }

            // OK, there was a map feature, return it
            onReloaded(reloadMapFeature)
        } else if (networkCall is EnvoyResponse.ErrorResponse) {
            // A server error response shows the same StateError as a missing feature. A
            // NetworkError shows a network error, and any other response type is ignored.
            viewModel.showError(StateError(2132017908))
        } else if (networkCall is EnvoyResponse.NetworkError) {
            viewModel.showError(ErrorStateFactory.networkError(null))
        }
    }
}
