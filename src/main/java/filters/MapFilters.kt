package filters

import app.card.Neighborhood
import app.maps.filter.MapToolbarFilter
import app.models.parcelable.Amenity

/** Reads the desk filters out of the map's active filter list (toolbar filters by id). */
object MapFilters {
    /** The amenities a desk must have: those of the active amenity filters. */
    @JvmStatic
    fun amenityFilters(activeFilters: Map<String?, Any?>): List<Amenity> =
        activeFilters.values.mapNotNull { (it as? MapToolbarFilter)?.amenity }

    /** The neighborhoods a desk must be in: those of the active neighborhood filters. */
    @JvmStatic
    fun neighborhoodFilters(activeFilters: Map<String?, Any?>): List<Neighborhood> =
        activeFilters.values.mapNotNull { (it as? MapToolbarFilter)?.neighborhood }
}
