/*
 * Lifecycle observer that, when the fragment is destroyed, takes the outside-touch handler off the
 * window's interceptors and then unregisters itself.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import curtains.phoneWindow
import curtains.touchEventInterceptors

internal class DialogWindowCleanupObserver(
    private val fragment: BaseTrackedBottomSheetFragment,
    private val touchOutsideHandler: TouchOutsideHandler
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            fragment.view?.phoneWindow?.touchEventInterceptors?.remove(touchOutsideHandler)
            fragment.lifecycle.removeObserver(this)
        }
    }
}
