/*
 * Works like MapMarkerResources for a second set of keys: each invoke maps the key to one renderer
 * resource. The resources cover a centered count text paint, pixel sizes, two vector overlay
 * drawables, an accent color, display density and two plain pins. Keys 0 to 10 have branches, and
 * any other key returns the my-location label string, so callers cast the Any? result by key.
 */
package app.map.icons

import com.mireno.app.R
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import app.http2.SharedUtils
import app.http2.SharedUtils as ComposeHelpers

/**
 * Creates the paint, size, overlay drawable, pin drawable or text selected by [key] for the [owner] renderer.
 */
class MapMetricResources(
    owner: MapMarkerRenderer,
    key: Int,
) : () -> Any? {

    private val key: Int = key
    private val owner: MapMarkerRenderer = owner

    override fun invoke(): Any? {
        return when (key) {
            0 -> {
                var paint = owner.createTextPaint(R.dimen.pin_count_text_size,
                    android.R.color.white)
                paint.textAlign = Paint.Align.CENTER
                paint
            }
            // The radius is read as whole pixels, then widened to Float; key 2 keeps the selection
            // size as an Int.
            1 -> owner.resources.getDimensionPixelSize(R.dimen.accuracy_circle_radius).toFloat()
            2 -> owner.resources.getDimensionPixelSize(R.dimen.selection_icon_size)
            // VectorDrawableCompat.create returns null when the resource can't be inflated, and
            // that case becomes an IllegalStateException; key 6 does the same for the tooltip
            // tail.
            3 -> VectorDrawableCompat.create(
                owner.resources, R.drawable.ic_overlay_map_my_location, null)
                ?: throw IllegalStateException("Map icon resource not found.")
            4 -> owner.resources.getColor(R.color.purple_500, null)
            5 -> owner.resources.getDimension(R.dimen.line_unpress_width)
            6 -> VectorDrawableCompat.create(owner.resources, R.drawable.map_overlay_tooltip_tail_below, null)
                ?: throw IllegalStateException("Map icon resource not found.")
            // A quarter of the renderer radius; whether the fraction is kept depends on the type
            // of radius.
            7 -> owner.radius / 4
            // Density is the dp-to-pixel scale factor, for example 2.0 on a 320 dpi screen.
            8 -> owner.resources.displayMetrics.density
            // Same build as MapMarkerResources key 21: the white helper, a blue_500 tint on its
            // result, and an emptied image layer.
            9 -> {
                var context: Context = owner.context

                var drawable = ContextCompat.getDrawable(context, R.drawable.pin)
                    ?: throw IllegalStateException(
                        SharedUtils.missingMessage(Drawable::class.java, " is not found."))
                var layer = drawable as LayerDrawable

                var backgroundDrawable = layer.getDrawable(1)

                backgroundDrawable = ComposeHelpers
                    .tintAndGetLayerDrawable(context, android.R.color.white, backgroundDrawable, layer, 2)
                DrawableCompat.setTint(backgroundDrawable, ContextCompat.getColor(context, R.color.blue_500))

                layer.setDrawableByLayerId(R.id.image, null)

                drawable
            }
            // Purple goes to the helper and white is then tinted onto its result, the reverse of
            // key 9's pairing; this pin also keeps no icon.
            10 -> {
                var context: Context = owner.context
                var drawable = ContextCompat.getDrawable(context, R.drawable.pin)
                    ?: throw IllegalStateException(
                        SharedUtils.missingMessage(Drawable::class.java, " is not found."))
                var layer = drawable as LayerDrawable

                var backgroundDrawable = layer.getDrawable(1)

                backgroundDrawable = ComposeHelpers
                    .tintAndGetLayerDrawable(context, R.color.purple_500, backgroundDrawable, layer, 2)
                DrawableCompat.setTint(backgroundDrawable, ContextCompat.getColor(context, android.R.color.white))
                layer.setDrawableByLayerId(R.id.image, null)
                drawable
            }
            else -> owner.resources.getString(R.string.map_pin_my_location)
        }
    }
}
