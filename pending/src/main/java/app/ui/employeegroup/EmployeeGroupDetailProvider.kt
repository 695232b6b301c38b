package app.ui.employeegroup

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory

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
            else -> ChannelFactory.createChannel(Int.MAX_VALUE, 6, null)
        }

    companion object {
        val STATE_FACTORY = EmployeeGroupDetailProvider(kind = 0)
        val CHANNEL_FACTORY = EmployeeGroupDetailProvider(kind = 1)
    }
}
