package app.storage

import android.content.Context
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.analytics2.AnalyticsTracker
import app.analytics2.ElementTapped
import app.analytics2.ScreenType
import com.mireno.app.R

/**
 * Reports taps on tagged views. Screens feed every touch to [tertiary]; when it sees a single
 * tap, the deepest visible view under the finger in [primary] that carries an [ElementTapped] tag
 * (R.id.vTag_analyticsEvent or R.id.analytics_tap_tag) is sent as "Element Tapped". A dialog
 * window replaces [primary] with its own decor view.
 */
class DatabaseHelper @JvmOverloads constructor(
    context: Context,
    view: ViewGroup,
    private val analytics: AnalyticsTracker?,
    val screenType: ScreenType = ScreenType.ACTIVITY,
) {
    /** The view tree searched for the tapped view. */
    var primary: ViewGroup = view

    /** The detector every touch of the screen goes to. */
    val tertiary: GestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            dispatchTouchToChildren(e)
            return true
        }
    })

    /** Finds the tagged view under [event] and reports it; an untagged tap reports nothing. */
    fun dispatchTouchToChildren(event: MotionEvent) {
        val tapped = findTagged(primary, event.rawX.toInt(), event.rawY.toInt()) ?: return
        analytics?.trackElementTapped(tapped.elementIdentifier, tapped.elementLabel, tapped.elementValue, null)
    }

    private fun findTagged(view: View, x: Int, y: Int): ElementTapped? {
        if (view.visibility != View.VISIBLE) return null
        val bounds = Rect()
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        bounds.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        if (!bounds.contains(x, y)) return null
        if (view is ViewGroup) {
            // Children drawn last lie on top, so they are searched first.
            for (i in view.childCount - 1 downTo 0) {
                findTagged(view.getChildAt(i), x, y)?.let { return it }
            }
        }
        return (view.getTag(R.id.vTag_analyticsEvent) ?: view.getTag(R.id.analytics_tap_tag)) as? ElementTapped
    }
}
