/*
 * Runs a main-thread hang watchdog thread driven by lifecycle callbacks and events, and starts the
 * sending of hang reports. Resume and some events start or restart the watchdog. A watchdog starts
 * only when the config flag is on, none exists yet and the foreground count is above zero. Stop
 * and destroy interrupt the watchdog and drop it. When enabled, the network-activated event queues
 * the shared reporter on the named crash executor.
 */
package bravemex.fatalhang

import android.content.Context
import app.background.BackgroundTaskRunner
import app.callbacks3.CallbackContract
import com.bravemex.core.x_2
import delegates.DelegateScope
import dependency2.DependencyConfig
import device.DeviceUtils
import employeedetail.StateHandler
import app.features.DelegateDescriptor
import app.features.FeaturesFetchedEvent
import app.features.LocationIdle
import app.features.LocationStop
import executors.ExecutorProvider
import hangreport.FatalHangReporter
import java.lang.ref.WeakReference
import java.util.concurrent.ThreadPoolExecutor
import app.core4.logVerbose
import services.Services

class FatalHangCoordinator : DelegateScope {
    val uploaderLazy: Lazy<Any> =
        lazy(SingletonSupplier.detectorProvider)
    val configLazy: Lazy<Any> =
        lazy(SingletonSupplier.configProvider)
    var watchdogThread: FatalHangWatchdogThread? = null
    /**
     * Passed to each watchdog thread this coordinator creates, so they all share one handler
     * instance.
     */
    val callback: StateHandler = StateHandler(this, 21)

    override fun stopWatchdog() {
        if (watchdogThread != null) {
            (watchdogThread as FatalHangWatchdogThread).interrupt()
            watchdogThread = null
        }
    }

    override fun initialize(context: Context?) {
        ExecutorProvider.runOnSdkThread(x_2(this, 3))
    }

    override fun onEvent(event: DelegateDescriptor) {
        // The activated constant is matched by equality and the other two by type; any other event
        // is ignored.
        if (event == LocationIdle.ACTIVATED) {
            logVerbose("Fatal hangs received network activated event")
            if ((configLazy.value as DependencyConfig).isEnabled) {
                reportFatalHang()
            }
        } else if (event is FeaturesFetchedEvent) {
            (uploaderLazy.value as CallbackContract).onFailure(event.response)
            restartWatchdog()
        } else if (event is LocationStop) {
            restartWatchdog()
        }
    }

    override fun onResume() {
        startWatchdog()
    }

    override fun flushUploads(context: Context) {
        (uploaderLazy.value as CallbackContract).onComplete()
    }

    override fun onDestroy() {
        if (watchdogThread != null) {
            (watchdogThread as FatalHangWatchdogThread).interrupt()
            watchdogThread = null
        }
    }

    /**
     * When enabled, a running watchdog is kept rather than replaced. When disabled, the thread is
     * interrupted and cleared, and the background task is queued only if the core executor has a
     * pool.
     */
    fun restartWatchdog() {
        if ((configLazy.value as DependencyConfig).isEnabled) {
            startWatchdog()
        } else {
            if (watchdogThread != null) {
                (watchdogThread as FatalHangWatchdogThread).interrupt()
            }
            watchdogThread = null
            val executor: ThreadPoolExecutor? = ExecutorProvider.getCoreExecutor().executor
            if (executor != null) {
                executor.execute(BackgroundTaskRunner(23))
            }
        }
    }

    fun startWatchdog() {
        if ((configLazy.value as DependencyConfig).isEnabled) {
            // These checks keep at most one watchdog and none while the foreground count is zero;
            // the field is set only after start returns.
            if (watchdogThread == null && DeviceUtils.foregroundCount() > 0) {
                val thread = FatalHangWatchdogThread(callback)
                thread.start()
                watchdogThread = thread
            }
        }
    }

    companion object {
        @JvmStatic
        fun reportFatalHang() {
            // Locks are taken in a fixed order, class name first and services registry second, so
            // a cache lookup and insert happen as one step.
            synchronized(FatalHangCoordinator::class.java.name) {
                var reporter: FatalHangReporter
                synchronized(Services) {
                    val nameKey = FatalHangReporter::class.toString()
                    // A reporter is created and cached under its class name only when the lookup
                    // returns nothing.
                    var cachedInstance: Any? = Services.getCached(nameKey)
                    if (cachedInstance == null) {
                        cachedInstance = FatalHangReporter()
                        Services.cache.put(nameKey, WeakReference<Any>(cachedInstance))
                    }
                    reporter = cachedInstance as FatalHangReporter
                }
                ExecutorProvider.getNamedExecutor("CRASH").execute(x_2(reporter, 6))
            }
        }
    }
}
