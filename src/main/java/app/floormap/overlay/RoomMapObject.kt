/*
 * Draws a room as a filled polygon coloured by its availability, with a status icon and title at
 * its center, and answers hit tests against the polygon itself. The outline and a lazily built
 * bounding box come from the feature's polygon geometry. The bounds feed computeRect, drawPolygon
 * and getTags, while hitTest uses the outline. Both drawing entry points end in drawLabel, which
 * paints the polygon before the centered overlay.
 */
package app.floormap.overlay

import android.graphics.Canvas
import android.graphics.RectF
import app.core5.TileCoordinates
import app.map.icons.MapFeatureLayer
import app.map.icons.MapMarkerRenderer
import app.util2.lazyFast
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.MapPolygon
import com.mireno.data.legacy.models.maps.RoomMapFeature
import com.mireno.data.legacy.models.maps.toFloatPair

internal class RoomMapObject(
    val mapFeature: RoomMapFeature,
    val status: RoomAvailability
) : MapFeatureLayer() {

    /**
     * Any geometry other than MapPolygon leaves this empty, so hitTest returns false for the room.
     */
    val outline = (mapFeature.geometry as? MapPolygon)?.coordinates?.map { it.x.toFloat() to it.y.toFloat() }.orEmpty()
    /**
     * Built on first use; with no vertices every side falls back to 0, giving RectF(0, 0, 0, 0).
     */
    val bounds by lazyFast {
        val geometry = mapFeature.geometry as? MapPolygon
        val coordinates = geometry?.coordinates ?: emptyList()
        val minX = coordinates.minOfOrNull { it.x }?.toFloat() ?: 0f
        val minY = coordinates.minOfOrNull { it.y }?.toFloat() ?: 0f
        val maxX = coordinates.maxOfOrNull { it.x }?.toFloat() ?: 0f
        val maxY = coordinates.maxOfOrNull { it.y }?.toFloat() ?: 0f
        RectF(minX, minY, maxX, maxY)
    }
    val center = mapFeature.center().toFloatPair()
    override fun getGeometry() = center
    override fun getScale() = center.second
    override fun getState(): Int = 100002
    override fun getPriority(): Int = 100002
    override fun getFeature(): MapFeature = mapFeature
    override fun getVisibleCount(): Int = 6
    override fun getZIndex(): Int = 0

    /**
     * Scales the map-space bounds by the renderer's scaleX and scaleY, whereas the point objects
     * ask the renderer for a hit box at the center.
     */
    override fun computeRect(painter: MapMarkerRenderer): RectF {
        return RectF(
            bounds.left * painter.scaleX,
            bounds.top * painter.scaleY,
            bounds.right * painter.scaleX,
            bounds.bottom * painter.scaleY
        )
    }

    // Even-odd ray casting; a closing vertex equal to the first one is dropped.
    override fun hitTest(
        x: Float,
        y: Float,
        yTolerance: Float,
        xTolerance: Float,
        painter: MapMarkerRenderer
    ): Boolean {
        var filteredList = outline
        // Two or fewer points cannot enclose an area.
        if (filteredList.size <= 2) return false
        if (filteredList.first().first == filteredList.last().first && filteredList.first().second == filteredList.last().second) {
            filteredList = filteredList.subList(0, filteredList.lastIndex)
        }
        val vertexCount = filteredList.size
        var isPointInsidePolygon = false
        var j = vertexCount - 1
        for (i in 0 until vertexCount) {
            // Only edges that straddle the horizontal line through y count, which also rules out a
            // zero divisor below. Example: square (0,0), (2,0), (2,2), (0,2) with point (1,1). The
            // right edge crosses at x = 2 and toggles, the left edge crosses at x = 0 and does
            // not, so the point is inside.
            if (filteredList[i].second > y != filteredList[j].second > y) {
                val intersectionX = (filteredList[j].first - filteredList[i].first) *
                        (y - filteredList[i].second) /
                        (filteredList[j].second - filteredList[i].second) +
                        filteredList[i].first
                if (x < intersectionX) {
                    isPointInsidePolygon = !isPointInsidePolygon
                }
            }
            j = i
        }
        return isPointInsidePolygon
    }

    override fun draw(
        canvas: Canvas,
        zoomLevel: Float,
        level: Int,
        painter: MapMarkerRenderer
    ) = drawLabel(canvas, zoomLevel, painter)

    override fun drawLabel(
        canvas: Canvas,
        zoomLevel: Float,
        painter: MapMarkerRenderer
    ) {
        // The fill and outline paints differ per status. The polygon is drawn before the
        // transform, so the icon and title land on top.
        when (status) {
            RoomAvailability.AvailableRoom -> painter.drawPolygon(
                canvas,
                bounds,
                outline,
                painter.hintPaint,
                painter.rimPaint
            )

            RoomAvailability.BusyRoom -> painter.drawPolygon(
                canvas,
                bounds,
                outline,
                painter.busyFillPaint,
                painter.fadePaint
            )

            RoomAvailability.UnavailableRoom -> painter.drawPolygon(
                canvas,
                bounds,
                outline,
                painter.glowPaint,
                painter.dividerPaint
            )
        }
        painter.beginScaledTransform(canvas, zoomLevel, center.first, center.second)
        if (highlighted) {
            painter.drawVectorIcon(canvas)
            painter.drawTitle(canvas, painter.badgeSize, mapFeature.name)
        } else {
            val icon = when (status) {
                RoomAvailability.AvailableRoom -> painter.checkIcon
                RoomAvailability.BusyRoom -> painter.closeIcon
                RoomAvailability.UnavailableRoom -> painter.unavailableIcon
            }
            painter.drawClippedDrawable(icon, canvas)
            val color = when (status) {
                RoomAvailability.AvailableRoom -> painter.availableLabelColor
                RoomAvailability.BusyRoom -> painter.busyLabelColor
                RoomAvailability.UnavailableRoom -> painter.badgeSize
            }
            painter.drawTitle(canvas, color, mapFeature.name)
        }
        canvas.restore()
    }

    override fun getTags(): HashSet<Int>
        {
            val rect = bounds
            val minTile = TileCoordinates.index(rect.left, rect.top)
            val xTiles = 0..(TileCoordinates.index(rect.right, rect.top) - minTile + 1)
            val yTiles = minTile..(TileCoordinates.index(rect.left, rect.bottom) + 1)
            // coerceAtLeast(0) keeps a negative product from reaching HashSet, whose constructor
            // rejects a negative capacity.
            val capacity = ((yTiles.last - minTile) * xTiles.last).coerceAtLeast(0)

            val tiles = HashSet<Int>(capacity)
            // Every x offset is added to every y value, so the tags form a run of consecutive
            // ints. If index returns 5 top-left, 6 top-right and 15 bottom-left, xTiles is 0..2,
            // yTiles is 5..16 and the tags are 5..18.
            for (xTile in xTiles) {
                for (yTile in yTiles) {
                    tiles += xTile + yTile
                }
            }
            return tiles
        }

    /**
     * status is part of equality and hashCode, so one room under two availabilities gives two
     * unequal objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMapObject) return false

        if (mapFeature != other.mapFeature) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mapFeature.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomMapObject(mapFeature=$mapFeature, status=$status)"
    }
}
