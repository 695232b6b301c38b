/*
 * Fetches a location's employees page by page and a floor's map features over GraphQL, fetches
 * live map data from the versioning API, and keeps the resulting features in a shared data store.
 * Every feature change goes through publishMapFeatures, which writes the store's list and then
 * emits the same list on the store's flow. loadMapFeatures and removeReservation build a new list
 * from the stored one before publishing it. The find methods read only the stored list, so they
 * see features only after a load or removal has published them.
 */
package api.repository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import app.analytics2.AnalyticsTracker
import app.graphql.EmployeeWrapper
import app.graphql.EmployeesQuery
import app.graphql.Feature
import app.graphql.Floor2
import app.graphql.Location4
import app.graphql.LocationsResponse
import app.graphql.MapFeaturesQuery
import app.report.BaseViewModel
import app.schema.Priority
import app.schema.RoomCalendarEventsFilterInput
import app.user.UserManagerProvider
import app.user.model.LifeCycleState
import app.util2.anyMatch
import app.util2.endOfDay
import app.util2.formatIso8601WithOffset
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.RoomMapFeature
import com.mireno.data.legacy.models.maps.toMapFeatureList
import com.mireno.services.apis.MapsVersioningApi
import com.mireno.services.apis.responses.LiveMapResponse
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import com.apollographql.apollo3.api.Optional

/**
 * Loads map features, employees and live map data and keeps them in the map features data store.
 */
