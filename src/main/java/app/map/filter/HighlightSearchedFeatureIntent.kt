/*
 * Intent asking the map to highlight a searched feature on a floor, with an optional employee.
 */
package app.map.filter

import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.MapEmployee
import com.mireno.data.legacy.models.maps.MapFeature

data class HighlightSearchedFeatureIntent(val floor: Floor, val feature: MapFeature, val employee: MapEmployee?): MapFilterIntent()
