/*
 * Implements many callback interfaces in one class and routes each call by the constructor's kind
 * code, so the object given as target can be a dialog, fragment, activity, SDK delegate,
 * registrar, latch or another callback. The framework calls one interface method; where several
 * behaviours share that method, a when on kind picks the branch. The branch then casts target, and
 * usually the incoming argument, to the type it needs. The only state is the two constructor
 * values, and they never change. Because of the casts, a kind paired with the wrong target or
 * argument type fails with ClassCastException at the first cast.
 */
package app.core

import app.zalrero.ActionHandler
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.Window
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AnalyticsEvents
import appstate.AppState
import app.instabug.recording.AttachmentCleaner
import chat.MultiTypeHandler
import app.sdk.util.ApplicationHolder
import calendar.CalendarDay
import app.core.DateSelectionListener
import com.mireno.app.R
import com.mireno.app.ui.screens.deliveries.DeliveriesActivity
import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListFragment
import com.mireno.app.ui.screens.maps.dialog.dateselector.MapDateSelectorDialog
import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueFragment
import com.mireno.app.ui.screens.room.RoomActivity
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.ChipGroup
import com.google.firebase.appdistribution.FirebaseAppDistributionApiRegistrar
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.instabug.library.model.session.CoreSession
import com.instabug.library.model.session.SessionLocalEntity
import com.instabug.library.screenshot.ScreenshotCaptureService
import com.instabug.library.util.TaskDebouncer
import componentapi.ComponentContext
import app.reporting.ComponentFactory
import components.AnnotationVisitorResult
import configfetch.ComponentRegistry
import app.sync3.SyncCoordinator
import app.analytics.CrashlyticsHolder
import app.analytics.CrashlyticsListener
import app.analytics.ProcessInfoLogger
import app.installations.CrashReport
import app.db.cursor.DecryptingCursor
import app.db.cursor.StoredValue
import dbtasks.DbTask
import deferred.ComponentCallback
import deferred.ComponentResult
import deliveriesmenu.DeliveryPlannerClicked
import deliveriesmenu.DownloadsClicked
import deliveriesmenu.FilterClicked
import deliveriesmenu.RecoveryClicked
import deliveriesmenu.ZoneClicked
import deliveries.DeliveryRefreshEvent
import diagnosticsfactory.DiagnosticsFactory
import diagnosticsholder.DiagnosticsHolder
import diagnostics.db.FlagSource
import core.Disposable
import app.disposables.DisposableState
import dsn.DsnConfig
import dsn.DsnResult
import emitters.SessionSaveRequest
import evaluators.Evaluator
import executors.ExecutorProvider
import features.FeatureFlags
import feed.ActivityFeedFragment
import app.passport.ui.ActivityRefreshEvent
import app.util3.FileFinder
import flagtasks.FlagSyncTask
import functions.Mapper
import functions.Subscriber
import app.features.ReactiveHub
import app.profile.information.InformationFragment
import app.profile.information.PhotoCropIntent
import app.core5.ConfigParser
import instabugutils.DeviceInfo
import app.core5.IbgLogger
import app.core5.StoreUrlResolver
import app.intents.InviteListFragment
import invites.RefreshInvites
import lifecycle.ActivityLifecycleHandler
import locks.LockHolder
import merging.ConfigMapMerger
import metadata.SdkMetadata
import app.schema.Priority
import nonfatalmodel.NonFatalOccurrence
import nonfatalprovider.NonFatalsProvider
import operators.MaybeSource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import picker.PickerResult
import registry.RegistryTask
import app.report2.ChipSelectedEvent
import app.imagecrop.ActivityResult
import roomevents.RefreshRoom
import tasks.TaskRunnable
import app.tasks.TaskRunner
import app.delivery.scan.BarcodeResultMapper
import sdkcore.CoreDelegate
import sdkcore.CoreEventListener
import sdkcore.CoreTask
import sdkcore.DebouncedTask
import sdkcore.PlanFeaturesTask
import app.dispatch.PluginState
import app.dispatch.SdkCore
import app.dispatch.SdkState
import app.dispatch.TaggedHolder
import serialization.JsonSerializer
import app.settings.SessionConfigLoader
import sessionconfig.SettingsManager
import app.logging2.SessionInfo
import sources.Source
import storage.PrefsStore
import app.util2.ConfigProvider
import support.CrashReporter
import app.util2.Preconditions
import app.sync.SyncConfig
import app.tasks4.Continuation
import app.tasks4.OnCompleteListener
import app.tasks4.OnSuccessListener
import app.tasks4.Task
import time.LocalDate
import timestamps.TimestampTask
import app.token.TokenMappingConfig
import app.reporting.ActivityTracker
import app.reporting.LifecycleState
import userevents.UserEventRegistry
import app.core4.DateHelpers
import app.core4.DeviceType
import app.core4.ErrorReporter
import wrappers.TaskWrapper
import remoteconfig.ComponentContainer
import java.io.File
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

