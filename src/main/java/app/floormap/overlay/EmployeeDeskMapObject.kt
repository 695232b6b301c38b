/*
 * Draws one employee's desk marker on the floor map and answers hit tests and tile lookups for it.
 * Both drawing entry points go through drawEmployee. It shows either a vector icon with the desk
 * name or a profile marker built from the photo, a frame and initials. The photo is requested from
 * the renderer once, guarded by pictureRequested, and later frames read the renderer's bitmap
 * cache. The hit box, hit test and tags all derive from the feature's center, computed once at
 * construction.
 */
package app.floormap.overlay

import android.graphics.Canvas
import android.graphics.RectF
import app.map.icons.MapFeatureLayer
import app.map.icons.MapMarkerRenderer
import app.resources.UserTextUtils
import app.util2.hashSetOf
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.toFloatPair

internal class EmployeeDeskMapObject(
    val mapFeature: DeskMapFeature,
    val employee: Employee,
    val isSignedIn: Boolean
) : MapFeatureLayer() {

    /**
     * Set after the first loadImage call so the photo is requested only once; it takes no part in
     * equals or hashCode.
     */
    var pictureRequested = false
    val center = mapFeature.center().toFloatPair()
    override fun getGeometry() = center
    override fun getScale() = center.second
    override fun getPriority(): Int = 100001
    val initials = UserTextUtils.initials(employee.name)
    override fun getState(): Int = 100001

    override fun getFeature(): MapFeature = mapFeature
    override fun getVisibleCount(): Int = 4
    override fun getZIndex(): Int = if (highlighted) 2 else 1

    override fun computeRect(painter: MapMarkerRenderer): RectF = painter.createHitBox(center.first, center.second)

    override fun drawLabel(
        canvas: Canvas,
        zoomLevel: Float,
        painter: MapMarkerRenderer
    ) = drawEmployee(canvas, zoomLevel, false, painter)

    override fun draw(
        canvas: Canvas,
        zoomLevel: Float,
        level: Int,
        painter: MapMarkerRenderer
    ) = drawEmployee(canvas, zoomLevel, true, painter)

    fun drawEmployee(
        canvas: Canvas,
        zoomLevel: Float,
        drawAll: Boolean,
        painter: MapMarkerRenderer
    ) {
        painter.beginScaledTransform(canvas, zoomLevel, center.first, center.second)
        // draw passes drawAll=true and drawLabel passes false. Through draw, an unhighlighted desk
        // gets the icon and name and a highlighted one gets the profile marker; through drawLabel
        // it is the reverse.
        if (highlighted xor drawAll) {
            painter.drawVectorIcon(canvas)
            painter.drawTwoLineLabel(canvas, painter.badgeSize, null, mapFeature.name)
        } else {
            val profilePictureUrl = employee.profilePictureUrl
            if (profilePictureUrl != null) {
                // The first pass only starts the load and draws through its callback. Later passes
                // draw the framed bitmap once the cache holds employee.id, and initials until
                // then.
                if (!pictureRequested) {
                    painter.loadImage(employee.id, profilePictureUrl) { drawInitials(canvas, painter) }
                    pictureRequested = true
                } else if (painter.bitmapCache.value[employee.id] != null) {
                    painter.drawClippedDrawable(
                        if (employee.favorite) painter.favoritePictureFrame else painter.pictureFrame,
                        canvas
                    )
                    painter.drawBitmapMarker(canvas, employee.id)
                } else {
                    drawInitials(canvas, painter)
                }
            } else {
                drawInitials(canvas, painter)
            }
            if (isSignedIn) painter.drawIcon(canvas)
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
        // Inclusive box test around the center; in the parameters yTolerance comes before
        // xTolerance. With center (5, 5) and xTolerance 1, x = 6 passes and x = 6.01 fails.
        return center.first + xTolerance >= x && center.first - xTolerance <= x &&
                center.second + yTolerance >= y && center.second - yTolerance <= y
    }

    fun drawInitials(canvas: Canvas, painter: MapMarkerRenderer) {
        painter.drawClippedDrawable(
            if (employee.favorite) painter.favoriteInitialsBackground else painter.initialsBackground,
            canvas
        )
        val initials = this.initials
        canvas.save()
        // Clips the initials to a square of half-side margin around the origin, and save and
        // restore keep that clip out of later drawing. The text is centered horizontally, shifted
        // left by initialsOffset, with its baseline a third of the text size down.
        canvas.clipRect(-painter.margin, -painter.margin, painter.margin, painter.margin)
        canvas.drawText(
            initials,
            -painter.initialsPaint.measureText(initials) / 2 - painter.initialsOffset,
            painter.initialsPaint.textSize / 3,
            painter.initialsPaint
        )
        canvas.restore()
    }

    // Single tile bucket derived from the center; keys outside 0..100 fall back to -1.
    override fun getTags(): HashSet<Int>
        {
            val key = (center.first / 0.1f).toInt() + ((center.second / 0.1f).toInt() / 0.1f).toInt()
            val tile = if (key in 0..100) key else -1
            return hashSetOf(tile)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmployeeDeskMapObject) return false

        if (mapFeature != other.mapFeature) return false
        if (employee != other.employee) return false
        if (isSignedIn != other.isSignedIn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mapFeature.hashCode()
        result = 31 * result + employee.hashCode()
        result = 31 * result + isSignedIn.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmployeeDeskMapObject(mapFeature=$mapFeature, employee=$employee, isSignedIn=$isSignedIn)"
    }
}
