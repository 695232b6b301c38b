/*
 * Collects many unrelated callback and helper roles in one class whose behaviour is selected by an
 * integer kind and an untyped target object. Each constructor fixes the kind and either builds the
 * target or accepts one from the caller. Each interface method then casts target to the single
 * type it needs, such as a lock, a formatter, a fragment, a sync manager or a session connector.
 * The result or side effect comes from calling into that object. Methods that serve more than one
 * role, such as onSucceeded, onFailed and accept(value), also branch on kind. A method used with
 * an instance built for a different role fails with a ClassCastException on that cast, so kind and
 * target must be chosen together when the instance is created.
 */
package background

import actions.SubmitAction
import addcomment.AddCommentFragment
import analytics.MeasurementEventListener
import android.app.ActivityManager
import android.graphics.Bitmap
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.core.content.ContextCompat
import apmsessions.SessionSyncManager
import apmsync.SyncCallback
import appstate.StateItem
import binder.BaseProxy
import binder.ParcelHelper
import bugreporting.ReportPresenter
import bugs.BugReport
import bugviews.ReportView
import calendar.CalendarDay
import calendarui.DayLabelFormatter
import capture.ScreenshotRequest
import clients.RemoteClient
import com.mireno.app.ui.screens.maps.MapFragment
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.d0_2
import com.google.android.gms.internal.measurement.i0_2
import com.instabug.featuresrequest.R
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.networkv2.RateLimitedException
import com.instabug.library.networkv2.RequestResponse
import config.AppModule
import core.AppContext
import app.dispatch.SdkState
import app.dispatch.TaggedHolder
import core.WhenMappings
import dialogs.LoadingDialog
import enums.IntEnums
import errors.ErrorReporter
import events.PushEvent
import format.DateFormatter
import format.DateFormatterBuilder
import frprefs.FeaturePreferences
import frsettings.FeatureRequestSettings
import headers.RequestDecorator
import inject.SingletonProvider
import lambdas.Producer
import locator.ApmServiceLocator
import locator.ApmSuppliers
import logging.Logger
import logs.SdkLogger
import measurement.MeasurementContainer
import measurement.ServiceConnector
import models.Comment
import modules.ModuleFactory
import network.NetworkRequest
import network.request.RequestBuilder
import network.request.RequestCallback
import network.RequestParameter
import operations.Operation
import phonemeta.NumberDescription
import playapi.ApiClient
import playapi.ApiClientImpl
import playapi.ApiRequest
import playapi.ApiResultCallback
import playapi.ApiService
import prefs.PrefsProvider
import reactive.ItemConsumer
import app.diagnostics.ErrorListener
import remote.ProviderFactory
import background.TaskDispatcher as ReportingTaskDispatcher
import app.util2.LazyFactory
import app.util2.TaskRunnable
import screenshots.ScreenshotListener
import service.FeatureRequestService
import session.SessionManager
import session.SessionState
import sessions.SessionController
import sizing.ViewSizeProvider
import app.core.state.ComputePool
import streaming.StreamingDelayEvent
import support.CallbackDispatcher
import sync.SyncEventHandler
import toggles.ToggleListener
import togglestate.ToggleChanged
import togglestate.ToggleViewModel
import apm.traces.ApmTraceWorker
import userinfo.UserInfo
import util.Helpers
import app.toolbar.Lockable
import wiring.WiringFactory
import app.util.CallbackAdapter
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * The interfaces are implemented side by side, but any given instance can serve only the ones
 * whose target cast matches what its constructor stored, so every caller relies on the kind it
 * built the instance with.
 */
