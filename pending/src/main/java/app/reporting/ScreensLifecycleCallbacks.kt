/*
 * Keys each screen container by the activity's hashCode. Creation adds the container to
 * screensRoot.delegate and hooks its fragment callbacks. Pause and resume deactivate and activate
 * it. Destroy disposes the nested containers, unhooks the callbacks and removes the entry. Lookups
 * in later callbacks find the container only if onActivityCreated ran first for the same activity
 * instance.
 */
package app.reporting

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import base.SdkActivity
import diagnostics.ScreenContainers

// Mirrors activities (except the SDK's own) as screen containers under the screens root.
class ScreensLifecycleCallbacks(val screensRoot: ZoomRegistry) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (activity !is SdkActivity) {
            // hashCode is the id under which the container is stored, and the pause, resume and
            // destroy callbacks look it up by the same value.
            val info = ActivityInfo(activity.hashCode(), activity.javaClass.simpleName, activity.javaClass.name)
            val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager
            val container: ScreenContainer = ActivityScreenContainer(info, fragmentManager)
            screensRoot.delegate.addChild(container)
            val manager = container.hostFragmentManager()
            if (manager != null) {
                val callbacks = container.fragmentCallbacks
                if (callbacks != null) {
                    // Passing false makes this non-recursive, so only fragments of this activity's
                    // own manager are reported, not fragments nested inside them.
                    manager.registerFragmentLifecycleCallbacks(callbacks, false)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity !is SdkActivity) {
            // If the entry is missing or is not a ScreenContainer, disposal and unregistering are
            // skipped, but the removal below still runs.
            val container = screensRoot.delegate.getChild(activity.hashCode()) as? ScreenContainer
            if (container != null) {
                val iterator = container.children.iterator()
                while (iterator.hasNext()) {
                    val child = iterator.next() as? ScreenContainer
                    if (child != null) {
                        // Only children that are themselves ScreenContainers are disposed; other
                        // child kinds are left to the removal of their parent.
                        ScreenContainers.dispose(child)
                    }
                }
                val manager = container.hostFragmentManager()
                if (manager != null) {
                    val callbacks = container.fragmentCallbacks
                    if (callbacks != null) {
                        manager.unregisterFragmentLifecycleCallbacks(callbacks)
                    }
                }
            }
            // Removal goes through screensRoot rather than its delegate and runs whether or not a
            // container was found.
            screensRoot.removeChild(activity.hashCode())
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity !is SdkActivity) {
            val child = screensRoot.delegate.getChild(activity.hashCode())
            child?.deactivate()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is SdkActivity) {
            val child = screensRoot.delegate.getChild(activity.hashCode())
            child?.activate()
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
