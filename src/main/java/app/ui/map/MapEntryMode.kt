package app.ui.map

import androidx.annotation.StringRes
import com.mireno.app.R

/**
 * Which map features the map shows: all (STANDARD) or one kind. The order is the one the first commit's
 * code numbers them by (MapToolbarView's ordinals 0 and 2; the toolbar's coworker 1, desks 4, neighborhoods 5,
 * rooms 7), with [titleResource] the title the toolbar shows in that mode.
 */
enum class MapEntryMode(@StringRes private val title: Int = 0) {
    STANDARD,
    FILTER_COWORKERS,
    FILTER_SEARCH_RESULT,
    FILTER_DELIVERIES(R.string.feature_delivery_area),
    FILTER_DESKS(R.string.feature_desk),
    FILTER_NEIGHBORHOODS(R.string.map_filter_neighborhoods),
    FILTER_POINT_OF_INTERESTS,
    FILTER_ROOMS(R.string.feature_room),
    FILTER_VISITORS(R.string.feature_visitor_area);

    /**
     * Title of the mode's chip; MapToolbarComponentViewModel sets it on FILTER_POINT_OF_INTERESTS
     * to the tapped point of interest's title. The constants are shared, so it stays set.
     */
    var titleResource: Int = title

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
