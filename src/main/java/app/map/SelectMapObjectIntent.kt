package app.map

import app.card.Neighborhood
import app.map.icons.MapFeatureLayer
import app.models.parcelable.Amenity
import com.mireno.data.core.models.Interval

/**
 * A tap on [mapObject]: selects its feature, judged for [activeInterval] and against the amenity
 * and neighborhood filters that are active on the map.
 */
data class SelectMapObjectIntent(
    val mapObject: MapFeatureLayer,
    val activeInterval: Interval,
    val activeAmenityList: List<Amenity>,
    val activeNeighborhoodList: List<Neighborhood>,
) : MapAction()
