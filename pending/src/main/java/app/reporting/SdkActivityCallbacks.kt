package app.reporting

import actions.SdkAction
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import api.ApiRunner
import appbackground.BackgroundState
import appstate.AppStateMonitor
import app.window.DeferredTask
import base.SdkActivity
import cleanup.CleanupTask
import com.bravemex.core.x_2
import coreservices.CoreServices
import diagnostics.ErrorReporter
import events.BackgroundEvent
import events.ConfigurationEventBus
import events.LifecycleEventBus
import events.ResumeEvent
import events.SdkEventBus
import executors.PoolProvider
import handlers.ActivityCreationHandler
import jobs.StoppedTask
import locator.ServiceLocator
import locks.SdkLock
import logging.ErrorMessages
import logging.SdkLogger
import replaylocator.ReplayLocator
import screencapture.ScreenCaptureHandler
import session.SessionLifecycle
import session.SessionManager
import norlavo.ReplayDelegate
import sessionstate.ForegroundState
import settings.SettingsManager
import settings.SettingsStore
import tasks.CallbackTask
import touch.TouchObserver
import userevents.UserEventLogs
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.FutureTask

/**
 * Registered for both activity lifecycle and component callbacks, it passes each activity event on
 * to logging, event tracking, the lifecycle event bus, lifecycleDelegate and SessionLifecycle, and
 * skips most reporting for SdkActivity screens. Per-activity state is keyed by
 * activity.hashCode(): fragment trackers are added on create and removed on destroy, touch
 * observers are added on resume and released on pause, and the window callback wrapped on resume
 * is restored on pause. Started activities are counted both in stateHolder and in the tracker,
 * rising on start and falling on stop. A memory trim at the UI-hidden level marks the app as
 * backgrounded.
 */
