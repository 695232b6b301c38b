package app.maps.filter

import app.models.parcelable.Amenity

/**
 * Both error selectors replace the amenities with an empty list, so the toolbar's amenity filters
 * disappear after a failed load.
 */
internal object ToolbarStateSelector {
    /**
     * Clears the loaded amenities after an error response.
     */
    val TOOLBAR_STATE_SELECTOR: MapToolbarComponentState.() -> MapToolbarComponentState = {
        withAmenitiesLoaded(emptyList())
    }

    /**
     * Clears the loaded amenities after a network error.
     */
    val ACTIVE_STATE_SELECTOR: MapToolbarComponentState.() -> MapToolbarComponentState = {
        withAmenitiesLoaded(emptyList())
    }

    /**
     * First sort key of the loaded amenities.
     */
    val AMENITY_POSITION_SELECTOR: (Amenity) -> Comparable<*>? = { it.position }

    /**
     * Second sort key of the loaded amenities.
     */
    val AMENITY_NAME_SELECTOR: (Amenity) -> Comparable<*>? = { it.name }
}
