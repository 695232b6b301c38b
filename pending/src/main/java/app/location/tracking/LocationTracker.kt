/*
 * Starts and stops a single LocationWorker in response to lifecycle callbacks and feature events,
 * using feature flags and an initializer obtained lazily through SingletonProvider. The worker
 * field is the one shared slot: startWorker fills it only while it is empty, and stopping
 * interrupts the held worker and clears the slot so a later start can create a new one. On API 30
 * and above, with the ANR v2 flag on, isRestricted makes the detach, resume, stop and attach hooks
 * return at once. onEvent can still start or stop the worker in that state.
 */
package app.location.tracking

import android.content.Context
import android.os.Build
import app.anr.AnrFeatureFlags
import app.anr2.AnrHandler
import app.background.BackgroundTaskRunner
import app.concurrent.ExecutorProvider
import app.dispatch.SdkCore
import app.dispatch.TaskRunnable
import app.features.DelegateDescriptor
import app.features.FeaturesFetchedEvent
import app.features.LocationIdle
import app.features.LocationStop
import app.init.Initializer
import app.task.CoreTasks
import app.tasks.TaskRunner
import app.ui.compose.DelegateScope
import app.util.DeviceUtils

class LocationTracker : DelegateScope {
    var worker: LocationWorker? = null
    /**
     * Resolved on first access and cast to Initializer in onCreate; the lazy holder then caches
     * that value.
     */
    val storage = lazy(SingletonProvider.DEFAULT_INSTANCE)
    /**
     * Resolved on first use and cast to AnrFeatureFlags at each feature check in this class.
     */
    val permissionChecker = lazy(SingletonProvider.ALT_INSTANCE)

    override fun onEvent(event: DelegateDescriptor) {
        if (event == LocationIdle) {

            if ((permissionChecker.value as AnrFeatureFlags).isAnrSupported()) {
                ExecutorProvider.execute(BackgroundTaskRunner(10))
            }
        } else if (event is FeaturesFetchedEvent) {
            ExecutorProvider.execute(TaskRunnable(17, this, event.response))
        } else if (event is LocationStop) {

            // The same event either starts the worker or interrupts it and empties the slot,
            // depending on the restriction and support flags at that moment.
            if (!isRestricted() && (permissionChecker.value as AnrFeatureFlags).isAnrSupported()) {
                startWorker()
            } else {
                worker?.interrupt()
                worker = null
            }
        }

    }

    override fun onDetach() {


        if (isRestricted()) {
            return
        }
        val current = worker

        current?.interrupt()
        worker = null
    }

    override fun onResume() {
        if (isRestricted()) {
            return
        }
        startWorker()
    }

    override fun onCreate(context: Context) {
        (storage.value as Initializer).initialize()
    }

    override fun onStop() {

        if (isRestricted()) {
            return
        }
        worker = null
    }

    override fun onAttach(context: Context) {

        if (isRestricted()) {
            return
        }
        ExecutorProvider.execute(TaskRunner(this, 22))
    }

    fun isRestricted(): Boolean {
        // Example: on SDK 30 with isAnrV2Enabled true this returns true; on SDK 29 it returns
        // false whatever the flag says.
        return Build.VERSION.SDK_INT >= 30 && (permissionChecker.value as AnrFeatureFlags).isAnrV2Enabled()
    }

    fun startWorker() {

        // All four conditions must hold. A worker already in the slot makes the call a no-op, so
        // repeated resumes or stop events don't start duplicates.
        if (worker == null && (permissionChecker.value as AnrFeatureFlags).isAnrSupported() && DeviceUtils.count() > 0 && SdkCore.isFeatureEnabled()) {

            val anrHandler = AnrHandler(22)
            val task = CoreTasks(17)
            val locationWorker = LocationWorker().apply {
                // Every field is set before start(), so the worker has its tracker, handler and
                // action from its first run.
                reported = false
                paused = false
                tracker = this@LocationTracker
                handler = anrHandler
                action = task
            }

            worker = locationWorker
            locationWorker.start()
        }
    }
}
