/*
 * Runs one of many unrelated deferred jobs, chosen by the integer type code and working on an
 * untyped target and argument that each branch casts to the types it needs. The jobs cover SDK
 * building, feature persistence, experiment and session syncing, UI trace storage, announcements,
 * camera binding, hub setup, launch traces and session-state callbacks. Some jobs create further
 * TaskRunnable instances with other codes. Code 6 queues a code 5 insert on the trace executor,
 * and code 27 queues code 28 on each listener's executor. Shared state lives in singletons and
 * static fields, such as settings, lazily built holders, launch-trace timestamps and weakly cached
 * callbacks, so many steps lock before touching them. A target or argument that does not match its
 * code fails with ClassCastException at the first cast.
 */
package app.dispatch

import startup.CoreEventBus
import startup.CoreSubscriptions

import common.CrashCleaner
import common.CrashReportingState
import common.NonFatals
import common.ResultFactory
import common.SessionCallbackProvider
import common.TraceSettings

import support.DirectoryFactory
import support.InstabugLogger
import support.ResultLogger

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.database.SQLException
import android.os.Looper
import android.util.Log
import android.view.Surface
import android.widget.TextView

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Lifecycle

import com.mireno.app.ui.screens.scan.SyraTixActivity
import com.instabug.crash.CrashPlugin
import com.instabug.library.model.session.SessionMapper
import com.instabug.library.model.session.SessionsBatchDTO
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.util.TimeUtils
import com.instabug.survey.announcements.ui.activity.AnnouncementActivity

import announcementassets.AnnouncementAssetsManager
import announcementcache.AnnouncementAssetsDbHelper
import announcementcache.AnnouncementCacheManager
import announcementjobs.AnnouncementJob
import announcementmodels.Announcement
import announcementscreen.AnnouncementPresenter
import announcementscreen.AnnouncementUiTask
import announcementscreen.AnnouncementView
import apmdi.ApmServiceLocator
import apmlaunch.LaunchSessionHandler
import apmlog.ApmLogger
import apmsettings.ApmSettings
import basescreen.BaseScreen
import cache.CacheDirs
import capture.CaptureRegistry
import collections.ListHelpers
import components.DeferredProviderHolder
import components.SetProviderHolder
import coreevents.ConfigEvent
import coreevents.CoreEvent
import corelog.CoreLogger
import counters.SessionMetaCounter
import crashcache.CrashCacheHolder
import crashes.CrashReportingManager
import crashmodel.Crash
import crashstore.CrashesStore
import crashsync.CrashesUploader
import crashupload.CrashUploadJob
import database.DatabaseManager
import dbstore.StorageHandle
import deprecation.ApiDeprecationWarner
import diagnostics.DiagnosticsAction
import diagnostics.IndexedTask
import diagnostics.NetworkDiagnosticsManager
import eventflush.FlushWorker
import experiments.ExperimentsManager
import experimentsstore.ExperimentsCache
import features.FeaturesCache
import featuresparsing.FeaturesResponseHandler
import featuressync.FeaturesFetcher
import files.DirectoryAction
import files.DirectorySelector
import futures.PendingFuture
import holders.HolderTask
import hub.AlidDirectory
import hub.DirectoryTask
import hub.HubController
import hub.HubDataStore
import inspectionmodel.InspectedView
import inspectionmodel.InspectionState
import lang.LazyValue
import lang.UnitValue
import lang.ValuePair
import launches.LaunchTracker
import launchtrace.LaunchTraceTimer
import launchtrace.TraceRecorder
import lifecycle.AppLifecycleHandler
import lifecycle.StateTransition
import logconfig.LoggingDefaults
import logfiles.LogFileWriter
import models.SessionModel
import models.UiTraceModel
import observers.ObserverHost
import platform.PlatformVersionSettings
import prefsstore.PreferencesStore
import priorities.EventPriority
import prompttasks.ReviewFlowTask
import providers.ValueProvider
import rating.RatingPromptHandler
import rating.RatingTask
import ratelimit.DefaultRetryPolicy
import reportui.ReportScreen
import sdktrace.SdkTraces
import services.CoreServiceLocator
import app.core.SessionCallback
import sessioncallbacks.SessionCallbackInvoker
import sessionevents.CoreEventPublisher
import sessionevents.SessionFinished
import sessionevents.SessionStarted
import sessionevents.SessionState
import sessionevents.SessionStatePublisher
import sessionevents.ViewHierarchyEventPublisher
import sessionlisteners.SessionListener
import sessions.SessionWorker
import sessionsource.ApmSessionProvider
import sessionstore.SessionsRepository
import sessionsync.SessionsService
import sessionsync.SessionsSyncPrefs
import settings.CoreSettings
import settings.SettingsManager
import shared.AnnouncementsPreferences
import shared.SubscriberAction
import storage.SharedHandler
import tasks.StoreTask
import threading.PoolProvider
import tracking.UiTraceSession
import transportruntime.TransportRuntimeHolder
import uitrace.UiTraceManager
import viewinspection.ViewHierarchyInspector

import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

/**
 * Runnable that performs one of several deferred tasks, selected by [type],
 * using [target] and [argument] as that task's inputs.
 */
class TaskRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable
{
    // Builds a runnable of type 9, which ends the given UI trace session for the given activity.
    constructor(target: UiTraceSession, argument: Activity, looper: Looper) : this(9, target, argument)

