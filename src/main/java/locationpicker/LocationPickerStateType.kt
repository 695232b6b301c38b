package locationpicker

/**
 * What the location picker shows or just did: the type of app.locationpicker2.LocationPickerState.
 * LocationPickerCallback and LoadMoreScrollListener match on the ordinals, so the order stays.
 */
enum class LocationPickerStateType {
    BASE,
    ERROR,
    LOCATION_LONG_PRESSED,
    DISMISSED,
    OPEN_IN_MAPS,
    LOADING,
    MORE_LOCATIONS_LOADED,
    SHOW_CONTEXT_MENU,
    LOCATIONS_LOADED,
    SIGNED_OUT,
    LOCATION_SELECTED,
    PRIMARY_LOCATION_ERROR,
    LOCATION_CHANGE_FAILED,
    NO_LOCATION,
    SEARCH_RESULTS,
    /** Another page of locations is loading below the ones shown. */
    LOADING_MORE_LOCATIONS,
}
