package app.telemetry5

import app.map.icons.MapFeatureCallback
import app.map.icons.MapFeatureLayer

/**
 * The map's gesture handler until its screen sets one: no double-tap use, selections not passed on.
 */
class DefaultMapFeatureCallback : MapFeatureCallback {
    override fun isAttached(): Boolean = false

    override fun onFeatureChanged(mapFeatureLayer: MapFeatureLayer) {}
}