class SdkActivityCallbacks : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    var launchTime: Long = 0L
    /**
     * One touch observer per activity hashCode: created on each resume, then released and removed
     * on pause.
     */
    val activityCallbacks: HashMap<Int, TouchObserver> = HashMap()
    /**
     * Holds entries only for AppCompatActivity instances that are not SdkActivity; each is
     * registered on create and unregistered on destroy.
     */
    val fragmentCallbacks: HashMap<Int, FragmentLifecycleTracker> = HashMap()
    /**
     * Shared BundleData instance; onActivityStarted and onActivityStopped adjust its counters.
     */
    val stateHolder: BundleData = BundleData.instance

    /**
     * Holds simple class names. A name stays until every live instance of its class is destroyed,
     * as counted in activeActivityCounts. If no other name remains, the set is empty and the event
     * logs are cleared.
     */
    val activeActivityNames: HashSet<String> = hashSetOf()
    /**
     * Live instance count per simple class name. For example, two open instances of one class give
     * 2; the first destroy stores 1 and keeps the name, and the second removes both entries.
     */
    private val activeActivityCounts: HashMap<String, Int> = HashMap()
    /**
     * Set on every configuration change, whether or not a foreground activity exists.
     */
    var configChanged: Boolean = false
    /**
     * When true at the UI-hidden trim level, the resume action runs, the flag is cleared and
     * onTrimMemory returns early, skipping the second cleanup and the session background update.
     */
    var sdkResumed: Boolean = false
    /**
     * Names are counted before the SdkActivity check, so an open SDK screen also keeps
     * activeActivityNames non-empty and the event logs alive.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activeActivityNames.add(activity.javaClass.simpleName)
        // A missing entry counts as 0, so the first instance of a class stores 1.
        activeActivityCounts[activity.javaClass.simpleName] =
            (activeActivityCounts[activity.javaClass.simpleName] ?: 0) + 1

        val tracker = ActivityTracker.tracker
        if (activity !is SdkActivity) {
            if (ActivityTracker.isVerbose()) {
                SdkLogger.verbose("IBG-Core", activity.javaClass.simpleName + " created")
                ScreenEventRecorder.getInstance()
                    .record(activity.javaClass.name, "ACTIVITY_CREATED")
            }
            // Unlike destroy, pause, resume and stop, the created and started events are tracked
            // only when tracker.state is 2.
            if (ActivityTracker.isTracking() && tracker.state == 2) {
                ServiceLocator.eventTracker().trackEvent(
                    "ACTIVITY_CREATED",
                    activity.javaClass.simpleName,
                    activity.javaClass.name
                )
            }

            LifecycleEventBus.instance.post(ActivityLifecycleEvent.CREATED)
        }

        if (activity is AppCompatActivity && activity !is SdkActivity) {
            val fragmentTracker = FragmentLifecycleTracker()
            // true makes the registration recursive, so fragments nested inside other fragments
            // are reported too.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentTracker, true)
            // Stored under the activity hashCode so that onActivityDestroyed can unregister this
            // same tracker instance.
            fragmentCallbacks[activity.hashCode()] = fragmentTracker
        }

        val lifecycleDelegate = ServiceLocator.lifecycleDelegate()
        // lifecycleDelegate is told about every activity, SDK screens included.
        lifecycleDelegate.onActivityCreated(activity, bundle)

        val creationHandler = CoreServices.activityCreationHandler.value as ActivityCreationHandler
        // Creation handling is handed to the handler's executor rather than run inline in the
        // lifecycle callback.
        creationHandler.executor.execute(DeferredTask(29, creationHandler, activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        // A missing entry defaults to 1, so the result is 0 and the name is dropped. For example,
        // a count of 2 gives 1, which is stored; a count of 1 gives 0, which removes the entry.
        val remainingInstances = (activeActivityCounts[activity.javaClass.simpleName] ?: 1) - 1
        if (remainingInstances > 0) {
            activeActivityCounts[activity.javaClass.simpleName] = remainingInstances
        } else {
            activeActivityCounts.remove(activity.javaClass.simpleName)
            activeActivityNames.remove(activity.javaClass.simpleName)
        }
        if (activeActivityNames.isEmpty()) {
            SdkLogger.verbose("IBG-Core", "app is getting terminated, clearing user event logs")
            val eventLogs = UserEventLogs.getInstance()
            eventLogs.logs.clear()
        }
        val tracker = ActivityTracker.tracker
        if (activity !is SdkActivity) {
            if (ActivityTracker.isVerbose()) {
                SdkLogger.verbose("IBG-Core", activity.javaClass.simpleName + " destroyed")
                ScreenEventRecorder.getInstance()
                    .record(activity.javaClass.name, "ACTIVITY_DESTROYED")
            }
            if (ActivityTracker.isTracking()) {
                ServiceLocator.eventTracker().trackEvent(
                    "ACTIVITY_DESTROYED",
                    activity.javaClass.simpleName,
                    activity.javaClass.name
                )
            }

            // The stored current activity is cleared only when it is this very instance;
            // destroying any other activity leaves it set.
            val currentActivity = tracker.currentActivity()
            if (currentActivity != null) {
                if (currentActivity == activity) {
                    try {
                        tracker.currentActivityRef?.clear()
                    } catch (clearError: Throwable) {
                        // A failure while clearing is logged instead of rethrown, so the rest of
                        // destroy handling still runs.
                        ErrorReporter.log(0, "Error while clearing current activity", clearError)
                    }
                }
            }
            LifecycleEventBus.instance.post(ActivityLifecycleEvent.DESTROYED)
        }

        if (activity is AppCompatActivity && activity !is SdkActivity) {
            val fragmentTracker = fragmentCallbacks[activity.hashCode()]
            if (fragmentTracker != null) {
                activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentTracker)
            }

            // The map entry is removed even if no tracker was stored for this activity.
            fragmentCallbacks.remove(activity.hashCode())
        }

        val lifecycleDelegate = ServiceLocator.lifecycleDelegate()
        lifecycleDelegate.onActivityDestroyed(activity)

        // SessionLifecycle is notified for every destroyed activity, SDK screens included.
        SessionLifecycle.instance.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        var componentsListener: ScreenViewsTracker? = null
        if (activity !is SdkActivity) {
            // The locale is saved on each pause of a non-SDK activity, before and regardless of
            // the current-activity check below.
            val locale = Locale.getDefault()
            SdkLogger.debug("IBG-Core", "Setting app locale to $locale")
            SettingsManager.getInstance()
            SettingsStore.getInstance().appLocale = locale
        }

        // For non-SDK activities, the pause is reported only when the paused activity is the
        // tracked current one. For example, pausing B while A is current only logs a warning: no
        // event, no bus post and no onScreenPaused.
        val currentActivity = ActivityTracker.tracker.currentActivity()
        if (activity !is SdkActivity) {
            if (currentActivity == null) {
                SdkLogger.warn(
                    "IBG-Core",
                    "No activity was set earlier than this call. Doing nothing"
                )
            } else if (activity != currentActivity) {
                SdkLogger.warn(
                    "IBG-Core",
                    "You're trying to pause an activity that is not the current activity! Please make sure you're calling onCurrentActivityPaused and onCurrentActivityResumed on every activity"
                )
            } else {
                if (ActivityTracker.isVerbose()) {
                    SdkLogger.verbose("IBG-Core", activity.javaClass.simpleName + " paused")
                    ScreenEventRecorder.getInstance().record(
                        activity.javaClass.name,
                        "ACTIVITY_PAUSED"
                    )
                }

                if (ActivityTracker.isTracking()) {
                    ServiceLocator.eventTracker().trackEvent(
                        "ACTIVITY_PAUSED",
                        activity.javaClass.simpleName,
                        activity.javaClass.name
                    )
                }
                LifecycleEventBus.instance.post(ActivityLifecycleEvent.PAUSED)
                componentsListener =
                    ServiceLocator.screenViewsTracker.value as ScreenViewsTracker
                componentsListener.onScreenPaused(activity.javaClass.name)
            }
        } else {
            componentsListener =
                ServiceLocator.screenViewsTracker.value as ScreenViewsTracker
            // SDK screens always reach onScreenPaused, with no current-activity check.
            componentsListener.onScreenPaused(activity.javaClass.name)
        }
        // Restore the window callback that was wrapped on resume.
        val callback = activity.window.callback
        if (callback is WindowCallbackWrapper) {
            // The wrapper is replaced only when it holds a non-null original; otherwise it stays
            // installed, and the check in onActivityResumed keeps it from being wrapped a second
            // time.
            val originalCallback = callback.original

            if (originalCallback != null) {
                activity.window.callback = originalCallback
            }
        }

        val touchObserver = activityCallbacks[activity.hashCode()]
        // Releases the observer that onActivityResumed created; the map entry is then dropped so
        // the map holds only resumed activities.
        touchObserver?.release()

        activityCallbacks.remove(activity.hashCode())
        val lifecycleDelegate = ServiceLocator.lifecycleDelegate()
        lifecycleDelegate.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        val window = activity.window
        val callback = window.callback
        // Wrapping only when the callback is not already a wrapper stops wrappers from stacking
        // when a pause did not restore the original.
        if (callback !is WindowCallbackWrapper) {
            window.callback = WindowCallbackWrapper(callback)
        }
        val touchObserver = TouchObserver(activity, com.google.gson.internal.f(13))
        // Every resume stores a new observer under the activity hashCode, and the next pause
        // releases it.
        activityCallbacks[activity.hashCode()] = touchObserver
        SettingsManager.getInstance()
        // The resume event is published only when the notifyOnResume setting is on.
        if (SettingsStore.getInstance().notifyOnResume) {
            SdkEventBus.instance.publish(ResumeEvent())
        }
        // This background task is queued for every resumed activity, SDK screens included.
        PoolProvider.runInBackground(CallbackTask(5, this, activity))
        if (activity !is SdkActivity) {
            if (ActivityTracker.isVerbose()) {
                SdkLogger.verbose("IBG-Core", activity.javaClass.simpleName + " resumed")
                ScreenEventRecorder.getInstance().record(
                    activity.javaClass.name,
                    "ACTIVITY_RESUMED"
                )
            }
            if (ActivityTracker.isTracking()) {
                ServiceLocator.eventTracker().trackEvent(
                    "ACTIVITY_RESUMED",
                    activity.javaClass.simpleName,
                    activity.javaClass.name
                )
            }
            val screenViewsTracker = ServiceLocator.screenViewsTracker.value as ScreenViewsTracker
            val views = ScreenViewsTracker.collectViews(activity.window.decorView)
            // onScreenResumed is skipped when collectViews returns null or an empty list.
            if (views != null && views.size > 0) {
                screenViewsTracker.onScreenResumed(activity.javaClass.name, views)
            }

            LifecycleEventBus.instance.post(ActivityLifecycleEvent.RESUMED)
            // Only non-SDK activities become the current activity, which is why an SdkActivity
            // pause takes the separate branch in onActivityPaused.
            ActivityTracker.updateCurrentActivity(activity)
            // Waits until no one else holds the SDK lock.
            synchronized(SdkLock.monitor()) {}
        }

        val lifecycleDelegate = ServiceLocator.lifecycleDelegate()
        lifecycleDelegate.onActivityResumed(activity)

        val sessionLifecycle = SessionLifecycle.instance
        // SessionLifecycle sees every resume, SDK screens included.
        sessionLifecycle.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        SdkLogger.debug("IBG-Core", activity.javaClass.simpleName + " SaveInstanceState")
    }

    override fun onActivityStarted(activity: Activity) {
        val counters = stateHolder.counters
        ++counters.startedCount
        val now: Long = System.currentTimeMillis()
        // Set only on the first start; later starts leave the first timestamp unchanged.
        if (counters.firstStartTime == null) {
            counters.firstStartTime = now
        }

        // Locking on the ServiceLocator class stops two threads that start activities at once from
        // each creating a monitor; the monitor is created lazily on first use.
        val monitor = synchronized(ServiceLocator::class.java) {
            if (ServiceLocator.appStateMonitor == null) {
                ServiceLocator.appStateMonitor = AppStateMonitor()
            }

            ServiceLocator.appStateMonitor!!
        }

        // The resolved monitor is passed to a background task instead of being used on the
        // callback thread.
        PoolProvider.runInBackground(x_2(monitor, 17))
        val tracker = ActivityTracker.tracker
        // Counts every started activity, SDK screens included; onActivityStopped reduces it, and
        // reaching 0 there means no activity is started.
        tracker.startedActivities++
        if (activity !is SdkActivity) {
            if (ActivityTracker.isVerbose()) {
                SdkLogger.verbose("IBG-Core", activity.javaClass.simpleName + " started")
                ScreenEventRecorder.getInstance().record(
                    activity.javaClass.name,
                    "ACTIVITY_STARTED"
                )
            }
            if (ActivityTracker.isTracking() && tracker.state == 2) {
                ServiceLocator.eventTracker().trackEvent(
                    "ACTIVITY_STARTED",
                    activity.javaClass.simpleName,
                    activity.javaClass.name
                )
            }

            val captureHandler = ServiceLocator.screenCaptureHandler()
            if (captureHandler != null) {
                try {
                    // The capture callback is registered only when a handler exists and the
                    // activity supports it. It runs on the main executor, and any failure is
                    // logged and swallowed so start handling continues.
                    if (ScreenCaptureHandler.isSupported(activity)) {
                        val mainExecutor = PoolProvider.getInstance().mainExecutor
                        activity.registerScreenCaptureCallback(mainExecutor, captureHandler.callback)
                    }
                } catch (registerError: Throwable) {
                    val message = ErrorMessages.format(
                        "Error happened while registering ScreenCaptureCallback",
                        registerError
                    )
                    ErrorReporter.log(0, message, registerError)
                    SdkLogger.error("IBG-Core", message, registerError)
                }
            }
        }
        // STARTED, like STOPPED, is posted for every activity, whereas CREATED, DESTROYED, PAUSED
        // and RESUMED are posted only for non-SDK ones.
        LifecycleEventBus.instance.post(ActivityLifecycleEvent.STARTED)

        val lifecycleDelegate = ServiceLocator.lifecycleDelegate()
        lifecycleDelegate.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Both counters fall here with no lower bound, so a stop without a matching start would
        // take them below zero.
        stateHolder.counters.startedCount--
        val tracker = ActivityTracker.tracker
        tracker.startedActivities--
        if (activity !is SdkActivity) {
            if (ActivityTracker.isVerbose()) {
                SdkLogger.verbose("IBG-Core", activity.javaClass.simpleName + " stopped")
                val stoppedTask: FutureTask<*> = ScreenEventRecorder.getInstance()
                    .record(activity.javaClass.name, "ACTIVITY_STOPPED")
                // Only with verbose mode on, the recorded stop future goes to the replay delegate
                // once the last started activity stops. For example, with two started, the first
                // stop leaves 1 and queues nothing, and the second reaches 0 and queues the task.
                if (tracker.startedActivities == 0) {
                    val replayDelegate = ReplayLocator.delegate.value as ReplayDelegate
                    val orderedExecutor = replayDelegate.orderedExecutor

                    // The ordered executor keeps this task in sequence with the delegate's other
                    // queued work.
                    orderedExecutor.execute("SR-ordered-exec", StoppedTask(19, replayDelegate, stoppedTask))
                }
            }
            if (ActivityTracker.isTracking()) {
                ServiceLocator.eventTracker().trackEvent(
                    "ACTIVITY_STOPPED",
                    activity.javaClass.simpleName,
                    activity.javaClass.name
                )
            }

            val captureHandler = ServiceLocator.screenCaptureHandler()
            if (captureHandler != null) {
                try {
                    if (ScreenCaptureHandler.isSupported(activity)) {
                        // Mirrors the registration in onActivityStarted, with the same support
                        // check; failures are logged and swallowed.
                        activity.unregisterScreenCaptureCallback(captureHandler.callback)
                    }
                } catch (unregisterError: Throwable) {
                    val message = ErrorMessages.format(
                        "Error happened while unregistering ScreenCaptureCallback",
                        unregisterError
                    )
                    ErrorReporter.log(0, message, unregisterError)
                    SdkLogger.error("IBG-Core", message, unregisterError)
                }
            }
        }

        LifecycleEventBus.instance.post(ActivityLifecycleEvent.STOPPED)

        val lifecycleDelegate = ServiceLocator.lifecycleDelegate()
        lifecycleDelegate.onActivityStopped(activity)
        val sessionLifecycle = SessionLifecycle.instance
        // SessionLifecycle sees every stop, SDK screens included.
        sessionLifecycle.onActivityStopped(activity)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        configChanged = true
        // The configuration is forwarded only while a foreground activity exists; otherwise only
        // the flag changes.
        if (ActivityTracker.tracker.foregroundActivity() != null) {
            if (ConfigurationEventBus.instance == null) {
                ConfigurationEventBus.instance = ConfigurationEventBus(1)
            }

            val bus = ConfigurationEventBus.instance!!
            // The shared bus instance carries the new configuration and is itself posted as the
            // event.
            bus.configuration = configuration
            if (ConfigurationEventBus.instance == null) {
                ConfigurationEventBus.instance = ConfigurationEventBus(1)
            }

            ConfigurationEventBus.instance!!.post(bus)
        }
    }

    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int) {
        when (level) {
            // TRIM_MEMORY_UI_HIDDEN is the level Android reports when the app's UI is no longer
            // visible, so here the app is marked as backgrounded and cleanup is queued.
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                BackgroundState.getInstance().wentToBackground = true
                SdkEventBus.instance.publish(BackgroundEvent())
                PoolProvider.runInBackground(CleanupTask(27))
                if (sdkResumed) {
                    ApiRunner.run("Instabug.resumeSdk", SdkAction(3))
                    sdkResumed = false
                    // This return also skips the session background update at the end of the
                    // method.
                    return
                }
                PoolProvider.runInBackground(CleanupTask(28))
            }

            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> {
                // At the running-low level, cleanup goes to the named "API-executor" pool instead
                // of the general background pool.
                PoolProvider.namedExecutor("API-executor").execute(CleanupTask(29))
            }

        }

        // Reached at the UI-hidden level only when the sdkResumed branch did not return early; the
        // session is then marked as no longer in the foreground.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            SessionManager.instance
            SessionManager.update(ForegroundState(false), false)
            SessionLifecycle.inBackground = true
        }
    }
}
