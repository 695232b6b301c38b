/*
 * Android drawable helpers. One renders a drawable into a fixed-size ARGB_8888 bitmap when both
 * sizes are given, and the other applies a single tint color. A null argument leaves the drawable
 * as it is.
 */
package app.util2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.rasterize(
    context: Context,
    widthIntrinsicPx: Int?,
    heightIntrinsicPx: Int?,
): Drawable {
    return if (widthIntrinsicPx != null && heightIntrinsicPx != null) {
        val bitmap = Bitmap.createBitmap(widthIntrinsicPx, heightIntrinsicPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // setBounds changes this drawable's own bounds, which stay set after the call. A zero or
        // negative size makes createBitmap throw.
        setBounds(0, 0, widthIntrinsicPx, heightIntrinsicPx)
        draw(canvas)
        BitmapDrawable(context.getResources(), bitmap)
    } else {
        this
    }
}

fun Drawable.tintDrawable(tint: Int?) {
    if (tint != null) {
        // ColorStateList.valueOf uses the same color for every state.
        DrawableCompat.setTintList(DrawableCompat.wrap(this), ColorStateList.valueOf(tint))
    }
}
