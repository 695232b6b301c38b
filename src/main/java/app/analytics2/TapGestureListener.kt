/*
 * Forwards a single tap to DatabaseHelper.dispatchTouchToChildren from just one of two gesture
 * callbacks, chosen by eventType.
 */
package app.analytics2

import android.view.GestureDetector
import android.view.MotionEvent

import app.storage.DatabaseHelper

// eventType 0 handles confirmed single taps, 1 handles single tap-ups.
class TapGestureListener(
    private val eventMonitor: DatabaseHelper,
    private val eventType: Int) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        // Returning true marks the tap as consumed. Any other eventType falls back to the
        // superclass, which returns false. This callback fires only once a double tap has been
        // ruled out.
        return when (eventType) {
            0 -> {
                eventMonitor.dispatchTouchToChildren(event);
                true
            }
            else -> super.onSingleTapConfirmed(event)
        }
    }

    /**
     * This fires as soon as the finger lifts, with no double-tap delay.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        return when (eventType) {
            1 -> {
                eventMonitor.dispatchTouchToChildren(event);
                true
            }
            else -> super.onSingleTapUp(event)
        }
    }
}
