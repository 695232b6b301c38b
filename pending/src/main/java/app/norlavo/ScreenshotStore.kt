/*
 * Stores a screenshot event for session replay after first storing it as a log.
 * storeScreenshotLogs calls LogStore.storeLog with the event, then computes its own result code
 * from the shared StorageState using the screenshot size limit. It reports accepted or
 * limit-blocked screenshots to the monitor's analytics. It writes the image only when the log
 * write returned true and its own code is 32. The written byte count is added to screenshotSize,
 * which the next call compares against the per-session screenshot limit.
 */
package app.norlavo

import actions.DropAction
import app.core5.InternalLog
import app.logging2.ScreenshotEvent
import com.google.android.gms.internal.measurement.C1_2
import deps.Dependency
import executor.OrderedExecutor
import logging.InstabugSrLogger
import norlavo.SessionReplayConfig
import norlavo.monitoring.DropCounter
import norlavo.monitoring.LoggingMonitor
import norlavo.monitoring.SessionAnalytics
import tasks.ScreenshotSaveTask
import kotlin.math.ceil

/**
 * All the work is done in the static storeScreenshotLogs, which receives the store instance as an
 * argument.
 */
internal class ScreenshotStore(
    val sessionReplayStore: LogStore,
    dependency: Dependency?,
    val sessionReplayDirectory: ClearSearchIntent,
    val imageStorer: C1_2?,
    val orderedExecutor: OrderedExecutor?,
    val loggingController: StorageState,
    val loggingMonitor: LoggingMonitor
) {
    companion object {
        @JvmStatic
        fun storeScreenshotLogs(store: ScreenshotStore, logEvent: ScreenshotEvent) {
            val storedLog = store.sessionReplayStore.storeLog(logEvent)
            val state = store.loggingController
            // The codes match LogStore's: 64 when off or screenshots are not ready, 129 for the
            // aggregate limit, 130 for the screenshot size limit and 32 when accepted. There is no
            // per-window count check here.
            val storingBlockMask = if (!state.enabled) {
                64
            } else {
                val config = state.configurations as SessionReplayConfig
                if (!config.isScreenshotsReady) {
                    64
                } else {
                    if (state.isAggregateLimitReached) {
                        129
                    } else {
                        // For example, a 2 MB limit becomes 2097152 bytes, and a screenshotSize at
                        // or above that gives 130.
                        val sessionLimitBytes = ceil(config.maxScreenshotsSizePerSession.toFloat() * 1024f * 1024f).toLong()
                        if (state.screenshotSize >= sessionLimitBytes) {
                            InstabugSrLogger.log(2, "Screenshots storing blocked (Max screenshots/session size reached)")
                        }
                        val sessionLimitReached = state.screenshotSize >= sessionLimitBytes
                        if (sessionLimitReached) {
                            130
                        } else {
                            32
                        }
                    }
                }
            }

            // Report to monitoring when the screenshot was accepted (0x20) or blocked by a limit (0x80)
            val monitor = store.loggingMonitor
            if ((storingBlockMask and 0xa0) > 0) {
                // The screenshot count and the drop action both use this one analytics read; only
                // the saved copy is read again.
                val analytics = monitor.currentAnalytics
                if (analytics != null) {
                    analytics.screenshotCount += 1L
                }
                val dropCounter = DropCounter.SCREENSHOTS
                if ((storingBlockMask and 0x80) > 0) {
                    val dropAction = DropAction(storingBlockMask, dropCounter)
                    if (analytics != null) {
                        dropAction.invoke(analytics)
                    }
                }
                val latestAnalytics = monitor.currentAnalytics
                if (latestAnalytics != null) {
                    monitor.analyticsStore.save(SessionAnalytics.copyOf(latestAnalytics))
                }
            }

            // A screenshot that passed its own checks is still not written if storeLog returned
            // false, yet it was already counted above.
            if (storedLog && storingBlockMask == 32) {
                val storeResult = runCatching {
                    val directory = store.sessionReplayDirectory
                    val saveTask = ScreenshotSaveTask(8, logEvent, store.imageStorer)
                    // Blocks until the save task finishes on the directory's executor. A null size
                    // leaves screenshotSize unchanged.
                    val storedSize = directory.executor.submit(
                        "SR-dir-exec",
                        DirectoryOperation(directory, saveTask, 0)
                    ).get() as Long?
                    if (storedSize != null) {
                        state.screenshotSize += storedSize
                        Unit
                    } else {
                        null
                    }
                }
                // Errors go to the monitor and are also logged with the IBG-SR tag. The caller
                // receives nothing either way.
                val exception = storeResult.exceptionOrNull()
                if (exception != null) {
                    monitor.handleError(exception)
                }
                InternalLog.logIfFailed(2, storeResult, "Error while storing screenshot in SR", "IBG-SR")
            }
        }
    }
}
