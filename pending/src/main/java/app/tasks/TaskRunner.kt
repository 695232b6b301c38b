/*
 * Runs one of many unrelated jobs, chosen by an integer code. The constructor stores an untyped
 * payload with the code, and run() sends control to a private method that casts the payload to the
 * one type that method needs. A code paired with the wrong payload type therefore fails at that
 * cast. The jobs include CPU and network sampling into batches keyed by session, an ANR polling
 * loop, screenshot capture, database and directory cleanup, startup trace flushing and small UI
 * actions. The samplers keep their counters and last readings on the tracker objects passed in, so
 * each run computes its deltas from the values the previous run stored.
 */
package app.tasks

import android.app.Activity
import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.net.TrafficStats
import android.os.Debug
import android.view.View
import android.widget.Toast
import app.activities.ActivityHolder
import app.anr.AnrFeature
import app.anr.AnrWatchdog
import app.anrconfig.AnrConfigImpl
import app.anrevents.AnrEventPublisher
import app.anrfactory.AnrFactory
import app.apm.ApmLogger
import app.apmcache.ExperimentsCacheHandler
import app.apmlocator.ApmServiceLocator
import app.apmsession.SessionMetaDataHandler
import app.sync3.SyncCoordinator
import app.background.BackgroundTaskRunner
import app.background.BugReportingManager
import app.capture.CaptureOptions
import app.capturing.ScreenCapturer
import app.compose.lambdas.MultiCaseLambda
import app.core.KeyboardHelper
import app.core.MultiPurposeHandler
import app.corebridge.CoreFacade
import app.cpinit.CpInitTracer
import app.crashes.CrashServiceLocator
import app.db.DatabaseManager
import app.dbwrapper.DatabaseWrapper
import app.di.AppModule
import app.diagnostics.MultiTypeHandler
import app.dispatch.BackgroundJob
import app.dispatch.QueuedJob
import app.dispatch.ScreensQueue
import app.dispatch.SdkState
import app.events.EventsProvider
import app.hierarchy.ViewHierarchyInspector
import app.hub.DataHub
import app.hub.DirectoryCleaner
import app.hub.ShutdownStep
import app.locks.LockHolder
import app.core5.IbgLogger
import app.core5.InternalLog
import app.logging.LocalizedStrings
import app.core5.StorageChecker
import app.logs.ExtendedLogger
import app.monitoring.CpuSample
import app.monitoring.CpuTracker
import app.monitoring.NetworkTracker
import app.navigation.LambdaWrapper
import app.nonfatals.NonFatalsBatch
import app.overlay.OverlayTask
import app.placeholders.EmptySlot
import app.prefs.PrefsStore
import app.tasks3.ReplayCapture
import app.repro.ScreenshotCallable
import app.repro.ScreenshotsDirectory
import app.reproattachments.ReproAttachments
import background.TaskDispatcher
import app.reports.ReportType
import app.dispatch3.EventBus
import app.requests.ScreenshotRequest
import app.scheduling.RecurringTask
import app.screen.Screen
import app.screenshots.ScreenshotCallback
import app.sdkevents.SdkEvent
import app.settings.Request
import app.settings.SettingsHolder
import app.slots.Slot
import app.sorting.FileComparator
import app.spans.SpansDirectoryFilter
import app.spans.SpansDirectoryMapper
import app.state.StateProvider
import app.storage.DatabaseHelper
import app.store.Telemetry
import app.surveys.Survey
import app.sync.CrashSyncManager
import app.sync.SyncWorker
import app.telemetry.CpuBatch
import app.telemetry.CpuUsage
import app.telemetry.NetworkBatch
import app.telemetry.NetworkUsage
import app.threading.TaskExecutor
import app.traces.Logger2
import app.attachments.DeskNames
import app.util2.DiagnosticLogger
import app.video.Holder2
import app.workers.LocationWorker
import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueFragment
import com.instabug.bug.view.InstabugThanksActivity
import com.instabug.crash.CrashPlugin
import com.instabug.library.R
import com.instabug.library.networkv2.execptions.a_2
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import org.json.JSONException

/**
 * payload is held as Any? and only typed inside the branch that taskType selects. The extra
 * constructor maps a background task runner to code 3 and does not keep its other two arguments.
 */
