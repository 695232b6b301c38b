/*
 * Applies a session lifecycle event to a monitor, chosen by mode. Mode 0 ends the session, mode 1
 * queues a data-store cleanse without waiting, and any other value treats Session Replay as
 * disabled and shuts monitoring down. Ending always clears the session id but only touches
 * directories, the store and analytics when monitoring is enabled.
 */
package norlavo.monitoring

import com.bravemex.core.x_2
import logging.SrLogger

internal class SessionEventTask(
    val session: SessionReplayMonitor,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                SrLogger.debug("[Monitoring] Session ended", "IBG-SR")
                session.currentSessionId = null
                if (session.enabled) {
                    session.directoryBuilder.sessionId = null
                    session.sessionDirectory = session.directoryBuilder.build()
                    val targetDataStore = session.dataStore
                    targetDataStore.executor.execute("sr-monitoring-store-exec",
                        x_2(
                            targetDataStore,
                            7
                        ))
                    SrLogger.debug("[Monitoring] Shutting down logging controller", "IBG-SR")
                    // With the analytics cleared, LoggingMonitor.handleError no longer saves
                    // anything for the ended session.
                    session.loggingMonitor.currentAnalytics = null
                }
            }
            1 -> {
                SrLogger.debug("[Monitoring] Cleansing monitoring data", "IBG-SR")
                val targetDataStore = session.dataStore
                targetDataStore.executor.submit("sr-monitoring-store-exec",DataStoreTask(
                    targetDataStore,
                    1
                ))
            }
            else -> {
                SrLogger.debug("[Monitoring] SR got disabled", "IBG-SR")
                session.currentSessionId = null
                // shutdownMonitoring blocks this thread until the store cleanup finishes.
                session.shutdownMonitoring()
            }


        }
    }
}
