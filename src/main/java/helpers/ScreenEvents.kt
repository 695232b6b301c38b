package helpers

import app.analytics2.AnalyticsTracker

/** Records that the screen [eventName] is shown. */
fun logScreenDisplayedEvent(analyticsManager: AnalyticsTracker, eventName: String) {
    analyticsManager.setCurrentScreen(eventName)
}
