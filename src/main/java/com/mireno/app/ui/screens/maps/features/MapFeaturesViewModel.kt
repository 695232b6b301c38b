/*
 * Holds the state of a floor map screen and turns loaded map features into drawable layers for a
 * chosen time interval. Loaded features live in featuresLiveData, whose value is copied with a new
 * loading status before each load. Each load runs as one coroutine kept in currentJob, and
 * starting a new load cancels the one before it. buildMapObjects first sorts the features and
 * drops extra desks of the same employee, then maps each remaining feature to a layer by its type,
 * applying amenity, neighborhood, room size and room availability filters. Map actions go out
 * through a channel, and errors are posted into the same state object that carries the features.
 */
package com.mireno.app.ui.screens.maps.features

import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.account.SessionManager2
import app.analytics2.AnalyticsTracker
import analytics.LoadTimeTracker as AnalyticsTracker2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.repository.IntervalRefresher
import api.repository.MapFeaturesRepository
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.DeliveryAreaMapFeature
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.MapReservation
import com.mireno.data.legacy.models.maps.ParkingMapFeature
import com.mireno.data.legacy.models.maps.PointOfInterestMapFeature
import com.mireno.data.legacy.models.maps.RoomMapFeature
import com.mireno.data.legacy.models.maps.VisitorAreaMapFeature
import app.util2.LazyFactory as LazyUtils
import app.graphql.DeskOccupancyRules as ApmTraceWorker
import app.graphql.DeskOccupancyRules as EmployeeLookup
import app.card.StateError
import app.core4.IntervalUtils
import app.core4.LiveDataUtils
import filters.MapFilters
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.map.icons.MapFeatureLayer
import app.floormap.overlay.AnonymousDeskMapObject
import app.floormap.overlay.AvailableDeskMapObject
import app.floormap.overlay.DeliveryAreaMapObject
import app.floormap.overlay.EmployeeDeskMapObject
import app.floormap.overlay.InaccessibleDeskMapObject
import app.floormap.overlay.PointOfInterestMapObject
import app.floormap.overlay.RoomAvailability
import app.floormap.overlay.RoomMapObject
import app.floormap.overlay.UserDeskMapObject
import app.floormap.overlay.VisitorAreaMapObject
import app.map.FeatureComparator
import app.map.refreshFeatures
import app.map.FloorSelectionAction
import app.map.LoadingStatus
import app.map.MapAction
import app.map.collectMapDesks
import app.map.collectMapEvents
import app.map.MapFeaturesState
import app.map.MapStateFactory
import app.sync2.RoomBookingChecker
import timber.log.Timber
import app.analytics2.AnalyticsTracker as AnalyticsClient
import kotlinx.coroutines.channels.Channel
import app.accounts.result.UserManager

/**
 * The dependencies are public vals, and some are cast to narrower types where they are used
 * (userManager to SessionManager2, the desk rules' featureConfig to RoomMeetingsState). An object
 * of another type therefore fails with ClassCastException at that call, not when the view model is
 * built.
 */
