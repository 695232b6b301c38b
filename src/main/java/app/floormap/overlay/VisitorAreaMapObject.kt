/*
 * Draws one visitor area as a marker at its feature's center on the floor map. draw just calls
 * drawLabel, so both passes paint the same picture: the vector icon when highlighted, otherwise
 * the route icon with a visitor-count badge, and in both cases the feature's name as a title.
 * equals and hashCode rest on the feature alone.
 */
package app.floormap.overlay

import android.graphics.Canvas
import android.graphics.RectF
import app.map.icons.MapFeatureLayer
import app.map.icons.MapMarkerRenderer
import app.util2.hashSetOf
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.VisitorAreaMapFeature
import com.mireno.data.legacy.models.maps.toFloatPair

class VisitorAreaMapObject(private val feature: VisitorAreaMapFeature) : MapFeatureLayer() {
    private val centerPoint = feature.center().toFloatPair()
    private val centerY = centerPoint.second

    override fun getState(): Int = 100002

    override fun getGeometry() = centerPoint

    override fun getFeature(): MapFeature = feature

    override fun getScale() = centerY

    override fun hitTest(x: Float, y: Float, halfHeight: Float, halfWidth: Float, util: MapMarkerRenderer): Boolean {
        val (cx, cy) = centerPoint
        // Inclusive on all four edges, so a point exactly halfWidth from the center still hits.
        return cx + halfWidth >= x && cx - halfWidth <= x && cy + halfHeight >= y && cy - halfHeight <= y
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisitorAreaMapObject) return false
        if (feature != other.feature) return false
        return true
    }

    override fun computeRect(util: MapMarkerRenderer): RectF {
        val (cx, cy) = centerPoint
        return util.createHitBox(cx, cy)
    }

    override fun draw(canvas: Canvas, globalScale: Float, geometryVersion: Int, mapContext: MapMarkerRenderer) {
        drawLabel(canvas, globalScale, mapContext)
    }

    override fun drawLabel(canvas: Canvas, globalScale: Float, mapContext: MapMarkerRenderer) {
        val (cx, cy) = centerPoint
        mapContext.beginScaledTransform(canvas, globalScale, cx, cy)
        if (highlighted) {
            mapContext.drawVectorIcon(canvas)
        } else {
            mapContext.drawClippedDrawable(mapContext.routeIcon.value, canvas)
            val visitorCount = feature.visitorArea.visitorCount
            // No badge for a count of zero or below.
            if (visitorCount > 0) {
                mapContext.drawCountBadge(canvas, visitorCount)
            }
        }
        // Drawn after either branch, so a highlighted area still shows its name.
        val badgeOffset = mapContext.badgeOffset
        mapContext.drawTitle(canvas, badgeOffset.value, feature.name)
        // Reached by every branch; none returns early.
        canvas.restore()
    }

    override fun getPriority(): Int = 100002

    // Grid cell of the center point, or -1 when it falls outside the grid
    override fun getTags(): HashSet<Int>
        {
            val (cx, cy) = centerPoint
            val x = (cx / 0.1f).toInt()
            // cy 0.55 gives 5, then 50, and with cx 0.2 giving x 2 the tag is 52; sums from 101 up
            // become -1.
            val y = ((cy / 0.1f).toInt() / 0.1f).toInt()
            val cell = x + y
            return hashSetOf(if (cell < 0 || cell >= 101) -1 else cell)
        }

    override fun getVisibleCount() = 8

    /**
     * Matches equals, which compares only the feature.
     */
    override fun hashCode(): Int {
        return feature.hashCode()
    }

    override fun toString(): String {
        return "VisitorAreaMapObject(mapFeature=$feature)"
    }
}
