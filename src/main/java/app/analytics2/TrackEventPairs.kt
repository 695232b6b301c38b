package app.analytics2

/** [AnalyticsTracker.sendTrackEvent] under the name its callers use: an event with its properties as pairs. */
fun AnalyticsTracker.sendTrackEventPairs(event: String, vararg properties: Pair<String, Any?>) =
    sendTrackEvent(event, *properties)
