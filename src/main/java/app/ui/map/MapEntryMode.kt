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
    FILTER_SEARCH_RESULT;

    /**
     * Title of the mode's chip; MapToolbarComponentViewModel sets it on FILTER_POINT_OF_INTERESTS
     * to the tapped point of interest's title. The constants are shared, so it stays set.
     */
    var titleResource: Int = 0

    /**
     * How analytics names the mode (from_screen_filter_mode): null for STANDARD, else the lower
     * case name without the FILTER_ prefix; set per point of interest on FILTER_POINT_OF_INTERESTS.
     */
    var analyticsKey: String? = if (name == "STANDARD") null else name.removePrefix("FILTER_").lowercase()

    /** Same as [analyticsKey]. */
    val analyticsName: String? get() = analyticsKey

    /** Same as [analyticsKey]. */
    val analyticsValue: String? get() = analyticsKey
}
