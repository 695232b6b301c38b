/*
 * A sheet intent carrying a point-of-interest map feature and its floor.
 */
package app.poi.sheet

import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.PointOfInterestMapFeature

data class InitArgumentsIntent(val poiMapFeature: PointOfInterestMapFeature, val floor: Floor) : PointOfInterestSheetIntent()
