/*
 * Keeps one floor's map features fresh until the calling scope is cancelled. Each pass looks up
 * the active office location and rebuilds the list of feature types from the current feature
 * configuration. It then asks the area map repository to load those types for the floor, from the
 * interval's start to endOfDay of its end date. After that it waits 30 seconds. Location and
 * configuration are read again on every pass, so a change to either takes effect at the next
 * refresh. Nothing is returned; results are handed off through the repository.
 */
package app.map

import com.apollographql.apollo3.api.Optional
import analytics.LoadTimeTracker
import app.core4.endOfDay
import app.graphql.MapFeaturesQuery
import app.models.parcelable.Location
import app.schema.Priority
import app.schema.Priority.*
import app.schema.RoomCalendarEventsFilterInput
import com.mireno.app.ui.screens.maps.features.MapFeaturesViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.refreshFeatures(
    viewModel: MapFeaturesViewModel,
    floor: Floor,
    interval: Interval,
) {
    while (isActive) {
        // A missing active location throws IllegalStateException, which ends the loop and
        // propagates to the calling scope instead of retrying.
        val location = viewModel.officeLocationManager.findActiveLocation()
            ?: error("${Location::class.java} is not found.")
        val locationId = location.id
        val floorId = floor.id
        // A new list is built on every pass, so a type whose flag was turned off since the last
        // pass is no longer requested. For example, with only visitors and desks enabled, the list
        // is [VISITOR_AREA, DESK].
        val availableFeatures = ArrayList<Priority>()
        with(viewModel.featureConfigManager.state) {
            if (visitorsOnMaps) {
                availableFeatures.add(VISITOR_AREA)
            }
            if (deliveries.deliveriesOnMaps) {
                availableFeatures.add(DELIVERY_AREA)
            }
            if (roomMeetings.enabled) {
                availableFeatures.add(ROOM)
            }
            if (desksFeatureConfiguration.enabled) {
                availableFeatures.add(DESK)
            }
            if (mapsPointOfInterest) {
                // One flag adds all fourteen point-of-interest types together; they cannot be
                // enabled one by one here.
                availableFeatures.addAll(
                    listOf(
                        EMERGENCY_EXIT,
                        FIRST_AID_KIT,
                        AED,
                        FIRE_EXTINGUISHER,
                        KITCHEN,
                        CAFE,
                        RESTROOM,
                        MOTHERS_ROOM,
                        BREAK_ROOM,
                        PRINTER,
                        ELEVATOR,
                        STAIRS,
                        ACCESSIBLE,
                        CUSTOM,
                    ),
                )
            }
        }
        val start = interval.start
        val dateEnd = endOfDay(interval.endDate)
        val areaMapRepository = viewModel.areaMapRepository
        LoadTimeTracker.start("Query Time - Map Screen MapFeaturesQuery", null)
        // The repository queries the floor's features (room events over the day that follows the
        // start) and publishes them to the features store, which the view model collects.
        areaMapRepository.loadMapFeatures(
            locationId = locationId,
            floorId = floorId,
            featureTypes = availableFeatures.map { it.rawValue },
            startDate = start,
            endDate = dateEnd,
        )
        // The wait starts only after loadMapFeatures returns, so the period between loads is the
        // load time plus 30 s. Since delay is cancellable, cancelling the scope during the wait
        // ends the loop.
        delay(30000L)
    }
}
