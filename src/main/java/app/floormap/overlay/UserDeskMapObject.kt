/*
 * Draws one user's desk as a marker at the desk feature's center on the floor map. draw and
 * drawLabel both go through drawMarker with opposite flags, and the highlighted state decides
 * which pass paints the vector icon and which paints the avatar, placeholder and sign-in icon. The
 * avatar image is requested once per object, and later avatar passes draw the cached bitmap once
 * it is there, else a placeholder. equals and hashCode rest on the desk feature, the user and the
 * sign-in flag.
 */
package app.floormap.overlay

import android.graphics.Canvas
import android.graphics.RectF
import app.map.icons.MapFeatureLayer
import app.map.icons.MapMarkerRenderer
import app.user.model.EnvoyUser as UserProfile
import app.util2.hashSetOf
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.toFloatPair

class UserDeskMapObject(
    private val mapFeature: DeskMapFeature,
    private val user: UserProfile,
    private val isSignedIn: Boolean
) : MapFeatureLayer() {
    private val centerPoint = mapFeature.center().toFloatPair()
    private val centerY = centerPoint.second
    /**
     * Read once at construction, so later changes to the reservation list do not change which
     * branch drawMarker takes.
     */
    private val noReservations = mapFeature.desk.reservations.isEmpty()
    /**
     * Kept out of equals and hashCode, so two equal objects can differ in whether they have
     * already asked for the image.
     */
    private var loadRequested = false

    override fun getState(): Int = 100001

    override fun getGeometry() = centerPoint

    override fun getFeature(): MapFeature = mapFeature

    override fun getScale() = centerY

    /**
     * Inclusive box test around the center: with center (5, 5), halfWidth 1 and halfHeight 2,
     * point (6, 7) hits and (6.1, 7) misses.
     */
    override fun hitTest(x: Float, y: Float, halfHeight: Float, halfWidth: Float, util: MapMarkerRenderer): Boolean {
        val (cx, cy) = centerPoint
        return cx + halfWidth >= x && cx - halfWidth <= x && cy + halfHeight >= y && cy - halfHeight <= y
    }

    override fun computeRect(util: MapMarkerRenderer): RectF {
        val (cx, cy) = centerPoint
        return util.createHitBox(cx, cy)
    }

    override fun draw(canvas: Canvas, globalScale: Float, geometryVersion: Int, util: MapMarkerRenderer) {
        drawMarker(canvas, globalScale, true, util)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserDeskMapObject) return false
        if (mapFeature != other.mapFeature) return false
        if (user != other.user) return false

        return isSignedIn == other.isSignedIn
    }

    override fun drawLabel(canvas: Canvas, scale: Float, util: MapMarkerRenderer) {
        drawMarker(canvas, scale, false, util)
    }

    private fun drawMarker(canvas: Canvas, globalScale: Float, isDrawing: Boolean, util: MapMarkerRenderer) {
        val (cx, cy) = centerPoint
        // Every branch below falls through to the canvas.restore() at the end; none returns early.
        util.beginScaledTransform(canvas, globalScale, cx, cy)

        // Unhighlighted, draw (isDrawing true) paints the icon and drawLabel paints the avatar;
        // highlighting swaps the two.
        val stateChanged = highlighted xor isDrawing
        val scale = util.pinScale
        val backgroundScale = util.createLabelBackground

        if (stateChanged) {
            util.drawVectorIcon(canvas)
            if (noReservations) {
                util.drawLabelLine(canvas, util.badgeSize, scale.value)
            } else {
                util.drawTwoLineLabel(canvas, util.badgeSize, null, backgroundScale.value)
            }
        } else {
            val loadAvatar = util.loadAvatar

            if (noReservations) {
                util.drawClippedDrawable(loadAvatar.value, canvas)
                util.drawLabelLine(canvas, util.badgeSize, scale.value)
            } else {
                val uri = user.cachedAvatarUri
                if (uri != null) {
                    // Users without an employee id all share the cache key -1.
                    val id = user.employeeId ?: -1
                    // The first avatar pass only requests the image; later passes look it up in
                    // bitmapCache by id.
                    if (!loadRequested) {
                        util.loadImage(id, uri) { drawAvatarFallback(canvas, util) }
                        loadRequested = true
                    } else {
                        val bitmap = util.bitmapCache.value[id]
                        if (bitmap != null) {
                            val shadowOffset = util.shadowOffset
                            util.drawClippedDrawable(shadowOffset.value, canvas)
                            util.drawBitmapMarker(canvas, id)
                        } else {
                            val lazy = util.loadAvatar
                            util.drawClippedDrawable(lazy.value, canvas)
                            val labelX = util.createLabelBackground
                            util.drawLabelLine(canvas, util.badgeSize, labelX.value)
                        }
                    }
                }
                // With no URI there is no request, so the placeholder and label are drawn on every
                // avatar pass.
                if (uri == null) {
                    val avatar = util.loadAvatar
                    util.drawClippedDrawable(avatar.value, canvas)
                    util.drawLabelLine(canvas, util.badgeSize, backgroundScale.value)
                }
                // Reached only in the avatar pass for a desk with reservations.
                if (isSignedIn) {
                    util.drawIcon(canvas)
                }
            }
        }
        canvas.restore()
    }

    /**
     * Runs when the avatar load ends: draws the avatar placeholder and the "my location" label,
     * as a marker whose avatar is not cached yet shows.
     */
    private fun drawAvatarFallback(canvas: Canvas, util: MapMarkerRenderer) {
        util.drawClippedDrawable(util.loadAvatar.value, canvas)
        util.drawLabelLine(canvas, util.badgeSize, util.createLabelBackground.value)
    }

    override fun getZIndex(): Int
        = if (highlighted) 2 else 1

    override fun getPriority(): Int = 100001

    // Grid cell of the center point, or -1 when it falls outside the grid
    override fun getTags(): HashSet<Int>
        {
            val (cx, cy) = centerPoint
            val x = (cx / 0.1f).toInt()
            // y is scaled by ten twice: cy 0.25 gives 2, then 20, and with cx 0.35 giving x 3 the
            // tag is 23; a negative coordinate can push the sum below 0.
            val y = ((cy / 0.1f).toInt() / 0.1f).toInt()
            val cell = x + y
            return hashSetOf(if (cell < 0 || cell >= 101) -1 else cell)
        }

    override fun getVisibleCount() = 5

    /**
     * Same three fields as equals plus a constant, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = mapFeature.hashCode()
        result = 31 * result + user.hashCode()
        // showAlways is always true
        result = 31 * result + true.hashCode()
        result = 31 * result + isSignedIn.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserDeskMapObject(mapFeature=$mapFeature, user=$user, showAlways=true, isSignedIn=$isSignedIn)"
    }
}
