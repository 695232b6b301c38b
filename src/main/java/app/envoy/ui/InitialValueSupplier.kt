/*
 * Produces initial values by kind: false for kinds 0 and 1, a MutableLiveData holding a default
 * EnvoyState for 2, and a channel for any other kind. Each invoke creates a new object, so
 * separate callers never share one.
 */
package app.envoy.ui

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory

class InitialValueSupplier(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> false
        1 -> false
        2 -> MutableLiveData(EnvoyState())
        // Int.MAX_VALUE capacity: unbounded
        else -> ChannelFactory.createChannel<Any>(Int.MAX_VALUE, 6, null)
    }

    companion object {
        val DEFAULT_FLAG = InitialValueSupplier(0)
        val DEFAULT_SECOND_FLAG = InitialValueSupplier(1)
        val STATE_DATA = InitialValueSupplier(2)
        val ACTION_CHANNEL = InitialValueSupplier(3)
    }
}
