package app.maps.filter

/**
 * What the map toolbar does next.
 */
enum class MapToolbarStateType {
    BASE,
    SHOW_TOOLBAR,
    AMENITIES_LOADED,
    OPEN_DESKS_FILTER,
    OPEN_MAP_SEARCH
}
