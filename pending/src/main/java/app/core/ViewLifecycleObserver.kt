/*
 * Subscribes a kind-0 LiveDataObserver to the host fragment's view-lifecycle-owner LiveData in
 * onCreate and removes it in onDestroy, so the subscription spans the owner's created state.
 */
package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleObserver(private val host: app.core.CarrierBinding) : DefaultLifecycleObserver {
    private val observer = LiveDataObserver(host, 0)

    override fun onCreate(owner: LifecycleOwner) {
        host.fragment.viewLifecycleOwnerLiveData.observeForever(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        host.fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
    }
}