class MapFeaturesRepository(
    private val apolloClient: ApolloClient,
    val mapFeaturesDataStore: MapFeaturesDataStore,
    private val mapVersioningApi: MapsVersioningApi,
    private val analyticsManager: AnalyticsTracker,
    lifeCycleState: LifeCycleState,
    userManagerProvider: UserManagerProvider
) : BaseViewModel(lifeCycleState, userManagerProvider) {


    /**
     * Requests pages of 100 employees starting at page 1 and keeps going while each page comes
     * back full. For 230 employees, pages 1 and 2 return 100 each and page 3 returns 30, which
     * ends the loop. On any error the loop stops, and the employees gathered so far are still
     * stored and returned, never null.
     */
    suspend fun loadEmployees(locationId: String): List<Employee>? {
        val employees = arrayListOf<Employee>()

        // Starts true so that the first page is always requested.
        var success = true
        var page = 1
        while (success) {
            val query = EmployeesQuery(
                query = "",
                locationIDs = listOf(locationId),
                page = page,
                limit = 100,
                Optional.Absent
            )

            val result = apolloClient.query(query)
            // Configure the call before it is executed.
            result.fetchPolicy(FetchPolicy.CacheAndNetwork)

            // The when yields whether another page should be requested: only a full page does.
            success = when (val response = result.executeAsync(true)) {
                is EnvoyResponse.Success -> {
                    response.requiredResponse.employees.let {
                        val pageList = (it as List<EmployeeWrapper>).map { employee -> Employee(employee) }
                        employees.addAll(pageList)
                        // An exact multiple of 100 employees costs one extra request, which
                        // returns an empty page and stops the loop.
                        pageList.size == 100
                    }
                }
                is EnvoyResponse.NetworkError -> {
                    Timber.e("Failed to load employee data for Maps due to network error.")
                    false
                }
                is EnvoyResponse.ErrorResponse -> {
                    Timber.e("Failed to load employee data for Maps due to server error: ${response.errorList?.firstOrNull()}")
                    false
                }
            }

            page++
        }

        mapFeaturesDataStore.employees = employees
        return employees
    }

    /**
     * Queries the floor's live map from the interval's start to the value endOfDay gives for its
     * end date. A server error calls onNoPlaceFound and a network error calls onError; each
     * callback runs before null is returned.
     */
    suspend fun loadLiveMap(
        locationId: String,
        floor: Floor,
        timeSelection: Interval,
        onNoPlaceFound: () -> Unit,
        onError: () -> Unit
    ): LiveMapResponse? {
        val start = timeSelection.start
        val end = timeSelection.endDate.endOfDay()
        // Both ids go through toInt, so a non-numeric floor or location id throws before any
        // request is made. A null start is sent as a null startTime.
        val response = mapVersioningApi.liveMap(
            floorId = floor.id.toInt(),
            locationId = locationId.toInt(),
            startTime = start?.formatIso8601WithOffset(),
            endTime = end.formatIso8601WithOffset()
        )
        val liveMapInformation = when (response) {
            is EnvoyResponse.Success -> {
                response.requiredResponse
            }

            is EnvoyResponse.ErrorResponse -> {
                Timber.e("Failed to load live map due to server error: ${response.errorList?.firstOrNull()}")
                onNoPlaceFound()
                null
            }

            is EnvoyResponse.NetworkError -> {
                Timber.e("Failed to load live map due to network error.")
                onError()
                null
            }
        }

        return liveMapInformation
    }

    /**
     * Swaps the desk holding the reservation for a copy without it and publishes the result. The
     * updated desk moves to the end of the list rather than keeping its old position. If no stored
     * desk holds the reservation, nothing is published and null is returned.
     */
    suspend fun removeReservation(resId: String): DeskMapFeature? {
        val deskMapFeature = findDeskByReservation(resId)

        if (deskMapFeature != null) {
            val desk = deskMapFeature.desk
            val reservations = desk.reservations.toMutableList()
            reservations.removeIf { it.id == resId }
            val newDesk = desk.copy(reservations = reservations)
            val newDeskMapFeature = deskMapFeature.copy(desk = newDesk)

            // Drops every stored element equal to the old feature, not only the first.
            val deskMapFeatures = mapFeaturesDataStore.features.filter { it != deskMapFeature }.toMutableList()
            deskMapFeatures.add(newDeskMapFeature)
            publishMapFeatures(deskMapFeatures)
            return newDeskMapFeature
        }

        return null
    }

    /**
     * Returns the first match in stored order, or null when none matches.
     */
    fun findDeskById(deskId: String): DeskMapFeature? {
        return mapFeaturesDataStore.features.filterIsInstance<DeskMapFeature>().firstOrNull { it.desk.deskId == deskId }
    }

    fun findDeskByReservation(reservationId: String): DeskMapFeature? {
        return mapFeaturesDataStore.features.filterIsInstance<DeskMapFeature>()
            .firstOrNull { deskMapFeature -> deskMapFeature.desk.reservations.anyMatch { it.id == reservationId } }
    }

    /**
     * The store's list is assigned before the emit, so a collector that reads the store sees the
     * new list.
     */
    suspend fun publishMapFeatures(features: List<MapFeature>) {
        mapFeaturesDataStore.features = features
        (mapFeaturesDataStore.featuresFlow.value as MutableStateFlow<List<MapFeature>>).emit(features)
    }

    suspend fun loadMapFeatures(
        locationId: String,
        floorId: String,
        deskId: String? = null,
        featureId: String? = null,
        featureTypes: List<String>,
        startDate: Date,
        endDate: Date?
    ): EnvoyResponse<LocationsResponse> {
        // A null featureId becomes Optional.Absent, so the query does not filter by feature.
        val id: Optional<String> = if (featureId == null) Optional.Absent else Optional.Present(featureId)

        val calendar = Calendar.getInstance()
        calendar.time = startDate
        // Adds one day to startDate: a start of Monday 09:00 gives Tuesday 09:00. Room events are
        // fetched in that window, at most 3, and nextDay also ends the feature window when endDate
        // is null.
        calendar.add(Calendar.DAY_OF_WEEK, 1)
        val nextDay = calendar.time


        val eventFilter = RoomCalendarEventsFilterInput(
            startDatetime = startDate,
            endDatetime = nextDay,
            limit = 3
        )
        val query = MapFeaturesQuery(
            locationId = locationId,
            floorId = floorId,
            featureId = id,
            featureTypes = featureTypes.map { Priority.safeValueOf(it) },
            startTime = startDate,
            endTime = endDate ?: nextDay,
            eventInput = eventFilter
        )

        val result = apolloClient.query(query)
        // Configure the call before it is executed.
        result.fetchPolicy(FetchPolicy.NetworkFirst)
        val response = result.executeAsync(true)

        // Only a success changes the store; error responses are returned without publishing.
        if (response is EnvoyResponse.Success) {
            val location = (response.requiredResponse.locations as List<Location4>).firstOrNull()
            val areaMap = location?.areaMap
            val floor = (areaMap?.floors as List<Floor2>?)?.firstOrNull()
            val subFeatures = (floor?.features as List<Feature>?)?.toMapFeatureList()

            val deskMapFeatures = if (location == null || areaMap == null || floor == null || subFeatures == null) {
                // No features for this floor: use an empty list.
                listOf()

            } else {
                // Drops room features whose room belongs to another location; other feature types
                // pass through.
                subFeatures.filter {
                    !(it is RoomMapFeature && it.room.locationId != locationId)
                }
            }

            // With a deskId, only that desk in the stored list is replaced by its fetched version,
            // and all other fetched features are ignored. If the fetch lacks the desk, or the
            // store never held it, the stored list is republished unchanged.
            val newList: List<MapFeature> = if (deskId != null) {
                val deskFeature = deskMapFeatures.filterIsInstance<DeskMapFeature>().firstOrNull {
                    it.desk.deskId == deskId
                }

                if (deskFeature != null) {
                    mapFeaturesDataStore.features.map {
                        if (it is DeskMapFeature && it.desk.deskId == deskId) {
                            deskFeature
                        } else {
                            it
                        }
                    }

                } else {
                    mapFeaturesDataStore.features
                }
            } else {
                // Without a deskId, fetched features replace stored ones with the same id and are
                // appended after the remaining stored ones. Stored A, B and fetched B, C give A, B
                // (fetched), C.
                val contains = mapFeaturesDataStore.features.filter { feature ->
                    deskMapFeatures.none { it.id == feature.id }
                }

                val copyOfContains = contains.toMutableList()

                // Add deskMapFeatures to the combined list
                copyOfContains.addAll(deskMapFeatures)
                copyOfContains
            }

            publishMapFeatures(newList)
        }

        // The raw response is returned whether or not anything was published.
        return response
    }
}
