/*
 * Detects a blocked main thread by having a background loop count time while a task posted to the
 * main looper is pending. The loop raises the count, compares it to the configured timeout and,
 * past the timeout, builds a report from a threads snapshot. Each pass adds 500 ms to a counter
 * and posts the task only if the counter was zero before the add. It then sleeps 500 ms and
 * compares the counter to the timeout. A per-instance flag allows one detection per watchdog, and
 * detection is skipped while a debugger is attached. The static builder assembles the report from
 * that snapshot, session data, a state file and attachments.
 */
package bravemex.fatalhang

import android.app.Activity
import android.net.Uri
import android.os.Debug
import android.os.Handler
import android.os.Looper
import app.reporting.ActivityTracker
import app.dispatch.FeatureState
import app.dispatch.SdkCore
import app.geofence.db.StringUtils2
import app.settings.SdkSettings
import app.settings.SessionConfigLoader
import app.storage.PolygonGeometry
import com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsDispatchLambda
import com.google.firebase.perf.config.a_2
import com.bravemex.core.x_2
import app.provider.factories.ConfigFactory
import app.core5.CrashReportFiles
import crashutils.SdkLogger
import app.core5.StorageChecker
import crashutils.VirtualFrontDeskClosesAt
import dependency2.DependencyConfig
import device.DeviceUtils
import diskops.AnnotationMapHolder
import employeedetail.StateHandler
import executors.ExecutorProvider
import java.io.File
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import logging.MetadataProvider
import app.core4.logVerbose
import app.di.AppModule
import org.json.JSONException
import payload.AttachmentType
import payload.ErrorPayload
import payload.ReportData
import reports.FatalHangReport
import services.Services
import snapshots.SnapshotHelper
import app.threads.MainThreadCollector
import threads.ThreadDetails
import threads.ThreadsSnapshot
import uris.UriBuilder
import userlogs.LogsCollector
import userlogs.UserEventRegistry

class FatalHangWatchdogThread(val callback: StateHandler) : Thread() {
    /**
     * The counter and flag come from suppliers that build a new object on each call, so each
     * watchdog instance starts at zero and unreported.
     */
    val hangTimer: Lazy<Any>
    val reported: Lazy<Any>
    val hangRunnable: ManageAccountsDispatchLambda
    val mainHandler: Lazy<Handler>
    /**
     * Set only by interrupt; the loop reads it once per pass.
     */
    var stopped: Boolean = false

    override fun run() {
        name = "Instabug Fatal Hang detector thread"
        // Each pass lasts about 500 ms because of the sleep in checkForHang. An error in a pass is
        // logged and the loop continues until stopped.
        while (!stopped) {
            val result: Result<Unit> = runCatching {
                checkForHang()
            }
            if (result.exceptionOrNull() != null) {
                SdkLogger.logError("IBG-CR", "Error running fatal hangs check")
            }
        }
    }

    fun checkForHang() {
        // getAndAdd returns the value from before the add. A first pass reads 0 and leaves 500,
        // and startTimer is non-null only on a zero reading, so no further post is made while the
        // counter is nonzero.
        val currentTimeMillis: Long = (hangTimer.value as AtomicLong).getAndAdd(500L)
        val startTimer: Long? = if (currentTimeMillis == 0L) currentTimeMillis else null
        if (startTimer != null) {
            mainHandler.value.post(x_2(hangRunnable, 4))
        }
        runCatching {
            // An interrupt during the sleep is swallowed here, and the loop then ends because
            // interrupt set stopped first.
            sleep(500L)
        }
        val elapsedTime: Long = (hangTimer.value as AtomicLong).get()
        val config = Services.configLazy.value
        val timeout = config.fatalHangTimeout
        // Example: with a 2000 ms timeout and a counter that never returns to zero, the readings
        // are 500, 1000, 1500 and 2000, so detection fires on the fourth pass, about two seconds
        // in.
        if (elapsedTime >= timeout) {
            // Once the flag is set, later passes of this thread never report again, however high
            // the counter climbs.
            if (!(reported.value as AtomicBoolean).get()) {
                // With a debugger attached or awaited, the flag stays false, so a later pass can
                // still report.
                if (!Debug.isDebuggerConnected() && !Debug.waitingForDebugger()) {
                    logVerbose("Fatal hang detected")
                    runCatching {
                        val threadsSnapshot =
                            ThreadsSnapshot(MainThreadCollector, ThreadDetails(null, null))
                        // The snapshot is taken on this thread. The work using it is queued only
                        // if the core executor has a pool. The flag is set afterwards whether the
                        // work was queued, skipped or threw.
                        val executor: ThreadPoolExecutor? = ExecutorProvider.getCoreExecutor().executor
                        if (executor != null) {
                            executor.execute(a_2(8, this, threadsSnapshot))
                        }
                    }
                    (reported.value as AtomicBoolean).set(true)
                }
            }
        }
    }

