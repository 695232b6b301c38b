/*
 * Draws a point of interest, such as stairs, a printer or an emergency exit, as a single icon at
 * the feature's center. Hit testing and tile tagging are based on that same center. The feature
 * type drives both a fixed ranking returned from getVisibleCount and the icon picked in drawLabel,
 * which draw also runs through. Types outside the listed set rank 0 and draw nothing.
 */
package app.floormap.overlay

import android.graphics.Canvas
import android.graphics.RectF
import app.map.icons.MapFeatureLayer
import app.map.icons.MapMarkerRenderer
import app.util2.hashSetOf
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.MapFeature.Type.*
import com.mireno.data.legacy.models.maps.PointOfInterestMapFeature
import com.mireno.data.legacy.models.maps.toFloatPair

internal class PointOfInterestMapObject(
    val mapFeature: PointOfInterestMapFeature,
) : MapFeatureLayer() {

    val center = mapFeature.center().toFloatPair()
    override fun getGeometry() = center
    override fun getScale() = center.second
    override fun getState(): Int = 100002
    override fun getPriority(): Int = 100002
    override fun getFeature(): MapFeature = mapFeature

    override fun getVisibleCount(): Int
        = when (mapFeature.type) {
            ACCESSIBLE -> 22
            EMERGENCY_EXIT -> 21
            FIRST_AID_KIT -> 20
            AED -> 19
            FIRE_EXTINGUISHER -> 18
            KITCHEN -> 17
            CAFE -> 16
            RESTROOM -> 15
            MOTHERS_ROOM -> 14
            BREAK_ROOM -> 13
            PRINTER -> 12
            ELEVATOR -> 11
            STAIRS -> 10
            CUSTOM -> 9
            else -> 0
        }

    override fun computeRect(painter: MapMarkerRenderer): RectF = painter.createHitBox(center.first, center.second)

    /**
     * level is ignored, so every draw call renders exactly as drawLabel does.
     */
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
        painter.beginScaledTransform(canvas, zoomLevel, center.first, center.second)
        // A highlighted point shows only the vector icon, without the name label that the desk and
        // room objects add.
        if (highlighted) painter.drawVectorIcon(canvas)
        else {
            // The else branch restores the canvas before returning, so an unlisted type still
            // issues its one restore while drawing nothing.
            val icon = when (mapFeature.type) {
                ACCESSIBLE -> painter.accessibleIcon
                STAIRS -> painter.stairsIcon
                ELEVATOR -> painter.elevatorIcon
                PRINTER -> painter.printerIcon
                MOTHERS_ROOM -> painter.mothersRoomIcon
                BREAK_ROOM -> painter.breakRoomIcon
                RESTROOM -> painter.restroomIcon
                CAFE -> painter.cafeIcon
                KITCHEN -> painter.kitchenIcon
                FIRE_EXTINGUISHER -> painter.fireExtinguisherIcon
                AED -> painter.aedIcon
                FIRST_AID_KIT -> painter.firstAidKitIcon
                EMERGENCY_EXIT -> painter.emergencyExitIcon
                CUSTOM -> painter.customIcon
                else -> { canvas.restore(); return }
            }
            painter.drawClippedDrawable(icon, canvas)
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
        // Inclusive box test with the tolerances on each axis; in the parameters yTolerance
        // precedes xTolerance.
        return center.first + xTolerance >= x && center.first - xTolerance <= x &&
                center.second + yTolerance >= y && center.second - yTolerance <= y
    }

    // Single tile bucket derived from the center; keys outside 0..100 fall back to -1.
    override fun getTags(): HashSet<Int>
        {
            // Example: center (0.95, 0.02) gives 9 from x and 0 from y, so the set is {9}.
            val key = (center.first / 0.1f).toInt() + ((center.second / 0.1f).toInt() / 0.1f).toInt()
            val tile = if (key in 0..100) key else -1
            return hashSetOf(tile)
        }

    /**
     * Equality and hashCode depend only on mapFeature.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointOfInterestMapObject) return false

        if (mapFeature != other.mapFeature) return false

        return true
    }

    override fun hashCode(): Int {
        return mapFeature.hashCode()
    }

    override fun toString(): String {
        return "PointOfInterestMapObject(mapFeature=$mapFeature)"
    }
}
