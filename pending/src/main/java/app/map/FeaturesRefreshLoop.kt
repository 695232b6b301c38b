package app.map

import com.apollographql.apollo3.api.Optional
import J.p_2
import Kj.U_2
import api.repository.MapFeaturesResponseHandler
import apm.traces.ApmTraceWorker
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
    // Re-queries until the scope is cancelled. Location and feature flags are read again on each
    // pass, so changes apply to the next query.
    while (isActive) {
        val location = viewModel.officeLocationManager.currentLocation()
            ?: error("${Location::class.java} is not found.")
        val locationId = location.id
        val floorId = floor.id
        // Only enabled feature kinds are requested. With every flag off, the list is empty.
        val availableFeatures = ArrayList<Priority>()
        with(viewModel.featureConfigManager.state) {
            if (visitorAreaEnabled) {
                availableFeatures.add(VISITOR_AREA)
            }
            if (deliveryArea.enabled) {
                availableFeatures.add(DELIVERY_AREA)
            }
            if (room.enabled) {
                availableFeatures.add(ROOM)
            }
            if (desk.enabled) {
                availableFeatures.add(DESK)
            }
            if (pointOfInterestEnabled) {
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
        // The range ends at the end of the interval's end date, not at its exact end time.
        val dateEnd = interval.endDate.endOfDay()
        val areaMapRepository = viewModel.areaMapRepository
        ApmTraceWorker.startTrace("Query Time - Map Screen MapFeaturesQuery", null)
        // Room events are filtered over the day that follows the start
        val eventsWindowEnd = Calendar.getInstance().apply {
            time = start
            // Adding to DAY_OF_WEEK moves the date by one day. For example, a start at 09:00 gives
            // a window ending at 09:00 the next day.
            add(Calendar.DAY_OF_WEEK, 1)
        }.time
        val query = MapFeaturesQuery(
            locationId = locationId,
            floorId = floorId,
            polygonIntersect = Optional.Absent,
            filterPriorities = availableFeatures,
            rangeStartsAt = start,
            rangeEndsAt = dateEnd,
            emptyRoomFilter = RoomCalendarEventsFilterInput(start, eventsWindowEnd, 3),
        )
        val call = areaMapRepository.apolloClient.query(query)
        p_2.b(call, 5)
        val handler = MapFeaturesResponseHandler(locationId, areaMapRepository, null)
        areaMapRepository.queryFlow(call).collect(
            U_2(
                FloorFeaturesCollector(
                    refreshJobScope = this@refreshFeatures,
                    viewModel = viewModel,
                    locationId = locationId,
                    floor = floor,
                    interval = interval,
                ),
                handler,
            ),
        )
        // Waits 30 seconds after each collection finishes. The delay also ends the loop promptly
        // on cancellation.
        delay(30000L)
    }
}