    override fun interrupt() {
        // stopped is set before the base interrupt, so a cut-short sleep returns into a loop that
        // already ends.
        stopped = true
        super.interrupt()
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun buildFatalHangReport(detailsSnapshot: ThreadsSnapshot): FatalHangReport? {
            val context = SdkCore.getContext()
            val config: DependencyConfig = Services.configLazy.value
            val timeout = config.fatalHangTimeout
            val errorJson = detailsSnapshot.mainThreadData
            val threadsDetails = detailsSnapshot.threadsDetails.toString()
            val metadata = MetadataProvider.current()
            var fatalHang: FatalHangReport? = null
            if (context != null) {
                fatalHang =
                    FatalHangReport(System.currentTimeMillis().toString(), metadata)
                // Example: a 2000 ms timeout gives "The app’s main thread was unresponsive for
                // more than 2000 milliseconds".
                fatalHang.message = StringUtils2.replace(
                    "The app’s main thread was unresponsive for more than xxx milliseconds",
                    "xxx",
                    timeout.toString()
                )
                // The error object is edited in place; if the main-thread data has no error
                // object, none of these fields are written.
                val error = errorJson.optJSONObject("error")
                error?.put("name", "Fatal Hang")?.put("exception", "Fatal Hang: " + fatalHang.message)
                    ?.put("message", "Fatal Hang: " + fatalHang.message)
                // optString returns an empty string for a missing key. So whenever an error object
                // exists, a stack trace is written: the prefix and message followed by any
                // existing trace.
                val stackTrace = error?.optString("stackTrace")
                if (stackTrace != null) {
                    val updatedStackTrace =
                        "Fatal Hang: " + fatalHang.message + stackTrace
                    error.put("stackTrace", updatedStackTrace)
                }
                if (error != null) {
                    errorJson.put("error", error)
                }
                fatalHang.errorJson = errorJson.toString()
                fatalHang.threadsDetails = threadsDetails
                val activityTracker: ActivityTracker = ActivityTracker.getInstance()
                val activity: Activity? = activityTracker.currentActivity()
                if (activity != null) {
                    fatalHang.activityName = activity.javaClass.name
                }
                // The payload is filled step by step, and each optional part is added only when
                // its feature flag or policy check passes.
                val errorPayload = ErrorPayload.create(context)
                fatalHang.errorPayload = errorPayload
                // User events need unrestricted storage and the feature enabled; a JSON failure is
                // logged and leaves the events log unset.
                if (!StorageChecker.isRestricted(context) &&
                    DeviceUtils.featureState("USER_EVENTS") == FeatureState.ENABLED
                ) {
                    try {
                        errorPayload.userEventsLog = com.instabug.survey.c_2.a(
                            UserEventRegistry.getInstance().getEvents(errorPayload.sessionId)
                        ).toString()
                    } catch (e: JSONException) {
                        SdkLogger.logException("IBG-CR", "Got error while parsing user events logs", e)
                    }
                }
                SessionConfigLoader.getInstance()
                SdkSettings.getInstance()
                SessionConfigLoader.getInstance()
                errorPayload.sessionUri = SessionConfigLoader.getSessionUri()
                val userDataUri = UriBuilder.forSession(errorPayload.sessionId)
                errorPayload.userAttributes = userDataUri
                if (DeviceUtils.featureState("USER_DATA") == FeatureState.ENABLED) {
                    SessionConfigLoader.getInstance()
                    errorPayload.userData = SessionConfigLoader.getUserData()
                }
                if (DeviceUtils.featureState("INSTABUG_LOGS") == FeatureState.ENABLED) {
                    errorPayload.instabugLogs = LogsCollector.collect()
                }
                errorPayload.screenshot = SnapshotHelper.capture()
                // Device config is attached only when the retry policy allows retries.
                if (AppModule.getRetryPolicy().isRetryAllowed()) {
                    errorPayload.deviceConfig = ConfigFactory.deviceConfigSource().current()
                }
                SessionConfigLoader.getInstance()
                SdkSettings.getInstance()
                val reportData = ReportData()
                VirtualFrontDeskClosesAt.fill(
                    fatalHang.errorPayload,
                    reportData
                )
                // The payload is captured before the report's reference is cleared. Its state data
                // is written to the fatal_hang_state file in the report's state directory, and the
                // report keeps the returned Uri instead of the payload.
                val statePayload = fatalHang.errorPayload
                val stateFile: File = CrashReportFiles.stateFile(
                    fatalHang.stateDirectory(context),
                    "fatal_hang_state"
                )
                fatalHang.uri = AnnotationMapHolder(
                    13,
                    stateFile,
                    false,
                    statePayload?.stateData()
                ).execute(context) as Uri?
                fatalHang.errorPayload = null
                // A screen recording is copied only when reporting is allowed and a recording file
                // exists. The copy returns the Uri string and whether the file is temporary, and a
                // null Uri adds nothing.
                if (AppModule.getRetryPolicy().isReportAllowed()) {
                    val recordingFile: File? = ConfigFactory.screenRecorder().recordingFile()
                    if (recordingFile != null) {
                        val result =
                            CrashReportFiles.copyRecording(
                                context,
                                fatalHang.id,
                                fatalHang.stateDirectory(context),
                                recordingFile
                            )
                        val videoUri = result.first as String?
                        val isTempFile = result.second as Boolean
                        if (videoUri != null) {
                            val videoUriObj = Uri.parse(videoUri)
                            fatalHang.attachments.addAttachment(
                                videoUriObj,
                                AttachmentType.VISUAL_USER_STEPS,
                                isTempFile
                            )
                        }
                    }
                }
                // Each extra attachment is copied on its own. Entries whose copy returns null are
                // skipped, and the rest are added as plain files not marked temporary.
                if (DeviceUtils.extraAttachments() != null) {
                    val attachmentsMap = DeviceUtils.extraAttachments()
                    if (attachmentsMap!!.size >= 1) {
                        val mapAttachments =
                            DeviceUtils.extraAttachments()
                        for (entry in mapAttachments!!.entries) {
                            val result: Uri? = PolygonGeometry.copyAttachment(
                                entry.key,
                                context,
                                entry.value
                            )
                            if (result != null) {
                                val attachmentType = AttachmentType.ATTACHMENT_FILE
                                fatalHang.attachments.addAttachment(
                                    result,
                                    attachmentType,
                                    false
                                )
                            }
                        }
                    }
                }
            } else {
                SdkLogger.logWarning("FatalHang", "Couldn't create a new instance of FatalHang due to a null context.")
            }
            return fatalHang
        }
    }

    init {
        val mainLooper = Looper.getMainLooper()
        hangTimer = lazy(SingletonSupplier.hangTimeProvider)
        reported = lazy(SingletonSupplier.hangFlagProvider)
        hangRunnable = ManageAccountsDispatchLambda(this, 5)
        mainHandler = lazy { Handler(mainLooper) }
    }
}
