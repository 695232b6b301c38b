package app.ui.employeegroup

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

/**
 * Creates the initial UI state holder (kind 0) or the event channel (any other kind).
 */
class EmployeeGroupDetailProvider(
    val kind: Int,
) : () -> Any? {
    /**
     * Returns Any?, so callers must cast to the type that matches kind.
     */
    override fun invoke(): Any? =
        when (kind) {
            // Kind 0 starts at page 1 with an empty list and no error.
            0 -> MutableLiveData(EmployeeGroupDetailState())
            else -> Channel<Any?>(Int.MAX_VALUE)
        }

    companion object {
        val STATE_FACTORY = EmployeeGroupDetailProvider(kind = 0)
        val CHANNEL_FACTORY = EmployeeGroupDetailProvider(kind = 1)
    }
}
