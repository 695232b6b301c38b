/*
 * Swaps each incoming map object for the first equal one already in the manager's currentObjects,
 * keeping existing instances and their state.
 */
package app.map.icons

import java.util.function.UnaryOperator

class MapObjectDeduplicator(val manager: MapObjectManager) : UnaryOperator<MapFeatureLayer> {
    override fun apply(mapObject: MapFeatureLayer): MapFeatureLayer {
        return manager.currentObjects.firstOrNull { mapObject == it } ?: mapObject
    }
}
