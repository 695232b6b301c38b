/*
 * Builds no-argument initial-value factories keyed by a switch value: 0 yields Unit, 1 yields a
 * MutableLiveData holding a new CheckInActionMenuState, and any other value yields an
 * unlimited-capacity channel.
 */
package app.ui.home

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Lambda

internal class ViewModelInitializer(
    arity: Int,
    private val switchCondition: Int,
): Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? = when (switchCondition) {
        0 -> {}
        1 -> MutableLiveData(CheckInActionMenuState())
        else -> Channel<Any?>(Int.MAX_VALUE)
    }

    /**
     * Provides one shared instance per switch value, reused instead of being constructed at each
     * use.
     */
    companion object {
        @JvmField
        val EMPTY_INSTANCE: ViewModelInitializer = ViewModelInitializer(0, 0)
        @JvmField
        val LIVE_DATA_INSTANCE =  ViewModelInitializer(0, 1)
        @JvmField
        val SHARED_FLOW_INSTANCE = ViewModelInitializer(0, 2)
    }
}
