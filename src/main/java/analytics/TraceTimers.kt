package analytics

import com.google.firebase.perf.metrics.Trace
import java.util.concurrent.ConcurrentHashMap

/**
 * Running performance traces by name, each with its start time (System.currentTimeMillis, as
 * AnalyticsTracker.logTraceEvent expects). A trace that is not running has no entry.
 */
object TraceTimers {

    val timers: MutableMap<String, Pair<Long, Trace>> = ConcurrentHashMap()

    /** The running trace [name] with its start time, or null. */
    fun timer(name: String): Pair<Long, Trace>? = timers[name]
}
