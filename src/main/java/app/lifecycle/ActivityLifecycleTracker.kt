/*
 * Turns per-activity callbacks into app-wide events. It counts started and resumed activities and
 * calls the listener only when a count crosses between zero and one, with a flag guarding each
 * edge.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts resumed and started activities and tells the listener when the first
 * activity resumes or starts and when the last one pauses or stops.
 */
class ActivityLifecycleTracker(@JvmField val listener: LifecycleObserver2) :
    Application.ActivityLifecycleCallbacks {
    @JvmField val resumedCount = AtomicInteger(0)
    @JvmField val startedCount = AtomicInteger(0)
    /**
     * Stays true while no activity is resumed. Resume clears it, pause sets it, and stop reads it
     * so that onStopped fires only when nothing is resumed.
     */
    @JvmField val pausedFlag = AtomicBoolean(true)
    /**
     * Stays true until the first start. Only a stop made while pausedFlag is set re-arms it, so
     * onStarted can fire again after onStopped.
     */
    @JvmField val startedFlag = AtomicBoolean(true)
    override fun onActivityPaused(activity: Activity) {
        // Example: with one activity, pause drops the count from 1 to 0, and because resume had
        // cleared the flag, onDestroy is called.
        if (resumedCount.decrementAndGet() == 0) {
            if (!pausedFlag.getAndSet(true)) {
                listener.onDestroy()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (resumedCount.incrementAndGet() == 1) {
            if (pausedFlag.getAndSet(false)) {
                listener.onCreate()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount.incrementAndGet() == 1) {
            if (startedFlag.getAndSet(false)) listener.onStarted()
        }
    }

    // Fires an application STOPPED event
    override fun onActivityStopped(activity: Activity) {
        if (startedCount.decrementAndGet() == 0) {
            if (pausedFlag.get()) {
                listener.onStopped()
                startedFlag.set(true)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

}
