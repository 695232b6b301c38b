/*
 * Gives each toolbar chip kind its default resources, with 0 meaning no icon or title and false
 * meaning no caret. The STANDARD_ entries that carry both an icon and a title are the targets
 * MapFeatureTypeAction maps a MapFeature.Type onto, so DESK gives STANDARD_DESKS.
 */
package app.maps.filter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mireno.app.R

/**
 * Kind of a map toolbar filter chip, with the icon and title it shows by default (0 = none) and
 * whether it opens a picker (the caret under it).
 */
enum class DateMode(
    @DrawableRes val iconResource: Int = 0,
    @StringRes val titleResource: Int = 0,
    val showBottomCarot: Boolean = false,
) {
    /**
     * An icon with no title, since titleResource stays 0, plus the caret; FILTER_DATE below is set
     * up the same way.
     */
    STANDARD_DATE(R.drawable.ic_calendar, showBottomCarot = true),
    STANDARD_DESKS(R.drawable.map_feature_desk, R.string.feature_desk),
    STANDARD_ROOMS(R.drawable.map_feature_room, R.string.feature_room),
    /**
     * A title with no icon, plus the caret; no MapFeature.Type maps to this entry.
     */
    STANDARD_NEIGHBORHOODS(titleResource = R.string.map_filter_neighborhoods, showBottomCarot = true),
    STANDARD_DELIVERIES(R.drawable.map_feature_delivery_area, R.string.feature_delivery_area),
    STANDARD_VISITORS(R.drawable.map_feature_visitor_area, R.string.feature_visitor_area),
    STANDARD_EMERGENCY_EXITS(R.drawable.map_feature_emergency_exit, R.string.feature_emergency_exit),
    STANDARD_FIRST_AID_KITS(R.drawable.map_feature_first_aid_kit, R.string.feature_first_aid_kit),
    STANDARD_AEDS(R.drawable.map_feature_aed, R.string.feature_aed),
    STANDARD_FIRE_EXTINGUISHERS(R.drawable.map_feature_fire_extinguisher, R.string.feature_fire_extinguisher),
    STANDARD_KITCHENS(R.drawable.map_feature_kitchen, R.string.feature_kitchen),
    STANDARD_CAFES(R.drawable.map_feature_cafe, R.string.feature_cafe),
    STANDARD_RESTROOMS(R.drawable.map_feature_restroom, R.string.feature_restroom),
    STANDARD_MOTHERS_ROOMS(R.drawable.map_feature_mothers_room, R.string.feature_mothers_room),
    STANDARD_BREAK_ROOMS(R.drawable.map_feature_break_room, R.string.feature_break_room),
    STANDARD_PRINTERS(R.drawable.map_feature_printer, R.string.feature_printer),
    STANDARD_ELEVATORS(R.drawable.map_feature_elevator, R.string.feature_elevator),
    STANDARD_STAIRS(R.drawable.map_feature_stairs, R.string.feature_stairs),
    STANDARD_ACCESSIBLE(R.drawable.map_feature_accessible, R.string.feature_accessible),
    /**
     * Takes every default: no icon, no title and no caret.
     */
    COWORKERS,
    SEARCHED_RESULT,
    /**
     * An icon and a title with no caret.
     */
    MORE_FILTERS(R.drawable.icon_filter, R.string.map_filter_optionFilters),
    FILTER_DATE(R.drawable.ic_calendar, showBottomCarot = true),
    FILTER_AVAILABLE_DESKS(R.drawable.map_feature_desk, R.string.map_filter_available_desks),
    FILTER_AVAILABLE_ROOMS(R.drawable.map_feature_room, R.string.map_filter_available_rooms),
    /**
     * A title with no icon, plus the caret, like STANDARD_NEIGHBORHOODS.
     */
    FILTER_CAPACITY(titleResource = R.string.map_filter_capacity, showBottomCarot = true),
    /**
     * This entry and FILTER_NEIGHBORHOOD keep all three defaults.
     */
    FILTER_AMENITY,
    FILTER_NEIGHBORHOOD,
}
