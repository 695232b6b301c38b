/*
 * Coordinates session replay around configuration fetches and session events. A configuration
 * change parses limits and flags, updates the monitor and feature state, and then either starts a
 * session or clears the current session id and deletes every stored session's directory and
 * metadata row. Starting a session resets the counters in `stats` and reads the total stored size
 * from the directory executor. It then marks older RUNNING sessions OFFLINE and inserts a new
 * RUNNING row. Events received through `accept` are queued on the ordered executor, and
 * `featureEnabled` and `pendingLogsTask` carry state between handlers.
 */
package app.norlavo

import builders.SessionReplayBuilder
import util.callback.Callback
import com.instabug.library.util.TimeUtils
import app.core5.IbgLogger
import app.core5.MessageFormatter
import core.getOrReportError
import core.reportIfFailure
import dbvalues.ContentBuilder
import app.dispatch.FlagTask
import app.features.DelegateDescriptor
import events.DeleteAccountType
import app.features.FeaturesFetchedEvent
import events.FilterSelectorType
import events.VisitorStateType
import executors.OrderedExecutor
import locator.ServiceLocator
import logger.InstabugSrLogger
import app.logging.LogEventSerializer
import operations.SessionDirOperation
import operations.WhenMappings
import org.json.JSONObject
import app.provider.factories.ConfigFactory
import sessionconfig.SessionsV3Config
import settings.SettingsManager
import norlavo.FeatureConfig
import srconfig.FeatureConfigStore
import srmonitor.MonitorTask
import norlavo.monitoring.MonitoringConfig
import norlavo.monitoring.SessionReplayMonitor
import storage.DirectoryOperation
import storagejobs.StorageCallable
import app.tasks3.ConfigUpdateTask
import app.tasks3.TaskCallable
import app.util2.DiagnosticLogger
import app.util2.TaskRunnable
import util.queryTable
import v3session.V3SessionTracker
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/**
 * All collaborators are cast from the builder when the object is built, so a builder holding a
 * different implementation fails here with a ClassCastException.
 */
class SessionReplayManager(builder: SessionReplayBuilder) : Callback<DelegateDescriptor> {
    val recorder: LogEventSerializer = builder.recorder as LogEventSerializer
    val sessionStorage: ClearSearchIntent = builder.sessionStorage as ClearSearchIntent
    val captureController: SessionCleaner = builder.captureController as SessionCleaner
    val stats: StorageState = builder.stats as StorageState
    val executor: OrderedExecutor = builder.executor as OrderedExecutor
    val sessionsDb: SessionMetadataDao = builder.sessionsDb as SessionMetadataDao
    val orphanFilter: WhenMappings = builder.orphanFilter as WhenMappings
    val config: FeatureConfig = builder.config as FeatureConfig
    val configPublisher: ConfigUpdateTask = ConfigFactory.configUpdateTask()
    val monitor: SessionReplayMonitor = ServiceLocator.monitor

    val featureState: RecipientType = builder.featureState as RecipientType

    /**
     * Set by both companion handlers before a session starts, and read when `startNewSession`
     * builds the MonitoringConfig.
     */
    var featureEnabled: Boolean = false

    /**
     * Waited on and cleared when a DeleteAccountType event arrives; it stays null when nothing is
     * pending.
     */
    var pendingLogsTask: FutureTask<*>? = null

