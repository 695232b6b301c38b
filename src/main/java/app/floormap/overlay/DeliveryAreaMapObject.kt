/*
 * Draws a delivery area as a marker at the feature's center, converted once in init. Draw ignores
 * the pass and delegates to drawLabel, so the area renders on every pass and on every label call.
 * A highlighted area shows just the vector icon; otherwise it shows the clipped calloutIcon
 * drawable and, when deliveries are pending, a count badge. The title is drawn in either case.
 */
package app.floormap.overlay

import android.graphics.Canvas
import android.graphics.RectF
import app.map.icons.MapFeatureLayer
import app.map.icons.MapMarkerRenderer
import app.util2.hashSetOf
import com.mireno.data.legacy.models.maps.DeliveryAreaMapFeature
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.toFloatPair
import java.util.HashSet

/**
 * Equality and hashCode depend on mapFeature only.
 */
data class DeliveryAreaMapObject(private val mapFeature: DeliveryAreaMapFeature) : MapFeatureLayer() {

    private var center: Pair<Float, Float>

    override fun getState(): Int
        {
            return 100002;
        }

    override fun getScale(): Float {
        return center.second;
    }
    override fun getPriority(): Int
        {
            return 100002;
        }
    override fun getVisibleCount(): Int
        {
            return 7;
        }
    override fun getGeometry(): Pair<Float, Float>
        {
            return center;
        }
    override fun getFeature(): MapFeature
        = mapFeature;


    init {
        this.center = mapFeature.center().toFloatPair()
    }

    override fun computeRect(util: MapMarkerRenderer): RectF {
        return util.createHitBox(center.first,center.second);
    }
    override fun draw(

        canvas: Canvas,
        scale: Float,
        pass: Int,
        util: MapMarkerRenderer
    ) {
        drawLabel(canvas,scale,util);
    }

    override fun drawLabel(
        canvas: Canvas,
        scale: Float,
        util: MapMarkerRenderer
    ) {
        util.beginScaledTransform(canvas,scale,center.first,center.second);
        if ( highlighted ) util.drawVectorIcon(canvas)
        else {
            val hitBoxBitmap = util.calloutIcon.value
            // draw hitBoxBitmap clipped to scaled center
            util.drawClippedDrawable(hitBoxBitmap,canvas);
          // draw number of deliveries
          val pendingDeliveryCount = mapFeature.deliveryArea.pendingDeliveriesCount
          // Zero or negative counts draw no badge; 3 pending draws a badge for 3.
          if ( pendingDeliveryCount > 0 )
            util.drawCountBadge(canvas,pendingDeliveryCount);
        }

        // Drawn after either branch, at badgeOffset, still inside the scaled transform that
        // restore closes next.
        util.drawTitle(canvas, util.badgeOffset.value, mapFeature.name);
        canvas.restore();
    }

    override fun hitTest(x: Float, y: Float, dy: Float, dx: Float, util: MapMarkerRenderer): Boolean {
        // Inclusive on all four edges; dx bounds x and dy bounds y, although dy comes first in the
        // parameter list.
        return center.first + dx >= x && center.first - dx  <= x
                && center.second + dy >= y && center.second - dy <= y;
    }

    // grid cell of the center in steps of 0.1, -1 when out of range
    override fun getTags(): HashSet<Int> {
        // (0.05, 0.15) gives 0 + 10 = 10, while any sum below 0 or above 100 is tagged -1.
        val cell = (center.first / 0.1f).toInt() + ((center.second / 0.1f).toInt() / 0.1f).toInt()
        return hashSetOf(if (cell < 0 || cell >= 101) -1 else cell)
    }

}
