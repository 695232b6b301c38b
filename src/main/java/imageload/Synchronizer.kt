package imageload

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.map.icons.MapMarkerRenderer
import coil.target.Target

/**
 * Target of a map marker's picture load: the loaded picture goes into the [renderer]'s bitmap
 * cache under [index], then [callback] runs so the marker can be drawn again. Pictures that are
 * no bitmap are not cached (drawBitmapMarker draws bitmaps only).
 */
class Synchronizer(
    private val callback: () -> Unit,
    private val renderer: MapMarkerRenderer,
    private val index: Int
) : Target {

    override fun onSuccess(result: Drawable) {
        if (result is BitmapDrawable) {
            synchronized(renderer.bitmapCache) { renderer.bitmapCache.value[index] = result }
        }
        callback()
    }
}
