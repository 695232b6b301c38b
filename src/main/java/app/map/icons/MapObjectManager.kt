/*
 * Holds the current map objects, the selected ones and the removed ones left to fade, and pushes
 * them to the map view. setMapObjects reuses equal existing instances and moves dropped objects
 * into hiddenObjects. It then rebuilds the selection from highlight flags, and updateMapObjects
 * sets states and regroups everything for the view. Selection calls change highlight flags and
 * refresh single objects through mapView.refreshObject, and selectObject also notifies strategy.
 */
package app.map.icons

import app.core5.MapObjectFilter
import app.sdk.util.ApplicationHolder
import app.telemetry5.DefaultMapFeatureCallback
import com.mireno.app.ui.views.map.view.MapView

class MapObjectManager(
    val mapView: ApplicationHolder
) {
    val selectedObjects = ArrayList<MapFeatureLayer>()
    var currentObjects: List<MapFeatureLayer> = emptyList()
    var visibleTypes: List<Int> = emptyList()
    val hiddenObjects = ArrayList<MapFeatureLayer>()
    var strategy: MapFeatureCallback = DefaultMapFeatureCallback()

    /**
     * Makes mapObject the only selected object; every other previously selected object is
     * unhighlighted and refreshed at its zIndex, while mapObject's own highlight is left to the
     * caller.
     */
    fun replaceSelection(mapObject: MapFeatureLayer) {
        for (selected in selectedObjects) {
            if (selected != mapObject) {
                val index = selected.zIndex
                selected.setHighlighted(false)
                mapView.refreshObject(selected, index)
            }
        }
        selectedObjects.clear()
        selectedObjects.add(mapObject)
    }

    /**
     * Unhighlights without refreshing each object, since updateMapObjects then redraws the whole
     * set.
     */
    fun clearSelection() {
        for (selected in selectedObjects) {
            selected.setHighlighted(false)
        }
        selectedObjects.clear()
        updateMapObjects()
    }

    /**
     * Highlights the equal object from currentObjects, which may be a different instance than the
     * argument, and refreshes it at the argument's zIndex. An object not in currentObjects is
     * still recorded as selected, and no full update runs here.
     */
    fun selectObject(mapObject: MapFeatureLayer) {
        strategy.onFeatureChanged(mapObject)
        val match = currentObjects.firstOrNull { it == mapObject }
        if (match != null) {
            val index = mapObject.zIndex
            match.setHighlighted(true)
            mapView.refreshObject(match, index)
        }
        replaceSelection(mapObject)
    }

    /**
     * Selects the first current object whose feature id matches; an unknown id selects nothing but
     * still redraws.
     */
    fun selectFeature(featureId: String) {
        val match = currentObjects.firstOrNull { it.feature.id == featureId }
        if (match != null) {
            selectObject(match)
        }
        updateMapObjects()
    }

    fun setMapObjects(mapObjectList: List<MapFeatureLayer>) {
        // Copied so that replaceAll leaves the caller's list unchanged.
        val list = mapObjectList.toMutableList()
        list.replaceAll(MapObjectDeduplicator(this))
        // Objects that dropped out since the last call join hiddenObjects once each so they can
        // fade; equality decides both checks.
        val removedObjects = currentObjects.filter { !list.contains(it) }
        val newlyRemoved = removedObjects.filterTo(ArrayList()) { !hiddenObjects.contains(it) }
        hiddenObjects.addAll(newlyRemoved)
        currentObjects = list
        // If several new objects are highlighted, each replaceSelection unhighlights the one
        // before, so only the last stays selected and highlighted.
        for (mapObject in list) {
            if (mapObject.highlighted) {
                replaceSelection(mapObject)
            }
        }
        updateMapObjects()
    }

    // Splits the objects into shown and fading ones and hands them, grouped by layer, to the map view.
    fun updateMapObjects() {
        val shownObjects = ArrayList<MapFeatureLayer>()
        val otherObjects = ArrayList<MapFeatureLayer>()
        for (mapObject in currentObjects) {
            var visible = true
            // A highlighted object is always shown; otherwise visibleCount 0 hides it, 1 shows it
            // and any other value shows it only when listed in visibleTypes.
            if (!mapObject.highlighted) {
                val type = mapObject.visibleCount
                visible = if (type != 0) {
                    if (type != 1) visibleTypes.contains(type) else true
                } else {
                    false
                }
            }
            if (visible) {
                shownObjects.add(mapObject)
            } else {
                otherObjects.add(mapObject)
            }
        }
        for (mapObject in shownObjects) {
            var state = mapObject.state
            // Shown objects in states 3 to 6 are reset to 1; others keep their state.
            if (state == 3 || state == 4 || state == 5 || state == 6) {
                state = 1
            }
            mapObject.state = state
        }
        // Hidden objects in state 1 or 6 leave hiddenObjects here, before the fade below, so they
        // are not passed on; the rest stay across calls.
        hiddenObjects.removeAll(ActiveObjectPredicate.INSTANCE)
        // Unshown objects that match MapObjectFilter or are in state 1 are left out of the view;
        // the others and the remaining hidden objects are marked state 5.
        val fadingObjects = otherObjects.filter { !MapObjectFilter.matches(it) && it.state != 1 } + hiddenObjects
        for (mapObject in fadingObjects) {
            mapObject.state = 5
        }
        // Objects are grouped by tags, then by zIndex, and each bucket is sorted by ascending
        // scale; the sort is stable, so at equal scale fading objects stay ahead of shown ones.
        val layers = (fadingObjects + shownObjects).groupBy { it.tags }.map { (key, objects) ->
            val byIndex = objects.groupBy { it.zIndex }
                .mapValues { (_, layerObjects) -> layerObjects.sortedBy { it.scale }.toMutableList() }
            Pair(key, HashMap(byIndex))
        }
        // Layers are ordered by the first of their tags, and toMap keeps that order; empty tags
        // throw here, and a view that is not a MapView fails the cast below.
        val mapObjects = layers.sortedBy { it.first.first() }.toMap()
        val view = mapView.view as MapView
        view.mapObjects = mapObjects
        view.refresh()
    }
}
