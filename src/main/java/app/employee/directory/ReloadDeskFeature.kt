/*
 * Refetches one desk's map feature for a reservation interval and passes it to a callback. It
 * finds the cached feature for the given id, then asks the selection cache for that feature on its
 * floor from the interval start through the end of the interval's last day. It takes the first
 * feature on the first floor of the matching location. The callback runs only when that feature is
 * a DeskMapFeature; otherwise, and on server or network failure, an error state is shown.
 */
package app.employee.directory

import app.card.StateError
import app.core4.DateHelpers
import app.graphql.LocationsResponse
import app.models.convert.ErrorStateFactory
import app.models.parcelable.Location
import app.schema.Priority
import app.util.messageFor
import app.graphql.Feature
import app.graphql.Floor2
import app.graphql.Location4
import com.mireno.app.R
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.toMapFeatureList
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

suspend fun reloadDeskFeature(
        viewModel: EmployeeSelectedViewModel,
        deskId: String,
        interval: Interval,
        onDeskFetched: (DeskMapFeature) -> Unit
    ) {
        // The office location and the cached feature must both exist, or this throws before any
        // request.
        val location = viewModel.officeLocationManager.location
            ?: error(Location::class.java.messageFor(" is not found."))
        // Callers pass a reservation id here, so the cache is searched by reservation rather than
        // by desk.
        val feature = viewModel.selectionCache.findDeskByReservation(deskId)
            ?: error(DeskMapFeature::class.java.messageFor(" is not found."))
        val desk = feature.desk
        val existingId = feature.id
        val floorId = desk.floorId
        val types = listOf(Priority.DESK)
        val start = interval.start
        val endDate = interval.endDate
        // Extending the end to the end of that day makes the query cover all of the interval's
        // final day.
        val end = DateHelpers.endOfDay(endDate)
        val locationId = location.id
        // deskId stays null; featureId, the floor and the DESK type narrow the request instead.
        val hierarchyState = viewModel.selectionCache.loadMapFeatures(
            locationId = locationId,
            floorId = floorId,
            deskId = null,
            featureId = existingId,
            featureTypes = types.map { it.rawValue },
            startDate = start,
            endDate = end
        )

        when (hierarchyState) {
            is EnvoyResponse.Success<*> -> {
                val data = hierarchyState.requiredResponse as LocationsResponse
                val data2 = data
                // Only the location whose id matches is used, and only its first floor. A null
                // anywhere along the way leaves features null before toMapFeatureList runs.
                val location2 = (data2.locations as List<Location4>).firstOrNull { it.id == locationId }
                val floor = (location2?.areaMap?.floors as List<Floor2>?)?.firstOrNull()
                val features = floor?.features as List<Feature>?
                val mapFeatures = features.toMapFeatureList()
                val feature = mapFeatures.firstOrNull()
                // An empty result or a non-desk first feature shows a generic error and never
                // calls the callback.
                if (feature is DeskMapFeature) {
                    onDeskFetched.invoke(feature)
                } else {
                    viewModel.showError(StateError(titleResId = R.string.default_error_title))
                    Timber.e("No map feature found when reloading it")
                }
            }

            is EnvoyResponse.ErrorResponse<*> -> {
                // Server errors here show only the default title, with no log line.
                viewModel.showError(
                    StateError(titleResId = R.string.default_error_title)
                )
            }

            is EnvoyResponse.NetworkError -> {
                viewModel.showError(ErrorStateFactory.networkError(null))
            }

            else -> Unit
        }
    }