class TaskRunner(
    val payload: Any?,
    val taskType: Int,
) : Runnable {
    /**
     * Creates a task that runs [taskRunner] as the bugs uploader job.
     * @param taskRunner the job to run
     */
    constructor(
        anrListener: BugReportingManager,
        taskRunner: BackgroundTaskRunner,
        handler: MultiPurposeHandler,
    ) : this(taskRunner, 3)

    /**
     * Every branch runs synchronously on the calling thread. Only uploadScreens and capture hand
     * work on to another thread or executor.
     */
    override fun run() {
        // Codes 0 through 28 map to named branches. Any other value, including a negative one,
        // falls through to capture(), which expects a ScreenshotRequest payload.
        when (taskType) {
            0 -> invokeLambda()
            1 -> getCpuTraces()
            2 -> getNetworkTraces()
            3 -> uploadBugs()
            4 -> uploadScreens()
            5 -> runQueuedJob()
            6 -> trimReproScreenshotsDirs()
            7 -> removeRecycledActivitiesData()
            8 -> captureReplayDisplayFrame()
            9 -> clearCrossPlatformAPM()
            10 -> collect()
            11 -> clearBitmap()
            12 -> showWelcomeMessage()
            13 -> runRecurringTask()
            14 -> runOverlayTask()
            15 -> restoreVisibilities()
            16 -> startViewHierarchyInspectionForUI()
            17 -> startActivityHooking()
            18 -> replaceEmptySlot()
            19 -> insertSurveyRecord()
            20 -> setupKeyboardManager()
            21 -> register()
            22 -> syncPendingAnrs()
            23 -> runAnrWatchdog()
            24 -> cleanse()
            25 -> finishActivity()
            26 -> startAnimationDrawable()
            27 -> syncDiagnostics()
            28 -> flushCpTraces()
            else -> capture()
        }
    }

    /**
     * Invokes the wrapped lambda
     */
    private fun invokeLambda() {
        // The cast fails at once if the payload is not a LambdaWrapper, as it does in every branch
        // below for that branch's expected type.
        val lambdaWrapper: LambdaWrapper = payload as LambdaWrapper
        lambdaWrapper.invoke()
    }

    /**
     * Inserts a survey to the surveys table
     *
     */
    private fun insertSurveyRecord() {
        val survey: Survey = payload as Survey
        // Locking on the DatabaseHelper class object makes this insert wait for any other code
        // that holds the same lock. The database is opened inside the lock and is not closed here.
        synchronized(DatabaseHelper::class.java) {
            val db: DatabaseWrapper = DatabaseManager.getInstance().openDatabase()
            try {
                DatabaseHelper.insert(db, survey)
            } catch (e: Exception) {
                // The insert error is logged and not rethrown, so run() returns normally after a
                // failed insert.
                Logger2.logError("survey insertion failed due to " + e.message, "IBG-Surveys", e)
            }
        }
    }

    /**
     * Reads the CPU times of the process and adds a CPU usage sample to the current batch
     *
     */
    private fun getCpuTraces() {
        val tracker: CpuTracker = payload as CpuTracker
        // A stopped tracker makes this method do nothing, so repeated runs after a failure or a
        // lost session take no readings.
        if (!tracker.isStopped) {
            var sample: CpuSample? = null
            try {
                // The stat file is a single space-separated line. Zero-based fields 13 to 16 are
                // the process's user and system times, followed by the user and system times of
                // its waited-for children, all in clock ticks.
                sample = RandomAccessFile("/proc/" + tracker.pid + "/stat", "r").use { file ->
                    val line = file.readLine()
                    val currentTimeMillis = System.currentTimeMillis()
                    val fields = line.split(" ")
                    val userTime = fields[13].toFloat()
                    val systemTime = fields[14].toFloat()
                    val childrenUserTime = fields[15].toFloat()
                    val childrenSystemTime = fields[16].toFloat()
                    // clockFactor scales ticks into the tracker's units. For example, utime 120
                    // plus cutime 30 with a factor of 10 gives a userTime of 1500.
                    val clockFactor = tracker.clockFactor
                    CpuSample(
                        currentTimeMillis,
                        (userTime + childrenUserTime) * clockFactor,
                        (systemTime + childrenSystemTime) * clockFactor
                    )
                }
            } catch (e: Throwable) {
                // A missing file, a short line or a non-numeric field all land here. The tracker
                // stops, sample stays null, and nothing is recorded for this run.
                tracker.logger.error(
                    "CPU stats could not be found or could not be read. Disabling BraveMex CPU Tracker.",
                    e
                )
                tracker.stop()
            }
            if (sample != null) {
                // The session is held through a reference that can be cleared. Once it is gone,
                // the tracker stops and the reading just taken is discarded.
                val session = tracker.sessionRef.get() as com.bravemex.core.f?
                if (session == null) {
                    tracker.stop()
                }
                if (session != null) {
                    val sessionId = session.a.a()
                    val currentSessionId = (tracker.batchBuilder.t as CpuBatch).sessionId
                    // On a session change, a non-empty previous id is flushed first and the
                    // builder is then given the new id. Samples taken under the old id are
                    // therefore flushed before the batch is relabelled.
                    if (sessionId != currentSessionId) {
                        if (currentSessionId != null && currentSessionId.isNotEmpty()) {
                            tracker.flush()
                        }
                        val builder = tracker.batchBuilder
                        builder.c()
                        CpuBatch.setSessionId(builder.t as CpuBatch, sessionId)
                    }
                    val lastSample = tracker.lastSample
                    // The first reading only seeds lastSample, because a percentage needs two
                    // readings. Example: system time rising from 400 to 450 over 1000 ms gives 50
                    // / 1000 * 100 = 5 percent.
                    if (lastSample != null) {
                        val systemDelta = sample.systemTime - lastSample.systemTime
                        val userDelta = sample.userTime - lastSample.userTime
                        val timestamp = sample.timestamp
                        val elapsed = (timestamp - lastSample.timestamp).toFloat()
                        val usageBuilder = CpuUsage.newBuilder()
                        usageBuilder.c()
                        CpuUsage.setTimestamp(usageBuilder.t as CpuUsage, timestamp)
                        usageBuilder.c()
                        CpuUsage.setSystemPercent(usageBuilder.t as CpuUsage, systemDelta / elapsed * 100.0f)
                        usageBuilder.c()
                        CpuUsage.setUserPercent(usageBuilder.t as CpuUsage, userDelta / elapsed * 100.0f)
                        val builder = tracker.batchBuilder
                        builder.c()
                        CpuBatch.addSample(builder.t as CpuBatch, usageBuilder.a() as CpuUsage)
                    }
                    // The reading is stored even on the first run, so the next run measures its
                    // deltas against it.
                    tracker.lastSample = sample
                    // The CPU batch flushes at a fixed 10 samples. The network sampler uses the
                    // tracker's configurable batchSize instead.
                    if ((tracker.batchBuilder.t as CpuBatch).sampleCount >= 10) {
                        tracker.flush()
                    }
                }
            }
        }
    }

    /**
     * Adds a network traffic sample (total, mobile and app bytes since the last sample) to the current batch
     *
     */
    private fun getNetworkTraces() {
        val tracker: NetworkTracker = payload as NetworkTracker
        if (!tracker.isStopped) {
            // Unlike the CPU path, a lost session marks the tracker stopped directly and cancels
            // its scheduler if one is set.
            val session = tracker.sessionRef.get() as com.bravemex.core.f?
            if (session == null) {
                tracker.isStopped = true
                tracker.scheduler?.cancel()
            }
            if (session != null) {
                val sessionId = session.a.a()
                val currentSessionId = (tracker.batchBuilder.t as NetworkBatch).sessionId
                // This is the same session re-keying as for CPU: flush the old non-empty id first,
                // then label the builder with the new one.
                if (sessionId != currentSessionId) {
                    if (currentSessionId != null && currentSessionId.isNotEmpty()) {
                        tracker.flush()
                    }
                    val builder = tracker.batchBuilder
                    builder.c()
                    NetworkBatch.setSessionId(builder.t as NetworkBatch, sessionId)
                }
                var appBytesDelta = 0L
                var currentAppBytes = -1L
                val totalBytesDelta: Long
                // A negative lastTotalBytes disables this counter. The delta stays 0 and the
                // baseline is not updated here.
                if (tracker.lastTotalBytes >= 0L) {
                    val totalTxBytes = TrafficStats.getTotalTxBytes()
                    val totalRxBytes = TrafficStats.getTotalRxBytes()
                    // TrafficStats returns a negative value when a counter is unsupported. A
                    // negative transmit or receive count therefore makes the combined reading -1.
                    val currentTotalBytes: Long = if (totalTxBytes >= 0L && totalRxBytes >= 0L) {
                        totalTxBytes + totalRxBytes
                    } else {
                        -1L
                    }
                    val lastTotalBytes = tracker.lastTotalBytes
                    // A reading below the baseline, such as the -1 unsupported value, records 0
                    // and keeps the old baseline. Example: last 5000 and now 5800 records 800, and
                    // the baseline becomes 5800.
                    if (currentTotalBytes >= lastTotalBytes) {
                        totalBytesDelta = currentTotalBytes - lastTotalBytes
                        tracker.lastTotalBytes = currentTotalBytes
                    } else {
                        totalBytesDelta = 0L
                    }
                } else {
                    totalBytesDelta = 0L
                }
                val mobileBytesDelta: Long
                // Mobile bytes follow the same scheme as total bytes, with their own baseline on
                // the tracker.
                if (tracker.lastMobileBytes >= 0L) {
                    val mobileTxBytes = TrafficStats.getMobileTxBytes()
                    val mobileRxBytes = TrafficStats.getMobileRxBytes()
                    val currentMobileBytes: Long = if (mobileTxBytes >= 0L && mobileRxBytes >= 0L) {
                        mobileTxBytes + mobileRxBytes
                    } else {
                        -1L
                    }
                    val lastMobileBytes = tracker.lastMobileBytes
                    if (currentMobileBytes >= lastMobileBytes) {
                        mobileBytesDelta = currentMobileBytes - lastMobileBytes
                        tracker.lastMobileBytes = currentMobileBytes
                    } else {
                        mobileBytesDelta = 0L
                    }
                } else {
                    mobileBytesDelta = 0L
                }
                // App bytes are counted for the tracker's uid. currentAppBytes stays -1 when
                // either counter is unsupported; that fails the comparison with a non-negative
                // baseline, so the delta stays 0 and the baseline is kept.
                if (tracker.lastAppBytes >= 0L) {
                    val uid = tracker.uid
                    val uidTxBytes = TrafficStats.getUidTxBytes(uid)
                    val uidRxBytes = TrafficStats.getUidRxBytes(uid)
                    if (uidTxBytes >= 0L && uidRxBytes >= 0L) {
                        currentAppBytes = uidTxBytes + uidRxBytes
                    }
                    val lastAppBytes = tracker.lastAppBytes
                    if (currentAppBytes >= lastAppBytes) {
                        appBytesDelta = currentAppBytes - lastAppBytes
                        tracker.lastAppBytes = currentAppBytes
                    }
                }
                // Every run that reaches this point adds exactly one sample, with a zero delta for
                // any disabled or unsupported counter.
                val currentTimeMillis = System.currentTimeMillis()
                val usageBuilder = NetworkUsage.newBuilder()
                usageBuilder.c()
                NetworkUsage.setTimestamp(usageBuilder.t as NetworkUsage, currentTimeMillis)
                usageBuilder.c()
                NetworkUsage.setMobileBytes(usageBuilder.t as NetworkUsage, mobileBytesDelta)
                usageBuilder.c()
                NetworkUsage.setTotalBytes(usageBuilder.t as NetworkUsage, totalBytesDelta)
                usageBuilder.c()
                NetworkUsage.setAppBytes(usageBuilder.t as NetworkUsage, appBytesDelta)
                val builder = tracker.batchBuilder
                builder.c()
                NetworkBatch.addSample(builder.t as NetworkBatch, usageBuilder.a() as NetworkUsage)
                // The batch is flushed once its sample count reaches the tracker's batchSize.
                if ((tracker.batchBuilder.t as NetworkBatch).sampleCount >= tracker.batchSize) {
                    tracker.flush()
                }
            }
        }
    }

    /**
     * Uploads pending bugs
     *
     */
    private fun uploadBugs() {
        val bugsUploaderJob: BackgroundTaskRunner = payload as BackgroundTaskRunner
        try {
            // The job runs through BackgroundJob under a fixed job name.
            BackgroundJob.execute<Unit>("InstabugBugsUploaderJob", bugsUploaderJob)
        } catch (e: Exception) {
            // Exceptions of the a_2 type are dropped without logging. Any other Exception is
            // logged and not rethrown.
            if (e !is a_2) {
                IbgLogger.error(
                    "IBG-BR",
                    "Error occurred while uploading bugs", e
                )
            }
        }
    }

    /**
     * Runs the queued job
     *
     */
    private fun runQueuedJob() {
        val job: QueuedJob = payload as QueuedJob
        job.start()
    }

    /**
     * Runs the next queued screen when the SDK is in the foreground and not busy
     *
     */
    private fun uploadScreens() {
        val screensQueue: ScreensQueue = payload as ScreensQueue
        // At most one screen is taken per run. All three conditions must hold: the list is not
        // empty, the app is in the foreground and not busy, and the SDK is enabled.
        val isForeground: Boolean = CoreFacade.foregroundNotBusy()
        val results: ArrayList<Runnable> = screensQueue.screens as ArrayList<Runnable>
        IbgLogger.verbose("IBG-Core", "screensList.size(): " + results.size)
        IbgLogger.verbose("IBG-Core", "InstabugCore.foregroundNotBusy(): $isForeground")
        if (results.isNotEmpty() && isForeground && SdkState.isEnabled()) {
            // The head entry's class name is recorded as currentScreen before it is removed from
            // the list and posted to the main thread.
            screensQueue.currentScreen = results[0].javaClass.name
            TaskExecutor.runOnMainThread(results.removeAt(0))
        }
    }

    /**
     * Trims the screenshots old directories
     */
    private fun trimReproScreenshotsDirs() {
        val screenshotsDirectory: ScreenshotsDirectory = payload as ScreenshotsDirectory
        // Listing happens outside runCatching, so a failure while listing propagates out of run()
        // instead of being logged.
        val directoriesFiles = screenshotsDirectory.listDirectories(false)
        val result = runCatching {
            // Four or fewer directories are left alone. At five or more, size - 4 are deleted so
            // four remain. Example: 7 directories give a delta of 3, and three are deleted.
            if (directoriesFiles.size < 5) {
                // no need to trim cached screenshot dirs
                return@runCatching
            }
            val maxAllowedDeltaFromInitial: Int = directoriesFiles.size - 4
            // The assertion only reports: a delta above 1 (six or more directories) is logged as a
            // failure, but trimming continues anyway.
            val assertion: Result<Unit> = if (maxAllowedDeltaFromInitial <= 1) {
                Result.success(Unit)
            } else {
                runCatching { throw IllegalStateException("Max delta exceeded.") }
            }
            InternalLog.logFailure(6, assertion, "Repro screenshots dirs exceeded max allowed delta.", null)
            // Delete the surplus directories in comparator order.
            val deletedDirs = directoriesFiles.sortedWith(FileComparator(1)).toMutableList()
            for (i in 0 until maxAllowedDeltaFromInitial) {
                val deletedDir = deletedDirs.removeFirstOrNull()
                if (deletedDir != null) {
                    deletedDir.deleteRecursively()
                }
            }
        }
        // Exceptions from sorting or deleting are caught by runCatching and logged here instead of
        // being thrown.
        InternalLog.logFailure(6, result, "Couldn't trim repro screenshots old dirs.", null)
    }

    /**
     * Invokes the multi case lambda
     */
    private fun removeRecycledActivitiesData() {
        // This only invokes the lambda. Whatever removal the method name suggests happens inside
        // it.
        val multiCaseLambda: MultiCaseLambda = payload as MultiCaseLambda
        multiCaseLambda.invoke()
    }

    /**
     * Captures a replay frame
     */
    private fun captureReplayDisplayFrame() {
        val replayCapture: ReplayCapture = payload as ReplayCapture
        replayCapture.captureFrame()
    }

    /**
     * Clears cross platform APM experiments from the database.
     */
    private fun clearCrossPlatformAPM() {
        val worker: SyncCoordinator = payload as SyncCoordinator
        // The job has two independent steps. First it deletes every apm_experiment row, since the
        // where clause is null. Then it resets experiments_total_count to 0 on every session
        // meta-data row.
        val cacheHandler: ExperimentsCacheHandler = worker.experimentsCacheHandler as ExperimentsCacheHandler
        try {
            (cacheHandler.databaseManager as DatabaseManager).openDatabase()
                .delete("apm_experiment", null, null)
        } catch (e: Exception) {
            (cacheHandler.logger as ApmLogger)
                .logError("DB execution a sql failed", e)
            // A failed delete is logged and reported, but the count reset below still runs.
            DiagnosticLogger.report(
                0,
                "DB execution a sql failed",
                e
            )
        }
        val metaDataHandler: SessionMetaDataHandler = worker.sessionMetaDataHandler as SessionMetaDataHandler
        // The reset uses the locator's database manager rather than the cache handler's, and is
        // skipped when the locator returns null. The update is not wrapped in a try, so its
        // exception propagates.
        val databaseManager: DatabaseManager? = ApmServiceLocator.getDatabaseManager()
        if (databaseManager != null) {
            // The update runs under the meta-data handler's lock, so it waits for other code
            // holding that lock.
            synchronized(metaDataHandler.lock) {
                databaseManager.openDatabase()
                    .update(
                        "apm_session_meta_data",
                        ContentValues().apply {
                            put("experiments_total_count", 0)
                        },
                        null,
                        null
                    )
            }
        }
    }

    /**
     * Runs the worker, printing any exception it throws
     */
    private fun collect() {
        val locationWorker: LocationWorker = payload as LocationWorker
        try {
            // Exceptions are printed and swallowed, so run() returns normally. Errors are not
            // caught and still propagate.
            locationWorker.run()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the saved bitmap
     */
    private fun clearBitmap() {
        val videoEncoder: Holder2 = payload as Holder2
        // The bitmap reference is cleared before refresh() is called.
        videoEncoder.bitmap = null
        videoEncoder.refresh()
    }

    /**
     * Fetches the welcome message when its state is not 2 and report types other than NONE are set.
     *
     */
    private fun showWelcomeMessage() {
        val reporting: TaskDispatcher = payload as TaskDispatcher
        // Fetching needs two things: the welcome message state is not 2, and report types are set.
        // An empty array skips the fetch.
        if (SettingsHolder.getSettings()
                .getWelcomeMessageState() != 2 && EventBus.getInstance().getReportTypes() != null
        ) {
            val reportTypes: Array<ReportType> = EventBus.getInstance().getReportTypes()!!
            if (reportTypes.isNotEmpty()) {
                val currentReportTypes: Array<ReportType>? = EventBus.getInstance().getReportTypes()
                // Only a single-element array holding NONE is excluded. For example, [NONE] skips
                // the fetch, while NONE together with any other type still fetches.
                if (currentReportTypes != null
                    && (currentReportTypes.size != 1 || currentReportTypes[0] != ReportType.NONE)
                ) {
                    IbgLogger.verbose(
                        "IBG-BR",
                        "get welcome message " + SettingsHolder.getSettings()
                            .getWelcomeMessageState()
                    )
                    // The state is read again here, so the value passed is whatever the settings
                    // hold at this moment.
                    reporting.fetchWelcomeMessage(
                        SettingsHolder.getSettings()
                            .getWelcomeMessageState()
                    )
                }
            }
        }
    }

    /**
     * Runs the recurring task, then schedules its next run
     */
    private fun runRecurringTask() {
        val recurringTask: RecurringTask = payload as RecurringTask
        try {
            // Any Throwable from the task is printed and swallowed, so the finally block always
            // reschedules. A task that keeps failing keeps being run every interval.
            recurringTask.task.run()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // pendingFuture is cleared under the task's lock before schedule() is called with the
            // same interval.
            synchronized(recurringTask.lock) {
                recurringTask.pendingFuture = null
            }
            recurringTask.schedule(recurringTask.interval)
        }
    }

    /**
     * Syncs the diagnostic records once the sync interval has passed
     */
    private fun syncDiagnostics() {
        val worker: SyncWorker = payload as SyncWorker
        // The batch is built while holding LockHolder.lock. Its records are read later without
        // that lock.
        val batch: NonFatalsBatch = synchronized(LockHolder.lock) {
            NonFatalsBatch(13)
        }
        val store: Telemetry = worker.store as Telemetry
        SettingsHolder.getInstance()
        // The interval is in minutes and defaults to 1440. The default applies when there is no
        // Request instance or it has no prefs.
        var syncInterval = 1440
        if (Request.getInstance() != null) {
            val prefs = Request.getInstance().prefs as PrefsStore?
            if (prefs != null) {
                syncInterval = prefs.getInt("ib_diagnostics_sync_interval", 1440)
            }
        }
        val currentTime: Long = System.currentTimeMillis()
        SettingsHolder.getInstance()
        // With no Request instance, the last sync time is now, so almost no time has passed and
        // the check fails unless the interval is 0 or less. With prefs but no stored time, the
        // last sync is 0 and the check passes.
        val lastSyncTime: Long = if (Request.getInstance() != null) {
            val prefs = Request.getInstance().prefs as PrefsStore?
            prefs?.getLong("ib_non_fatals_last_sync", 0L) ?: 0L
        } else {
            System.currentTimeMillis()
        }
        // Minutes are converted to milliseconds. Example: an interval of 60 is 3,600,000 ms, so a
        // last sync two hours earlier (7,200,000 ms) passes and the records are synced.
        val records = if (currentTime - lastSyncTime >= (syncInterval.toLong() * 60000L)) {
            batch.records
        } else {
            null
        }
        if (records != null) {
            IbgLogger.debug("IBG-Core", "Sync Interval Passed syncing some exceptions")
            // Sync failures are caught and logged rather than thrown. This method does not write
            // the stored last-sync time.
            val result = runCatching {
                NonFatalsBatch.sync(records, store)
            }
            result.exceptionOrNull()?.let { t ->
                IbgLogger.error("IBG-Core", "Something went wrong while syncing Diagnostics", t)
            }
        }
    }

    /**
     * Converts the cp init traces to microseconds and records the enabled ones
     *
     */
    private fun flushCpTraces() {
        val manager = payload as CpInitTracer
        // The trace times are multiplied by 1000 in place to give the microsecond values that the
        // logs print. A second call would scale the stored values again. tracesFlushed is set at
        // the end for code that checks it.
        synchronized(manager) {
            // The core trace is scaled and recorded with no zero check. The cr and apm traces
            // below are skipped when their start time is 0, although they are still scaled.
            CpInitTracer.coreStartTime *= 1000
            CpInitTracer.coreEndTime *= 1000
            if (DeskNames.isEnabled("core-cp-init")) {
                Logger2.recordTrace(
                    CpInitTracer.coreStartTime, CpInitTracer.coreEndTime,
                    "core-cp-init"
                )
                IbgLogger.info(
                    "core-cp-init trace executed in " + (CpInitTracer.coreEndTime - CpInitTracer.coreStartTime) + " microseconds"
                )
            }
            CpInitTracer.crStartTime *= 1000
            CpInitTracer.crEndTime *= 1000
            // A zero start time is still scaled (to 0) before the check, so it stays 0 and the
            // trace is skipped.
            if (CpInitTracer.crStartTime != 0L && DeskNames.isEnabled(
                    "cr-cp-init"
                )
            ) {
                Logger2.recordTrace(
                    CpInitTracer.crStartTime, CpInitTracer.crEndTime,
                    "cr-cp-init"
                )
                IbgLogger.info(
                    "cr-cp-init trace executed in " + (CpInitTracer.crEndTime - CpInitTracer.crStartTime) + " microseconds"
                )
            }
            CpInitTracer.apmStartTime *= 1000
            CpInitTracer.apmEndTime *= 1000
            if (CpInitTracer.apmStartTime != 0L && DeskNames.isEnabled(
                    "apm-cp-init"
                )
            ) {
                Logger2.recordTrace(
                    CpInitTracer.apmStartTime, CpInitTracer.apmEndTime,
                    "apm-cp-init"
                )
                IbgLogger.info(
                    "apm-cp-init trace executed in " + (CpInitTracer.apmEndTime - CpInitTracer.apmStartTime) + " microseconds"
                )
            }
            // builder-main times are scaled only when that trace is enabled. When it is disabled,
            // its stored times stay unscaled.
            if (DeskNames.isEnabled(
                    "builder-main"
                )
            ) {
                CpInitTracer.builderMainStartTime *= 1000
                CpInitTracer.builderMainEndTime *= 1000
                Logger2.recordTrace(
                    CpInitTracer.builderMainStartTime, CpInitTracer.builderMainEndTime,
                    "builder-main"
                )
                IbgLogger.info(
                    "builder-main trace executed in " + (CpInitTracer.builderMainEndTime - CpInitTracer.builderMainStartTime) + " microseconds"
                )
            }

            // builder-bg is gated on its end time, and only the start is written back scaled.
            // Example: start 12 and end 15 record 12000 to 15000 and log 3000 microseconds.
            if (CpInitTracer.builderBgEndTime != 0L && DeskNames.isEnabled(
                    "builder-bg"
                )
            ) {
                // only the start time is stored converted, the end time is converted on use
                CpInitTracer.builderBgStartTime *= 1000
                Logger2.recordTrace(
                    CpInitTracer.builderBgStartTime, CpInitTracer.builderBgEndTime * 1000,
                    "builder-bg"
                )
                IbgLogger.info(
                    "builder-bg trace executed in " + (CpInitTracer.builderBgEndTime * 1000 - CpInitTracer.builderBgStartTime) + " microseconds"
                )
            }

            CpInitTracer.tracesFlushed = true
        }
    }

    /**
     * Runs the overlay task
     */
    private fun runOverlayTask() {
        val overlayTask: OverlayTask = payload as OverlayTask
        overlayTask.execute()
    }

    /**
     * Restores the saved visibility of each view
     */
    private fun restoreVisibilities() {
        // The map pairs each view with the visibility value to restore on it. A null or empty map
        // returns before any view is touched. Because this changes views, it belongs on the UI
        // thread.
        val visibilities: HashMap<View, Int>? = payload as HashMap<View, Int>?
        if (visibilities == null || visibilities.size == 0) {
            return
        }

        for ((key, value) in visibilities.entries) {
            key.visibility = value
        }
    }

    /**
     * Starts the view hierarchy inspection for the activity's screen
     */
    private fun startViewHierarchyInspectionForUI() {
        val activity: Activity = payload as Activity
        // The inspection is keyed by the name Screen derives from the activity.
        ViewHierarchyInspector.start(Screen.getName(activity))
    }

    /**
     * Registers the module with both of its registries
     */
    private fun startActivityHooking() {
        val appModule: AppModule = payload as AppModule
        // The same module is registered with both registries, the primary one first. An exception
        // from the first call stops the second.
        appModule.primaryRegistry.register(appModule)
        appModule.secondaryRegistry.register(appModule)
    }

    /**
     * Replaces an empty slot at index 9 with a new slot
     */
    private fun replaceEmptySlot() {
        val handler: MultiTypeHandler = payload as MultiTypeHandler
        val slot = Slot()
        val slots: Array<Slot> = handler.slots as Array<Slot>
        // Only index 9 is checked. It is replaced only when the array has at least 10 entries and
        // that entry is an EmptySlot; the new Slot is created even when it is not used.
        if (9 < slots.size && slots[9] is EmptySlot) {
            slots[9] = slot
        }
    }

    /**
     * set up keyboard manger
     */
    private fun setupKeyboardManager() {
        val fragment: ReportIssueFragment = payload as ReportIssueFragment
        val keyboardManager: KeyboardHelper = fragment.keyboardManager
        // The keyboard is shown for the footer text field of the report form, reached through the
        // fragment's binding.
        keyboardManager.showKeyboard(fragment.binding.reportIssueForm.footerEditText)
    }

    /**
     * register
     */
    private fun register() {
        val crashPlugin: CrashPlugin = payload as CrashPlugin
        crashPlugin.subscribeOnSDKEvents()
    }

    /**
     * Starts the crash sync when the ANR feature is enabled and stored ANRs exist
     */
    private fun syncPendingAnrs() {
        val anrFeature: AnrFeature = payload as AnrFeature
        // A sync starts only when the ANR config reports enabled and anrs_table holds at least one
        // row.
        if ((anrFeature.configProvider.value as AnrConfigImpl).isEnabled()) {
            val db: DatabaseWrapper = DatabaseManager.getInstance().openDatabase()
            // queryNumEntries gives a row count that is narrowed to Int. Only whether it is
            // positive matters below.
            val count: Int = db.queryNumEntries("anrs_table").toInt()
            synchronized(db) {}
            if (count > 0) {
                CrashSyncManager.getInstance().start()
            }
        }
    }

    /**
     * Run ANR watchdog
     */
    private fun runAnrWatchdog() {
        val watchdog: AnrWatchdog = payload as AnrWatchdog
        // The loop polls every 500 ms on the calling thread until the SDK is disabled or the
        // watchdog is interrupted or stopped. It holds that thread for as long as the watchdog
        // runs.
        while (SdkState.isEnabled() && !watchdog.isInterrupted && !watchdog.isStopped) {
            // Checks are skipped while a debugger is attached or awaited, because a process paused
            // by a debugger would look unresponsive.
            if (!Debug.isDebuggerConnected() && !Debug.waitingForDebugger()) {
                val context: Context? = SdkState.getApplicationContext()
                var errorStateInfo: ActivityManager.ProcessErrorStateInfo? = null
                if (context != null) {
                    val processesInErrorState: List<ActivityManager.ProcessErrorStateInfo>? =
                        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                            .processesInErrorState
                    if (processesInErrorState != null) {
                        try {
                            // The last entry whose pid matches this process is kept. An exception
                            // midway through the loop keeps whatever matched before it.
                            for (processInfo in processesInErrorState) {
                                if (processInfo.pid == android.os.Process.myPid()) {
                                    errorStateInfo = processInfo
                                }
                            }
                        } catch (e: Exception) {
                            // keep what was found before the failure
                        }
                    }
                }
                // isAnrReported makes each unresponsive period produce one report. It is set after
                // the first report and cleared only once this process no longer appears in the
                // error list, at which point a recovery event is tracked if one had been reported.
                val isAnrReported: Boolean = watchdog.isAnrReported
                if (!isAnrReported && watchdog.listener != null) {
                    // A matching entry whose condition is something other than NOT_RESPONDING
                    // reports nothing and leaves the flag unchanged.
                    if (errorStateInfo != null &&
                        errorStateInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    ) {
                        try {
                            val dispatcher = EventsProvider.getDispatcher()
                            dispatcher.post(SdkEvent(AnrFactory(20), "captured", "sdk"))
                            CrashServiceLocator.sessionEventTracker.value.track("Anr")
                            val anrFactory: AnrFactory = watchdog.anrFactory
                            val shortMsg: String? = errorStateInfo.shortMsg
                            val longMsg: String? = errorStateInfo.longMsg
                            // A long message of 200 characters or more is cut to its first 199
                            // characters. A null long message becomes an empty description.
                            // Example: 250 characters keep indices 0 to 198.
                            val description: String = if (longMsg != null) {
                                if (longMsg.length >= 200) errorStateInfo.longMsg.substring(0, 199)
                                else errorStateInfo.longMsg
                            } else {
                                ""
                            }
                            val state = StateProvider.capture()
                            val newAnr = anrFactory.create(shortMsg, description, state)
                            // A created ANR gets repro attachments, its state set to 1, is
                            // published, and starts a crash sync. A null result from the factory
                            // skips all of these.
                            if (newAnr != null) {
                                CrashServiceLocator.getReproProvider()
                                ReproAttachments.attach(newAnr)
                                newAnr.state = 1
                                AnrEventPublisher.publish(newAnr)
                                CrashSyncManager.getInstance().start()
                            }
                        } catch (e: JSONException) {
                            IbgLogger.error(
                                "IBG-CR",
                                "Couldn't create a new ANR object due to a JSON exception", e
                            )
                        } catch (e: IOException) {
                            IbgLogger.error(
                                "IBG-CR",
                                "Couldn't create a new ANR object due to an IO exception", e
                            )
                        }
                        // The flag is set even when creation failed with a JSON or IO exception,
                        // so that unresponsive period is not reported again. Other exception types
                        // propagate out of run().
                        watchdog.isAnrReported = true
                    }
                } else if (errorStateInfo == null) {
                    if (isAnrReported) {
                        CrashServiceLocator.sessionEventTracker.value.track("Anr Recovery")
                    }
                    watchdog.isAnrReported = false
                }
            }
            try {
                // The pause between polls is fixed at 500 ms.
                Thread.sleep(500L)
            } catch (e: InterruptedException) {
                // restore the flag, the loop condition decides whether to continue
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * cleanse the hub command controller
     */
    private fun cleanse() {
        val hub: DataHub = payload as DataHub
        val result = runCatching {
            ExtendedLogger.verbose("[Hub] Controller is being cleansed.", "IBG-Core")
            ExtendedLogger.debug("[Hub] Delegating cleansing command to registered store ...", "IBG-Core")

            // Delegate to stores
            hub.stores.map {
                it.submit(ShutdownStep(it, 0))
            }.forEach {
                it.get()
            }

            ExtendedLogger.debug("[Hub] Deleting old spans directories ...", "IBG-Core")

            // Delete old spans directories
            val filter = SpansDirectoryFilter(1)
            val mapper = SpansDirectoryMapper(1)
            val directory = hub.directory
            // A null hub directory skips cleaning. The null branch only supplies the expression's
            // value.
            if (directory != null) DirectoryCleaner(5, mapper, filter).clean(directory) else null
        }
        // Any failure from the stores or the directory cleaning is logged here instead of thrown.
        InternalLog.logFailure(6, result, "[Hub] Error while cleansing hub data stores.", null)
    }

    /**
     * Finishes the thanks activity with a fade transition
     */
    private fun finishActivity() {
        val activity: InstabugThanksActivity = payload as InstabugThanksActivity
        // The result is set before finish() so the caller receives RESULT_OK.
        // overridePendingTransition follows finish() so the fade replaces the default exit
        // animation.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
        activity.overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    /**
     * Starts the animation drawable
     */
    private fun startAnimationDrawable() {
        val logoAnimation: AnimationDrawable = payload as AnimationDrawable
        // The animation runs on the payload drawable itself, which is not copied or reset here.
        logoAnimation.start()
    }

    /**
     * Capture screenshot of an activity
     */
    private fun capture() {
        val screenshotRequest: ScreenshotRequest = payload as ScreenshotRequest
        // The activity is held through a weak reference. A missing reference, a collected
        // activity, or one that is finishing or destroyed all count as no activity.
        val config: ActivityHolder = screenshotRequest.activityHolder as ActivityHolder
        val weakReference: WeakReference<Activity?>? =
            config.activityRef as WeakReference<Activity?>?
        var activity: Activity? = null
        if (weakReference != null) {
            activity = weakReference.get()
        }
        if (weakReference == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            activity = null
        }
        val callback: ScreenshotCallback = screenshotRequest.callback as ScreenshotCallback
        if (activity == null) {
            // Without a usable activity, the callback gets an error and no capture is attempted.
            callback.onError(Exception("Can't capture screenshot due to null activity"))
        } else if (StorageChecker.isLowMemory(activity)) {
            IbgLogger.warn(
                "IBG-Core",
                "Couldn't take initial screenshot due to low memory"
            )
            callback.onError(Throwable("Your activity is currently in low memory"))
            Toast.makeText(
                activity,
                LocalizedStrings.getString(
                    CoreFacade.getLocale(activity),
                    R.string.instabug_str_capturing_screenshot_error,
                    activity,
                    null
                ),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            IbgLogger.debug("IBG-Core", "start capture screenshot")
            val captureOptions: CaptureOptions = screenshotRequest.options as CaptureOptions
            // The screenshot work is submitted to the IO executor. Its future is wrapped together
            // with the request and handed to the request's capturer, and this method returns
            // without waiting on the future.
            val future = TaskExecutor.submitIOTask(ScreenshotCallable(5, activity, captureOptions))
            val callableTask = DatabaseWrapper(screenshotRequest, future)
            (screenshotRequest.capturer as ScreenCapturer).capture(activity, callableTask)
        }
    }
}
