/*
 * One-shot layout listener: it reports the first bounds with positive right and bottom edges, then
 * removes itself.
 */
package app.core

import android.graphics.Rect
import android.view.View

class LayoutRectListener(
    private val callback: (Rect) -> Unit,
    private val view: View
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        changedView: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Skips layout passes where right or bottom is still 0 or less, which would give an empty
        // rect.
        if (right <= 0 || bottom <= 0) return
        val rect = Rect(left, top, right, bottom)
        callback(rect)
        view.removeOnLayoutChangeListener(this)
    }
}
