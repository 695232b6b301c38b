package app.core5

import app.map.icons.MapFeatureLayer

/**
 * Map objects fading out (state 5) or faded out (state 6): they are not hit by taps, not counted for
 * spacing, and dropped once their animation ends.
 */
object MapObjectFilter {
    fun isRemovable(mapObject: MapFeatureLayer): Boolean = mapObject.state == 5 || mapObject.state == 6

    fun isHidden(mapObject: MapFeatureLayer): Boolean = isRemovable(mapObject)

    fun matches(mapObject: MapFeatureLayer): Boolean = isRemovable(mapObject)
}
