/*
 * Loads the amenities for the current office location into the toolbar state. The query prefers
 * cached data. On success the amenities are sorted by position and then by name; an error response
 * or a network failure stores an empty amenity list through ToolbarStateSelector instead.
 */
package app.maps.filter

import app.core4.requireValue
import app.graphql.AmenitiesForLocation
import app.graphql.AmenitiesForLocationQuery
import app.models.parcelable.Amenity
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse

internal suspend fun MapToolbarComponentViewModel.loadAmenities() {
    val locationId = officeLocationManager.currentLocationId()
        ?: throw IllegalStateException(
            "${String::class.java} is not found."
        )

    // The state is read again after the request returns, so changes made while it was pending are
    // kept. compareBy puts a null position before any number, so positions 2, null and 1 sort as
    // null, 1, 2.
    state.value = when (val response = networkRepository.request(
        networkRepository.client.query(AmenitiesForLocationQuery(locationId))
            .fetchPolicy(FetchPolicy.CacheFirst),
        true
    )) {
        is EnvoyResponse.Success -> {
            (response.requiredResponse.amenitiesForLocation as List<AmenitiesForLocation>).map {
                Amenity(it.amenityFragment)
            }.sortedWith(
                compareBy(
                    ToolbarStateSelector.AMENITY_POSITION_SELECTOR,
                    ToolbarStateSelector.AMENITY_NAME_SELECTOR
                )
            )
                .run(state.requireValue()::withAmenitiesLoaded)
        }
        is EnvoyResponse.ErrorResponse -> ToolbarStateSelector.TOOLBAR_STATE_SELECTOR(
            state.requireValue()
        )
        is EnvoyResponse.NetworkError -> ToolbarStateSelector.ACTIVE_STATE_SELECTOR(
            state.requireValue()
        )
    }
}
