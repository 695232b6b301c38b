package analytics

import android.os.SystemClock
import timber.log.Timber

/**
 * Ends the load [name]: its time since [LoadTimeTracker.start] goes to the log with the attributes
 * given at start, and the load is no longer timed. A load that was not started is ignored.
 */
fun LoadTimeTracker.stop(name: String) {
    val startedAt = timers.remove(name) ?: return
    val loadAttributes = attributes.remove(name)
    Timber.i("%s: %d ms %s", name, SystemClock.elapsedRealtime() - startedAt, loadAttributes ?: emptyMap<String, String>())
}
