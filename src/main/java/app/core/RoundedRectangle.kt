package app.core

import android.content.res.Resources
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** A rounded-rectangle outline (8dp corners) filling the view, for clipping card thumbnails. */
class RoundedRectangle : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 8 * Resources.getSystem().displayMetrics.density)
    }
}
