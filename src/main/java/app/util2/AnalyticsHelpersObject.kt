package app.util2

import app.analytics2.AnalyticsTracker
import com.google.firebase.perf.metrics.Trace

/**
 * The analytics extensions of this package as Java-style static calls
 * (`AnalyticsHelpers.logEvent(analytics, "name", screen = "home")`).
 */
object AnalyticsHelpers {
    /** A tapped element: its label and value, on [screen] (or [page]). */
    @JvmStatic
    fun logEvent(
        analytics: AnalyticsTracker,
        name: String,
        label: String? = null,
        screen: String? = null,
        page: String? = null,
        messageId: CharSequence? = null,
    ) = analytics.logEvent(name, label, messageId, screen ?: page)

    /** A tracked event with its properties, and the screen it happened on when given. */
    @JvmStatic
    fun trackEvent(
        analytics: AnalyticsTracker,
        name: String,
        screen: String? = null,
        properties: Map<String, Any?> = emptyMap(),
    ) {
        val props = LinkedHashMap<String, Any?>(properties)
        if (screen != null) props["screen"] = screen
        analytics.sendTrackEvent(name, props)
    }

    /** A tracked event naming the screen it happened on. */
    @JvmStatic
    fun logEventWithData(analytics: AnalyticsTracker, name: String, screen: String? = null) =
        trackEvent(analytics, name, screen)

    /** A bottom tab or screen becoming the current screen. */
    @JvmStatic
    fun trackScreen(analytics: AnalyticsTracker, name: String) = analytics.setCurrentScreen(name)

    @JvmStatic
    fun logStateEvent(analytics: AnalyticsTracker, eventName: String, screenName: String? = null) =
        analytics.logStateEvent(eventName, category = screenName)

    @JvmStatic
    fun logErrorWithData(
        analytics: AnalyticsTracker,
        name: String,
        label: String? = null,
        data: Map<String, Any?> = emptyMap(),
        error: Throwable? = null,
    ) {
        val values = LinkedHashMap<String, Any>()
        data.forEach { (key, value) -> if (value != null) values[key] = value }
        analytics.logErrorWithData(name, label, values, error)
    }

    @JvmStatic
    fun logScreenDisplayed(analytics: AnalyticsTracker, name: String, filterMode: String? = null) =
        analytics.logScreenDisplayed(name, filterMode)

    @JvmStatic
    fun logStringEvent(analytics: AnalyticsTracker, name: String, sequence: String, aura: String, mode: String, state: String) =
        analytics.logStringEvent(name, sequence, aura, mode, state)

    /** The sign-out button of a visit card: invite, entry, location, status and date. */
    @JvmStatic
    fun trackSignOut(analytics: AnalyticsTracker, inviteId: String?, entryId: String?, locationId: String?, status: String?, date: String?) =
        analytics.trackSignOutButtonTapped(inviteId, entryId, locationId, status, date)

    /** A finished performance trace (start time in ms, trace). */
    @JvmStatic
    fun logTraceEvent(analytics: AnalyticsTracker, trace: Pair<Long, Trace>) = analytics.logTraceEvent(trace)

    @JvmStatic
    fun logLoadTime(analytics: AnalyticsTracker, loadTime: Pair<Long, Trace>) = analytics.logTraceEvent(loadTime)

    @JvmStatic
    fun trackLoadTime(analytics: AnalyticsTracker, loadTime: Pair<Long, Trace>) = analytics.logTraceEvent(loadTime)

    @JvmStatic
    fun trackQueryTime(analytics: AnalyticsTracker, timing: Pair<Long, Trace>) = analytics.logTraceEvent(timing)
}
