/*
 * Draws a desk feature as a scaled marker at its center, which init converts once and every
 * getter, hit box, hit test and tag then read. Both draw paths go through drawFeature, which shows
 * either the vector icon with a two-line label or the clipped iconFrame drawable, depending on the
 * highlight flag and on which caller asks.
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
import java.util.HashSet

/**
 * Equality and hashCode come from mapFeature alone.
 */
data class AnonymousDeskMapObject(private val mapFeature: DeskMapFeature) : MapFeatureLayer() {

    private var center: Pair<Float, Float>

    override fun getScale(): Float {
        return center.second;
    }
    override fun getState(): Int
        = 100001

    override fun getPriority(): Int
        {
            return 100001;
        }
    override fun getVisibleCount(): Int
        {
            return 4;
        }
    override fun getZIndex(): Int
        {
            return if(highlighted) 2 else 1;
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

    /**
     * With highlighted false, pass 3 of draw gets the icon and label and drawLabel gets the
     * iconFrame drawable; setting highlighted swaps them.
     */
    fun drawFeature(

        canvas: Canvas,
        scale: Float,
        scaleIcon: Boolean,
        util: MapMarkerRenderer
    ) {
        util.beginScaledTransform(canvas,scale,center.first,center.second);
        // the highlight pass draws the opposite of the current highlight state
        if ( highlighted != scaleIcon ) {
            util.drawVectorIcon(canvas);
            // we now draw the marker and label
            util.drawTwoLineLabel(
                canvas,
                util.badgeSize,
                mapFeature.name,
                null
            )
        }
        else {
            val bitmap = util.iconFrame.value
            // draw bitmap clipped
            util.drawClippedDrawable(bitmap,canvas);
        }
        // Canvas.restore throws with no save pending, so this relies on beginScaledTransform
        // having saved state.
        canvas.restore();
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
        if ( pass == 3 ) {
            drawFeature(canvas,scale,true,util);
        }
    }

    override fun drawLabel(
        canvas: Canvas,
        scale: Float,
        util: MapMarkerRenderer
    ) {
        drawFeature(canvas,scale,false,util);
    }

    override fun hitTest(x: Float, y: Float, dy: Float, dx: Float, util: MapMarkerRenderer): Boolean {
        // Inclusive box: dx is the horizontal and dy the vertical half-size, so center (0.5, 0.5)
        // with both at 0.1 accepts 0.4..0.6 on each axis.
        return center.first + dx >= x && center.first - dx <= x
                && center.second + dy >= y && center.second - dy <= y;
    }

    // grid cell of the center in steps of 0.1, -1 when out of range
    override fun getTags(): HashSet<Int> {
        // Center (0.25, 0.35) gives 2 + 30 = 32; center (0.5, 1.0) gives 5 + 100 = 105, which
        // falls outside 0..100.
        val cell = (center.first / 0.1f).toInt() + ((center.second / 0.1f).toInt() / 0.1f).toInt()
        return hashSetOf(if (cell < 0 || cell >= 101) -1 else cell)
    }

}
