package app.sdk.util

import app.map.icons.MapFeatureLayer

/**
 * What a map object manager draws into: the map view it hands its objects to, and a redraw of
 * one object at its layer.
 */
interface ApplicationHolder {
    val view: Any

    fun refreshObject(mapObject: MapFeatureLayer, layer: Int)
}
