package common

import android.os.SystemClock
import android.view.View

/** Taps closer together than this (ms) count as one. */
private const val DEBOUNCE_INTERVAL_MS = 500L

/**
 * Sets a click listener that ignores a tap coming within [DEBOUNCE_INTERVAL_MS] of the last one
 * it handled, so a quick double tap runs [listener] once.
 */
fun View.setDebouncedClickListener(listener: (View) -> Any?) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= DEBOUNCE_INTERVAL_MS) {
            lastClick = now
            listener(view)
        }
    }
}
