/*
 * Gathers the steps run around a fatal crash: building an ErrorPayload from the context and user
 * data, adding resolved attachment URIs to the crash's report writer, applying user input to a
 * report state, wrapping a thread and throwable into a ThreadReport, and running actions before
 * and after reporting. Each method except logError wraps its work in runCatching and sends
 * failures to logError, so none of them throws. Failed builders return null or a fresh ReportData
 * instead. The pre-crash step changes shared singletons such as the session state and the task
 * handler.
 */
package crash.fatal

import android.content.Context
import app.anr2.AppManager
import cacheaccess.CacheAccess
import collectors.StateCollector
import app.settings.SessionConfigLoader
import crashes.CrashInfo
import app.di.AppModule
import features.FeatureState
import app.cachekey.CacheKey
import locator.CrashLocator
import metadata.SdkMetadata
import report.AttachmentType
import report.ErrorPayload
import report.ReportData
import session.SessionAction
import app.tasks6.SdkTaskHandler
import app.threads.ThreadDataCollector
import threads.ThreadReport
import threads.ThrowableHolder
import uris.PolygonGeometry
import userconfig.UserConfig
import userinput.VirtualFrontDeskClosesAt
import users.UserRegistry
import utils.DeviceUtils
import utils.SessionController

internal object FatalCrashReporter {

    /**
     * Each field below pairs a string key with a Boolean, Long or Float value.
     */
    @JvmField
    val crashReportingAvailability = Pair("crash_reporting_availability", true)

    @JvmField
    val anrAvailability = Pair("anr_availability", false)

    @JvmField
    val fatalHangsAvailability = Pair("fatal_hangs_availability", false)

    @JvmField
    val fatalHangsSensitivity = Pair("fatal_hangs_sensitivity", 2000L)

    @JvmField
    val terminationsAvailability = Pair("terminations_availability", false)

    @JvmField
    val terminationsThreshold = Pair("terminations_threshold", 30000L)

    @JvmField
    val terminationsStateRatio = Pair("terminations_state_ratio", 0.3f)

    @JvmField
    val isCrashMetadataCallbackEnabled = Pair("is_crash_metadata_callback_enabled", false)

    @JvmField
    val isNonFatalEnabled = Pair("is_non_fatal_enabled", true)

    @JvmField
    val isMetadataImmediateSyncEnabled = Pair("is_metadata_immediate_sync_enabled", false)

    @JvmField
    val lastEarlyAnrMigrationTime = Pair("last_early_anr_migration_time", 0L)

    @JvmField
    val isAnrV2Available = Pair("is_anr_v2_available", false)

    /**
     * Returns null, after logging, if building the payload or reading any user data throws.
     */
    fun prepareReportState(context: Context): ErrorPayload? = runCatching {
        ErrorPayload.fromContext(context).apply {
            // Attributes become null only when there is no current user and the user config
            // reports disabled. Otherwise the registry's attributes are used, even when there is
            // no current user.
            userAttributes = ErrorPayload.toUserAttributes(
                if (UserRegistry.currentUser == null && !(UserRegistry.config() as UserConfig).isEnabled()) null
                else UserRegistry.attributes
            )

            // The email is set only when this feature reports exactly ENABLED. Any other state
            // leaves the payload's email untouched.
            if (DeviceUtils.getFeatureState("CRASHES_CUSTOM_IDENTIFIED_EMAIL") == FeatureState.ENABLED) {
                email = SdkMetadata.getUserEmail()
            }
        }
    }.getOrElse { logError("Error while preparing fatal crash report state", it); null }

    internal fun handleFatalAttachments(crash: CrashInfo?, context: Context) {
        runCatching {
            val attachments = DeviceUtils.getAttachments()
            // A null crash makes this throw before any attachment is added. The exception is
            // caught below and only logged.
            val reportWriter = crash!!.reportWriter

            if (attachments != null) {
                // Each key and value is resolved into a URI, and pairs that resolve to null are
                // skipped rather than added.
                attachments.forEach { (key, value) ->
                    val uri = PolygonGeometry.resolveUri(key, context, value)

                    if (uri != null) {
                        reportWriter.add(uri, AttachmentType.ATTACHMENT_FILE, false)
                    }
                }
            }

            // Runs even when there are no attachments, passing the writer's current file list.
            PolygonGeometry.flush(reportWriter.files)
        }.onFailure { logError("Error while handling fatal crash report attachments", it) }
    }

    internal fun updateFatalStateWithUserInput(errorPayload: ErrorPayload?) {
        // A null payload is ignored. Otherwise, user input is applied against a newly built report
        // state.
        errorPayload?.let {
            runCatching {
                VirtualFrontDeskClosesAt.apply(it, createReportState())
            }.onFailure { logError("Error while modifying fatal crash report state with user input", it) }
        }
    }

    /**
     * Always returns a new ReportData. If the session config lookup throws, the default instance
     * is returned instead.
     */
    internal fun createReportState(): ReportData = runCatching {
        val state = ReportData()

        SessionConfigLoader.getInstance().getState()

        state
    }.getOrDefault(ReportData())

    /**
     * Returns null, after logging, if collecting thread data or wrapping the throwable fails. A
     * null throwable is passed to ThrowableHolder as is.
     */
    internal fun parseFatalCrash(thread: Thread, throwable: Throwable?) =
        runCatching {
            ThreadReport(
                ThreadDataCollector(thread),
                ThrowableHolder(throwable),
                thread
            )
        }.onFailure { logError("Error while parsing fatal crash details", it) }.getOrNull()

    /**
     * All steps share one runCatching, so an exception at any step skips every later one,
     * including the stop-on-crash check.
     */
    internal fun performPreFatalActivities() {
        runCatching {
            val cacheKey = CacheKey(AppManager(19), "captured", "sdk")
            CacheAccess.getCache().put(cacheKey)

            // touches the locator so that it is initialized
            CrashLocator.initializer

            AppModule.delegateDispatcher.report("Crash")

            val sessionConfig = SessionConfigLoader.getInstance()
            sessionConfig.getState()
            // Marks the current session state as crashed before the stop-on-crash check below
            // reads the same state.
            sessionConfig.getState().crashed = true

            // creates the task handler on first use
            if (SdkTaskHandler.instance == null) {
                SdkTaskHandler.instance = SdkTaskHandler(21)
            }
            SdkTaskHandler.instance!!

            // The session is stopped with STOP_DELETE only when the collector is enabled and the
            // session state asks to stop on crash.
            if (StateCollector.getInstance().isEnabled()) {
                if (SessionConfigLoader.getInstance().getState().stopOnCrash) {
                    SessionController.getInstance().perform(SessionAction.STOP_DELETE)
                }
            }
        }.onFailure { logError("Error while performing pre fatal crash report activities", it) }
    }

    /**
     * The crash is passed on even when null. Any failure inside the handler is logged, not
     * rethrown.
     */
    internal fun performPostFatalActivities(crash: CrashInfo?) {
        runCatching {
            AppModule.defaultModule().handle(crash)
        }.onFailure { logError("Error while performing post fatal crash report activities", it) }
    }

    fun logError(message: String, e: Throwable) {
        com.google.firebase.concurrent.j.r(e, androidx.camera.core.processing.g.w(message, ": "), e, 0)
    }
}
