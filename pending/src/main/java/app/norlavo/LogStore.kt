/*
 * Decides whether a log event may be written to the session replay files, and writes it if so.
 * storeLog reads the shared StorageState to choose a result code. It reports accepted or
 * limit-blocked events to the LoggingMonitor's current analytics. Only for an accepted event does
 * it run a LogStoreTask on the directory's executor and wait for it, then add one to logCount and
 * the written size to sessionSize. ScreenshotStore calls storeLog first and writes its screenshot
 * only when this returns true, so a refused log also stops the screenshot.
 */
package app.norlavo

import actions.DropAction
import app.core5.InternalLog
import app.logging2.LogEvent
import app.ui.handlers.UiActionLambda
import com.instabug.library.util.TimeUtils
import executor.OrderedExecutor
import logging.InstabugSrLogger
import norlavo.SessionReplayConfig
import norlavo.monitoring.DropCounter
import norlavo.monitoring.LoggingMonitor
import norlavo.monitoring.SessionAnalytics
import tasks.LogStoreTask
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

internal class LogStore(
    val sessionStore: OrderedExecutor?,
    val filesDirectory: ClearSearchIntent,
    val loggingController: StorageState,
    val loggingMonitor: LoggingMonitor
) {
    /**
     * Returns true only when the event passed every check and its write produced a size. A blocked
     * event, a null size or a thrown error all give false.
     */
    fun storeLog(logEvent: LogEvent): Boolean {
        val state = loggingController
        // The result codes are: 64 when the feature or this log type is off, which is not counted
        // at all; 129, 130 or 131 when blocked by the aggregate, session-size or per-window count
        // limit, each carrying the 0x80 bit; and 32 when accepted.
        val storingBlockMask = if (!state.enabled) {
            64
        } else {
            // NETWORK_LOG, IBG_LOG and USER_STEP each need both their availability flag and their
            // ready flag, while SCREENSHOT needs only availability. Any other type string counts
            // as disabled and gives 64.
            when (logEvent.logType) {
                "NETWORK_LOG" -> {
                    val config = state.configurations as SessionReplayConfig
                    if (!config.networkLogsAvailable || !config.networkReady) true else false
                }

                "IBG_LOG" -> {
                    val config = state.configurations as SessionReplayConfig
                    if (!config.ibgLogsAvailable || !config.ibgReady) true else false
                }

                "SCREENSHOT" -> {
                    !(state.configurations as SessionReplayConfig).isScreenshotsAvailable
                }

                "USER_STEP" -> {
                    val config = state.configurations as SessionReplayConfig
                    if (!config.userStepsAvailable || !config.userStepsReady) true else false
                }

                else -> true
            }.let { disabled ->
                if (disabled) {
                    64
                } else {
                    val config = state.configurations as SessionReplayConfig
                    // The limit is configured in megabytes. For example, 15 becomes ceil(15 *
                    // 1048576) = 15728640 bytes, and a sessionSize of 15728640 or more gives 130.
                    val sessionLimitBytes = ceil(config.maxSessionSize.toFloat() * 1024f * 1024f).toLong()
                    // This is checked before the session limit, so when both limits are reached
                    // the code is 129.
                    if (state.isAggregateLimitReached) {
                        129
                    } else {
                        if (state.sessionSize >= sessionLimitBytes) {
                            InstabugSrLogger.log(2, "Logs storing blocked (Max logs/session size reached)")
                        }
                        val sessionLimitReached = state.sessionSize >= sessionLimitBytes
                        if (sessionLimitReached) {
                            130
                        } else {
                            // Starts a new counting window once samplingRate seconds have passed
                            // since the last reset. With a rate of 30 and a reset at 1000 ms, a
                            // call at 31000 ms clears logCount. The starting lastCooldownTime of
                            // -1 makes the first call reset.
                            if (TimeUtils.currentTimeMillis() - state.lastCooldownTime >= TimeUnit.SECONDS.toMillis(config.samplingRate.toInt().toLong())) {
                                state.lastCooldownTime = TimeUtils.currentTimeMillis()
                                state.logCount = 0
                            }
                            // logCount rises only after a successful write. With maxLogs 500, once
                            // 500 events have been written in one window, every later event in
                            // that window gets 131.
                            val maxLogsReached = state.logCount >= config.maxLogs.toInt()
                            if (maxLogsReached) {
                                InstabugSrLogger.log(2, "Logs/Screenshots storing is on cool down")
                            }
                            if (maxLogsReached) {
                                131
                            } else {
                                32
                            }
                        }
                    }
                }
            }
        }

        // Report to monitoring when the log was accepted (0x20) or blocked by a limit (0x80)
        if ((storingBlockMask and 0xa0) > 0) {
            // The count action receives the event and is applied only when the monitor currently
            // has analytics; currentAnalytics is read again before each use.
            val countAction = UiActionLambda(logEvent, 5)
            val analytics = loggingMonitor.currentAnalytics
            if (analytics != null) {
                countAction.invoke(analytics)
            }
            val dropCounter = DropCounter.LOGS
            if ((storingBlockMask and 0x80) > 0) {
                // Only the limit codes 129, 130 and 131 reach here, and the full code is passed
                // along with the LOGS counter.
                val dropAction = DropAction(storingBlockMask, dropCounter)
                val currentAnalytics = loggingMonitor.currentAnalytics
                if (currentAnalytics != null) {
                    dropAction.invoke(currentAnalytics)
                }
            }
            val latestAnalytics = loggingMonitor.currentAnalytics
            if (latestAnalytics != null) {
                // A copy of the analytics is saved, not the object returned by currentAnalytics.
                loggingMonitor.analyticsStore.save(SessionAnalytics.copyOf(latestAnalytics))
            }
        }

        // Every code except 32 stops here, including the limit codes already reported above.
        if (storingBlockMask != 32) {
            return false
        }

        val storeResult = runCatching {
            val directoryTask = LogStoreTask(logEvent, 4)
            // get() blocks this thread until the task has run on the directory's executor. A null
            // size means nothing is counted and false is returned.
            val storedSize = filesDirectory.executor.submit(
                "SR-dir-exec",
                DirectoryOperation(filesDirectory, directoryTask, 0)
            ).get() as Int?
            if (storedSize != null) {
                // These totals feed the next call's session-size and per-window checks.
                loggingController.logCount += 1
                loggingController.sessionSize += storedSize.toLong()
                true
            } else {
                false
            }
        }

        // A failed write is passed to the monitor, then valueOr with the false fallback turns the
        // result into the return value.
        val exception = storeResult.exceptionOrNull()
        if (exception != null) {
            loggingMonitor.handleError(exception)
        }

        val logResult = InternalLog.valueOr(
            4,
            "Error while storing log in SR",
            storeResult,
            false
        ) as Boolean
        return logResult
    }
}