    companion object {
        @JvmStatic
        fun handleConfigChange(
            manager: SessionReplayManager,
            event: FeaturesFetchedEvent,
        ) {

            InstabugSrLogger.log(2, "Features configurations fetched, processing new configurations")

            val newConfig = event.response
            val store = manager.config as FeatureConfigStore
            // Any parse failure is logged and reported, but the steps after this block still run
            // using whatever values the store already held.
            runCatching {
                val json = JSONObject(newConfig)
                // `optInt` falls back to 10240 here and 500 below when the key is absent or not
                // numeric.
                store.networkLogCharLimit = json.optInt("network_log_char_limit", 10240)
                store.instabugLogCharLimit = json.optInt("instabug_log_char_limit", 500)
                store.parseConfigurations(json)
            }.exceptionOrNull()?.let { error ->
                val message = MessageFormatter.format(
                    "Something Went Wrong While Handling Session Replay Configurations Change",
                    error
                )
                DiagnosticLogger.report(0, message, error)
                IbgLogger.error("IBG-Core", message, error)
            }

            val monitoringEnabled = (manager.config as FeatureConfigStore).monitoringEnabled
            manager.monitor.executor.execute(
                "sr-monitor-exec",
                FlagTask(6, manager.monitor, monitoringEnabled)
            )

            InstabugSrLogger.log(2, "== Handling feature configuration changes")

            // Feature flags are applied before the enabled check below, so the check reflects both
            // the fetched JSON and the current flags.
            manager.refreshConfigurations()

            val enabled = (manager.config as FeatureConfigStore).isSessionReplayEnabled()

            manager.featureEnabled = enabled

            manager.monitor.updateConfig(MonitoringConfig(manager.config, manager.featureEnabled))

            manager.featureState.update(enabled)

            val v3Enabled = SessionsV3Config.isEnabled()

            if (enabled && v3Enabled) {
                val storage = manager.sessionStorage
                // `get()` blocks this thread until the directory executor answers, and any
                // non-null result is treated as a session already running.
                if (storage.executor.submit("SR-dir-exec", StorageCallable(storage, 8)).get() != null) {
                    InstabugSrLogger.log(
                        2,
                        "== A session already running, aborting session starting attempt"
                    )
                } else {
                    // A v3 session that can no longer be used is treated as missing
                    val session = V3SessionTracker.currentSession?.takeUnless { it.startTime.isExpired() }

                    if (session != null) {
                        // The v3 start time is in microseconds: 1,700,000 µs becomes 1,700 ms.
                        manager.startNewSession(
                            VisitorStateType(
                                TimeUnit.MICROSECONDS.toMillis(session.startTime.microTime),
                                session.id,
                                session.partialId
                            )
                        )
                    } else {
                        InstabugSrLogger.log(
                            2,
                            "== Starting new session is not possible, v3 is not started"
                        )
                    }
                }
            } else {
                InstabugSrLogger.log(
                    2,
                    "== Feature is disabled, cleansing old files"
                )

                // The current session id is cleared before deletion, so nothing keeps writing
                // under the session being removed.
                manager.sessionStorage.setCurrentSessionId(null)

                manager.stats.enabled = false

                manager.monitor.executor.execute(
                    "sr-monitor-exec",
                    MonitorTask(manager.monitor, 2)
                )

                val dao = manager.sessionsDb
                // A null cursor or a query failure gives an empty list, and in that case nothing
                // is deleted.
                val sessions = runCatching<List<SrSessionMetadata>> {
                    val cursor = dao.database.queryTable("session_replay_metadata")
                        ?: return@runCatching emptyList()
                    cursor.use { SessionMetadataDao.readSessions(it) }
                }.getOrReportError(emptyList(), "Failed to query SR sessions")

                val sessionIds = sessions.map { it.uuid }

                // Each directory deletion is awaited before its metadata row is removed, so
                // directories and rows go one session at a time. An exception from `get()` stops
                // the loop.
                for (sessionId in sessionIds) {
                    manager.sessionStorage.submitOperation(SessionDirOperation(sessionId, 1)).get()
                    dao.deleteSession(sessionId)
                }
            }
        }

        @JvmStatic
        fun handleSessionEvent(
            manager: SessionReplayManager,
            event: FilterSelectorType
        ) {
            when (event) {
                is VisitorStateType -> {
                    // The flag is refreshed here because this path does not go through the
                    // configuration handler.
                    manager.featureEnabled = (manager.config as FeatureConfigStore).isSessionReplayEnabled()
                    manager.startNewSession(event)
                }

                DeleteAccountType -> {
                    InstabugSrLogger
                        .log(
                            2,
                            "Running session ended, waiting on pending logs"
                        )

                    // Blocks until the pending logs task finishes and rethrows its failure if it
                    // failed. The later work is queued only after that wait.
                    manager.pendingLogsTask?.get()

                    manager.pendingLogsTask = null

                    manager.executor.execute(
                        "SR-ordered-exec",
                        ArgumentUtils(manager, 0)
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Only enqueues the event, so the caller's thread is not blocked and the ordered executor does
     * the processing.
     */
    override fun accept(event: DelegateDescriptor) {
        executor.execute(
            "SR-ordered-exec",
            TaskRunnable(19, event, this)
        )
    }

    fun startNewSession(event: VisitorStateType) {
        InstabugSrLogger.log(
            2,
            "New session is starting"
        )

        // Flags are refreshed before the enabled check, so a flag that was just turned off stops
        // the start.
        refreshConfigurations()

        val currentConfig = config

        if (!(currentConfig as FeatureConfigStore).isSessionReplayEnabled()) {
            InstabugSrLogger.log(
                2,
                "== Feature disabled, aborting starting process"
            )
            return
        }

        val partialId = event.partialId

        val sessionId = event.sessionId

        monitor.executor.execute(
            "sr-monitor-exec",
            com.google.firebase.perf.config.a_2(14, monitor, sessionId)
        )

        monitor.updateConfig(MonitoringConfig(currentConfig, featureEnabled))

        // The id is set before the size task is submitted, because that task runs against this
        // storage.
        sessionStorage.setCurrentSessionId(sessionId)

        // The size task runs while the counters are reset. The `get()` below then waits for its
        // result.
        val sizeTask = sessionStorage.executor.submit(
            "SR-dir-exec",
            TaskCallable(11, DirectoryOperation(4), sessionStorage)
        )

        stats.lastCooldownTime = TimeUtils.currentTimeMillis()
        stats.logCount = 0
        stats.sessionSize = 0
        stats.screenshotSize = 0

        val aggregateSize = sizeTask.get()

        // A null result keeps the previous aggregate size.
        if (aggregateSize != null) {
            stats.aggregateSize = aggregateSize
        }

        // Integer division by 1,048,576: 3,145,728 bytes logs as 3 MB, and any size below 1 MB
        // logs as 0.
        InstabugSrLogger.log(
            2,
            "== Aggregate bytes count -> " +
                    (stats.aggregateSize / 1048576L) + "MB(s)"
        )

        // Enabled only after the counters are reset and the size is known.
        stats.enabled = true

        // Runs before the new row is inserted, so the new session's row is never among the RUNNING
        // ids being finalized.
        finalizeOldSessions()

        val startTime = event.startTime

        runCatching {
            val database = sessionsDb.database
            val values = ContentBuilder(1)
            values.putString("suuid", sessionId, true)
            values.putLong("start_time", startTime, true)
            // Converting the UInt to Long keeps its full unsigned range. For example,
            // 4,294,967,295 stays positive.
            values.putLong("partial_id", partialId.toLong(), true)
            values.putString("status", "RUNNING", true)
            database.insert("session_replay_metadata", values)
        }.reportIfFailure("Failed to insert SR session metadata")

        recorder.requestSyncIfDue(false)

        captureController.onSessionStarted()
    }

    fun finalizeOldSessions() {
        val result = runCatching {
            InstabugSrLogger.log(
                2,
                "== Finalizing old sessions"
            )

            // The v3 tracker's current session id is filtered out below, so a session still live
            // in v3 is not finalized.
            val runningIds = sessionsDb.getSessionsByStatus("RUNNING")
                .map { it.uuid }

            val currentSession = V3SessionTracker.currentSession

            val finalizedIds = sessionStorage.submitOperation(
                WhenMappings(
                    runningIds.filterNot {
                        it == currentSession?.id
                    },
                    orphanFilter
                )
            ).get()

            // Only the ids returned by the storage operation are marked OFFLINE, and a null result
            // changes no rows.
            finalizedIds?.forEach {
                sessionsDb.updateSessionStatus(it, "OFFLINE")
            }
        }

        // A failure is both sent to the monitor and reported through `reportIfFailure`.
        result.exceptionOrNull()?.let {
            val failure = com.instabug.library.norlavo.monitoring.g(
                "571",
                "Failed to finalized old SR sessions",
                it
            )

            monitor.executor.execute(
                "sr-monitor-exec",
                com.google.firebase.perf.config.a_2(13, monitor, failure)
            )
        }

        result.reportIfFailure("Error finalizing old SR sessions")
    }

    fun refreshConfigurations() {
        val featureFlags = SettingsManager.getInstance().featureFlags
        val currentConfig = config
        if (featureFlags != null) {
            // The flags are copied into a map before they are applied. The configuration is
            // published even when there are no flags.
            val flags = featureFlags.values.toMap()
            (currentConfig as FeatureConfigStore).applyFeatureFlags(flags)
        }
        configPublisher.publish(currentConfig)
    }
}
