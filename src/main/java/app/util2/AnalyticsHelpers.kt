/*
 * Extension helpers that forward AnalyticsTracker calls to its tracking methods, plus builders for
 * screen-display and trace-timing events. Screen events record the previous screen before updating
 * currentScreen.
 */
package app.util2

import app.analytics2.AnalyticsTracker
import app.core.ConfigMapSyncer
import app.core4.AnalyticsLogger
import com.segment.analytics.Analytics as AnalyticsClient
import com.segment.analytics.Properties as EventProperties
import com.google.firebase.perf.metrics.Trace

fun AnalyticsTracker.logEvent(
    name: String,
    label: String? = null,
    sequence: CharSequence? = null,
    category: String? = null
) {
    trackElementTapped(name, label, sequence, category)
}

fun AnalyticsTracker.logErrorWithData(
    name: String,
    label: String? = null,
    data: LinkedHashMap<String, Any> = linkedMapOf(),
    error: Throwable? = null
) {
    logErrorEvent(name, label, data, error)
}

fun AnalyticsTracker.logStateEvent(
    name: String,
    label: String? = null,
    category: String? = null,
    data: LinkedHashMap<String, Any> = linkedMapOf(),
    error: Throwable? = null
) {
    // The category is passed as the label to logErrorEvent, while label, or name when label is
    // null, becomes the track event name.
    logErrorEvent(name, category, data, error)
    @Suppress("UNCHECKED_CAST")
    sendTrackEvent(label ?: name, data as MutableMap<String, Any?>)
}

fun AnalyticsTracker.logScreenDisplayed(
    name: String,
    filterMode: String? = null,
    qrcode: Boolean = false,
    isCurrentScreen: Boolean = true
) {
    val extraParams = linkedMapOf<String, Any?>("screen" to name)
    // from_screen takes the previous screen; when isCurrentScreen is false, currentScreen stays
    // unchanged.
    extraParams["from_screen"] = currentScreen

    if (isCurrentScreen) {
        currentScreen = name
    }

    filterMode?.let {
        extraParams["from_screen_filter_mode"] = it
    }
    if (qrcode)
        extraParams["qr_code"] = true
    addCommonProperties(extraParams)
    // For example, "settings-a+b" becomes "settings_a_b".
    val eventName = name.replace(
        "-",
        "_"
    ).replace("+", "_")
    val properties = ConfigMapSyncer.toPropertyMap(extraParams)
    // Only the debug log depends on this flag; the track call below always runs.
    if (AnalyticsLogger.isEnabled) {
        AnalyticsLogger.log("sheet displayed: $eventName", properties)
    }
    val client = AnalyticsClient.with(context)
    val eventProperties = EventProperties()
    eventProperties.putAll(properties)
    client.track(eventName, eventProperties)
}

fun AnalyticsTracker.logStringEvent(
    name: String,
    sequence: String,
    aura: String,
    mode: String,
    state: String
) {
    trackSignOutButtonTapped(name, sequence, aura, mode, state)
}

internal fun AnalyticsTracker.logTraceEvent(pair: Pair<Long, Trace>) {
    val extras: LinkedHashMap<String, Any> = linkedMapOf()
    val startTime = pair.first
    val trace = pair.second
    // Elapsed milliseconds from the start time held in the pair up to now; the same extras go both
    // to the track event and to logErrorWithData.
    val duration = System.currentTimeMillis() - startTime
    val traceName = trace.name
    extras["trace"] = traceName
    extras["duration"] = duration
    @Suppress("UNCHECKED_CAST")
    sendTrackEvent("EVENT_TRACE", extras as MutableMap<String, Any?>)
    logErrorWithData("EVENT_TRACE", data = extras)
}
