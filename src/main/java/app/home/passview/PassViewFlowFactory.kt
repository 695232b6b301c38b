package app.home.passview

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

/**
 * Supplies the initial UI state holder (kind 0) or the unbounded event channel (any other kind).
 */
internal class PassViewFlowFactory(arity: Int, private val kind: Int) : Lambda<Any>(arity), Function0<Any> {

    /**
     * Kind 0 yields a live data holding the base state; any other kind yields an unlimited
     * channel, whose sends never suspend.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> MutableLiveData(PassViewState())
            else -> Channel<Any>(Channel.UNLIMITED)
        }
    }

    companion object {

        /**
         * Kind 1, so each call builds a new unlimited channel.
         */
        val FLOW_FACTORY = PassViewFlowFactory(0, 1)

        val LIVE_DATA_FACTORY = PassViewFlowFactory(0, 0)
    }
}
