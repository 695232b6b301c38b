/*
 * Maps an integer key to one marker drawing resource for a MapMarkerRenderer, built each time
 * invoke runs from the renderer's context, resources and paint factories. The result type depends
 * on the key. Pins are LayerDrawables and labels are Strings. Paints come from the renderer's
 * createFillPaint or createTextPaint, and sizes and colors are Float or Int values. Callers must
 * cast the Any? result to the type that matches the key they passed.
 */
package app.map.icons

import com.mireno.app.R
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import app.http2.SharedUtils
import app.http2.SharedUtils as ComposeHelpers

/**
 * Creates the paint, color, size, text or pin drawable selected by [key] for the [owner] renderer.
 */
class MapMarkerResources(
    private val owner: MapMarkerRenderer,
    private val key: Int,
) : () -> Any? {

    /**
     * Nothing is cached here, so each call repeats the lookup or construction for its key.
     */
    override fun invoke(): Any? {
        var result: Any? = null
        // Keys 0 to 28 each have a branch. Any other value, including a negative one, reaches else
        // and returns the gray_900 color Int, so every path assigns result and the initial null is
        // never returned.
        when (key) {
            // Default pin: layer 1 goes through the white helper, and then blue_500 and
            // ic_pin_default form the drawable that replaces the image layer.
            0 -> {
                var context: Context = owner.context

                var drawable = ContextCompat.getDrawable(context, R.drawable.pin)
                    ?: throw IllegalStateException(
                        SharedUtils.missingMessage(Drawable::class.java, " is not found."))

                // Throws ClassCastException unless the pin resource is a layer list; drawable and
                // layer are the same object, so later edits show in the returned drawable.
                var layer = drawable as LayerDrawable

                var backgroundDrawable = layer.getDrawable(1)
                backgroundDrawable = ComposeHelpers
                    .tintAndGetLayerDrawable(context, android.R.color.white, backgroundDrawable, layer, 2)
                val imageDrawable = ComposeHelpers.tintAndGetDrawable(
                    context, R.color.blue_500, backgroundDrawable, context, R.drawable.ic_pin_default)

                layer.setDrawableByLayerId(R.id.image, imageDrawable)

                result = drawable
            }
            1 -> result = owner.resources.getString(R.string.use_desk)
            2 -> {
                var paint = owner.createFillPaint(R.color.purple_500)
                // Alpha 51 of 255 gives about 20 percent opacity. Setting it after the paint is
                // built replaces the alpha of the paint's color. Keys 6 and 9 repeat this with
                // orange and teal.
                paint.alpha = 51
                result = paint
            }
            3 -> {
                var paint = owner.createFillPaint(R.color.purple_500)
                // Outline counterpart of key 2: stroke style with the renderer's padding as the
                // line width. Keys 7 and 10 do the same for orange and teal.
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = owner.padding
                result = paint
            }
            // getDimension returns a Float in pixels, while the getColor calls return packed ARGB
            // Ints; the null theme means no theme attributes are resolved.
            4 -> result = owner.resources.getDimension(R.dimen.pin_diffuse_radius)
            5 -> result = owner.resources.getColor(R.color.black, null)
            6 -> {
                var paint = owner.createFillPaint(R.color.orange_500)
                paint.alpha = 51
                result = paint
            }
            7 -> {
                var paint = owner.createFillPaint(R.color.orange_500)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = owner.padding
                result = paint
            }
            8 -> result = owner.resources.getString(R.string.use_elevator)
            9 -> {
                var paint = owner.createFillPaint(R.color.teal_500)
                paint.alpha = 51
                result = paint
            }
            10 -> {
                var paint = owner.createFillPaint(R.color.teal_500)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = owner.padding
                result = paint
            }
            // Plain green pin: the drawable returned by the white helper is then tinted green_500,
            // and the image layer is set to null so no icon is layered on top.
            11 -> {
                var context: Context = owner.context

                var drawable = ContextCompat.getDrawable(context, R.drawable.pin)
                    ?: throw IllegalStateException(
                        SharedUtils.missingMessage(Drawable::class.java, " is not found."))

                var layer = drawable as LayerDrawable

                var backgroundDrawable = layer.getDrawable(1)
                backgroundDrawable = ComposeHelpers
                    .tintAndGetLayerDrawable(context, android.R.color.white, backgroundDrawable, layer, 2)
                DrawableCompat.setTint(backgroundDrawable, ContextCompat.getColor(context, R.color.green_500))

                layer.setDrawableByLayerId(R.id.image, null)

                result = drawable
            }
            12 -> {
                var context: Context = owner.context
                var drawable = ContextCompat.getDrawable(context, R.drawable.pin)
                    ?: throw IllegalStateException(
                        SharedUtils.missingMessage(Drawable::class.java, " is not found."))

                var layer = drawable as LayerDrawable
                var backgroundDrawable = layer.getDrawable(1)
                // Unlike key 11, the helper gets green_500 here, and blue_500 is tinted onto its
                // result afterwards.
                backgroundDrawable = ComposeHelpers
                    .tintAndGetLayerDrawable(context, R.color.green_500, backgroundDrawable, layer, 2)
                DrawableCompat.setTint(backgroundDrawable, ContextCompat.getColor(context, R.color.blue_500))

                layer.setDrawableByLayerId(R.id.image, null)

                result = drawable
            }
            13 -> {
                // Centered purple label text; key 27 builds the same paint without setting an
                // alignment.
                var paint = owner.createTextPaint(R.dimen.pin_label_text_size, R.color.purple_500)
                paint.textAlign = Paint.Align.CENTER
                result = paint
            }
            14 -> {
                // White stroke paint matching key 13's text size and centering; key 28 is the
                // version without alignment.
                var paint = owner.createTextPaint(R.dimen.pin_label_text_size, android.R.color.white)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = owner.resources.getDimension(R.dimen.text_stroke_width)
                paint.textAlign = Paint.Align.CENTER
                result = paint
            }
            // These are 700 shades of the orange, purple and teal that the paints above use at
            // 500.
            15 -> result = owner.resources.getColor(R.color.orange_700, null)
            16 -> result = owner.resources.getColor(R.color.purple_700, null)
            17 -> result = owner.resources.getColor(R.color.teal_700, null)
            // Half-edge sizes kept as Float: a 25 px diamond edge gives 12.5f, so the fraction is
            // kept.
            18 -> result = (owner.resources.getDimensionPixelSize(R.dimen.diamond_edge)
                .toFloat() / 2f)
            19 -> result = (owner.resources.getDimensionPixelSize(R.dimen.square_edge)
                .toFloat() / 2f)
            // Integer division returns an Int and drops the fraction: a 25 px diameter gives 12,
            // unlike the Float halves above.
            20 -> result = owner.resources.getDimensionPixelSize(R.dimen.circle_diameter) / 2
            // Same construction as key 11, but tinted blue_500, with the image layer emptied.
            21 -> {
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

                result = drawable
            }
            // Returned as built, with no alignment or style change.
            22 -> result = owner.createTextPaint(R.dimen.pin_number_text_size, android.R.color.white)
            23 -> result = owner.resources.getDimension(R.dimen.diamond_caption_text_size)
            // Both halves use integer division, so odd pixel sizes round down: a 9 px width gives
            // 4.
            24 -> result = owner.resources.getDimensionPixelSize(R.dimen.elbow_width) / 2
            25 -> result = owner.resources.getDimensionPixelSize(R.dimen.elbow_length) / 2
            // The renderer radius less the full elbow width in pixels; with a radius of 30 and a
            // width of 8 the result is 22.
            26 -> result = -owner.resources.getDimensionPixelSize(R.dimen.elbow_width) +
                owner.radius
            27 -> result = owner
                .createTextPaint(R.dimen.pin_label_text_size, R.color.purple_500)
            28 -> {
                var paint = owner.createTextPaint(R.dimen.pin_label_text_size, android.R.color.white)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = owner.resources.getDimension(R.dimen.text_stroke_width)
                result = paint
            }
            else -> result = owner.resources.getColor(R.color.gray_900, null)
        }
        return result
    }
}
