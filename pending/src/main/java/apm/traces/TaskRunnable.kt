/*
 * Runs one of many unrelated jobs from a single Runnable. The integer type fixed at construction
 * picks a branch in run, and target holds the object that branch casts and works on. Callers build
 * an instance with the type and target a branch expects, then hand it to a Handler, an executor or
 * a thread; DetachTaskListener, for example, posts a type 0 instance when its view detaches.
 * Several branches hand off to private helpers for wake-lock release, push-token upload, cancel
 * notification and queue draining. An instance keeps only type and target, so it can be posted
 * more than once, and type 18 resubmits itself after a failure.
 */
package apm.traces

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.bugreport.BugReportingPrefs
import app.bugsettings.BugReportingSettings
import app.chatmodel.Chat
import app.chatmodel.Message
import app.chatstore.ChatsStore
import app.chatsync.ChatCallback
import app.chatsync.ChatsCache
import app.config.ConfigHolder
import app.config.DiskCache
import app.provider.factories.ConfigFactory
import app.core3.CoreHolder
import app.core5.Desk2
import app.core5.IbgLogger
import app.core5.InviteOrCertifyData
import app.core5.TaskLogging
import app.core5.ViewUtils
import app.database.DatabaseHelperProvider
import app.db.DbTask
import app.device.DeviceUtils
import app.device.ServiceLocator
import app.dispatch.PluginState
import app.dispatch.ReportingState
import app.dispatch.TaggedHolder
import app.dispatch3.EventBus
import app.errors.ExceptionReporter
import app.executor.TaskQueue
import app.executors.ExecutorProvider
import app.feature.TaggedHandler
import app.feature.list.FeatureListController
import app.feature.requests.FeatureRequestsController
import app.feature.requests.FeatureRequestsFragment
import app.features.FeatureFlags
import app.global.GlobalHolder
import app.diagnostics.TypedHolder
import app.holders.ValueHolder
import app.instabug.prompt.list.PromptListHolder
import app.localprefs.LocalPreferences
import app.logs.ErrorLogging
import app.measurement.AnalyticsComponent
import app.measurement.AppMeasurementHost
import app.measurement.ConfigComponent
import app.measurement.ConsentComponent
import app.measurement.Flags
import app.measurement.ForegroundEvent
import app.measurement.LifecycleService
import app.measurement.LocalStore
import app.measurement.MeasurementComponent
import app.measurement.NetworkComponent
import app.measurement.ReportComponent
import app.measurement.SessionTimer
import app.measurement.ThreadStarter
import app.messaging.MessagingHolder
import app.meta.SessionMeta
import app.network.adapter.NetworkAdapter
import app.network.adapter.ResponseHandler
import network.request.NameValuePair
import network.request.RequestBuilder
import app.pairs.ObjectPair
import app.preconditions.ConfigFlags
import app.push.PushTokenSender
import app.reporting.ActivityTracker
import app.reporting.SdkActivityCallbacks
import app.session.SessionHandler
import app.settings.FeatureDataRegistry
import app.settings.SessionConfigLoader
import app.setup.SetupToken
import app.state.StateCollector
import app.status.StatusMatcher
import app.storage.DatabaseHelper
import app.survey.PrefsStore
import app.survey.SurveyConstants
import app.surveydata.SurveyCacheEntry
import app.sync.SyncAction
import app.syncsources.SyncSources
import app.syncworker.SyncWorker
import app.tasks.Executable
import app.tasks2.SafeRunnable
import app.tasks4.CancelCallback
import app.tasks4.CancelListenerEntry
import app.tasks5.ResultListener
import app.tasks5.TaskEntry
import app.tasks6.MainThreadTask
import app.ui.SlideAnimator
import app.ui.picker.PickerHolder
import app.core4.ConnectivityUtils
import app.util2.TaskUtils
import app.viewbinding.ToggleHolder
import app.wakelock.WakeLockHolder
import app.wrappers.TaskWrapper
import com.instabug.apm.APMPlugin
import com.instabug.chat.annotation.ShapeSuggestionsLayout
import com.instabug.library.networkv2.NetworkManager
import com.instabug.survey.SurveyPlugin
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import org.json.JSONException