class MapFeaturesViewModel(
    val analytics: AnalyticsTracker,
    val deskFeatureFactory: ApmTraceWorker,
    val roomBookingChecker: RoomBookingChecker,
    val featureConfigManager: RoomMeetingsState,
    val areaMapRepository: MapFeaturesRepository,
    val officeLocationManager: LocationManager2,
    val userManager: UserManager,
) : ViewModel() {

    /**
     * Built on first access under a lock by the factory, then cast without a check. Every reader
     * here uses LiveDataUtils.requireValue and copies the result, so this code relies on the
     * LiveData always holding a value.
     */
    internal val featuresLiveData: MutableLiveData<MapFeaturesState> by LazyUtils.synchronizedLazy(
        { MapStateFactory.LIVE_DATA_FACTORY() as MutableLiveData<MapFeaturesState> }
    )

    /**
     * Despite its name this is a Channel of MapAction, not LiveData. dispatchAction sends into it
     * from a coroutine, so a send that suspends does not block the caller.
     */
    val statusLiveData by LazyUtils.synchronizedLazy(
        { MapStateFactory.FLOW_FACTORY() as Channel<MapAction> }
    )

    /**
     * Handle of the one load in flight. Both loaders cancel it before they start a new one, so an
     * older floor or interval load is told to stop before the newer one begins.
     */
    var currentJob: Job? = null

    /**
     * Returns the desk of the signed-in employee with the earliest reservation start. It returns
     * null when there is no user, no employee id or no matching desk. A desk matches when that
     * employee is assigned to it, or holds the first reservation that overlaps activeInterval. A
     * later overlapping reservation by the same employee is not considered.
     */
    fun findEarliestReservedDesk(activeInterval: Interval): MapFeature? {
        val user = (userManager as SessionManager2).currentUser ?: return null
        val empId = user.employeeId ?: return null

        // Reads the most recently loaded features, so the answer applies to whichever floor was
        // loaded last.
        val features = LiveDataUtils.requireValue(featuresLiveData).mapFeatures

        val reservedDesks = features
            .asSequence()
            .filterIsInstance<DeskMapFeature>()
            .filter { feat ->
                (feat.desk.assignedEmployee?.id == empId) ||
                        (feat.desk.reservations?.firstOrNull { reservation ->
                            val reservationInterval = reservation.interval()
                            reservationInterval != null &&
                                    IntervalUtils.overlaps(activeInterval, reservationInterval)
                        }?.employee?.id == empId)
            }
            .toList()

        // minBy throws on an empty list, which is why this early return is needed.
        if (reservedDesks.isEmpty()) return null

        // Compares the smallest startTime across all of each desk's reservations, not only the
        // overlapping ones. Example: desks whose starts are {540, 600} and {480} score 540 and
        // 480, so the second desk wins. On a tie, minBy keeps the desk that comes first in the
        // list.
        return reservedDesks.minBy { desk -> desk.minStartTime() }
    }

    /**
     * A plain loop minimum over the reservations. A desk with no reservations, or only null start
     * times, scores Int.MAX_VALUE, so it loses to any desk with a real start.
     */
    private fun DeskMapFeature.minStartTime(): Int {
        val reservations = desk.reservations.orEmpty()
        var min = Int.MAX_VALUE
        for (res: MapReservation in reservations) {
            val start = res.startTime ?: Int.MAX_VALUE
            if (min > start) min = start
        }
        return min
    }

    /**
     * Both collectors start when the view model is created and run until viewModelScope is
     * cancelled. Each has its own coroutine, so one that suspends does not hold up the other.
     */
    init {
        viewModelScope.launch { collectMapEvents(this@MapFeaturesViewModel) }

        viewModelScope.launch { collectMapDesks(this@MapFeaturesViewModel) }
    }

    /**
     * Sends one Element Tapped event with the screen fixed to map. A null label, filter mode or
     * state is passed on as a null value in its pair.
     */
    fun logElementTapped(
        trackName: String?,
        label: String? = null,
        filterMode: String?,
        state: String? = null
    ) {
        val client = analytics as AnalyticsClient
        client.sendTrackEvent(
            "Element Tapped",
            "element_identifier" to trackName,
            "element_label" to label,
            "screen" to "map",
            "from_screen_filter_mode" to filterMode,
            "current_state" to state
        )
    }

    /**
     * Works in two passes. The first pass picks which features to keep, and the second maps each
     * kept feature to a layer or to nothing. Parking features and filtered-out desks and rooms
     * produce no layer, so the returned list can be shorter than the input.
     */
    fun buildMapObjects(
        mapFeatures: List<MapFeature>,
        interval: Interval,
        highlightedDeskId: String?,
        activeFilterList: Map<String?, Any?>
    ): ArrayList<MapFeatureLayer> {
        val processedDeskIds = HashSet<String>()
        val processedEmployees = HashSet<String>()

        val filterSelectedFeatures: MutableList<MapFeature> = ArrayList()
        // The sort order matters because the dedup below keeps the first desk it meets for each
        // employee. The comparator's order therefore decides which of an employee's desks is
        // shown.
        for (feature in mapFeatures.sortedWith(FeatureComparator(interval, 0))) {
            if (feature is DeskMapFeature) {
                val deskFeature = feature
                val desk = deskFeature.desk
                // The employee is whoever holds the first reservation that overlaps the interval,
                // or else the assigned employee. Reservations with no interval are skipped.
                val employee = desk.reservations?.firstOrNull { reservation ->
                    val reservationInterval = reservation.interval()
                    reservationInterval != null && IntervalUtils.overlaps(interval, reservationInterval)
                }?.employee ?: desk.assignedEmployee

                val deskId = deskFeature.desk.deskId

                // A desk without an id is dropped from the map entirely, not only from the dedup.
                if (deskId == null) {
                    Timber.e("Desk not was not found for feature: " + feature.id)
                    continue
                }

                // Empty desks and employees hidden from the schedule are always kept. Only visible
                // employees go through the per-email check.
                if (employee == null) {
                    processedDeskIds.add(deskId)
                } else if (employee.hideFromEmployeeSchedule == true) {
                    processedDeskIds.add(deskId)
                } else {
                    val email = employee.email
                    // An employee with no email is dropped as well. Example: if one employee holds
                    // desks A and B in the interval and A sorts first, A is kept and B never
                    // appears on the map.
                    if (email == null || processedEmployees.contains(email)) {
                        // Only the first desk of each employee is kept.
                        continue
                    }

                    processedDeskIds.add(deskId)
                    processedEmployees.add(email)
                }
            }

            // Every feature that is not a desk reaches this line unchanged.
            filterSelectedFeatures.add(feature)
        }

        val mapObjectList = ArrayList<MapFeatureLayer>()
        for (feature in filterSelectedFeatures) {
            var mapFeatureLayer: MapFeatureLayer? = null

            when (feature) {
                is DeskMapFeature -> {
                    // This flag chooses between two rule sets for desks. In both, a desk is drawn
                    // only if it has all requested amenities and fits the requested neighborhoods.
                    if (featureConfigManager.isMapVersionHistoryEnabled) {
                        val desiredAmenities = MapFilters.amenityFilters(activeFilterList)
                        val desiredNeighborhoods = MapFilters.neighborhoodFilters(activeFilterList)
                        val desk = feature.desk

                        val employee =
                            desk.reservations?.firstOrNull()?.employee ?: desk.assignedEmployee

                        if (ApmTraceWorker.hasAllAmenities(
                                desk,
                                desiredAmenities
                            ) && ApmTraceWorker.matchesNeighborhood(desk, desiredNeighborhoods)
                        ) {
                            // The branch order sets the priority: a desk that passes several
                            // checks gets the layer of the first one. If no check passes, no layer
                            // is made and the desk is not drawn.
                            when {
                                deskFeatureFactory.isDeskVisibleToUser(desk) -> {
                                    mapFeatureLayer = AnonymousDeskMapObject(mapFeature = feature)
                                }

                                deskFeatureFactory.hasOtherEmployeeEmail(desk) -> {
                                    if (employee != null) {
                                        // Sign-in status shows only when the feature config
                                        // enables it and the employee is signed in.
                                        val showSignInStatus =
                                            (deskFeatureFactory.featureConfig as RoomMeetingsState).state.employeeSignInStatus &&
                                                    employee.signInStatus
                                        mapFeatureLayer = EmployeeDeskMapObject(
                                            mapFeature = feature, employee = employee,
                                            isSignedIn = showSignInStatus
                                        )
                                    } else {
                                        Timber.e("Error encountered while assembling EmployeeDeskMapObject due to missing employee data.")
                                    }
                                }

                                deskFeatureFactory.isUserReservedDesk(desk) -> {
                                    // The current user here comes from the desk rules' own session
                                    // object, not from userManager.
                                    val currentUser = (deskFeatureFactory.tertiary as SessionManager2).requireUser()
                                    val showSignInStatus =
                                        (deskFeatureFactory.featureConfig as RoomMeetingsState).state.employeeSignInStatus &&
                                                employee != null && employee.signInStatus

                                    mapFeatureLayer = UserDeskMapObject(
                                        mapFeature = feature, user = currentUser,
                                        isSignedIn = showSignInStatus
                                    )
                                }

                                deskFeatureFactory.isDeskAccessibleAndAssignable(desk) -> {
                                    mapFeatureLayer =
                                        InaccessibleDeskMapObject(mapFeature = feature)
                                }

                                ApmTraceWorker.isDeskFreeToBook(feature) -> {
                                    mapFeatureLayer = AvailableDeskMapObject(mapFeature = feature)
                                }

                                else -> {}
                            }
                        }
                        // The highlight is set once after the when, so every kind of desk layer
                        // built in this branch gets it.
                        if (mapFeatureLayer != null) {
                            val highlighted = desk.deskId == highlightedDeskId
                            mapFeatureLayer.setHighlighted(highlighted)
                        }
                    } else {
                        val desk = feature.desk

                        // These vars are assigned only inside the branches that build a layer, and
                        // are read only there.
                        var employee: Employee?
                        var showSignInStatus: Boolean
                        var highlighted: Boolean


                        val desiredAmenities = MapFilters.amenityFilters(activeFilterList)
                        val desiredNeighborhoods = MapFilters.neighborhoodFilters(activeFilterList)

                        if (ApmTraceWorker.hasAllAmenities(
                                desk,
                                desiredAmenities
                            ) && ApmTraceWorker.matchesNeighborhood(desk, desiredNeighborhoods)
                        ) {
                            when {

                                // This branch has no shared step after the when, so each case sets
                                // its own highlight.
                                ApmTraceWorker.isDeskBookableInInterval(desk, interval) -> {
                                    mapFeatureLayer = AvailableDeskMapObject(mapFeature = feature)
                                    highlighted = desk.deskId == highlightedDeskId
                                    mapFeatureLayer.setHighlighted(highlighted)
                                }

                                deskFeatureFactory.isDeskOwnedByUser(desk, interval) -> {
                                    mapFeatureLayer = AnonymousDeskMapObject(mapFeature = feature)
                                    highlighted = desk.deskId == highlightedDeskId
                                    mapFeatureLayer.setHighlighted(highlighted)
                                }

                                deskFeatureFactory.hasDifferentEmployeeEmail(desk, interval) -> {
                                    // The employee is looked up for the interval and may be null.
                                    // In that case no layer is made and an error is logged.
                                    employee = EmployeeLookup.employeeDuring(desk, interval)

                                    if (employee != null) {
                                        showSignInStatus =
                                            featureConfigManager.state.employeeSignInStatus && employee.signInStatus

                                        mapFeatureLayer = EmployeeDeskMapObject(
                                            mapFeature = feature, employee = employee,
                                            isSignedIn = showSignInStatus
                                        )
                                        highlighted = desk.deskId == highlightedDeskId
                                        mapFeatureLayer.setHighlighted(highlighted)
                                    } else {
                                        Timber.e("A coworker's desk has no employee data associated with.")
                                    }
                                }

                                deskFeatureFactory.isSameEmployeeEmail(desk, interval) -> {
                                    employee = EmployeeLookup.employeeDuring(desk, interval)

                                    // The layer shows the signed-in user, while the sign-in status
                                    // comes from the desk's employee during the interval. A null
                                    // employee is shown as not signed in.
                                    val currentUser = (userManager as SessionManager2).requireUser()

                                    showSignInStatus =
                                        featureConfigManager.state.employeeSignInStatus && employee != null && employee.signInStatus

                                    mapFeatureLayer = UserDeskMapObject(
                                        mapFeature = feature, user = currentUser,
                                        isSignedIn = showSignInStatus
                                    )
                                    highlighted = desk.deskId == highlightedDeskId
                                    mapFeatureLayer.setHighlighted(highlighted)
                                }

                                // Inaccessible desks are drawn only when the desks feature
                                // configuration is enabled. Otherwise such a desk falls to else
                                // and is not drawn.
                                featureConfigManager.state.desksFeatureConfiguration.enabled && ApmTraceWorker.isDeskInaccessibleAndAssignable(
                                    desk,
                                    interval
                                ) -> {
                                    mapFeatureLayer =
                                        InaccessibleDeskMapObject(mapFeature = feature)
                                    highlighted = desk.deskId == highlightedDeskId
                                    mapFeatureLayer.setHighlighted(highlighted)
                                }

                                else -> {}
                            }
                        }
                    }

                }

                is VisitorAreaMapFeature -> {
                    // Visitor areas, delivery areas and points of interest are drawn without any
                    // filters. Parking features produce no layer, so they never appear in the
                    // result.
                    mapFeatureLayer = VisitorAreaMapObject(feature)
                }

                is DeliveryAreaMapFeature -> {
                    mapFeatureLayer = DeliveryAreaMapObject(mapFeature = feature)
                }

                is ParkingMapFeature -> {}
                is PointOfInterestMapFeature -> {
                    mapFeatureLayer = PointOfInterestMapObject(mapFeature = feature)
                }

                is RoomMapFeature -> {
                    val room = feature.room

                    val capacity = room.capacity

                    // The ranges overlap at the edges: a room of capacity 4 is both small and
                    // medium, and a room of 8 is both medium and large.
                    val smallRoomRange = capacity <= 4
                    val mediumRoomRange = room.capacity >= 4 && room.capacity <= 8
                    val largeRoomRange = room.capacity >= 8

                    // Only the presence of each size key matters; its value is never read.
                    // Example: with only MEDIUM selected, a room of 4 fails the SMALL clause
                    // because it is small and SMALL is missing, so it is hidden. A room of 6
                    // passes all three clauses.
                    val selectedFilters = activeFilterList.containsKey("SMALL") ||
                            activeFilterList.containsKey("MEDIUM") ||
                            activeFilterList.containsKey("LARGE")

                    // With any size filter active, a room is dropped when one of its sizes is not selected.
                    if ((!selectedFilters || activeFilterList.containsKey("SMALL") || !smallRoomRange) &&
                        (!selectedFilters || activeFilterList.containsKey("MEDIUM") || !mediumRoomRange) &&
                        (!selectedFilters || activeFilterList.containsKey("LARGE") || !largeRoomRange)
                    ) {
                        // Availability is checked at the later of now and the interval start.
                        // Example: an interval that started at 09:00, viewed at 10:30, is checked
                        // at 10:30; an interval starting tomorrow is checked at its own start.
                        var availabilityStart = Date()

                        val intervalStart = interval.start
                        if (intervalStart >= availabilityStart) {
                            availabilityStart = intervalStart
                        }

                        val isRoomAvailable = roomBookingChecker.isAvailableAt(
                            room,
                            feature,
                            availabilityStart
                        )

                        // With FILTER_AVAILABLE_ROOMS set, busy rooms are dropped; without it they
                        // are drawn as busy. A disabled room is marked unavailable even when the
                        // checker reports it free.
                        if (!activeFilterList.containsKey("FILTER_AVAILABLE_ROOMS") || isRoomAvailable) {
                            val availability = if (feature.enabled) {
                                if (isRoomAvailable) RoomAvailability.AvailableRoom else RoomAvailability.BusyRoom
                            } else {
                                RoomAvailability.UnavailableRoom
                            }

                            mapFeatureLayer = RoomMapObject(
                                feature,
                                availability
                            )
                        }
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }

            if (mapFeatureLayer != null) {
                mapObjectList.add(mapFeatureLayer)
            }
        }

        return mapObjectList
    }


    /**
     * Sets the loading state first, so observers see it before any result arrives. It then cancels
     * any earlier load and starts refreshFeatures for this floor and interval. Because it writes
     * value directly, it must be called on the main thread.
     */
    fun loadFloorFeatures(floor: Floor, interval: Interval) {
        val liveData = featuresLiveData
        liveData.value = LiveDataUtils.requireValue(liveData).copy(
            type = LoadingStatus.FEATURES_LOADING
        )

        currentJob?.cancel()
        currentJob = null

        currentJob = viewModelScope.launch { refreshFeatures(this@MapFeaturesViewModel, floor, interval) }
    }

    fun loadAreaMapFeatures(floor: Floor, interval: Interval) {
        // When there is no active location, or the location has no area map, this does nothing and
        // does not even show a loading state.
        val locationId = officeLocationManager.findActiveLocation()?.id
        val areaMapId = officeLocationManager.findActiveLocation()?.areaMapId

        if (locationId != null && areaMapId != null) {
            val liveData = featuresLiveData
            liveData.value = LiveDataUtils.requireValue(liveData).copy(
                type = LoadingStatus.FEATURES_LOADING
            )

            currentJob?.cancel()
            currentJob = null

            // Unlike loadFloorFeatures, this load runs on Dispatchers.Default. Results it sends
            // back into featuresLiveData therefore have to use postValue, as setError does.
            currentJob = viewModelScope.launch(
                Dispatchers.Default,
                block = IntervalRefresher(
                    MapFeaturesLoadedAction(this),
                    viewModelScope,
                    areaMapRepository,
                    FloorSelectionAction(this, floor, interval, 0),
                    FloorSelectionAction(this, floor, interval, 1),
                    interval,
                    floor,
                    null,
                    areaMapId.toString(),
                    locationId,
                    featureConfigManager.state.roomMeetings.enabled
                )
            )
        }
    }

    /**
     * Returns at once. The send happens later in viewModelScope and never happens if the scope is
     * cancelled first.
     */
    fun dispatchAction(action: MapAction) {
        viewModelScope.launch { statusLiveData.send(action) }
    }

    /** Shows a failed feature load; FloorSelectionAction hands it the error with its reload action. */
    fun postLoadError(error: StateError) = setError(error)

    /**
     * Uses postValue, so it can be called from any thread, and the error state appears once the
     * main thread processes it. A null error still switches the status to ERROR. Both map
     * load-time timers are removed as well.
     */
    fun setError(error: StateError?) {
        featuresLiveData.postValue(
            LiveDataUtils.requireValue(featuresLiveData).copy(
                type = LoadingStatus.ERROR,
                error = error
            )
        )

        AnalyticsTracker2.timers.remove("Load Time - Map Screen Complete Load")
        AnalyticsTracker2.timers.remove("Load Time - Map Screen Initial Load")
    }
}