/**
 * Shared listener whose behaviour is chosen by [kind]; [target] is the object the callback works on.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) :
    OnSuccessListener<Any?>, OnCompleteListener<Any?>, Subscriber<Any?>, DateSelectionListener,
    Mapper<Any?, Any?>, ActivityResultCallback<Any?>, SwipeRefreshLayout.OnRefreshListener,
    ComponentFactory<Any?>, Toolbar.OnMenuItemClickListener, ChipGroup.OnCheckedChangeListener,
    ComponentCallback<Any?>, Continuation<Any?, Any?>, Evaluator<Any?> {

    /**
     * Converts the picked calendar day to the date type that the map date dialog expects and
     * passes it to the dialog's interval update with false as the second argument.
     */
    override fun onDateChanged(date: CalendarDay) {
        val dialog = target as MapDateSelectorDialog
        val day: LocalDate = date.date
        dialog.updateIntervalForDate(DateHelpers.toDate(day), false)
    }

    /**
     * The fragment parameter holds the emitted value: an AppState for kind 4, a Boolean for 6, a
     * PickerResult for 9 and a LifecycleState for 24. Any other kind takes the target as a
     * screenshot capture service and calls stopForeground(true), which also removes its
     * notification.
     */
    override fun accept(fragment: Any?) {
        when (kind) {
            4 -> {
                val delegate = target as CoreDelegate
                val appState = fragment as AppState
                // A START value runs two blocks in order: this background cleanup block first,
                // then the session setup in the else-if branch below, because FINISH is checked
                // separately.
                if (appState == AppState.START) {
                    val flagSource = DiagnosticsFactory.instance.flagSource()
                    FlagSource.executor().execute(FlagSyncTask(flagSource, 25))
                    // Only the construction of the wrapper happens under the LockHolder class
                    // lock. The wrapper is built even when the feature check below fails, and in
                    // that case it is never run.
                    val diagnosticsTask = synchronized(LockHolder::class.java) {
                        TaskWrapper(7, false)
                    }
                    // The diagnostics task runs only when the INSTABUG flag is enabled, on a
                    // single-thread executor looked up by name while LockHolder.lock is held.
                    if (FeatureFlags.isEnabled("INSTABUG")) {
                        val executor: Executor = synchronized(LockHolder.lock) {
                            ExecutorProvider.getSingleThreadExecutor("ibg-diagnostics-executor")
                        }
                        executor.execute(TaskRunner(diagnosticsTask, 27))
                    }
                    val registry = DiagnosticsHolder.registry
                    registry.executor.execute(RegistryTask(registry, 1))

                    // Delete non-fatal state files that no stored occurrence refers to any more
                    val nonFatalState = NonFatalsProvider.getState()
                    // With no non-fatal state, both file cleanup and row cleanup are skipped,
                    // because the second block reads the same provider.
                    if (nonFatalState != null) {
                        val stateFiles = FileFinder.findFiles("files:non_fatal_state:")
                        val occurrences = nonFatalState.repository.occurrenceStore
                        val stateFileNames = ArrayList<String>()
                        // If the occurrence database is null, stateFileNames stays empty. No file
                        // can then match a stored name, so every file found is passed to delete().
                        if (occurrences.db != null) {
                            var cursor: DecryptingCursor? = null
                            try {
                                // Reads only the state_file column of every non_fatal_occurrence
                                // row, with no selection filter, so the result holds all file
                                // names still referenced by stored occurrences.
                                cursor = occurrences.db.query(
                                    "non_fatal_occurrence",
                                    arrayOf("state_file"),
                                    null,
                                    ArrayList()
                                )
                                if (cursor != null) {
                                    val rows = cursor.rawCursor
                                    if (rows.moveToFirst()) {
                                        do {
                                            stateFileNames.add(cursor.getString(rows.getColumnIndexOrThrow("state_file")))
                                        } while (rows.moveToNext())
                                    }
                                }
                                if (cursor != null) {
                                    cursor.close()
                                }
                            } catch (e: Exception) {
                                IbgLogger.logException(
                                    "IBG-Core",
                                    "Something went wrong while getting non fatal state files",
                                    e
                                )
                            } finally {
                                if (cursor != null && !cursor.rawCursor.isClosed) {
                                    cursor.close()
                                }
                            }
                        }
                        if (!stateFiles.isEmpty()) {
                            // For each file, the part of its name after the marker is the key to
                            // look for. The 16 is the length of "non_fatal_state:", so a name
                            // ending in "non_fatal_state:abc" gives "abc". If the marker is
                            // missing, indexOf returns -1 and the key starts at character 15, or
                            // substring throws for names shorter than 15 characters.
                            fileLoop@ for (file in stateFiles as ArrayList<File>) {
                                try {
                                    for (name in stateFileNames) {
                                        // A stored name that contains the key keeps the file: the
                                        // labelled continue goes to the next file and skips
                                        // deletion. An empty key is contained in every string, so
                                        // such a file survives whenever at least one name was
                                        // read.
                                        if (name.contains(
                                                file.name.substring(file.name.indexOf("non_fatal_state:") + 16)
                                            )
                                        ) {
                                            continue@fileLoop
                                        }
                                    }
                                    // The result of delete() is only logged. The continue skips
                                    // the "not deleted" message, so exactly one of the two
                                    // messages is written for each file that reaches this point.
                                    if (file.delete()) {
                                        IbgLogger.logVerbose("IBG-Core", "file " + file.name + " is deleted")
                                        continue
                                    }
                                    IbgLogger.logVerbose("IBG-Core", "file " + file.name + " is not deleted")
                                } catch (e: Exception) {
                                    IbgLogger.logError(
                                        "IBG-Core",
                                        "Error: " + e.message + " while cleaning stale non fatals state files"
                                    )
                                    CrashReporter.report(0, "can't clean Stale non fatals State Files", e)
                                }
                            }
                        }
                    }

                    // Delete non-fatals that have no occurrences left
                    val nonFatalState2 = NonFatalsProvider.getState()
                    // This second pass runs after the file cleanup. It removes non_fatal rows
                    // whose id has no occurrences left, binding the id as a query argument rather
                    // than splicing it into the where clause.
                    if (nonFatalState2 != null) {
                        val repository = nonFatalState2.repository
                        for (nonFatal in repository.nonFatalStore.allNonFatals() as ArrayList<NonFatalOccurrence>) {
                            if (repository.getOccurrences(nonFatal.id).isEmpty()) {
                                val nonFatalId = nonFatal.id
                                val db = repository.nonFatalStore.db
                                // Each row is deleted in its own try, so one failed delete is
                                // logged and the remaining non-fatals are still checked. With a
                                // null database nothing is deleted.
                                if (db != null) {
                                    try {
                                        val args = ArrayList<StoredValue>()
                                        args.add(StoredValue(nonFatalId.toString(), true))
                                        db.delete("non_fatal", "id = ?", args)
                                    } catch (e: Exception) {
                                        IbgLogger.logException(
                                            "IBG-Core",
                                            "Something went wrong while deleting non-fatals",
                                            e
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // On FINISH, the current time is handed to the file logger's executor before the
                // core is put to sleep. A missing logger, or an exception while posting, is logged
                // and does not stop the steps that follow.
                if (appState == AppState.FINISH) {
                    val currentTimeMillis = System.currentTimeMillis()
                    try {
                        if (IbgLogger.fileLogger != null) {
                            val worker = IbgLogger.fileLogger
                            (worker.executor as Executor).execute(TimestampTask(worker, currentTimeMillis, 3))
                        }
                    } catch (e: Exception) {
                        Log.e("IBG-Core", e.message, e)
                    }
                    val pluginsLock = com.instabug.library.core.plugin.f.a
                    // The check is read while holding the shared lock object. A false result posts
                    // a CoreTask built on the delegate to the executor provider.
                    val pluginsActive = synchronized(pluginsLock) {
                        com.instabug.library.core.plugin.f.e()
                    }
                    if (!pluginsActive) {
                        ExecutorProvider.postTask(CoreTask(delegate, 0))
                    }
                    // When the SDK state is DISABLED, the delegate refreshes its state right away
                    // instead of waiting for a later call.
                    if ((TaggedHolder.getInstance().state as SdkState) == SdkState.DISABLED) {
                        delegate.updateState()
                    }
                    // Plugins are put to sleep under the same lock as the check above.
                    // PluginState.current is cleared only when the "sleep()" check passes.
                    synchronized(pluginsLock) {
                        if (com.instabug.library.core.plugin.f.c("sleep()")) {
                            for (plugin in com.instabug.library.core.plugin.f.b as ArrayList<com.instabug.library.core.plugin.a_2>) {
                                plugin.sleepIfPossible()
                            }
                            PluginState.current = null
                        }
                    }
                } else if (appState == AppState.START) {
                    // On START, the session sync configuration is parsed from the stored JSON
                    // under ib_sessions_sync_configurations. It falls back to "{}" when the
                    // settings request or the preferences store is null, so with nothing stored
                    // the parser receives "{}".
                    val settingsRequest = com.google.firebase.concurrent.j.n()
                    val emptyConfig = "{}"
                    val syncConfig: SyncConfig
                    if (settingsRequest != null) {
                        val prefs = SettingsManager.getInstance().preferences as PrefsStore?
                        syncConfig = ConfigParser.parse(
                            if (prefs != null) prefs.getString("ib_sessions_sync_configurations", "{}") else emptyConfig
                        )
                    } else {
                        syncConfig = ConfigParser.parse("{}")
                    }
                    (delegate.syncHolder as SyncCoordinator).configuration = syncConfig
                    val context = delegate.appContext()
                    // The context is read back through a weak reference. If it has already been
                    // cleared, versionCode becomes -1 instead of failing.
                    val reference: Reference<Context> = WeakReference(context)
                    val versionName = DeviceInfo.versionName()
                    val referencedContext = reference.get()
                    val versionCode = if (referencedContext != null) DeviceInfo.versionCode(referencedContext) else -1L
                    val sessionUuid: String? = AnalyticsEvents.getInstance().uuid
                    // The session uuid and app version are packed into a SessionInfo and written
                    // on the file logger's executor. Posting errors are logged and swallowed, just
                    // as in the FINISH branch.
                    val info = SessionInfo(1)
                    info.uuid = sessionUuid
                    info.versionName = versionName
                    info.versionCode = versionCode
                    try {
                        if (IbgLogger.fileLogger != null) {
                            val worker = IbgLogger.fileLogger
                            (worker.executor as Executor).execute(TaskRunnable(7, worker, info))
                        }
                    } catch (e: Exception) {
                        Log.e("IBG-Core", e.message, e)
                    }
                    (delegate.debouncer as TaskDebouncer).debounce(DebouncedTask(delegate, 3))
                    // The event-bus subscription is created only while none is stored, so repeated
                    // START events keep a single CoreEventListener subscribed instead of adding
                    // another.
                    if (delegate.subscription == null) {
                        delegate.subscription = ReactiveHub.bus.subscribe(CoreEventListener(delegate, 0))
                    }
                    // The delegate's state is updated before the plugins are woken under the
                    // plugin lock, and they are woken only if the "wake()" check passes.
                    delegate.updateState()
                    val pluginsLock = com.instabug.library.core.plugin.f.a
                    synchronized(pluginsLock) {
                        if (com.instabug.library.core.plugin.f.c("wake()")) {
                            for (plugin in com.instabug.library.core.plugin.f.b as ArrayList<com.instabug.library.core.plugin.a_2>) {
                                plugin.wakeIfPossible()
                            }
                        }
                    }
                    // Plan features are requested only through a still-live context. A missing
                    // reference does nothing silently, while a cleared reference logs an error.
                    val contextRef = delegate.contextRef as WeakReference<Context>?
                    if (contextRef != null) {
                        val planContext = contextRef.get()
                        if (planContext != null) {
                            ExecutorProvider.postTask(PlanFeaturesTask(planContext, 0))
                        } else {
                            IbgLogger.logError("IBG-Core", "Couldn't fetch plan features because Context was null.")
                        }
                    }
                }
            }

            // For kind 6, the target is a string array whose first element is the message. It is
            // logged at error level when the emitted Boolean is false and at debug level when it
            // is true.
            6 -> {
                val booleanValue = fragment as Boolean
                val messages = target as Array<String>
                if (!booleanValue) {
                    IbgLogger.logError("IBG-Core", messages[0])
                } else {
                    IbgLogger.logDebug("IBG-Core", messages[0])
                }
            }

            // For kind 9, action 1 stores -1 and returns without calling proceed. Action 2 applies
            // the picked uri. Action 0 clears attachments and then applies the uri. Action 4
            // clears attachments and applies null. Action 3 only clears attachments. Any other
            // action returns early. Actions 0, 2, 3 and 4 end with holder.proceed().
            9 -> {
                val pickerResult = fragment as PickerResult
                val holder = target as ApplicationHolder
                val action = pickerResult.action
                if (action == 1) {
                    com.instabug.bug.i.d().d_2 = -1
                } else {
                    val uri = pickerResult.uri
                    if (action != 2) {
                        if (action != 0) {
                            if (action == 4) {
                                AttachmentCleaner.getInstance().clear()
                                ApplicationHolder.applyImageUri(null)
                            } else {
                                if (action != 3) {
                                    return
                                }
                                AttachmentCleaner.getInstance().clear()
                            }
                        } else {
                            AttachmentCleaner.getInstance().clear()
                            ApplicationHolder.applyImageUri(uri)
                        }
                    } else {
                        ApplicationHolder.applyImageUri(uri)
                    }
                    holder.proceed()
                }
            }

            // On RESUMED, the current fragment comes from the tracker's weak reference if it is
            // still alive, and from a search otherwise. Only a bottom-sheet dialog that is
            // resumed, not being removed and not detached yields a window. The handler is reset
            // and reattached only when both that window and a current activity exist.
            24 -> {
                val handler = target as ActivityLifecycleHandler
                val state = fragment as LifecycleState
                if (state == LifecycleState.RESUMED) {
                    val tracker = ActivityTracker.instance
                    val fragmentRef = tracker.fragmentRef
                    val current: Any?
                    if (fragmentRef != null && fragmentRef.get() != null) {
                        current = tracker.fragmentRef.get()
                    } else {
                        current = tracker.findFragment()
                    }
                    if (current is BottomSheetDialogFragment) {
                        val dialogFragment = current as DialogFragment
                        var window: Window? = null
                        if (dialogFragment.dialog != null && dialogFragment.isResumed &&
                            !dialogFragment.isRemoving && !dialogFragment.isDetached
                        ) {
                            window = dialogFragment.dialog!!.window
                        }
                        val activity = ActivityTracker.instance.currentActivity()
                        if (activity != null && window != null) {
                            handler.reset()
                            handler.attach(activity, window)
                        }
                    }
                } else if (state == LifecycleState.DETACHED) {
                    handler.reset()
                    val activity = ActivityTracker.instance.currentActivity()
                    if (activity != null) {
                        handler.attach(activity, null)
                    }
                }
            }

            else -> {
                (target as ScreenshotCaptureService).stopForeground(true)
            }
        }
    }

    /**
     * Wraps the incoming Pair and the target activity in a PairTask with code 5 and returns it as
     * a MaybeSource. The argument must be an android.util.Pair, or the cast fails.
     */
    override fun apply(r: Any?): Any? {
        val pair = r as Pair<*, *>
        val loader = PairTask(5, pair, target as Activity)
        return MaybeSource(loader)
    }

    /**
     * For kind 18, the component delivered by the provider is stored in the holder's
     * nativeComponent, with a debug log when that level is enabled. Other kinds register the
     * target as a rollouts subscriber.
     */
    override fun onComponentReady(componentProvider: ComponentResult<Any?>) {
        when (kind) {
            18 -> {
                val holder = target as CrashlyticsHolder
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                val component = componentProvider.get() as CrashlyticsHolder
                holder.nativeComponent.set(component)
            }

            else -> {
                // The listener is added to the handler's subscriber set before the registry fetch
                // starts. The completion callback then runs on the handler's executor as a DbTask
                // that holds the handler, the fetch task and the listener.
                val handler = (componentProvider.get() as ComponentContainer).get("firebase").rolloutsHandler
                val subscribers = handler.subscribers as MutableSet<Any?>
                val listener = target as CrashlyticsListener
                subscribers.add(listener)
                val task = (handler.registry as ComponentRegistry).fetch()
                val registration = DbTask(handler, task, listener, 17)
                task.addOnCompleteListener(handler.executor as Executor, registration)
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
                }
            }
        }
    }

    /**
     * Validates the target's DSN string. It requires a non-null value with an http or https
     * scheme, a non-empty first part of the user info split on ":", and a project id taken from
     * the last path segment. Any failure, including a null path or an invalid rebuilt URI, is
     * rethrown as IllegalArgumentException with the original as its cause.
     */
    override fun evaluate(): Any? {
        val dsn = (target as DsnConfig).dsn
        val result = DsnResult()
        try {
            Preconditions.requireNonNull(dsn, "The DSN is required.")
            val uri = URI(dsn).normalize()
            val scheme = uri.scheme
            if (!"http".equals(scheme, ignoreCase = true) && !"https".equals(scheme, ignoreCase = true)) {
                val message = "Invalid DSN scheme: $scheme"
                throw IllegalArgumentException(message)
            }
            val userInfo = uri.userInfo
            if (userInfo == null || userInfo.isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: No public key provided.")
            }
            val keys = userInfo.split(":")
            val publicKey = keys[0]
            if (publicKey.isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: No public key provided.")
            }
            if (keys.size > 1) {
                val secretKey = keys[1]
            }
            // Project id worked example: path "/42/" is trimmed to "/42", lastIndexOf("/") is 0,
            // so basePath is "/" and projectId is "42", giving an API path of "/api/42". An empty
            // path gives an empty project id and fails.
            var path = uri.path
            if (path.endsWith("/")) {
                path = path.substring(0, path.length - 1)
            }
            val projectIdStart = path.lastIndexOf("/") + 1
            var basePath = path.substring(0, projectIdStart)
            if (!basePath.endsWith("/")) {
                basePath = basePath + "/"
            }
            val projectId = path.substring(projectIdStart)
            if (projectId.isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: A Project Id is required.")
            }
            val host = uri.host
            val port = uri.port
            val apiPath = basePath + "api/" + projectId
            // Rebuilding the URI from scheme, host, port and API path makes a malformed
            // combination throw here, and it is wrapped by the catch below.
            URI(scheme, null, host, port, apiPath, null, null)
            return result
        } catch (e: Throwable) {
            throw IllegalArgumentException(e)
        }
    }

    /**
     * Kind 13 builds the app-distribution component and every other kind builds the Crashlytics
     * component. Both pass the container, which must be an AnnotationVisitorResult, to the
     * registrar's static factory.
     */
    override fun create(container: ComponentContext): Any? {
        return when (kind) {
            13 -> FirebaseAppDistributionApiRegistrar.a(
                target as FirebaseAppDistributionApiRegistrar,
                container as AnnotationVisitorResult
            )

            else -> CrashlyticsRegistrar.a(
                target as CrashlyticsRegistrar,
                container as AnnotationVisitorResult
            )
        }
    }

    /**
     * Builds a SessionLocalEntity for the target session and emits it to the request's downstream
     * at most once. Without an application context, nothing is built or emitted.
     */
    fun emitSessionEntity(emitter: SessionSaveRequest) {
        val context = SdkCore.appContext()
        // When device data collection is off, os, device, appVersion and locale are stored as
        // null, and the flag itself is saved in the entity.
        val collectDeviceData = FeatureFlags.shouldCollectDeviceData()
        val configContext = SdkCore.appContext()
        val syncConfig: SyncConfig? = if (configContext != null) {
            SessionConfigLoader.load(configContext)
        } else {
            null
        }
        // Sync counts as enabled for mode 1 or 2. A missing context or configuration gives mode 0,
        // so it is disabled.
        val syncMode = if (syncConfig != null) syncConfig.mode else 0
        val syncEnabled = syncMode == 2 || syncMode == 1
        if (context != null) {
            val session = target as CoreSession
            val id = session.id
            val os = if (collectDeviceData) "SDK Level " + Build.VERSION.SDK_INT else null
            val device = if (collectDeviceData) DeviceType.deviceName() else null
            val startTime = AnalyticsEvents.getInstance().startTime
            // The start time is treated as seconds, because the current millisecond time is
            // divided by 1000. A start of 1000 with a current time of 1,060,000 ms gives a
            // duration of 60. A start time of 0 gives 0.
            val duration = if (startTime != 0L) System.currentTimeMillis() / 1000L - startTime else 0L
            val startTimestamp = AnalyticsEvents.getInstance().startTime
            val appVersion = if (collectDeviceData) SdkMetadata.appVersion() else null
            val locale = if (collectDeviceData) SdkMetadata.locale() else null
            val uuid = DeviceInfo.uuid(context)
            // A JSON failure while serializing user events is logged and saved as "[]" instead of
            // dropping the session.
            val userEvents = try {
                val events = UserEventRegistry.getInstance().events
                com.instabug.survey.c_2.a(ArrayList(events)).toString()
            } catch (e: JSONException) {
                IbgLogger.logException("IBG-Core", "parsing user events got error: " + e.message, e)
                "[]"
            }
            // Attribute values are replaced by their merged map before serializing. An empty map
            // is stored as "{}".
            val attributes = MultiTypeHandler.from(ConfigProvider.context())
            val merger = ConfigMapMerger()
            var customAttributeKeys = "[]"
            attributes.values = merger.merge(attributes.values)
            val attributeMap = attributes.values as HashMap<*, *>
            val customAttributes: String
            if (attributeMap.size != 0) {
                val serializer = JsonSerializer()
                serializer.map = attributeMap
                customAttributes = serializer.toString()
            } else {
                customAttributes = "{}"
            }
            val eventKeys = LinkedHashSet<String>()
            val eventKeysArray = JSONArray()
            for (key in eventKeys) {
                eventKeysArray.put(key)
            }
            val userEventKeys = eventKeysArray.toString()
            // Attributes are loaded and merged a second time to list their keys as a JSON array.
            // The value stays "[]" when there are none.
            val keyedAttributes = MultiTypeHandler.from(ConfigProvider.context())
            keyedAttributes.values = ConfigMapMerger().merge(keyedAttributes.values)
            val keyedMap = keyedAttributes.values as HashMap<*, *>
            if (keyedMap.size != 0) {
                val keysArray = JSONArray()
                for (key in keyedMap.keys as Set<String>) {
                    keysArray.put(key)
                }
                customAttributeKeys = keysArray.toString()
            }
            val usersPageEnabled = FeatureFlags.isUsersPageEnabled()
            val settings = if (com.google.firebase.concurrent.j.n() != null) {
                SettingsManager.getInstance().preferences as PrefsStore?
            } else {
                null
            }
            // The first-session flag is 1 when the preferences store is unavailable or
            // ib_is_first_session is still true (its default), and 0 otherwise.
            val firstSession = if (settings != null) {
                if (settings.getBoolean("ib_is_first_session", true)) 1 else 0
            } else {
                1
            }
            val appToken = SdkMetadata.appToken()
            val mappedToken = TokenMappingConfig.instance.mappedToken()
            var productionUsage: String? = null
            // Production usage JSON is built only when that feature is available. The store URL
            // falls back to "other", and enabled flags are recorded for bugs, surveys, feature
            // requests and APM. A JSON error leaves the field null.
            if (FeatureFlags.isAvailable("PRODUCTION_USAGE_DETECTION")) {
                val usage = JSONObject()
                val storeUrl = StoreUrlResolver.resolve(SdkCore.appContext())
                try {
                    if (storeUrl != null) {
                        usage.put("store_url", storeUrl)
                    } else {
                        usage.put("store_url", "other")
                    }
                    val features = JSONObject()
                    val bugs = JSONObject()
                    bugs.put("enabled", FeatureFlags.isEnabled("BUG_REPORTING"))
                    features.put("bugs", bugs)
                    val surveys = JSONObject()
                    surveys.put("enabled", FeatureFlags.isEnabled("SURVEYS"))
                    features.put("surveys", surveys)
                    val featureRequests = JSONObject()
                    featureRequests.put("enabled", FeatureFlags.isEnabled("FEATURE_REQUESTS"))
                    features.put("feature_requests", featureRequests)
                    val apm = JSONObject()
                    apm.put("enabled", FeatureFlags.isApmEnabled())
                    features.put("apm", apm)
                    usage.put("features", features)
                    productionUsage = usage.toString()
                } catch (e: JSONException) {
                    // the session is saved without production usage data
                }
            }
            val stitchedSessionLead = session.isStitchedSessionLead
            val entity = SessionLocalEntity(
                id, os, device, duration, startTimestamp, appVersion, locale, "13.1.2", uuid,
                userEvents, customAttributes, userEventKeys, customAttributeKeys, usersPageEnabled,
                firstSession, appToken, mappedToken, collectDeviceData, productionUsage,
                stitchedSessionLead, syncEnabled
            )
            // getAndSet both reads the emitter and marks it DISPOSED, so a repeated call sees
            // DISPOSED and emits nothing.
            val current = emitter.get()
            val disposed = DisposableState.DISPOSED
            if (current !== disposed) {
                val previous = emitter.getAndSet(disposed) as Disposable?
                if (previous !== disposed) {
                    val downstream = emitter.downstream
                    // If the mapper throws, fatal errors are rethrown and others go to
                    // downstream.onError. No source is subscribed when downstream is already
                    // disposed. In every path the finally block disposes the previously held
                    // Disposable.
                    try {
                        val source: Source
                        try {
                            source = (downstream.mapper as EntityMapper).apply(entity) as Source
                        } catch (e: Throwable) {
                            ErrorReporter.throwIfFatal(e)
                            downstream.onError(e)
                            return
                        }
                        if (!downstream.isDisposed) {
                            source.subscribe(downstream)
                        }
                    } finally {
                        if (previous != null) {
                            previous.dispose()
                        }
                    }
                }
            }
        }
    }

    /**
     * A crop result is forwarded to the fragment's view model only when it has no error. Failed
     * results are dropped without notice.
     */
    override fun onActivityResult(result: Any?) {
        val result2 = result as ActivityResult
        val fr = target as InformationFragment
        if (result2.error == null) {
            fr.viewModel().onEvent(PhotoCropIntent(result2.value))
        }
    }

    /**
     * Only the urgent chip maps to urgent priority. The normal chip, any other id, and the id
     * reported when no chip is checked all map to normal.
     */
    override fun onCheckedChanged(chipGroup: ChipGroup, id: Int) {
        val fr = target as ReportIssueFragment
        val priority =
            when (id) {
                fr.binding().urgentChip.id -> Priority.urgent
                fr.binding().normalChip.id -> Priority.normal
                else -> Priority.normal
            }

        fr.viewModel().onEvent(ChipSelectedEvent(priority))
    }

    /**
     * The announcement preferences are marked synced whenever the task completes, whether it
     * succeeded or failed.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as AnnouncementRecipients).preferences.isSynced = true
    }

    /**
     * Each known toolbar item sends its own event to the deliveries view model. The method returns
     * true even for unknown ids, so every click is reported as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = target as DeliveriesActivity
        when (item.itemId) {
            R.id.action_filter -> activity.viewModel().onEvent(FilterClicked)
            R.id.action_downloads -> activity.viewModel().onEvent(DownloadsClicked)
            R.id.action_zone -> activity.viewModel().onEvent(ZoneClicked)
            R.id.action_delivery_planner -> activity.viewModel().onEvent(DeliveryPlannerClicked)
            R.id.action_recovery -> activity.viewModel().onEvent(RecoveryClicked)
        }
        return true
    }

    /**
     * Each kind sends its screen's refresh event. Any kind not listed is treated as the scheduling
     * fragment, which refreshes directly.
     */
    override fun onRefresh() {
        when (kind) {
            11 -> (target as InviteListFragment).viewModel().onEvent(RefreshInvites)
            12 -> (target as ActivityFeedFragment).viewModel().onEvent(ActivityRefreshEvent)
            17 -> (target as RoomActivity).viewModel().onEvent(RefreshRoom)
            26 -> (target as DeliveriesListFragment).viewModel().onEvent(DeliveryRefreshEvent)
            else -> (target as SchedulingFragment).refresh()
        }
    }

    /**
     * Kinds 0 and 1 pass the result to an ActionHandler and kind 3 to a ResultCallback. Kind 20
     * and every other kind pass it to a BarcodeResultMapper.
     */
    override fun onSuccess(logger: Any?) {
        when (kind) {
            0 -> (target as ActionHandler).invoke(logger)
            1 -> (target as ActionHandler).invoke(logger)
            3 -> (target as ResultCallback).invoke(logger)
            20 -> (target as BarcodeResultMapper).invoke(logger)
            else -> (target as BarcodeResultMapper).invoke(logger)
        }
    }

    /**
     * For kind 22, a successful enqueue deletes the report file, logging whether the delete
     * worked, and the method returns true. A failed task is logged with its exception and returns
     * false. Any other kind counts down the target latch and returns null.
     */
    override fun then(i1: Task<Any?>): Any? {
        when (kind) {
            22 -> {
                val enqueued: Boolean
                if (i1.isSuccessful) {
                    val report = i1.result as CrashReport
                    val logger = ProcessInfoLogger.instance
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId)
                    val reportFile = report.file
                    if (reportFile.delete()) {
                        logger.debug("Deleted report file: " + reportFile.path)
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + reportFile.path, null)
                    }
                    enqueued = true
                } else {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        i1.exception
                    )
                    enqueued = false
                }
                return enqueued
            }

            else -> {
                (target as CountDownLatch).countDown()
                return null
            }
        }
    }
}