// Runs one of several small tasks; the type chosen at construction selects which one.
class TaskRunnable : Runnable {
    /**
     * Each branch casts this to the class it expects. If a type is paired with a target of another
     * class, run throws ClassCastException.
     */
    var target: Any? = null
    /**
     * Branch selector read by run. Values 0 to 28 have their own branches, and any other value
     * falls through to the SafeRunnable branch at the end.
     */
    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    /**
     * General form. The type chosen here decides which cast run later applies to target.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Fixes type 8, which refreshes the state of the component's owner. The Boolean only selects
     * this overload and is not stored.
     */
    constructor(subscriptionOwner: ReportComponent, unsubscribe: Boolean) {
        this.type = 8
        this.target = subscriptionOwner
    }

    /**
     * Fixes type 10, which wires up and starts the measurement component. The token argument only
     * selects this overload and is not stored.
     */
    constructor(subscriptionOwner: MeasurementComponent, stopAnalytics: SetupToken?) {
        this.type = 10
        this.target = subscriptionOwner
    }

    override fun run() {
        when (this.type) {
            // Posted by DetachTaskListener after its view detaches. It passes the view to the
            // status watcher of the owner's data, with a message that names the view's class.
            0 -> {
                val t = this.target as DetachTaskListener
                val watcher = (t.owner.data as ReservationKind).status
                val view = t.view
                watcher.watchObject(view, view.javaClass.name + " received View#onDetachedFromWindow() callback")
            }
            1 -> {
                val app = this.target as CloseEvent
                // Runs ApplicationSetup on the Application carried in the CloseEvent's data.
                ApplicationSetup.setup(app.data as Application)
            }
            2 -> (this.target as ShapeSuggestionsLayout).a()
            3 -> {
                // Skipped when there is no current session. Otherwise it runs a CoreHolder action
                // built from the plugin's session handler, and any Exception from it goes to the
                // handler's reporter instead of leaving run.
                if (DeviceUtils.currentSession() != null) {
                    val handler = (this.target as APMPlugin).sessionHandler as SessionHandler
                    val action = CoreHolder(handler, 1, 3)
                    val exceptionHandler = handler.exceptionHandler
                    try {
                        action.runTask()
                    } catch (e: Exception) {
                        (exceptionHandler.delegate as ExceptionReporter).report(e)
                    }
                }
            }
            4 -> {
                val t = this.target as FeatureFlags
                // Wipes the recorded app launches, with attribute rows deleted before launch rows.
                // It then zeroes both launch counters in the session metadata. Each half is
                // skipped on its own when its database helper or metadata store is null.
                val helper = (t.databaseProvider as DatabaseHelperProvider).primary as DatabaseHelper?
                if (helper != null) {
                    val db = helper.database()
                    db.execSql("delete from app_launch_attributes")
                    db.execSql("delete from app_launch")
                    synchronized(db) {}
                }
                val sessionMeta = t.metaStore as SessionMeta?
                if (sessionMeta != null) {
                    val current = GlobalHolder.current()
                    if (current != null) {
                        // Both counters are reset in one update while the metadata lock is held,
                        // so code that takes the same lock never sees one counter zeroed and the
                        // other not.
                        synchronized(sessionMeta.lock) {
                            val db = current.database()
                            val values = ContentValues()
                            values.put("app_launch_total_count", 0)
                            values.put("app_launch_dropped_count", 0)
                            db.updateRows("apm_session_meta_data", values, null, null)
                            synchronized(db) {}
                        }
                    }
                }
            }
            5 -> {
                val t = this.target as TaggedHandler
                val state = t.target as ReportingState?
                if (state == null) {
                    IbgLogger.warn("IBG-BR", "state object passed to BugReporting.setState() is null")
                } else {
                    IbgLogger.debug("IBG-BR", "setState: $state")
                    FeatureDataRegistry.config()
                    val settings = BugReportingSettings.getInstance()
                    // The state is stored in settings only when an instance exists, but it is
                    // always recorded as the BUG_REPORTING feature flag.
                    if (settings != null) {
                        settings.state = state
                    }
                    FeatureFlags.shared().setFeature("BUG_REPORTING", state)
                    // DISABLED stops the service locator's work with STOP_DELETE. Any other state
                    // refreshes the state collector instead.
                    if (state === ReportingState.DISABLED) {
                        ServiceLocator.get().stopWith(SyncAction.STOP_DELETE)
                    } else {
                        StateCollector.current()
                        StateCollector.refresh()
                    }

                    // Runs on both paths, after the new state has been applied.
                    ConfigFactory.defaults().register(BugReportingPrefs.instance)
                    EventBus.bus().flush()
                }
            }
            6 -> {
                val application = this.target as com.instabug.bug.h
                FeatureDataRegistry.config()
                BugReportingSettings.getInstance()
                application.b.a = null
                // Sync is rescheduled only when a MessagingHolder instance exists.
                if (MessagingHolder.getInstance() != null) {
                    MessagingHolder.getInstance().rescheduleSync(false)
                }
            }
            7 -> {
                val code = SurveyConstants.code
                var shouldRemove = false
                // The flag defaults to false when the prefs store or its preferences are missing,
                // and that lets the cleanup below run.
                if (PrefsStore.get() != null) {
                    val preferences = PrefsStore.get().preferences
                    if (preferences != null) {
                        shouldRemove = preferences.getBoolean("should_remove_old_survey_cache_file", false)
                    }
                }
                val surveyPlugin = this.target as SurveyPlugin
                // Deletes the old surveys cache file only while the flag is still false and the
                // plugin's context can still be reached through its weak reference. Once the flag
                // is written, later runs skip this block.
                if (!shouldRemove && surveyPlugin.contextWeakReference != null && surveyPlugin.contextWeakReference!!.get() != null) {
                    val context = surveyPlugin.contextWeakReference!!.get() as Context?
                    val onDiskCache = DiskCache(context, "surveys_disk_cache", "/surveys.cache", SurveyCacheEntry::class.java)
                    val file: File? = onDiskCache.file
                    if (file != null && file.exists()) {
                        IbgLogger.debug("OnDiskCache", "Cache file  exist")
                        synchronized(onDiskCache.file!!) { onDiskCache.file!!.delete() }
                    }
                    if (PrefsStore.get() != null) {
                        val editor: SharedPreferences.Editor? = PrefsStore.get().editor
                        if (editor != null) {
                            // The flag is written only when the prefs store and its editor both
                            // exist. If either is missing, the next run tries the deletion again.
                            editor.putBoolean("should_remove_old_survey_cache_file", true)
                            editor.apply()
                        }
                    }
                }
            }
            8 -> {
                val reportComponent = this.target as ReportComponent
                reportComponent.owner.refreshState()
            }
            9 -> {
                // Handles the app going to the background. It logs the move, sets the background
                // flag and marks the lifecycle service as backgrounded. Unless the host config is
                // restricted, it also closes out session timing, and it always logs the event's
                // timestamp.
                val event = this.target as ForegroundEvent
                val coordinator = event.coordinator
                (coordinator.tracker as LifecycleService).initialize()
                val service = coordinator.tracker as LifecycleService
                service.logger().verbose.log("Application going to the background")
                service.state().backgroundFlag.set(true)
                service.initialize()
                service.isBackgrounded = true
                val host = service.host as AppMeasurementHost
                if (!host.config.isRestricted()) {
                    // The backgroundOrder flag changes only the order of two steps. When set, the
                    // session is updated with the event's elapsed time before its timer is
                    // cancelled; when unset, the timer is cancelled first.
                    val reverseOrder = host.config.isEnabled(null, Flags.backgroundOrder)
                    val elapsed = event.elapsed
                    val sessionTracker = service.sessionTracker
                    if (reverseOrder) {
                        sessionTracker.update(false, false, elapsed)
                        (sessionTracker.timer as SessionTimer).cancel()
                    } else {
                        (sessionTracker.timer as SessionTimer).cancel()
                        sessionTracker.update(false, false, elapsed)
                    }
                }
                val logger = service.logger()
                val timestamp = event.timestamp
                logger.debug.log(timestamp, "Application backgrounded at: timestamp_millis")
            }
            10 -> {
                // Builds the upload components in a fixed order. Each one is created with the
                // session and started before it is assigned and before the next is created. The
                // report component is created and assigned but not started here.
                val session = this.target as MeasurementComponent
                session.workerScheduler().initialize()
                session.config = ConfigHolder(session)
                val store = LocalStore(session)
                store.start()
                session.store = store
                val settings = session.settings()
                val metadataSource = session.metadataSource
                ConfigFlags.requireNonNull(metadataSource)
                settings.metadataSource = metadataSource
                val consentComponent = ConsentComponent(session)
                consentComponent.start()
                session.consent = consentComponent
                val configComponent = ConfigComponent(session)
                configComponent.start()
                session.configComponent = configComponent
                val analyticsComponent = AnalyticsComponent(session, 1)
                analyticsComponent.start()
                session.analyticsComponent = analyticsComponent
                val networkComponent = NetworkComponent(session)
                networkComponent.start()
                session.networkComponent = networkComponent
                session.reportComponent = ReportComponent(session)
                // A mismatch between the initialized and expected component counts is only logged.
                // Setup continues and still marks the session initialized.
                if (session.initializedCount != session.expectedCount) {
                    session.logger().error.log(session.initializedCount, "Not all upload components initialized", session.expectedCount)
                }

                session.initialized = true
                session.workerScheduler().initialize()
                val localStore = session.store

                MeasurementComponent.checkInitialized(localStore)
                localStore.prepare()

                // First-open time is written only while it is still 0, so any value already stored
                // survives later runs.
                if (session.consent.firstOpenTime.get() == 0L) {
                    val firstOpenTime = session.consent.firstOpenTime
                    session.clock()
                    firstOpenTime.set(System.currentTimeMillis())
                }
                session.refreshState()
            }
            11 -> {
                val host = this.target as AppMeasurementHost
                val eligibility = host.eligibility
                AppMeasurementHost.ensureStarted(eligibility)
                eligibility.initialize()
                // Triggers are registered only when the eligibility state is 1, and then on a new
                // thread running a type 3 ThreadStarter aimed at the registrar. Any other state
                // only logs a warning.
                if (eligibility.eligibilityState() == 1L) {
                    val registrar = host.triggerRegistrar
                    AppMeasurementHost.ensureActive(registrar)
                    val starter = ThreadStarter(3)
                    starter.target = registrar
                    Thread(starter).start()
                } else {
                    val logger = host.logger
                    AppMeasurementHost.ensureLogger(logger)
                    logger.warning.log("registerTrigger called but app not eligible")
                }
            }
            12 -> releaseTimedOutWakeLock()
            13 -> sendPushToken()
            14 -> flushPendingWork()
            15 -> {
                // Slides the view up so its bottom clears the bottom inset, using y =
                // displayHeight - (bottomInset + height). For example, a 2000 px display, a 100 px
                // inset and a 300 px view give y = 1600. Nothing happens if the weak reference is
                // cleared or no activity is current.
                val ref = (this.target as SlideAnimator).ref
                val view: View? = if (ref != null) {
                    ref.get() as View?
                } else {
                    null
                }
                if (view != null && ActivityTracker.instance.currentActivity() != null) {
                    val displayHeight = ViewUtils.displayHeight(ActivityTracker.instance.currentActivity())
                    val height = view.height
                    val offset = ViewUtils.bottomInset(ActivityTracker.instance.currentActivity()) + height
                    view.visibility = View.VISIBLE
                    view.animate().y((displayHeight - offset).toFloat()).setListener(null).start()
                    (this.target as SlideAnimator).mAnimated = true
                }
            }
            16 -> {
                val pluginState = PluginState.current()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val pair = this.target as ObjectPair
                val sdkActivityCallbacks = pair.second as SdkActivityCallbacks
                // Calls arriving less than 300 ms after launchTime are ignored, as is any call
                // without a PluginState. For example, with launchTime 10000 and elapsedRealtime
                // 10250 the gap is 250 and nothing runs, while at 10300 the work proceeds.
                if (elapsedRealtime - sdkActivityCallbacks.launchTime >= 300L && pluginState != null) {
                    val reference = pluginState.activityRef as WeakReference<*>?
                    var localClassName = ""
                    if (reference != null) {
                        val previous = reference.get() as Activity?
                        if (previous != null) {
                            localClassName = previous.localClassName
                        }
                    }
                    val activity = pair.first as Activity
                    // If the new activity has the same class name as the previous one, compared
                    // case-insensitively, and a configuration change is pending, launchTime
                    // restarts from now. This opens a new 300 ms window.
                    if (localClassName.equals(activity.localClassName, ignoreCase = true) && sdkActivityCallbacks.configChanged) {
                        sdkActivityCallbacks.launchTime = SystemClock.elapsedRealtime()
                    }
                    // Once past the checks above, the incoming activity always becomes the tracked
                    // one.
                    pluginState.activityRef = WeakReference<Activity>(activity)
                    // A pending configuration change is consumed here and no notification is sent.
                    // Only ordinary activity switches queue work under the IBG-NOTIFY_CHANGES_KEY
                    // key.
                    if (sdkActivityCallbacks.configChanged) {
                        sdkActivityCallbacks.configChanged = false
                    } else {
                        ExecutorProvider.execute("IBG-NOTIFY_CHANGES_KEY", com.google.firebase.perf.config.a_2(26, activity, pluginState))
                    }
                }
            }
            17 -> {
                val pair = this.target as ObjectPair
                val contextRef = pair.first as WeakReference<*>?
                val holder = pair.second as MessagingHolder
                // Without a live context, no sync is attempted and the callback receives
                // InviteOrCertifyData.create() directly.
                if (contextRef != null && contextRef.get() != null) {
                    val context = (pair.first as WeakReference<*>).get() as Context?
                    val callback = holder.callback as TaggedHolder
                    // Being offline also ends with that same result, after the reason is logged.
                    if (ConnectivityUtils.isOnline()) {
                        try {
                            holder.isSyncing = true
                            ChatsCache.getInstance()
                            val messages = ChatsCache.messages()
                            val adapter = NetworkAdapter.getInstance()
                            val lastSyncTime = ChatsStore.lastSyncTime()
                            val cache = ChatsStore.cache()
                            // Counts the messages, across every cached chat, whose status matches
                            // 5. That count goes to syncMessages with the last sync time and the
                            // sync params.
                            var unsyncedMessagesCount = 0
                            if (cache != null) {
                                val iterator = cache.values().iterator()
                                while (iterator.hasNext()) {
                                    for (message in (iterator.next() as Chat).messages as ArrayList<Message>) {
                                        if (StatusMatcher.matches(message.status, 5)) {
                                            unsyncedMessagesCount++
                                        }
                                    }
                                }
                            }
                            ChatsCache.getInstance()
                            adapter.syncMessages(lastSyncTime, unsyncedMessagesCount, ChatsCache.syncParams(), SyncCallback(holder, context, callback, messages, 24, false))
                        } catch (e: JSONException) {
                            holder.notifyFailure(callback)
                        }
                    } else {
                        IbgLogger.info("IBG-BR", "Can't sync chats because device is offline")
                        try {
                            // Exceptions thrown by the callback itself are logged with a prefix
                            // and not rethrown.
                            callback.accept(InviteOrCertifyData.create())
                        } catch (e2: Exception) {
                            ErrorLogging.logWithPrefix(e2, StringBuilder("Syncing chats got error: "), "IBG-BR")
                        }
                    }
                } else {
                    try {
                        (holder.callback as TaggedHolder).accept(InviteOrCertifyData.create())
                    } catch (e3: Exception) {
                        ErrorLogging.logWithPrefix(e3, StringBuilder("Exception was occurred,"), "IBG-BR")
                    }
                }
            }
            18 -> drainTaskQueue()
            19 -> {
                val runnable = this.target as Executable
                try {
                    // Exceptions from the task are logged with their message and swallowed, so
                    // they never leave run.
                    runnable.execute()
                } catch (e: Exception) {
                    CoreHolder.logError("Error executing task on main thread: " + e.localizedMessage)
                }
            }
            20 -> {
                try {
                    // Runs each entry's task in list order and passes its result to the listener,
                    // if the weak reference still holds one. The try wraps the whole loop, so the
                    // first exception skips all remaining entries.
                    for (entry in this.target as ArrayList<TaskEntry>) {
                        val obj = entry.task.execute()
                        val listener = entry.listenerRef.get() as ResultListener?
                        if (listener != null) {
                            listener.onResult(obj)
                        }
                    }
                } catch (e2: Exception) {
                    CoreHolder.logError("An error has occurred while running task on executor: " + e2.localizedMessage)
                }
            }
            21 -> {
                val value = this.target as PickerHolder
                // Starts the picker with its activity and request code, and passes along a
                // TypedHolder that wraps this runnable with tag 19.
                Desk2.start(value.activity, value.requestCode, TypedHolder(this, 19))
            }
            22 -> {
                val controller = (this.target as ValueHolder).value as FeatureRequestsController
                val view = controller.view
                if (view != null) {
                    val fragment = view as FeatureRequestsFragment
                    val layout = fragment.swipeRefresh
                    if (layout != null) {
                        layout.isRefreshing = false
                    }
                    // When the current page is 0, the empty state is shown. On any later page, an
                    // error toast is shown if the fragment has a context, and the empty view is
                    // hidden.
                    if (controller.currentPage() == 0) {
                        fragment.showEmpty()
                    } else {
                        val string: Int = com.instabug.featuresrequest.R.string.feature_requests_error_state_title
                        if (fragment.context != null) {
                            Toast.makeText(fragment.context, fragment.localizedString(string), Toast.LENGTH_SHORT).show()
                        }
                        val emptyView = fragment.emptyView
                        if (emptyView != null) {
                            emptyView.visibility = View.GONE
                        }
                    }
                }
            }
            23 -> {
                // Scrolls the list back to the top, refreshes it and then asks the controller to
                // load. Each step is skipped when its view or controller is null.
                val view = ((this.target as TaskWrapper).wrapped as FeatureListController).view
                if (view != null) {
                    val fragment = view as FeatureRequestsFragment
                    val listView = fragment.listView
                    if (listView != null) {
                        listView.smoothScrollToPosition(0)
                    }
                    fragment.refreshList()
                    val controller = fragment.controller
                    if (controller != null) {
                        (controller as FeatureRequestsController).load()
                    }
                }
            }
            24 -> {
                val holder = (this.target as TaggedHolder).value as ChipStateHolder
                val interpolator: FastOutSlowInInterpolator = ChipStateHolder.interpolator
                holder.reset()
            }
            25 -> {
                val worker = this.target as SyncWorker
                // Nothing runs unless the worker reports that it can sync.
                if (worker.canSync()) {
                    val state = worker.metadataStore.backoff()
                    val currentTimeMillis = System.currentTimeMillis()
                    // While the current time is before the backoff's retryAfter, only a retry is
                    // scheduled. At or after retryAfter, both sync source tasks are started.
                    if (Date(currentTimeMillis).before(state.retryAfter)) {
                        worker.scheduleRetry()
                    } else {
                        val sources = worker.sources as SyncSources
                        val featuresSync = sources.firstTask()
                        val tasks = sources.secondTask()
                        // Both source tasks must finish before DbTask continues on the worker's
                        // executor. A completion listener for that chained task is then attached
                        // on the same executor.
                        val combined = TaskUtils.whenAll(featuresSync, tasks)
                        val continuation = DbTask(worker, featuresSync, tasks, 16)
                        val executor: ScheduledExecutorService = worker.executor
                        val chained = combined.continueWith(executor, continuation)
                        TaskUtils.whenAll(chained).addOnCompleteListener(executor, androidx.privacysandbox.ads.adservices.java.internal.a_2(14, worker, chained))
                    }
                }
            }
            26 -> {
                (this.target as ToggleHolder).also {
                    // Flips the toggle on each run, so two runs restore the original value.
                    it.toggled = !it.toggled
                }
            }
            27 -> {
                (this.target as PromptListHolder).listener!!
            }
            28 -> {
                // Only OutOfMemoryError is caught and logged. Any other throwable propagates out
                // of run.
                try {
                    (this.target as MainThreadTask).run()
                } catch (e: OutOfMemoryError) {
                    IbgLogger.error("IBG-Core", "low memory, can't run main thread task", e)
                }
            }
            else -> {
                // Default branch. It runs the SafeRunnable only while an ExecutorProvider is
                // current; otherwise this run does nothing.
                if (ExecutorProvider.current() != null) {
                    try {
                        (this.target as SafeRunnable).run()
                    } catch (e2: OutOfMemoryError) {
                        IbgLogger.error("IBG-Core", "low memory, can't run task", e2)
                    }
                }
            }
        }
    }

