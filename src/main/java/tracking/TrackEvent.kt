package tracking

import app.analytics2.AnalyticsTracker
import app.util2.AnalyticsHelpers

/** Tracks [eventName] with [properties], naming the screen it happened on when [screenName] is given. */
fun AnalyticsTracker.trackEvent(eventName: String, screenName: String?, properties: Map<String, Any?>) =
    AnalyticsHelpers.trackEvent(this, eventName, screenName, properties)
