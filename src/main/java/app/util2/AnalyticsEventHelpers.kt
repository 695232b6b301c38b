package app.util2

import app.analytics2.AnalyticsTracker

/**
 * Tracks [name] with [properties]; with an [error] it is logged as an error event carrying the
 * properties instead.
 */
fun AnalyticsTracker.logEvent(name: String, properties: Map<String, Any?>, error: Throwable? = null) {
    if (error != null) {
        val attributes = LinkedHashMap<String, Any>()
        properties.forEach { (key, value) -> if (value != null) attributes[key] = value }
        logErrorEvent(name, null, attributes, error)
    } else {
        sendTrackEvent(name, properties.toMutableMap())
    }
}
