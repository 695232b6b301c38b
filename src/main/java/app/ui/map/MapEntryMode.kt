package app.ui.map

/**
 * Which map features the map shows: all (STANDARD) or one kind.
 */
enum class MapEntryMode {
    STANDARD,
    FILTER_DESKS,
    FILTER_ROOMS,
    FILTER_COWORKERS,
    FILTER_NEIGHBORHOODS,
    FILTER_DELIVERIES,
    FILTER_VISITORS,
    FILTER_POINT_OF_INTERESTS,
    FILTER_SEARCH_RESULT
}
