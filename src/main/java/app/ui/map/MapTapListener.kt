/*
 * Turns a confirmed single tap into the selection of one map object. The tap is moved into map
 * coordinates by removing padding and dividing by the drawable scale. Tiles around the touched
 * tile narrow the candidates, and levels are searched from 2 down to 0 so that upper markers win.
 * The first visible object whose hit test passes is selected and the view is redrawn. Double taps
 * are consumed only while the configuration strategy is attached.
 */
package app.ui.map

import android.view.GestureDetector
import android.view.MotionEvent
import app.core5.MapObjectFilter
import app.core5.TileIndexer
import com.mireno.app.ui.views.map.view.MapView

/**
 * Listens to double taps and single taps on the map. A single tap selects the first map object
 * that is hit.
 */
class MapTapListener(private val mapView: MapView) :
  GestureDetector.OnDoubleTapListener {
  override fun onDoubleTap(e: MotionEvent): Boolean {
    return mapView.mapConfiguration.strategy.isAttached()
  }

  override fun onDoubleTapEvent(e: MotionEvent): Boolean {
    return false
  }

  override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
    val mapDrawables = mapView.mapDrawables
    // A zero scale is treated as 1 to avoid dividing by zero; for example, e.x 250 with padding 50
    // and scale 2 gives x 100.
    val scaleX = if (mapDrawables.scaleX == 0f) 1f else mapDrawables.scaleX
    val scaleY = if (mapDrawables.scaleY == 0f) 1f else mapDrawables.scaleY
    val x = (e.x - mapView.horizontalPadding.toFloat()) / scaleX
    val y = (e.y - mapView.verticalPadding.toFloat()) / scaleY
    // The hit radius grows with zoom and is converted into map units per axis; for example, radius
    // 10 at zoom 1.5 with scaleX 2 gives a horizontal tolerance of 7.5.
    val radius = mapDrawables.radius * mapView.displayZoom
    val vertTolerance = radius / scaleY
    val horzTolerance = radius / scaleX
    val touchedOnTiles = TileIndexer.tileAt(x, y)
    val selectedTileSet = TileIndexer.tilesAround(touchedOnTiles)
    val tileMap = mapView.mapObjects
    val candidateLevelMaps =
      tileMap.filter { (tileSet, _) -> tileSet.any { selectedTileSet.contains(it) } }

    for ((_, levelMap) in candidateLevelMaps) {
      // Go through the levels in reverse order to detect touch on highest level marker
      for (level in listOf(2, 1, 0)) {
        val objects = levelMap[level]
        if (objects != null) {
          for (obj in objects) {
            if (MapObjectFilter.isHidden(obj)) continue
            if (obj.hitTest(
                x,
                y,
                vertTolerance,
                horzTolerance,
                mapView.mapDrawables
              )
            ) {
              mapView.mapConfiguration.selectObject(obj)
              mapView.postInvalidate()
              return true
            }
          }
        }
      }
    }
    // The tap is reported as handled even when nothing was hit, so it is not passed on.
    return true
  }
}