    // Each branch casts target and argument to what it expects, so the creator must pair the code
    // with matching objects; codes 0 to 28 have branches and every other value falls into the
    // rating-prompt branch.
    override fun run() {
        when (type) {
            // Type 0 builds the SDK, with the builder as target and the requested feature state as
            // argument. The steps run in a fixed order: lifecycle handler, token check, event
            // subscription, core creation, logger, feature state, deprecation notices, settings,
            // plugins, persisted flag, start, and finally launch-trace recording.
            0 -> {
                val target = target as SdkBuilder
                val argument = argument as FeatureState
                val applicationContext = DefaultLambdas.analytics.applicationContext as Application
                // The lifecycle handler is created only when none exists, so a repeated build
                // reuses the first instance.
                if (AppLifecycleHandler.instance == null) {
                    AppLifecycleHandler.instance = AppLifecycleHandler(applicationContext, 5)
                }
                // This start time is wall-clock milliseconds; it is converted to microseconds
                // further down before the trace is recorded.
                LaunchTraceTimer.buildStartedAt = System.currentTimeMillis()
                // Without an application the whole build is skipped silently, not even the token
                // warning is logged.
                if (target.application != null) {
                    val token = target.applicationToken
                    // A token made only of spaces or control characters counts as missing: the
                    // trim predicate drops every char up to ' ', so "  \t" becomes "" and the
                    // build aborts with a warning.
                    if (token == null || token.trim { it <= ' ' }.isEmpty()) {
                        InstabugLogger.warn("IBG-Core", "Invalid application token. Abort building the SDK")
                    } else {
                        // The subscription is made at most once, because the disposable kept in
                        // the static field is checked first.
                        if (CoreSubscriptions.disposable == null) {
                            CoreSubscriptions.disposable = CoreEventPublisher.getInstance().subscribe(SubscriberAction(15))
                        }
                        val sb = StringBuilder()
                        sb.append("Building Instabug From BG thread, thread name: ")
                        val currentThread = Thread.currentThread()
                        sb.append(currentThread.name)
                        InstabugLogger.debug("IBG-Core", sb.toString())
                        val platformSettings = PlatformVersionSettings.instance
                        // Sets the platform version property to the literal "IBG-CPV-NOT-SET"
                        // before the core exists.
                        val property = PlatformVersionSettings.properties[0]
                        PlatformVersionSettings.versionDelegate.setValue(platformSettings, property, "IBG-CPV-NOT-SET")
                        // DefaultLambdas.instance is replaced with one wrapping the newly created
                        // core, so the later isBuilt, isEnabled and currentContext checks go
                        // through this new instance.
                        val core = SdkCore.create(target.application)
                        DefaultLambdas.instance = DefaultLambdas(core)
                        val context = target.context
                        // The logging delegate is installed only if none exists; it packs a named
                        // "LoggingExecutor", a log-file writer for the builder context and default
                        // logging settings into the handler's three slots.
                        if (InstabugLogger.delegate == null) {
                            val loggingHandler = SharedHandler(27, false)
                            loggingHandler.third = PoolProvider.namedExecutor("LoggingExecutor")
                            loggingHandler.first = LogFileWriter(context)
                            loggingHandler.second = LoggingDefaults.create()
                            InstabugLogger.delegate = loggingHandler
                        }
                        val enabledState = FeatureState.ENABLED
                        // Any argument other than ENABLED, including null, leads to DISABLED
                        // everywhere below.
                        val enabled = argument == enabledState

                        // The "INSTABUG" feature state is recorded before the SDK state moves to
                        // BUILDING.
                        FeaturesCache.getInstance().setFeatureState("INSTABUG", if (enabled) enabledState else FeatureState.DISABLED)
                        SdkCore.setState(SdkState.BUILDING)
                        // Walks the API usage codes recorded on the builder; the cast assumes the
                        // list holds Int values, and an empty list skips the notices.
                        for (apiCode in target.apiUsages as java.util.ArrayList<Int>) {
                            // The warner singleton is created lazily on the first usage code and
                            // reused for the rest.
                            if (ApiDeprecationWarner.instance == null) {
                                ApiDeprecationWarner.instance = ApiDeprecationWarner()
                            }
                            // A notice is printed only when the SDK is built and enabled, a
                            // current context exists and the host app is debuggable; return@run
                            // leaves just this block when the context is null, and the loop goes
                            // on.
                            if (DefaultLambdas.isBuilt() && DefaultLambdas.isEnabled()) run {
                                val appContext: Context = DefaultLambdas.currentContext() ?: return@run
                                val appFlags = appContext.applicationInfo.flags
                                if (appFlags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                                    // Only codes 18 and 19 log the notice, and the same code picks
                                    // the suffix inserted into the message text.
                                    if (apiCode == 19 || apiCode == 18) {
                                        Log.i(
                                            "INSTABUG",
                                            "\n" +
                                                    "\n" +
                                                    "In this release, we’re improving the in-app communication experience. Now, your end user will have a unified experience while sending you a report independently from its type. Whether it is a bug, improvement, or question, they’ll see the same experience.\n" +
                                                    "\n" +
                                                    "The Chats class and its methods have been deprecated, and while they still function, they will be completely removed in a future release. For more details about this API’s replacement, check the docs here: https://docs.instabug.com/docs/android-sdk-8-6-migration-guide#section-${if (apiCode == 19) "setstate" else if (apiCode == 18) "show" else ""}.\n" +
                                                    "\n" +
                                                    "If you have any questions please reach out to us through contactus@instabug.com."
                                        )
                                    }
                                }
                            }
                        }
                        // The returned instance is discarded; the call is made only for whatever
                        // getInstance sets up before CoreSettings is written.
                        SettingsManager.getInstance()
                        val appToken = target.applicationToken
                        CoreSettings.getInstance().appToken = appToken
                        // Network diagnostics are registered under "NetworkDiagnostics" with an
                        // action built around the same manager.
                        val diagnosticsManager = CoreServiceLocator.networkDiagnosticsManager.value as NetworkDiagnosticsManager
                        val diagnosticsAction = DiagnosticsAction(diagnosticsManager, 3)
                        diagnosticsManager.registry.register("NetworkDiagnostics", diagnosticsAction)
                        CoreSettings.getInstance().extraConfig = target.extraConfig
                        InstabugLogger.info("IBG-Core", "Initializing plugins")
                        // Plugins are loaded under a lock and only while the shared plugin list is
                        // still null, so a second build skips plugin loading entirely.
                        synchronized(com.instabug.library.core.plugin.f.a) {
                            if (com.instabug.library.core.plugin.f.b == null) {
                                com.instabug.library.core.plugin.f.b = ArrayList()
                                val pluginClasses = arrayOf(
                                    "com.instabug.compose.ComposePlugin",
                                    "com.instabug.crash.CrashPlugin",
                                    "com.instabug.ndkcrash.NDKCrashPlugin",
                                    "com.instabug.survey.SurveyPlugin",
                                    "com.instabug.chat.ChatPlugin",
                                    "com.instabug.bug.BugPlugin",
                                    "com.instabug.featuresrequest.FeaturesRequestPlugin",
                                    "com.instabug.apm.APMPlugin"
                                )
                                // The bound 8 equals the number of names in pluginClasses; adding
                                // a name means raising it too.
                                for (index in 0 until 8) {
                                    val pluginClassPath = pluginClasses[index]
                                    try {
                                        // Each plugin is instantiated by name and initialised with
                                        // the builder context, and only then added to the list.
                                        // Only the three reflection exceptions below are caught,
                                        // so one missing class does not stop the other plugins.
                                        val newInstance = Class.forName(pluginClassPath).newInstance() as com.instabug.library.core.plugin.a_2
                                        newInstance.init(target.context)
                                        com.instabug.library.core.plugin.f.b.add(newInstance)
                                        InstabugLogger.debug("IBG-Core", "pluginClassPath: $pluginClassPath")
                                    } catch (e: ClassNotFoundException) {
                                        // A class missing from the classpath is reported per
                                        // plugin; the native-crash plugin gets its own message.
                                        if (pluginClassPath == "com.instabug.ndkcrash.NDKCrashPlugin") {
                                            InstabugLogger.error("IBG-Core", "NDK Plugin wasn't loaded")
                                        } else {
                                            InstabugLogger.error("IBG-Core", "ClassNotFoundException Can't get: $pluginClassPath")
                                        }
                                    } catch (e: InstantiationException) {
                                        InstabugLogger.error("IBG-Core", "InstantiationException Can't get: $pluginClassPath")
                                    } catch (e: IllegalAccessException) {
                                        InstabugLogger.error("IBG-Core", "IllegalAccessException Can't get: $pluginClassPath")
                                    }
                                }
                            }
                        }
                        // Stores the enabled flag under "sdk_last_state_enabled"; apply writes it
                        // to disk asynchronously.
                        val stateEditor = (StorageHandle(target.context).editorLazy as LazyValue<*>).value
                        (stateEditor as SharedPreferences.Editor).putBoolean("sdk_last_state_enabled", enabled).apply()
                        val settingsManager = SettingsManager.getInstance()
                        // The observer holder is created once, checked and set while holding the
                        // class lock.
                        synchronized(SettingsObserverHolder::class.java) {
                            if (SettingsObserverHolder.instance == null) {
                                SettingsObserverHolder.instance = SettingsObserverHolder(settingsManager)
                            }
                        }
                        // Any exception during startup is logged and swallowed, so the
                        // launch-trace timing below still runs after a failed start.
                        try {
                            CaptureRegistry.INSTANCE.register(target.stepsListener)
                            val sessionIdProvider = target.options
                            if (SettingsManager.getInstance() != null) {
                                // sdkOptions is written only when SettingsManager.getInstance() is
                                // non-null, but the option entries are posted as a ConfigEvent in
                                // every case.
                                CoreSettings.getInstance().sdkOptions = sessionIdProvider
                            }
                            CoreEventBus.post(ConfigEvent(ListHelpers.toList(sessionIdProvider.entries)))
                            // The order is start, final ENABLED or DISABLED state, finishStart,
                            // component startup, and then applying the state to the builder.
                            core.start()
                            SdkCore.setState(if (enabled) SdkState.ENABLED else SdkState.DISABLED)
                            core.finishStart()
                            target.startComponents()
                            target.applyState(enabled)
                            InstabugLogger.debug("IBG-Core", "SDK Built")
                        } catch (e: Exception) {
                            InstabugLogger.exception("IBG-Core", "Error while building the sdk: ", e)
                        }
                        val currentTimeMillis = System.currentTimeMillis()
                        val launchTimer = LaunchTraceTimer.INSTANCE
                        // The timer statics are read and written only while holding the timer's
                        // lock.
                        synchronized(launchTimer) {
                            LaunchTraceTimer.buildEndedAt = currentTimeMillis
                            if (DefaultLambdas.isEnabled()) {
                                // Decides whether "builder-bg" is recorded. As a launch trace it
                                // needs launch tracing on, as a feature trace it needs feature
                                // tracing on, and if it is neither it is always recorded.
                                if (if ("builder-bg" in SdkTraces.LAUNCH_TRACES) TraceSettings.getInstance().launchTracesEnabled
                                    else if ("builder-bg" !in SdkTraces.FEATURE_TRACES) true
                                    else TraceSettings.getInstance().featureTracesEnabled
                                ) {
                                    // Milliseconds become microseconds: a build from 1000 ms to
                                    // 1250 ms becomes 1,000,000 to 1,250,000 and logs "250000
                                    // microseconds".
                                    LaunchTraceTimer.buildStartedAt *= 1000
                                    LaunchTraceTimer.buildEndedAt *= 1000
                                    SdkTraces.record(LaunchTraceTimer.buildStartedAt, LaunchTraceTimer.buildEndedAt, "builder-bg")
                                    val sb2 = StringBuilder()
                                    sb2.append("builder-bg trace executed in ")
                                    val endedAt = LaunchTraceTimer.buildEndedAt
                                    val startedAt = LaunchTraceTimer.buildStartedAt
                                    sb2.append(endedAt - startedAt)
                                    sb2.append(" microseconds")
                                    InstabugLogger.verbose(sb2.toString())
                                    // Only the end time is reset to zero after recording; the
                                    // start keeps its microsecond value until the next build
                                    // overwrites it.
                                    LaunchTraceTimer.buildEndedAt = 0
                                    // The background flush task is queued only while tracesFlushed
                                    // is false.
                                    if (DefaultLambdas.isEnabled() && !LaunchTraceTimer.tracesFlushed) {
                                        InstabugLogger.info(
                                            "IBG-Core",
                                            "Instabug enabled, flushing launch traces"
                                        )
                                        PoolProvider.runBackground(
                                            IndexedTask(
                                                launchTimer,
                                                28
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Type 1 writes every regular and experimental feature flag from the features cache
            // into the "instabug" shared preferences, with the context as argument.
            1 -> {
                val applicationContext = argument as Context
                val target = target as FeaturesCache
                // Getting the editor fails in two ways, null preferences or OutOfMemoryError; both
                // pause the SDK and end the task with nothing written.
                val editor: SharedPreferences.Editor = try {
                    val globalSharedPreferences =
                        CoreServiceLocator.getSharedPreferences(applicationContext, "instabug")
                    if (globalSharedPreferences == null) {
                        InstabugLogger.error(
                            "IBG-Core",
                            "Couldn't save features because SharedPref is not available, Instabug will be paused"
                        )
                        DefaultLambdas.pause()
                        return
                    }
                    globalSharedPreferences.edit()
                } catch (e: OutOfMemoryError) {
                    InstabugLogger.error(
                        "IBG-Core",
                        "Couldn't save features because memory is low, Instabug will be paused"
                    )
                    DefaultLambdas.pause()
                    return
                }
                // Regular flags are stored under key + "AVAIL", for example "CHATS" becomes
                // "CHATSAVAIL". Keys that are not Strings are skipped, and values must be Boolean.
                val features = target.featuresAvailability as ConcurrentHashMap<Any, Any>
                try {
                    for (key in features.keys) {
                        if (key is String) {
                            val exp = key + "AVAIL"
                            editor.putBoolean(exp, features[key] as Boolean)
                        }
                    }
                } catch (e: OutOfMemoryError) {
                    InstabugLogger.error(
                        "IBG-Core",
                        "Couldn't save features because memory is low, Instabug will be paused"
                    )
                    DefaultLambdas.pause()
                    return
                }
                // Experimental flags use the suffix "EXP_AVAIL", and their keys are cast to String
                // without a check. apply is reached only after both loops finish, so an
                // OutOfMemoryError in either loop discards all the pending writes.
                val experimentalFeatures = target.experimentalAvailability as ConcurrentHashMap<Any, Any>
                try {
                    for (key in experimentalFeatures.keys) {
                        val name = key as String
                        editor.putBoolean(name + "EXP_AVAIL", experimentalFeatures[name] as Boolean)
                    }
                    editor.apply()
                } catch (e: OutOfMemoryError) {
                    InstabugLogger.error(
                        "IBG-Core",
                        "Couldn't save features because memory is low, Instabug will be paused"
                    )
                    DefaultLambdas.pause()
                }
            }

            // Type 2 stores the cached experiments for the session id given in argument, capped
            // per request, and records the full count in session metadata.
            2 -> {
                val target = target as SessionWorker
                val argument = argument as String
                try {
                    ExperimentsManager.getInstance()
                    val experiments = ExperimentsCache.getExperiments()

                    // A null or empty experiment list ends the task here, with nothing stored,
                    // counted or logged.
                    val experimentsList = if (!experiments.isNullOrEmpty()) run {
                        experiments
                    } else {
                        null
                    }

                    if (experimentsList == null) {
                        return // Exit early if experiments are null or empty
                    }

                    // The switch and the cap come from the APM preferences; missing preferences
                    // read as disabled, and a missing cap reads as 1000.
                    val experimentsEnabled = (target.third as ApmSettings).preferences
                        ?.getBoolean("EXPERIMENTS_ENABLED", false)
                        ?: false

                    if (experimentsEnabled) {
                        // The count is taken before the cap, so the stored total can exceed the
                        // number of experiments actually kept.
                        val experimentsCount = experimentsList.size

                        val experimentsLimit = (target.third as ApmSettings).preferences
                            ?.getInt("EXPERIMENTS_LIMIT_PER_REQUEST", 1000)
                            ?: 1000

                        // Keeps the tail of the list: with 1200 experiments and a cap of 1000,
                        // subList(200, 1200) keeps the last 1000.
                        val experimentsLimitedList =
                            if (experimentsList.size > experimentsLimit) {
                                experimentsList.subList(
                                    experimentsList.size - experimentsLimit,
                                    experimentsList.size
                                )
                            } else {
                                experimentsList
                            }

                        (target.first as SharedHandler).storeExperiments(argument, experimentsLimitedList)

                        val sessionCounter = target.second as SessionMetaCounter
                        // The count is written only when a database manager exists. The session
                        // row is ensured first so setCount has a row, and both steps run under the
                        // counter's lock.
                        ApmServiceLocator.getDatabaseManager()?.let { databaseManager ->
                            synchronized(sessionCounter.lock) {
                                val database = databaseManager.openDatabase()
                                SessionMetaCounter.ensureSessionRow(database, argument)
                                sessionCounter.setCount(
                                    database,
                                    argument,
                                    "experiments_total_count",
                                    experimentsCount
                                )
                            }
                        }
                    } else {
                        (target.fourth as ApmLogger).warn("experiments weren't synced as Experiments seems to be disabled for your Instabug company account. Please contact support for more information.")
                    }
                } catch (e: Exception) {
                    (target.fourth as ApmLogger).error("Failed to store experiments", e)
                    // Any failure in this task is logged and reported as non-fatal rather than
                    // rethrown.
                    NonFatals.report(0, "Failed to store experiments", e)
                }
            }

            // Type 3 blocks the current thread for the announcement's configured delay, converted
            // from seconds to milliseconds (5 becomes 5000), then shows the announcement.
            3 -> {
                val argument = argument as Announcement
                try {
                    Thread.sleep(argument.targeting.trigger.schedule.delaySeconds * 1000L)

                    AnnouncementJob.showAnnouncement(argument)
                } catch (e: InterruptedException) {
                    // When interrupted, only types 101 and 100 are logged; any other type returns
                    // without a log.
                    val message = when (argument.type) {
                        101 -> "Something went wrong while scheduling update msg announcement"
                        100 -> "Something went wrong while scheduling what's new announcement"
                        else -> return
                    }
                    InstabugLogger.exception("IBG-Surveys", message, e)
                }
            }

            // Type 4 forwards the session state to the publisher through its static publishState.
            4 -> SessionStatePublisher.publishState(target as SessionStatePublisher, argument as SessionState)
            // Type 5 is queued by updateUiTrace. It inserts the manager's current trace into
            // "apm_ui_traces", tied to the session id in argument, and sets flag bit 1 when the
            // insert succeeds.
            5 -> {
                val target = target as UiTraceManager
                val currentTrace = target.currentTrace
                if (currentTrace != null) {
                    val sessionId = argument as String?
                    if (sessionId != null && !UiTraceManager.hasFlag(currentTrace, 1.toByte())) {
                        target.currentTrace.id = target.currentTraceId
                        target.currentTrace.sessionId = sessionId
                        val uiTraceStore = ApmServiceLocator.getUiTraceStore()
                        val trace = target.currentTrace
                        // -1 stands for "not inserted", either because there is no trace or
                        // because there is no database manager. An id above 0 is put in the values
                        // so the row keeps the trace's existing id.
                        val value = if (trace == null) {
                            -1L
                        } else {
                            val databaseManager = uiTraceStore.first as DatabaseManager?
                            if (databaseManager != null) {
                                val database = databaseManager.openDatabase()
                                val values = SharedHandler.toContentValues(trace)
                                val id = trace.id
                                if (id > 0L) {
                                    values.put("id", id)
                                }

                                database.insert("apm_ui_traces", values)
                            } else {
                                -1L
                            }
                        }
                        // Bit 1 is set only when the result is not -1, so a later updateUiTrace
                        // takes the update path instead of inserting again.
                        if (value != -1L) {
                            target.currentTrace.flags = target.currentTrace.flags or 1
                        }
                    }
                }
            }
            // Type 6 stores or updates a UI trace and maintains its session counters.
            6 -> {
                updateUiTrace()
            }
            7 -> {
                // Type 7 attaches the inspected view hierarchy as JSON and marks the inspection
                // completed.
                val target = target as ViewHierarchyInspector
                val argument = argument as InspectedView
                InstabugLogger.info("IBG-BR", "Activity view inspection done successfully")
                // The accessor result is checked for null before each use. The state 3, the
                // COMPLETED event and clearing isInspecting happen only if the second read is also
                // non-null.
                if (com.instabug.bug.i.d().a != null) {
                    val bug = com.instabug.bug.i.d().a!!
                    bug.viewHierarchy = ViewHierarchyInspector.toJson(argument).toString()
                    if (com.instabug.bug.i.d().a != null) {
                        val currentBug = com.instabug.bug.i.d().a!!
                        currentBug.viewHierarchyState = 3
                        ViewHierarchyEventPublisher.getInstance().post(InspectionState.COMPLETED)
                        target.isInspecting = false
                    }
                }
            }

            // Type 8 updates the announcement cache and shows the announcement if its view is
            // still alive.
            8 -> {
                showAnnouncement()
            }

            // Type 9 ends a UI trace for the activity. The frame callback is removed first so the
            // Choreographer stops reporting frames, and then the render and lifecycle observers
            // are told the trace ended.
            9 -> {
                val target = target as UiTraceSession
                val sb = StringBuilder()
                sb.append("Ui trace is ending in ")
                sb.append((argument as Activity).toString())
                ApmLogger.logSdkDebug(sb.toString())
                val frameMonitor = target.frameMonitor
                if (frameMonitor != null) {
                    frameMonitor.choreographer.removeFrameCallback(frameMonitor)
                }
                // Observer failures are reported as non-fatal, so ending a trace does not throw
                // out of run.
                try {
                    target.renderObserver.onTraceEnded(target)
                    target.lifecycleObserver.onTraceEnded(target)
                    ApmLogger.logSdkDebug("uiTraceModel is null, can't insert to DB")
                } catch (e: Exception) {
                    NonFatals.report(0, "Unable to end ui trace", e)
                }
            }

            // Type 10 delivers a provider to a one-shot holder, and type 11 adds one to a set
            // holder.
            10 -> provideComponent()
            11 -> enqueueProvider()
            12 -> {
                // Type 12 links the launch tracker's pending launch, if there is one, to the new
                // session's id; with no pending launch nothing happens.
                val target = target as LaunchSessionHandler
                val argument = argument as SessionModel
                val pendingLaunch = (target.launchTracker as LaunchTracker).pendingLaunch
                if (pendingLaunch != null) {
                    target.attachLaunch(argument.id, pendingLaunch)
                }
            }

            13 -> CrashPlugin.a(target as CrashPlugin, argument as SdkOptions)
            14 -> initCrashStore()
            // Type 15 waits for the camera provider future, then binds a back-camera preview and
            // image capture to the activity's lifecycle.
            15 -> {
                val target = target as PendingFuture<*>
                val argument = argument as SyraTixActivity

                // get() on the future supplies the ProcessCameraProvider that is used for both the
                // unbind and the bind below.
                val cameraProvider = target.get() as ProcessCameraProvider

                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build()

                // Rotation follows the preview view's display; while the view has no display, it
                // falls back to ROTATION_0.
                val rotation: Int = argument.binding
                    .run { previewView.display?.rotation }
                    ?: Surface.ROTATION_0

                // The preview uses the same rotation and renders into the activity's preview view.
                val preview = Preview.Builder()
                    .setTargetRotation(rotation)
                    .build().apply {
                        setSurfaceProvider(argument.binding.previewView.surfaceProvider)
                    }

                // Capture maximises quality, uses automatic flash and the same rotation as the
                // preview, so images are oriented like the preview.
                argument.imageCapture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                    .setTargetRotation(rotation)
                    .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                    .build()

                // Unbinds every use case first, so this bind replaces any earlier binding instead
                // of adding to it.
                cameraProvider.unbindAll()

                val camera = cameraProvider.bindToLifecycle(
                    argument,
                    cameraSelector,
                    preview,
                    argument.imageCapture,
                )

                // The capture button is enabled only after binding succeeds, so it cannot be
                // pressed before the camera and imageCapture are ready.
                argument.setupCamera(camera)
                argument.binding.captureButton.isEnabled = true
            }

            // Type 16 hands an already bound camera to the activity.
            16 -> {
                val target = target as SyraTixActivity
                target.setupCamera(argument as Camera)
            }

            // Type 17 handles a features response string, then either stops retrying or schedules
            // another attempt.
            17 -> {
                val target = target as FeaturesFetcher
                val argument = argument as String
                (target.responseHandler.value as FeaturesResponseHandler).handle(argument)
                // Retrying stops when a sync is running or the retry policy refuses; the retry
                // thread is interrupted and cleared. Otherwise another retry is scheduled.
                if (target.isSyncing() || !(target.retryPolicy.value as DefaultRetryPolicy).shouldRetry()) {
                    val thread = target.retryThread
                    thread?.interrupt()
                    target.retryThread = null
                } else {
                    target.scheduleRetry()
                }
            }

            // Type 18 passes a core event on to the hub's stores, and type 19 initialises the hub
            // for an ALID.
            18 -> delegateEvent()
            19 -> initializeHub()
            // Type 20 adds the host's lifecycle observer; on Android, adding observers to a
            // Lifecycle normally has to happen on the main thread.
            20 -> {
                val target = target as ObserverHost
                val argument = argument as Lifecycle
                argument.addObserver(target.lifecycleObserver)
            }

            // Type 21 removes recorded launch or feature traces, and type 22 saves a list of
            // traces.
            21 -> flushLaunchTraces()
            22 -> storeTraces()
            // Type 23 deletes the given crash from storage and logs the rate-limit message with
            // "Crashes" filled into the %s.
            23 -> {
                val target = target as CrashUploadJob
                val argument = argument as Crash
                CrashCleaner.deleteCrash(argument, target.context as Context)
                InstabugLogger.debug(
                    "IBG-CR",
                    java.lang.String.format(
                        "You've reached the maximum number of requests in %s. You can read more about our rate limiting policy at this link: https://docs.instabug.com/docs/rate-limits",
                        *Arrays.copyOf(arrayOf<Any>("Crashes"), 1)
                    )
                )
            }

            // Type 24 sends each sessions batch unless the sessions endpoint is still inside its
            // rate-limit window.
            24 -> {
                val target = target as SessionWorker
                val argument = argument as ArrayList<SessionsBatchDTO>

                argument.forEach {
                    val preferencesLazy = SessionsSyncPrefs.preferencesLazy
                    val lastSessionsRequestStartedAt =
                        (preferencesLazy.value as PreferencesStore?)
                            ?.getLong("last_sessions_request_started_at")
                            ?: 0L

                    val sessionsRateLimitedUntil =
                        (preferencesLazy.value as PreferencesStore?)
                            ?.getLong("sessions_rate_limited_until")
                            ?: 0L

                    val currentTime = System.currentTimeMillis()

                    // The window counts only when both stored timestamps are non-zero and the
                    // current time lies strictly between them. With the last request at 1000 and a
                    // limit until 5000, now = 3000 marks the batch for retry and clears it, while
                    // now = 6000 sends it. A zero in either value always sends.
                    if (lastSessionsRequestStartedAt != 0L && sessionsRateLimitedUntil != 0L && currentTime > lastSessionsRequestStartedAt && currentTime < sessionsRateLimitedUntil) {
                        val sessionIds = SessionMapper.toIDs(it)
                        (target.fourth as SessionsRepository).markForRetry(sessionIds)
                        SessionsRepository.clearBatch(sessionIds)

                        SessionWorker.warn("You've reached the maximum number of requests in Sessions. You can read more about our rate limiting policy at this link: https://docs.instabug.com/docs/rate-limits")
                    } else {
                        // The request start time is saved before sending, so a later rate-limit
                        // window is measured from this request.
                        val requestStartedAt = System.currentTimeMillis()
                        (preferencesLazy.value as PreferencesStore?)
                            ?.putLong(requestStartedAt, "last_sessions_request_started_at")

                        val sessionIds = SessionMapper.toIDs(it)
                        // The callback keeps the worker, the batch and its ids for handling the
                        // response. The request runs on the current thread, so the batches are
                        // sent one after another.
                        val requestCallback =
                            SharedHandler(target, it, sessionIds, 9)
                        val sessionsService = target.fifth as SessionsService
                        val request = SessionMapper.toRequest(SessionMapper.toJson(it))
                        val callback = HolderTask(requestCallback, 9)
                        (sessionsService.networkManager as NetworkManager).doRequestOnSameThread(1, request, callback)
                    }
                }
            }

            // Types 25 to 28 set report text, flush high-priority events, fan out a session state,
            // and deliver one state change to one listener.
            25 -> setTextView()
            26 -> flushAndCountDown()
            27 -> updateListeners()
            28 -> dispatchStateChange()
            else -> {
                // Every other code shows the review flow, but only when the activity's trimmed
                // simple class name is "PlayCoreDialogWrapperActivity". The review task is wrapped
                // in a rating task and run on the "RATING_DIALOG_EXECUTOR" pool.
                val target = target as RatingPromptHandler
                val ctx = argument as Activity
                val simpleName = ctx::class.simpleName
                if (simpleName != null && simpleName.trim() == "PlayCoreDialogWrapperActivity") {
                    val reviewTask = ReviewFlowTask(6, target, ctx)
                    PoolProvider.runOn("RATING_DIALOG_EXECUTOR", RatingTask(1, target, reviewTask))
                }
            }
        }
    }

    // Stores or updates one UI trace, then once per trace increments the session's UI-trace count,
    // trims that session's finished traces and enforces the global store limit.
    private fun updateUiTrace() {
        val target = target as UiTraceManager
        val trace = argument as UiTraceModel

        val success: Boolean

        // There are three cases. A trace not yet stored queues a type 5 insert, a stored trace
        // with a session updates its row by id, and a stored trace without a session is skipped
        // with a log line.
        if (!UiTraceManager.hasFlag(trace, 1.toByte())) {
            // Not stored yet: insert it on the trace executor first
            val session = (target.sessionProvider as ApmSessionProvider).getCurrentSession()
            val sessionId = session?.id
            // The insert is queued on the manager's executor with the current APM session id,
            // which may be null, and success is read from flag bit 1 right after markProcessed.
            target.executor.execute(TaskRunnable(5, target, sessionId))
            UiTraceManager.markProcessed(trace)
            success = UiTraceManager.hasFlag(trace, 1.toByte())
        } else if (trace.sessionId != null) {
            val databaseManager = ApmServiceLocator.getUiTraceStore().first as DatabaseManager?
            val updatedRows = if (databaseManager == null) {
                0
            } else {
                databaseManager.openDatabase().update(
                    "apm_ui_traces",
                    SharedHandler.toContentValues(trace),
                    "id = ?",
                    arrayOf("" + trace.id)
                )
            }
            UiTraceManager.markProcessed(trace)

            // Success means at least one row matched the trace's id.
            success = updatedRows > 0
        } else {
            ApmLogger.logSdkDebug("UITrace was not updated. APM session is null")
            success = false
        }

        val sessionId = trace.sessionId
        if (success && sessionId != null) {
            // Counting happens once per trace: bit 1 requires the trace to be stored, and bit 4 is
            // set only after an increment that changed a row.
            if (UiTraceManager.hasFlag(trace, 1.toByte()) &&
                !UiTraceManager.hasFlag(trace, 4.toByte())
            ) {
                val uiTraceStore = ApmServiceLocator.getUiTraceStore()
                val settings = target.settings
                val sessionCounter = target.sessionCounter

                // Without a session counter, the counting and per-session trimming are skipped,
                // but the cleanup and global limit below still run.
                if (sessionCounter != null) {
                    var isTraceCounted = false
                    val databaseManager = ApmServiceLocator.getDatabaseManager()
                    if (databaseManager != null) {
                        synchronized(sessionCounter.lock) {
                            val database = databaseManager.openDatabase()
                            SessionMetaCounter.ensureSessionRow(database, sessionId)
                            isTraceCounted = sessionCounter.increment(
                                database,
                                sessionId,
                                "ui_traces_total_count",
                                1
                            ) > 0
                        }
                    }
                    if (isTraceCounted) {
                        trace.flags = trace.flags or 4
                    }

                    // The per-request cap defaults to 200 and passes through limitResolver before
                    // use.
                    val limitPerRequest = settings.preferences?.getLong("KEY_UI_TRACE_LIMIT_PER_REQUEST", 200L) ?: 200L
                    val resolvedLimit = settings.limitResolver.resolve(limitPerRequest)
                    val storeDatabaseManager = uiTraceStore.first as DatabaseManager?
                    // Drops completed traces of this session beyond the newest resolvedLimit ones
                    val deletedTraces = if (storeDatabaseManager != null) {
                        // With a cap of 200, a session with 250 finished traces (duration > 0)
                        // loses its 50 lowest ids. The session id is bound twice, once for the
                        // outer filter and once for the subquery.
                        val selectionArgs = arrayOf(sessionId, sessionId, resolvedLimit.toString())
                        storeDatabaseManager.openDatabase().delete(
                            "apm_ui_traces",
                            "session_id = ? AND duration > 0 AND id NOT IN (SELECT id FROM apm_ui_traces where session_id = ? AND duration > 0  ORDER BY id DESC LIMIT ? ) ",
                            selectionArgs
                        )
                    } else {
                        -1
                    }

                    // The dropped count grows by the number of rows deleted; -1 (no manager) and 0
                    // add nothing.
                    if (deletedTraces > 0) {
                        val droppedDatabaseManager = ApmServiceLocator.getDatabaseManager()
                        if (droppedDatabaseManager != null) {
                            synchronized(sessionCounter.lock) {
                                val database = droppedDatabaseManager.openDatabase()
                                sessionCounter.increment(database, sessionId, "ui_traces_dropped_count", deletedTraces)
                            }
                        }
                    }
                }

                val storeDatabaseManager = uiTraceStore.first as DatabaseManager?
                if (storeDatabaseManager != null) {
                    // Deletes unfinished traces (duration 0) that belong to other sessions; those
                    // of the current session are kept.
                    storeDatabaseManager.openDatabase().delete(
                        "apm_ui_traces",
                        "session_id != ? AND duration = 0 ",
                        arrayOf(sessionId)
                    )
                }

                // The store-wide limit defaults to 1000, is resolved the same way, and is applied
                // across all sessions.
                val storeLimit = settings.preferences?.getLong("KEY_UI_TRACE_STORE_LIMIT", 1000L) ?: 1000L
                uiTraceStore.trimToLimit(settings.limitResolver.resolve(storeLimit))
            }
        } else {
            // Reached when the insert or update failed or the trace has no session id, so no
            // counters change.
            ApmLogger.logSdkDebug("Session meta data was not updated. Failed to update UITrace")
        }
    }

    // Records the announcement as shown, then prepares and shows it if its screen is still alive.
    private fun showAnnouncement() {
        val target = target as AnnouncementPresenter
        val announcement = argument as Announcement

        // The cache update and the "last_announcement_time" write happen before the view check, so
        // they take effect even when nothing is shown.
        AnnouncementCacheManager.updateAnnouncement(announcement)

        if (AnnouncementsPreferences.getInstance() != null) {
            val announcementsPreferences = AnnouncementsPreferences.getInstance()
            val currentTimeMillis = TimeUtils.currentTimeMillis()
            val editor = (announcementsPreferences.editor as SharedPreferences.Editor?)

            if (editor != null) {
                editor.putLong("last_announcement_time", currentTimeMillis)
                editor.apply()
            }
        }

        // The view is held weakly; if it was collected or has no context, nothing further happens.
        val view = (target.viewReference as WeakReference<*>).get() as AnnouncementView?
        if (view != null && (view as BaseScreen).getViewContext() != null) {
            // For type 100 the assets table is emptied in a transaction under the helper's class
            // lock; endTransaction in finally rolls the delete back if it throws before being
            // marked successful.
            if (announcement.type == 100) { // WHATS_NEW
                synchronized(AnnouncementAssetsDbHelper::class.java) {
                    val dbManager = DatabaseManager.getInstance().openDatabase()

                    try {
                        dbManager.beginTransaction()
                        dbManager.delete("announcement_assets_table", null, null)
                        dbManager.setTransactionSuccessful()
                    } finally {
                        dbManager.endTransaction()
                    }
                }
            }

            // The asset cache is cleared for every announcement type once the view is live.
            AnnouncementAssetsManager.getInstance().clearCache()

            val activity = view as AnnouncementActivity
            // UI work is posted to the activity's main thread, because this runnable may run on a
            // background thread.
            activity.runOnUiThread(AnnouncementUiTask(activity))
        }
    }

    // Delivers a provider to a deferred holder exactly once and then passes it to the handler that
    // was waiting for it.
    private fun provideComponent() {
        val provider = target as DeferredProviderHolder
        val newProvider = argument as ValueProvider

        // A second delivery throws, because the delegate no longer holds the UNSET marker.
        if (provider.delegate !== DeferredProviderHolder.UNSET) {
            throw IllegalStateException("provide() can be called only once.")
        }

        // Taking the pending handler and setting the delegate happen together under the holder's
        // lock, and the handler is then called after the lock is released.
        val pendingHandler = synchronized(provider) {
            val handler = provider.pendingHandler
            provider.pendingHandler = null
            provider.delegate = newProvider
            handler
        }
        pendingHandler!!.handle(newProvider)
    }

    // Adds a provider to a set holder: before the values exist it is queued, afterwards its value
    // is resolved and added at once, both under the holder's lock.
    private fun enqueueProvider() {
        val provider = target as SetProviderHolder
        val valueProvider = argument as ValueProvider

        synchronized(provider) {
            if (provider.values == null) {
                provider.pendingProviders.add(valueProvider)
            } else {
                provider.values.add(valueProvider.get())
            }
        }
    }

    // Sets up the crash cache and crash preferences for the context given as target, loads cached
    // crashes and starts uploading if any are stored.
    private fun initCrashStore() {
        val context = target as Context

        // Both holders are replaced under the class lock on every call, so a repeated call
        // discards the earlier ones.
        synchronized(CrashCacheHolder::class.java) {
            CrashCacheHolder.instance = CrashCacheHolder(0)
            val preferencesHolder = HolderTask(10, false)
            preferencesHolder.payload = CoreServiceLocator.getSharedPreferences(context, "instabug_crash")
            HolderTask.crashPreferences = preferencesHolder
        }

        // The cache is loaded before the upload check; uploading starts only when crash reporting
        // is enabled and at least one crash is stored.
        CrashReportingManager.loadCache()

        if (CrashReportingState.isEnabled() && CrashesStore.getCount() > 0) {
            CrashesUploader.getInstance().start()
        }
    }

    // Posts a core event to every registered hub data store and logs any failure with the message
    // below.
    private fun delegateEvent() {
        val target = target as HubController
        val event = argument as CoreEvent
        // Any Throwable, Errors included, is turned into a failure result instead of propagating.
        val result: Any = try {
            CoreLogger.debug("[Hub] Controller received new event $event")
            CoreLogger.info("[Hub] Delegating event to registered stores ...", "IBG-Core")

            val registeredStores = target.stores
            // Entries that are not HubDataStore are skipped; stores of kind 0 receive task 19 and
            // all others task 20, each posted to its store.
            registeredStores.filterIsInstance<HubDataStore>().forEach { dataStore ->
                when (dataStore.kind) {
                    0 -> {
                        dataStore.post(StoreTask(19, dataStore, event))
                    }

                    else -> dataStore.post(StoreTask(20, dataStore, event))
                }
            }
            UnitValue.INSTANCE
        } catch (e: Throwable) {
            ResultFactory.failure(e)
        }
        ResultLogger.logFailure(
            6,
            result,
            "[Hub] Error while delegating new event to hub data stores.",
            null
        )
    }

    // Sets the hub's ALID, prepares its directory, initialises every store with it and then
    // publishes the directory on the controller.
    private fun initializeHub() {
        val target1 = target as HubController
        val hubConfig = target1.hubConfig
        val alid = argument as String
        val result: Any = try {
            CoreLogger.debug("[Hub] Hub is being initialized with ALID $alid")

            // The ALID is stored on the config first, because the directory below is built from
            // hubConfig.alid.
            hubConfig.alid = alid

            val context = DefaultLambdas.currentContext()
            // The directory is null when there is no current context, no hub cache directory, or
            // the factory returns null; each case logs an error.
            val alidDirectory = context?.let { CacheDirs.getHubDirectory(it) }?.let { file ->
                val directory = DirectoryFactory.fromFile(file)
                directory?.let { AlidDirectory(it, hubConfig.alid) }
            }

            if (alidDirectory != null) {
                CoreLogger.verbose("[Hub] ALID directory is being created $alidDirectory")

                val firstSelector = DirectorySelector(3)
                val firstAction = DirectoryAction(1)
                // Two directory passes run in a fixed order on the ALID directory, and the second
                // is logged as trimming to 100.
                DirectoryTask(6, firstAction, firstSelector).execute(alidDirectory)

                CoreLogger.info("[Hub] Directories is being trimmed to 100 limit", "IBG-Core")
                val trimSelector = DirectorySelector(1)
                val trimAction = DirectoryAction(2)
                DirectoryTask(6, trimAction, trimSelector).execute(alidDirectory)

                CoreLogger.verbose("[Hub] Registered stores is being initialized with $alidDirectory")

                // For each DataStore in this hub
                val registeredStores = target1.stores as Iterable<HubDataStore>
                // Each store's initialisation is submitted, then every future is awaited, so the
                // directory is assigned only after all stores finish. An exception from any get is
                // caught below and the assignment is skipped.
                val dataStoreInitializeCallbacks =
                    registeredStores.map { dataStore ->
                        dataStore.submit(StoreTask(17, dataStore, alidDirectory))
                    }

                // Make sure that all initialization tasks get finished
                dataStoreInitializeCallbacks.forEach { future ->
                    future.get()
                }
            } else {
                CoreLogger.error("[Hub] Directory creation produced null.", "IBG-Core")
            }

            // The directory is assigned even when it is null, so the controller always holds the
            // latest outcome.
            target1.directory = alidDirectory
            UnitValue.INSTANCE
        } catch (e: Throwable) {
            ResultFactory.failure(e)
        }
        ResultLogger.logFailure(
            6,
            result,
            "[Hub] Error while initializing hub controller.",
            null
        )
    }

    // Removes the launch or feature trace keys named by the argument while holding the recorder's
    // lock; any other argument removes nothing.
    private fun flushLaunchTraces() {
        val target = target as TraceRecorder
        val argument = argument as String
        synchronized(target.lock) {
            val traceKeys =
                if (argument == "record_sdk_launch_trace") SdkTraces.LAUNCH_TRACES
                else if (argument == "record_sdk_feature_trace") SdkTraces.FEATURE_TRACES
                else arrayOf<String>()
            val nonEmptyKeys = if (traceKeys.isEmpty()) null else traceKeys
            if (nonEmptyKeys != null) {
                target.traceStore.removeTraces(nonEmptyKeys)
            }
        }
    }

    // Saves the given trace list while holding the recorder's lock; a null list does nothing.
    private fun storeTraces() {
        val target = target as TraceRecorder
        val argument = argument as ArrayList<String>?
        synchronized(target.lock) {
            if (argument != null) {
                target.traceStore.saveTraces(argument)
            }
        }
    }

    // Sets the report screen's text to the argument; a null text view is skipped and a null
    // argument clears the text.
    private fun setTextView() {
        val textView: TextView? = (target as ReportScreen).textView

        textView?.text = argument as String?
    }

    // Uploads the events at HIGHEST priority, then counts down the latch so a waiting thread can
    // continue.
    private fun flushAndCountDown() {
        val target = target as FlushWorker
        try {
            val transportHolder = target.transportHolder
            val priority = EventPriority.HIGHEST
            val transportContext = transportHolder.contextFactory.forPriority(priority)
            // Only SQLException is caught here; the latch countdown follows it.
            TransportRuntimeHolder.getInstance().uploader.upload(transportContext, 1)
        } catch (e: SQLException) {
            // Upload failures are ignored; the latch is released regardless
        }
        (argument as CountDownLatch).countDown()
    }

    // Queues one type 28 task per session listener on that listener's executor, then records the
    // new state as the last known one.
    private fun updateListeners() {
        val target = target as SessionWorker
        val newState = argument as SessionState

        // The listener set stays locked during the fan-out, so the set cannot change while tasks
        // are being queued.
        synchronized(target.fourth as Set<*>) {
            (target.fourth as Set<SessionListener>).forEach { listener ->
                val lastKnownState = synchronized(target) {
                    // The previous state is read before the update below, so every listener gets
                    // the same previous state for this change.
                    target.fifth as SessionState?
                }
                val stateChange = StateTransition(newState, lastKnownState)
                val task = TaskRunnable(28, stateChange, listener)

                listener.executor.execute(task)
            }
        }

        // The new state is stored only after all listeners have been queued.
        synchronized(target) {
            target.fifth = newState
        }
    }

    // Invokes the started or ended session callback for one state transition; a null current state
    // does nothing.
    private fun dispatchStateChange() {
        val stateChange = target as StateTransition

        val state = stateChange.current as SessionState? ?: return

        if (state is SessionStarted) {
            // Reuse the cached started-session callback or create and cache a new one
            var callback: Any? = SessionCallbackProvider.startedCallbackRef?.get()
            // Double-checked lookup: the weak cache is read without a lock and again under the
            // class lock. A callback is created only when both the session store and config exist
            // and is cached weakly, so it can be rebuilt after garbage collection.
            if (callback == null) {
                synchronized(ApmServiceLocator::class.java) {
                    callback = SessionCallbackProvider.startedCallbackRef?.get()
                    if (callback == null) {
                        val sessionStore = SessionCallbackProvider.getSessionStore()
                        val created = if (sessionStore != null) {
                            val sessionConfig = SessionCallbackProvider.getSessionConfig()
                            if (sessionConfig != null) SessionCallbackInvoker(sessionStore, sessionConfig, 0) else null
                        } else {
                            null
                        }
                        if (created != null) {
                            SessionCallbackProvider.startedCallbackRef = WeakReference(created)
                        }
                        callback = created
                    }
                }
            }
            (callback as SessionCallback?)?.invoke(UnitValue.INSTANCE)
        } else if (state is SessionFinished) {
            // An ended callback fires only if the previous state is null or started, so a finish
            // after a finish is ignored; it receives the finished state paired with the previous
            // one.
            val sessionJustEnded = stateChange.previous as SessionState? // Can be SessionStarted or null

            if (sessionJustEnded == null || sessionJustEnded is SessionStarted) {
                // Reuse the cached ended-session callback or create and cache a new one
                var callback: Any? = SessionCallbackProvider.endedCallbackRef?.get()
                // Same double-checked creation as for the started callback, using mode 1 and its
                // own weak cache.
                if (callback == null) {
                    synchronized(ApmServiceLocator::class.java) {
                        callback = SessionCallbackProvider.endedCallbackRef?.get()
                        if (callback == null) {
                            val sessionStore = SessionCallbackProvider.getSessionStore()
                            val created = if (sessionStore != null) {
                                val sessionConfig = SessionCallbackProvider.getSessionConfig()
                                if (sessionConfig != null) SessionCallbackInvoker(sessionStore, sessionConfig, 1) else null
                            } else {
                                null
                            }
                            if (created != null) {
                                SessionCallbackProvider.endedCallbackRef = WeakReference(created)
                            }
                            callback = created
                        }
                    }
                }
                (callback as SessionCallback?)?.invoke(ValuePair(state, sessionJustEnded))
            }
        }
    }
}
