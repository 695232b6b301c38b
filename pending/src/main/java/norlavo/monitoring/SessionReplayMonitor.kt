/*
 * Coordinates monitoring for one session at a time and owns the current monitoring directory and
 * the logging monitor's analytics. Construction and config updates go to the sr-monitor-exec
 * queue, while store work goes to the data store's own executor. Initialization binds a session
 * and prepares its directory and analytics; shutdown undoes this and waits for store cleanup.
 */
package norlavo.monitoring

import app.dispatch.TaggedHolder
import com.google.firebase.perf.config.a_2
import directories.DirectoryBuilder
import logging.SrLogger
import operations.StoreOperation
import norlavo.FeatureConfig
import norlavo.SessionReplayConfig
import storage.StoreCallback
import storage.StoreDirectoryFilter
import threading.OrderedExecutor

internal class SessionReplayMonitor(
    val executor: OrderedExecutor,
    loggingMonitor: LoggingMonitor,
    val dataStore: SessionDataStore,
    val directoryBuilder: DirectoryBuilder,
    configurationsProvider: FeatureConfig,
    featureStateProvider: TaggedHolder,
) {

    val loggingMonitor = loggingMonitor
    var currentSessionId: String? = null

    var sessionDirectory: MonitoringDirectory? = null

    /**
     * Starts from the configuration's monitoring availability; the cast throws unless it is a
     * SessionReplayConfig.
     */
    var enabled = (configurationsProvider as SessionReplayConfig).isMonitoringAvailable

    init {
        executor.execute("sr-monitor-exec",a_2(16, this, featureStateProvider))
    }

    fun updateConfig(config: MonitoringConfig) {
        executor.execute("sr-monitor-exec",a_2(15, this, config))
    }

    fun initializeMonitoring(sessionId: String) {
        SrLogger.debug("[Monitoring] Initializing monitoring components", "IBG-SR")
        // The builder's session id must be set before build so the directory is bound to this
        // session.
        directoryBuilder.sessionId = sessionId
        sessionDirectory = directoryBuilder.build()

        SrLogger.debug("[Monitoring] Initializing logging controller", "IBG-SR")
        loggingMonitor.currentAnalytics = SRAnalytics(sessionId)
        // A null directory here aborts initialization after the analytics have already been
        // replaced.
        val monitoringDirectory = sessionDirectory ?: throw IllegalArgumentException("Required value was null.")
        val monitoringOperation = StoreOperation<Any>(6, StoreDirectoryFilter(1), StoreCallback(3))
        monitoringOperation.invoke(monitoringDirectory)

        dataStore.executor.execute("sr-monitoring-store-exec",a_2(11, sessionId, dataStore))
    }

    /**
     * Shuts down the monitoring components.
     */
    fun shutdownMonitoring() {
        SrLogger.debug("[Monitoring] Shutting down monitoring components", "IBG-SR")

        SrLogger.debug("[Monitoring] Shutting down logging controller", "IBG-SR")
        loggingMonitor.currentAnalytics = null

        // get() makes shutdown wait for the store cleanup before the directory is rebuilt.
        dataStore.executor.submit("sr-monitoring-store-exec",DataStoreTask(dataStore, 0)).get()


        directoryBuilder.sessionId = null
        val directory = directoryBuilder.build()
        sessionDirectory = directory
        if (directory != null) {
            StoreCallback(1).execute(directory)
        }
    }
}