class TaskDispatcher : ViewSizeProvider, ErrorListener, Lockable, DayLabelFormatter, ScreenshotListener,
    RequestCallback, ToggleListener, SubmitAction, ItemConsumer {
    /**
     * Set exactly once by each constructor, and read only by onSucceeded, onFailed and
     * accept(value) to pick a branch.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the role object. It is cast at each use, so its runtime type must match the methods
     * that will be called on this instance.
     */
    @JvmField
    var target: Any? = null

    /**
     * Builds the target from the kind alone. Any kind not listed, including the 0 used by
     * getInstance, gets a new NetworkManager.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.target = when(kind) {
            2 -> TaggedHolder(2, 0.toByte())
            6 -> ReentrantReadWriteLock()
            // Kind 7 builds a formatter from the single pattern letter "d" in the device's default
            // locale at construction time, so a later change of locale does not affect this
            // instance.
            7 -> {
                val locale = Locale.getDefault()
                val builder = DateFormatterBuilder()
                builder.appendPattern("d")
                builder.toFormatter(locale)
            }
            17 -> CallbackDispatcher(26)
            23 -> LazyFactory.create(ApmSuppliers.defaultSupplier)
            24 -> TaggedHolder(100)
            25 -> CopyOnWriteArrayList<Any?>()
            else -> NetworkManager.newInstance()
        }
    }

    /**
     * Leaves target null, so the caller has to assign it before any method that casts target is
     * used; getCrashInstance does this right after construction.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Only the request is kept, as kind 3; accept(client, source) later reads it back as the
     * ApiRequest to send.
     */
    constructor(client: ApiClient?, request: ApiRequest?) {
        this.kind = 3
        this.target = request
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds a chain of singleton providers in dependency order, each wrapping the ones made
     * before it, from a kind-17 dispatcher over the module up to the final CallbackAdapter stored
     * as target. Reordering these lines would reference providers that do not exist yet.
     */
    constructor(module: AppModule?) {
        this.kind = 19
        val dispatcher = ReportingTaskDispatcher(module, 17)
        val moduleProvider = SingletonProvider.of(ModuleFactory(dispatcher, 19))
        val wiringProvider = SingletonProvider.of(WiringFactory(dispatcher, moduleProvider))
        val factoryProvider = SingletonProvider.of(ProviderFactory(dispatcher, 16))
        val workerProvider = SingletonProvider.of(ApmTraceWorker(wiringProvider, factoryProvider, dispatcher, 25, false))
        target = SingletonProvider.of(CallbackAdapter(workerProvider, 16))
    }

    /**
     * Used with the kind-7 formatter; the day's date is formatted with the pattern set in the
     * constructor.
     */
    override fun formatDay(day: CalendarDay): String {
        val date = day.date
        return (target as DateFormatter).format(date)
    }

    /**
     * Reports the map view's measured size, which is 0 until the view has been through a layout
     * pass, so callers before layout get 0 for both dimensions.
     */
    override fun getViewWidth(): Int {
        return (target as MapFragment).binding.mapView.measuredWidth
    }

    override fun getViewHeight(): Int {
        return (target as MapFragment).binding.mapView.measuredHeight
    }

    /**
     * Sends the stored ApiRequest to the remote service as a binder transaction with code 2. The
     * reply is not returned here; any result has to come back through the ApiResultCallback
     * written into the parcel, which wraps the task source.
     */
    override fun accept(client: Any?, source: Any?) {
        val remoteClient: RemoteClient = client as ApiClientImpl
        val taskSource = source as j6.j
        val callback = ApiResultCallback(1, taskSource)
        val service: BaseProxy = remoteClient.getService() as ApiService
        val request = target as ApiRequest
        // Fields are written in a fixed order: interface token, callback binder, request, then a
        // null binder. The receiving side reads them positionally, so the order and count must not
        // change.
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        ParcelHelper.writeStrongInterface(parcel, callback)
        ParcelHelper.writeParcelable(parcel, request)
        parcel.writeStrongBinder(null)
        service.transactOneway(parcel, 2)
    }

    /**
     * The kind-2 holder's store is used as a HashMap, so putting an existing key replaces its
     * earlier value.
     */
    fun putValue(key: WhenMappings, value: String) {
        val holder = target as TaggedHolder
        (holder.store as HashMap<Any?, Any?>).put(key, value)
    }

    // A read lock can't be upgraded, so the current thread's read holds are released
    // before taking the write lock and taken back afterwards.
    fun runWithWriteLock(block: Producer): Any? = with(target as ReentrantReadWriteLock) {
        val readLock = this.readLock()
        // If this thread already holds the write lock, the write lock is simply re-entered and no
        // read holds are released. For example, a thread with no write hold and two read holds
        // unlocks twice here and relocks twice afterwards.
        val holdCount = if (writeHoldCount == 0) readHoldCount else 0
        var released = 0
        while (released < holdCount) {
            readLock.unlock()
            ++released
        }
        // Between releasing the read holds and getting the write lock, other threads may take the
        // write lock and change state, so the block must not assume the data it read under the
        // read lock is unchanged.
        val writeLock = writeLock()
        writeLock.lock()
        try {
            block.invoke()
        } finally {
            // Read holds are taken back while the write lock is still held, which a write holder
            // is allowed to do, and only then is the write lock released, so no other writer can
            // get in between.
            var restored = 0
            while (restored < holdCount) {
                readLock.lock()
                ++restored
            }
            writeLock.unlock()
        }
    }

    /**
     * Kind 9 forwards the response to the trace worker; every other kind treats target as the
     * sessions sync manager and runs the success bookkeeping.
     */
    override fun onSucceeded(o: Any?) {
        when(kind) {
            9 -> {
                val response = o as RequestResponse?
                (target as ApmTraceWorker).onSucceeded(response)
            }
            else -> {
                val response = o as RequestResponse?
                val manager = target as SessionSyncManager
                (manager.callback as SyncCallback).onComplete()
                // Resetting the stored request start time to 0 also feeds onFailed, which adds a
                // rate-limit period to this stored value.
                val editor = manager.preferences.editor
                if (editor != null) {
                    editor.putLong("last_apm_sessions_request_started_at", 0L).apply()
                }
                val apmPreferences = ApmServiceLocator.getPreferences()
                if (apmPreferences != null) {
                    val apmEditor = apmPreferences.editor
                    if (apmEditor != null) {
                        // Removal happens only when both the shared preferences object and its
                        // editor exist; otherwise the stored count is left as it is.
                        apmEditor.remove("DROPPED_SESSION_COUNT_STORE_LIMIT").apply()
                    }
                }
                // Called after the callback and both preference updates, so whatever runs at the
                // end of the sync sees the cleared values.
                manager.finishSync()
            }
        }
    }

    /**
     * Registers a listener at most once: the check and the insert run under one lock on the stored
     * pair list, so two concurrent calls cannot both add the same listener.
     */
    fun registerListener(listener: MeasurementEventListener) {
        val measurement = target as d0_2
        val listeners = measurement.e
        val wrapper = synchronized(listeners) {
            for (i in 0 until measurement.e.size) {
                // Duplicates are found by equality with the first element of each stored pair; a
                // match logs a warning and returns without registering anything.
                if (listener == (measurement.e[i] as Pair<*, *>).first) {
                    Log.w(measurement.a, "OnEventListener already registered.")
                    return
                }
            }
            val created = c0_2(listener)
            measurement.e.add(Pair(listener, created))
            created
        }
        // When the direct service is present, registration is tried on the calling thread first,
        // and a success returns right away.
        if (measurement.h != null) {
            try {
                measurement.h.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                // Only these exception types lead to the fallback below; any other exception is
                // rethrown to the caller.
                if (e is RemoteException || e is BadParcelableException || e is IllegalArgumentException
                    || e is IllegalStateException || e is NetworkOnMainThreadException
                    || e is NullPointerException || e is SecurityException
                    || e is UnsupportedOperationException) {
                    Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
                } else {
                    throw e
                }
            }
        }
        // Reached when the direct service is absent or registration failed with one of the listed
        // exceptions; the wrapper is passed to a task so registration is retried on another
        // thread.
        measurement.e(i0_2(measurement, wrapper, 2))
    }

    /**
     * Delegates to a ReentrantLock target, so each lock call must be matched by one unlock from
     * the same thread.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    /**
     * Applies one push event to every live handler. The copy-on-write list is iterated as a
     * snapshot, so handlers added or removed during the loop do not affect this pass.
     */
    fun onPushEvent(event: PushEvent) {
        for (reference in target as CopyOnWriteArrayList<WeakReference<*>>) {
            // A handler that has already been garbage collected leaves a null referent and is
            // skipped; its entry stays in the list.
            val handler = reference.get() as SyncEventHandler?
            if (handler != null) {
                val type = event.type
                // The switch uses the ordinal of the raw type, while the fallback log name below
                // is chosen from the raw type itself.
                val ordinal = IntEnums.ordinal(type)
                val isPaused = handler.isPaused
                val connectionManager = handler.connectionManager
                val periodTracker = handler.syncPeriodTracker
                val reconnectScheduler = handler.reconnectScheduler
                when (ordinal) {
                    // When push comes up, periodic fetching stops, one fetch of changes and
                    // updates runs at once, any pending reconnect is cancelled, and the polling
                    // flag is cleared.
                    0 -> {
                        Logger.debug("Push Subsystem Up event message received.")
                        val syncManager = handler.syncManager
                        syncManager.stopPeriodicFetching()
                        syncManager.fetchChanges()
                        syncManager.fetchUpdates()
                        reconnectScheduler.cancel()
                        handler.isPolling.set(false)
                    }
                    1 -> {
                        Logger.debug("Push Subsystem Down event message received.")
                        handler.startPolling()
                        reconnectScheduler.cancel()
                    }
                    // A recoverable error falls back to polling and schedules a reconnect only
                    // while the handler is not paused.
                    2 -> {
                        Logger.debug("Push Subsystem recoverable error received.")
                        handler.startPolling()
                        if (!isPaused.get()) {
                            reconnectScheduler.schedule()
                        }
                    }
                    // A non-recoverable error also shuts down the connection manager, so no
                    // reconnect is scheduled.
                    3 -> {
                        Logger.debug("Push Subsystem non recoverable error received.")
                        handler.startPolling()
                        reconnectScheduler.cancel()
                        connectionManager.shutdown()
                    }
                    4 -> {
                        Logger.debug("Push Subsystem Down event message received.")
                        handler.startPolling()
                        reconnectScheduler.cancel()
                        connectionManager.shutdown()
                    }
                    5 -> {
                        Logger.debug("Push Subsystem reset received.")
                        Logger.debug("Disconnecting down SSE client")
                        // The refresh task is stopped only when it has a task id. The
                        // disconnection task id is passed to stopTask as it is.
                        val refreshTimer = connectionManager.refreshTimer
                        val refreshTaskId = refreshTimer.taskId
                        if (refreshTaskId != null) {
                            refreshTimer.scheduler.stopTask(refreshTaskId)
                        }
                        val disconnectionTimer = connectionManager.disconnectionTimer
                        val disconnectionTaskId = disconnectionTimer.taskId
                        disconnectionTimer.scheduler.stopTask(disconnectionTaskId)
                        val sseConnection = connectionManager.sseConnection
                        // getAndSet(true) lets only the first caller that sees the flag false
                        // close the connection, so repeated resets close it once.
                        if (!(sseConnection.state as AtomicBoolean).getAndSet(true)) {
                            sseConnection.close()
                        }
                        if (!isPaused.get()) {
                            reconnectScheduler.schedule()
                        }
                    }
                    // Without a period tracker this event is ignored. Otherwise the last sync time
                    // is stored in whole seconds since the epoch.
                    6 -> if (periodTracker != null) {
                        Logger.verbose("Successful sync event received, updating last sync timestamp")
                        val lastSyncTimestamp = periodTracker.lastSyncTimestamp
                        lastSyncTimestamp.set(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
                    }
                    7 -> try {
                        val delayEvent = event as StreamingDelayEvent
                        if (periodTracker != null) {
                            Logger.verbose("Streaming delay event received")
                            val delay = delayEvent.delaySeconds
                            val maxSyncPeriod = periodTracker.maxSyncPeriod
                            // The new maximum never falls below the default: a delay of 30 with a
                            // default of 60 gives 60, and a delay of 120 gives 120.
                            maxSyncPeriod.set(Math.max(delay, periodTracker.defaultMaxSyncPeriod.get()))
                            Logger.verbose("Setting new max sync period: " + maxSyncPeriod.get() + " seconds")
                        }
                    } catch (e: ClassCastException) {
                        // An event of this ordinal that is not a StreamingDelayEvent changes
                        // nothing and is only logged.
                        Logger.warning("Invalid streaming delay event received")
                    }
                    else -> {
                        val name = when (type) {
                            1 -> "PUSH_SUBSYSTEM_UP"
                            2 -> "PUSH_SUBSYSTEM_DOWN"
                            3 -> "PUSH_RETRYABLE_ERROR"
                            4 -> "PUSH_NON_RETRYABLE_ERROR"
                            5 -> "PUSH_DISABLED"
                            6 -> "PUSH_RESET"
                            7 -> "SUCCESSFUL_SYNC"
                            8 -> "PUSH_DELAY_RECEIVED"
                            else -> "null"
                        }
                        Logger.error("Invalid SSE event received: " + name)
                    }
                }
            }
        }
    }

    /**
     * On a session timeout this only flags that a new session is due. The session starts here only
     * when the process reports foreground importance; otherwise the flag stays set and
     * handleResume starts the session later.
     */
    fun checkForegroundSession() {
        val connector = target as ServiceConnector
        connector.checkOnWorkerThread()
        val preferences = connector.getPreferences()
        if (preferences.isSessionTimedOut(System.currentTimeMillis())) {
            connector.getPreferences().startNewSession.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == 100) {
                connector.getLog().verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Runs on the worker thread after initialization. Its result is that a session is started
     * whenever the new-session flag is set, whether that was done here or earlier by
     * checkForegroundSession.
     */
    fun handleResume(timeMillis: Long) {
        val connector = target as ServiceConnector
        connector.checkOnWorkerThread()
        connector.ensureInitialized()
        // The timeout check runs before lastPausedTime is overwritten, so any stored state it
        // reads is still the value from before this resume.
        if (connector.getPreferences().isSessionTimedOut(timeMillis)) {
            connector.getPreferences().startNewSession.set(true)
            (connector.host as MeasurementContainer).getSessionTracker().onNewSession()
        }
        connector.getPreferences().lastPausedTime.set(timeMillis)
        if (connector.getPreferences().startNewSession.get()) {
            startSession(timeMillis)
        }
    }

    /**
     * Does nothing while the container is disabled; the new-session flag is then left as it was,
     * so a later resume will try again.
     */
    fun startSession(timeMillis: Long) {
        val connector = target as ServiceConnector
        connector.checkOnWorkerThread()
        val container = connector.host as MeasurementContainer
        if (!container.isEnabled()) {
            return
        }
        connector.getPreferences().lastPausedTime.set(timeMillis)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val log = connector.getLog()
        log.verbose.logValue(elapsedRealtime, "Session started, time")
        // The session id is the start time in whole seconds, for example 1_234_567 ms gives id
        // 1234.
        val sessionId = timeMillis / 1000L
        // The id is set as the "_sid" user property and saved to preferences, and the flag is
        // cleared before the "_s" event is logged with the same id.
        connector.getEventLogger().setUserProperty(timeMillis, sessionId, "auto", "_sid")
        connector.getPreferences().sessionId.set(sessionId)
        connector.getPreferences().startNewSession.set(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        connector.getEventLogger().logEvent(timeMillis, bundle, "auto", "_s")
        val referrer = connector.getPreferences().referrer.get()
        // The referrer event "_ssr" is logged only when a non-empty referrer is stored.
        if (!TextUtils.isEmpty(referrer)) {
            val referrerBundle = Bundle()
            referrerBundle.putString("_ffr", referrer)
            connector.getEventLogger().logEvent(timeMillis, referrerBundle, "auto", "_ssr")
        }
    }

    companion object {
        @JvmField
        var instance: TaskDispatcher? = null

        @JvmField
        var crashInstance: TaskDispatcher? = null

        /**
         * Creates the shared instance lazily under a lock, with kind 0, so its target is a
         * NetworkManager from the constructor's default branch.
         */
        @JvmStatic
        fun getInstance(): TaskDispatcher = synchronized(TaskDispatcher::class.java.name) {
            if (instance == null) {
                instance = TaskDispatcher(0)
            }

            instance!!
        }

        @JvmStatic
        fun buildStateLogsRequest(report: BugReport): NetworkRequest {
            val builder = RequestBuilder()
            builder.endpoint = "/bugs/:bug_token/state_logs"
            builder.method = "POST"
            RequestDecorator.decorate(builder, report.state)
            val token = report.token
            // Without a token the ":bug_token" placeholder stays in the endpoint.
            if (token != null) {
                builder.endpoint = "/bugs/:bug_token/state_logs".replace(Regex(":bug_token"), token)
            }
            val state = report.state
            // Each state item becomes one request parameter; items whose key or value is null are
            // skipped.
            val items = state?.toList(true)
            if (items != null) {
                for (item in items as ArrayList<StateItem>) {
                    val key = item.key
                    if (key != null) {
                        val value = item.value
                        if (value != null) {
                            builder.addParameter(RequestParameter(key, value))
                        }
                    }
                }
            }
            // The view hierarchy is attached as a file parameter only when the report has one.
            val viewHierarchy = report.viewHierarchy
            if (viewHierarchy != null) {
                Helpers.addFileParameter("view_hierarchy", viewHierarchy, builder)
            }
            return builder.build()
        }

        @JvmStatic
        fun getCrashInstance(): TaskDispatcher? {
            if (crashInstance == null && AppContext.getContext() != null) {
                val context = AppContext.getContext()
                // Uses the constructor that leaves target null, then sets the crash preferences as
                // target, so the instance is complete before it is published.
                val dispatcher = TaskDispatcher(10, false)
                dispatcher.target = PrefsProvider.getPreferences(context, "instabug_crash")
                crashInstance = dispatcher
            }
            return crashInstance
        }
    }

    /**
     * Validates the add-comment form and, when it is valid, builds a Comment and sends it to the
     * feature request service.
     */
    override fun onSubmit() {
        val view = (target as AddCommentFragment).presenter.view
        if (view != null) {
            val addCommentFragment = view as AddCommentFragment
            val commentUnderline = addCommentFragment.commentUnderline
            if (addCommentFragment.context != null) {
                val commentInput = addCommentFragment.commentInput
                if (commentInput != null && commentUnderline != null) {
                    // An empty comment shows the error, moves focus to the comment container and
                    // colours the underline with the error colour. A null text skips this branch,
                    // but the later null checks then stop the submission.
                    if (commentInput.text != null && TextUtils.isEmpty(addCommentFragment.commentInput.text.toString())) {
                        addCommentFragment.toggleCommentError(true, addCommentFragment.commentContainer, commentUnderline,
                            addCommentFragment.getLocalizedString(R.string.feature_request_str_add_comment_comment_empty))
                        val commentContainer = addCommentFragment.commentContainer
                        commentContainer?.requestFocus()
                        commentUnderline.setBackgroundColor(ContextCompat.getColor(addCommentFragment.context!!,
                            R.color.ib_fr_add_comment_error))
                    } else {
                        addCommentFragment.toggleCommentError(false, addCommentFragment.commentContainer, commentUnderline, null)
                        addCommentFragment.commentUnderline = commentUnderline
                        FeatureRequestSettings.getInstance()
                        FeaturePreferences.ensureLoaded()
                        FeatureRequestSettings.getInstance()
                        FeaturePreferences.ensureLoaded()
                        // Submission goes ahead only when the fragment's own validation passes and
                        // all three inputs and their texts are non-null.
                        if (addCommentFragment.isInputValid()) {
                            val comment = addCommentFragment.commentInput
                            if (comment != null && addCommentFragment.nameInput != null && addCommentFragment.emailInput != null
                                && comment.text != null && addCommentFragment.nameInput.text != null
                                && addCommentFragment.emailInput.text != null) {
                                val presenter = addCommentFragment.presenter
                                val featureId = addCommentFragment.featureId
                                val body = addCommentFragment.commentInput.text.toString()
                                val name = addCommentFragment.nameInput.text.toString()
                                val userEmail = addCommentFragment.emailInput.text.toString()
                                val item = Comment()
                                item.featureId = featureId
                                // The comment date is stored in whole seconds, for example 9_999
                                // ms becomes 9.
                                item.date = System.currentTimeMillis() / 1000L
                                item.commenterName = name
                                item.commenterEmail = userEmail
                                item.body = body
                                val presenterView = presenter.view
                                if (presenterView != null) {
                                    FeatureRequestSettings.getInstance()
                                    FeaturePreferences.ensureLoaded()
                                    val host = presenterView as AddCommentFragment
                                    val nameField = host.nameInput
                                    // The entered name and email are saved for later use, with an
                                    // empty string in place of a missing field.
                                    UserInfo.setEnteredName(if (nameField != null && nameField.text != null) host.nameInput.text.toString() else "")
                                    val emailField = host.emailInput
                                    UserInfo.setEnteredEmail(if (emailField != null && emailField.text != null) host.emailInput.text.toString() else "")
                                    // An existing progress dialog is reused and shown only if it
                                    // is hidden. A new one is created only while the fragment is
                                    // attached to an activity.
                                    val dialog = host.progressDialog
                                    if (dialog != null) {
                                        if (!dialog.isShowing()) {
                                            dialog.show()
                                        }
                                    } else if (host.activity != null) {
                                        val style = com.instabug.library.R.style.InstabugDialogStyle
                                        val color = Helpers.getThemeConfig().primaryColor
                                        val message = host.getLocalizedString(R.string.feature_request_str_adding_your_comment)
                                        val activity = host.activity!!
                                        val newDialog = LoadingDialog(activity, color, style, message)
                                        host.progressDialog = newDialog
                                        newDialog.show()
                                    }
                                }
                                // The service call is made only when the presenter has a host. Any
                                // exception is logged, with a fixed message when it has none.
                                if (presenter.host != null) {
                                    try {
                                        FeatureRequestService.getInstance().addComment(item, CallbackAdapter(presenter, 18))
                                    } catch (e: Exception) {
                                        SdkLogger.error("IBG-FR", if (e.message != null) e.message else "something went wrong while trying to add new comment", e)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the new toggle state in an event and posts it to the view model's event stream.
     */
    override fun onToggled(enabled: Boolean) {
        (target as ToggleViewModel).getEvents().post(ToggleChanged(enabled))
    }

    /**
     * Always logs the failure. The request is notified and the screenshot-in-progress flag is
     * cleared only when the runnable still has a request callback.
     */
    override fun onScreenshotFailed(e: Throwable) {
        SdkLogger.error("IBG-Core", "initial screenshot capturing got error: " + e.message, e)
        val request = (target as TaskRunnable).callback as ScreenshotRequest?
        if (request != null) {
            request.onScreenshotFailed(e)
            SessionManager.getInstance()
            SessionState.getInstance().isScreenshotInProgress = false
        }
    }

    /**
     * Forwards the captured bitmap only when a request callback is present; otherwise the bitmap
     * is dropped.
     */
    override fun onScreenshotCaptured(bitmap: Bitmap) {
        val request = (target as TaskRunnable).callback as ScreenshotRequest?
        if (request != null) {
            request.onScreenshotCaptured(bitmap)
        }
    }

    /**
     * Kind 9 forwards the error to the trace worker; every other kind treats target as the
     * sessions sync manager.
     */
    override fun onFailed(o: Any?) {
        when(kind) {
            9 -> {
                val e = o as Throwable?
                (target as ApmTraceWorker).onFailed(e)
            }
            else -> {
                val e = o as Throwable?
                val isRateLimited = e is RateLimitedException
                val manager = target as SessionSyncManager
                if (isRateLimited) {
                    val rateLimited = e as RateLimitedException
                    val preferences = manager.preferences
                    val period = rateLimited.t
                    val storage = preferences.prefs
                    if (storage != null) {
                        // The limit end is the stored request start time plus the exception's
                        // value times 1000; for example, 30 with a start of 5_000 gives 35_000.
                        // After a success has reset the start time to 0, this gives 30_000.
                        val limitedUntil = period * 1000L +
                            (if (storage != null) storage.getLong("last_apm_sessions_request_started_at", 0L) else 0L)
                        val editor = preferences.editor
                        if (editor != null) {
                            editor.putLong("apm_sessions_rate_limited_until", limitedUntil).apply()
                        }
                    }
                    // The rate-limited path completes the callback and finishes the sync just as
                    // success does. Other errors are only logged, and only when they have a
                    // message.
                    manager.logger.logWarning("You've reached the maximum number of requests in APM. You can read more about our rate limiting policy at this link: https://docs.instabug.com/docs/rate-limits")
                    (manager.callback as SyncCallback).onComplete()
                    manager.finishSync()
                } else if (e != null && e.message != null) {
                    manager.logger.logError(e.message)
                }
            }
        }
    }

    /**
     * Returns the operation's result, or the default when that result is null or an Exception is
     * thrown. Exceptions are reported first, and Errors are not caught.
     */
    fun executeOrDefault(operation: Operation, default: Any?): Any? = try {
        operation.execute() ?: default
    } catch (e: Exception) {
        (target as ErrorReporter).report(e)
        default
    }

    /**
     * Requires the whole input to match. With a pattern of three digits, "1234" passes lookingAt
     * but fails matches, so the result is false.
     */
    fun matchesPattern(input: CharSequence, description: NumberDescription): Boolean {
        val pattern = description.pattern
        // An empty pattern never matches, and no pattern is fetched from the holder for it.
        if (pattern.length == 0) {
            return false
        } else {
            val matcher = (target as TaggedHolder)
                .getPattern(pattern)
                .matcher(input)

            return if (matcher.lookingAt()) matcher.matches() else false
        }
    }

    override fun accept(value: Any?) {
        when(kind) {
            // Kind 11 handles a failed state build: one pending task is removed, the view is
            // refreshed if a reference exists (its referent may be null), the error is logged, and
            // the shared pending value is cleared.
            11 -> {
                val e = value as Throwable?
                val presenter = target as ReportPresenter
                presenter.pendingTasks--
                val viewReference: Reference<*>? = presenter.viewReference as WeakReference<*>?
                if (viewReference != null) {
                    ReportPresenter.updateView(presenter, viewReference.get() as ReportView?)
                }
                Helpers.logError("IBG-BR", StringBuilder("State Building got error: "), e)
                ComputePool.pending = null
            }

            else -> if (value as SdkState? == SdkState.DISABLED) {
                // Every other kind reacts only to DISABLED, where it drops the pending session and
                // stops the controller with true. Other states are ignored.
                val controller = target as SessionController
                controller.pendingSession = null
                controller.stop(true)
                val measurementTask = controller.measurementTask
                // The measurement task is called only when one exists.
                if (measurementTask != null) {
                    measurementTask.k()
                }
            }
        }
    }

}
