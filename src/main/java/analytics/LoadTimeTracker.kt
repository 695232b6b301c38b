package analytics

import android.os.SystemClock

/**
 * Times named loads ("Load Time - Splash Screen to Home Screen" …): start() notes when a load
 * began; a load that fails is dropped from [timers] so no time is reported for it.
 */
object LoadTimeTracker {

    /** Start time (elapsed realtime, ms) of each load being timed, by name. */
    val timers: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()

    /** Attributes given at start, by load name, to go with the time once it is reported. */
    val attributes: MutableMap<String, Map<String, String>> = java.util.concurrent.ConcurrentHashMap()

    fun start(name: String, attributes: Map<String, String>?) {
        timers[name] = SystemClock.elapsedRealtime()
        if (attributes != null) this.attributes[name] = attributes else this.attributes.remove(name)
    }
}
