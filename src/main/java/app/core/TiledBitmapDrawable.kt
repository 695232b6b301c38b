/*
 * Fills whatever canvas it draws on with a repeating tile taken from a drawable resource. The
 * constructor turns that resource into a bitmap once and wraps it in a repeating shader on a
 * single Paint. Alpha and color filter changes then modify that Paint.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.mireno.app.R

class TiledBitmapDrawable(context: Context) : Drawable() {
    private val paint: Paint = Paint()

    init {
        val bitmap = when (val drawable = ContextCompat.getDrawable(context, R.drawable.abstract_background_tile)) {
            null -> error("Have res id and context but can't get drawable?")
            is BitmapDrawable -> drawable.bitmap
            else -> {
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888,
                ).apply {
                    val canvas = Canvas(this)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    drawable.draw(canvas)
                }
            }
        }

        paint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }

    /**
     * drawPaint covers the canvas's whole clip, not only this drawable's bounds, and the tile
     * repeats from the canvas origin.
     */
    override fun draw(canvas: Canvas) = canvas.drawPaint(paint)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