    /**
     * Timeout path. A lock that is still held is logged and force-released. If it is still held
     * after that, state is set to 1 and a normal release follows. All of this happens under the
     * holder's lock, so the held checks and releases cannot interleave with other code that takes
     * that lock.
     */
    private fun releaseTimedOutWakeLock() {
        val t = this.target as WakeLockHolder
        synchronized(t.lock) {
            if (t.isHeld()) {
                Log.e("WakeLock", t.tag.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **")
                t.forceRelease()
                if (t.isHeld()) {
                    t.state = 1
                    t.release()
                }
            }
        }
    }

    /**
     * A stored true for ibc_is_push_notification_token_sent skips the upload. A missing config
     * loader or missing preferences counts as not sent.
     */
    private fun sendPushToken() {
        this.target as PushTokenSender
        var sentOnce = false
        if (SessionConfigLoader.current() != null) {
            val prefs = SessionConfigLoader.current().preferences as LocalPreferences?
            if (prefs != null) {
                sentOnce = prefs.getBoolean("ibc_is_push_notification_token_sent", false)
            }
        }

        if (!sentOnce) {
            val newToken = FeatureDataRegistry.pushToken()
            val adapter = NetworkAdapter.getInstance()
            val callback = ChatCallback(24)
            // The request is built and run on the calling thread while the adapter's lock is held.
            // A null token sends nothing.
            synchronized(adapter) {
                if (newToken != null) {
                    val builder = RequestBuilder()
                    builder.endpoint = "/push_token"
                    builder.method = "POST"
                    builder.addParameter(NameValuePair("push_token", newToken))
                    val request = builder.build()
                    (adapter.networkManager as NetworkManager).doRequestOnSameThread(1, request, ResponseHandler(callback))
                }
            }
        }
    }

    /**
     * Tells the entry's cancel callback, if one is set, while the entry's lock is held, so the
     * read and the notification happen as one step.
     */
    private fun flushPendingWork() {
        val t = this.target as CancelListenerEntry
        synchronized(t.lock) {
            val canceledCallback = (this.target as CancelListenerEntry).listener as CancelCallback?
            if (canceledCallback != null) {
                canceledCallback.notifyCanceled()
            }
        }
    }

    /**
     * Takes the next task from the queue while holding its monitor, runs it outside the monitor,
     * and repeats until nextTask returns null. Start and finish times are logged only when FINE
     * logging is enabled; otherwise clock stays -1 and is never read.
     */
    private fun drainTaskQueue() {
        while (true) {
            val taskQueue = this.target as TaskQueue
            val queuedTask = synchronized(taskQueue) {
                taskQueue.nextTask()
            }
            if (queuedTask == null) {
                return
            }
            val info = queuedTask.queue!!
            val current = this.target as TaskQueue
            val isFine = TaskQueue.logger.isLoggable(Level.FINE)
            val clock: Long
            if (isFine) {
                clock = System.nanoTime()
                TaskLogging.log(queuedTask, info, "starting")
            } else {
                clock = -1L
            }
            try {
                TaskQueue.runTask(current, queuedTask)
            } catch (e: Throwable) {
                try {
                    (current.backend.target as ThreadPoolExecutor).execute(this)
                    throw e
                } finally {
                    if (isFine) {
                        TaskLogging.log(queuedTask, info, "failed a run in " + TaskLogging.formatDuration(System.nanoTime() - clock))
                    }
                }
            }
            if (isFine) {
                TaskLogging.log(queuedTask, info, "finished run in " + TaskLogging.formatDuration(System.nanoTime() - clock))
            }
        }
    }
}
