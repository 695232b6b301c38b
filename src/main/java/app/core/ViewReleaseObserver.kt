/*
 * Drops the delegate's reference to its binding when the observed lifecycle is destroyed.
 */
package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewReleaseObserver(private val host: app.core4.FragmentViewBindingDelegate<*>) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        host.binding = null
    }
}
