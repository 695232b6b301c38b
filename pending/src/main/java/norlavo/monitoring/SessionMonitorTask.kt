/*
 * Debounces and writes session analytics. The save form, mode 0, holds the latest analytics in a
 * shared holder and schedules one delayed flush. The flush form, mode 1, writes the given
 * analytics through a session file writer into the store's current directory.
 */
package norlavo.monitoring

import java.util.concurrent.TimeUnit
import logging.SrLogger
import operations.StoreOperation
import org.altbeacon.beacon.service.a_2
import storage.SessionFileWriter

internal class SessionMonitorTask private constructor(
    val mode: Int,
    val analytics: SRAnalytics,
    val monitor: SessionDataStore
) : Runnable {

    constructor(dataStore: SessionDataStore, sessionAnalytics: SRAnalytics) : this(
        mode = 0,
        analytics = sessionAnalytics,
        monitor = dataStore
    )

    constructor(analyticsObj: SRAnalytics, dataStore: SessionDataStore) : this(
        mode = 1,
        analytics = analyticsObj,
        monitor = dataStore
    )

    override fun run() {
        when (mode) {
            0 -> {
                val debouncer = monitor.helper

                // Each save overwrites the held value, so only the newest analytics remains held
                // when the delayed task runs.
                debouncer.tertiary.set(analytics)

                // Schedules a flush unless one is already pending
                val scheduledTask = debouncer.secondary
                // A null or finished task means nothing is pending; a task that is still pending
                // is left alone, so repeated saves do not push the delay out.
                if (scheduledTask == null || scheduledTask.isDone) {
                    debouncer.secondary = debouncer.primary.schedule(a_2(8,debouncer,monitor.scheduleTarget), 3000L, TimeUnit.MILLISECONDS)

                }
            }
            else -> {
                SrLogger.debug("[Monitoring] Flushing monitoring data to data store", "IBG-SR")
                val writeOperation = StoreOperation<SRAnalytics>(7,AnalyticsFileProvider(), analytics)
                val dataFileProvider = SessionFileWriter(analytics.sessionId)
                // Nothing is written when no directory is current.
                monitor.currentDirectory?.let { DataDirectory ->
                    StoreOperation(
                        6,
                        dataFileProvider,
                        writeOperation
                    ).invoke(DataDirectory)
                }
            }
        }
    }
}
