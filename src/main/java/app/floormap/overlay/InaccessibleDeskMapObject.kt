/*
 * Draws a desk marked as inaccessible on the floor map and supports hit testing and tile tagging
 * around the desk's center, which is computed once at construction. Drawing goes through
 * drawInaccessible. It applies the renderer's scaled transform at the center, then shows either
 * the vector icon with the desk name or a plain corner icon.
 */
package app.floormap.overlay

import android.graphics.Canvas
import android.graphics.RectF
import app.map.icons.MapFeatureLayer
import app.map.icons.MapMarkerRenderer
import app.util2.hashSetOf
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.toFloatPair

internal class InaccessibleDeskMapObject(
    val mapFeature: DeskMapFeature
) : MapFeatureLayer() {

    override fun getState(): Int = 100001
    val center = mapFeature.center().toFloatPair()
    override fun getGeometry() = center
    override fun getScale() = center.second
    override fun getPriority(): Int = 100001

    override fun getFeature(): MapFeature = mapFeature
    override fun getVisibleCount(): Int = 3
    override fun getZIndex(): Int = if (highlighted) 2 else 1

    override fun computeRect(painter: MapMarkerRenderer): RectF = painter.createHitBox(center.first, center.second)

    override fun drawLabel(
        canvas: Canvas,
        zoomLevel: Float,
        painter: MapMarkerRenderer
    ) = drawInaccessible(canvas, zoomLevel, false, painter)

    override fun draw(
        canvas: Canvas,
        zoomLevel: Float,
        level: Int,
        painter: MapMarkerRenderer
    ) {
        // Only level 3 draws here; with drawAll=true an unhighlighted desk shows the icon and
        // name. drawLabel draws at every call, with that choice reversed.
        if (level == 3) drawInaccessible(canvas, zoomLevel, true, painter)
    }

    fun drawInaccessible(
        canvas: Canvas,
        zoomLevel: Float,
        drawAll: Boolean,
        painter: MapMarkerRenderer
    ) {
        painter.beginScaledTransform(canvas, zoomLevel, center.first, center.second)
        if (highlighted xor drawAll) {
            painter.drawVectorIcon(canvas)
            // The name fills the first label slot, whereas the employee desk puts it in the
            // second.
            painter.drawTwoLineLabel(canvas, painter.badgeSize, mapFeature.name, null)
        } else {
            painter.drawClippedDrawable(painter.cornerIcon, canvas)
        }
        canvas.restore()
    }

    override fun hitTest(
        x: Float,
        y: Float,
        yTolerance: Float,
        xTolerance: Float,
        painter: MapMarkerRenderer
    ): Boolean {
        // Inclusive box test: true when x is within xTolerance and y is within yTolerance of the
        // center.
        return center.first + xTolerance >= x && center.first - xTolerance <= x &&
                center.second + yTolerance >= y && center.second - yTolerance <= y
    }

    // Single tile bucket derived from the center; keys outside 0..100 fall back to -1.
    override fun getTags(): HashSet<Int>
        {
            // Example: center (0.55, 0.01) yields 5 plus 0, so the tag set is {5}.
            val key = (center.first / 0.1f).toInt() + ((center.second / 0.1f).toInt() / 0.1f).toInt()
            val tile = if (key in 0..100) key else -1
            return hashSetOf(tile)
        }

    /**
     * Identity rests on mapFeature alone, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InaccessibleDeskMapObject) return false

        if (mapFeature != other.mapFeature) return false

        return true
    }

    override fun hashCode(): Int {
        return mapFeature.hashCode()
    }

    override fun toString(): String {
        return "InaccessibleDeskMapObject(mapFeature=$mapFeature)"
    }
}
