package norlavo.monitoring

import app.ui.handlers.UiActionLambda
import com.instabug.library.sessionreplay.monitoring.MonitoringException

internal class LoggingMonitor(val dataStore: SessionDataStore) {

    var currentAnalytics: SRAnalytics? = null

    /**
     * Handles [MonitoringException] throwables.
     */
    fun handleError(error: Throwable) {
        // Picks the deepest monitoring exception in the cause chain
        var candidate = error
        // The whole chain is walked, so the deepest match wins. The top error itself is used only
        // if none of its causes match.
        var cause: Throwable? = error.cause
        while (cause != null) {
            if (cause is MonitoringException) {
                candidate = cause
            }
            cause = cause.cause
        }
        val monitoringError = candidate as? MonitoringException
        if (monitoringError != null) {
            UiActionLambda<SRAnalytics>(monitoringError, 4)
                .let { consumer -> currentAnalytics?.let { consumer.invoke(it) } }
        }
        // This runs even when no monitoring exception was found, so every handled error saves a
        // snapshot while analytics are set.
        currentAnalytics?.let {
            // Copies the current analytics object to queue it to the data store.
            dataStore.save(it.copy())
        }
    }
}
