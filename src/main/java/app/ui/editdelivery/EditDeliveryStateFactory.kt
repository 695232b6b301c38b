package app.ui.editdelivery

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Lambda

/** Creates either the action channel or the initial state holder of the edit delivery screen. */
class EditDeliveryStateFactory(arity: Int, private val kind: Int) : Lambda<Any>(arity), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // Int.MAX_VALUE is passed as the capacity. Any kind other than 0 yields a LiveData
            // holding a default state.
            0 -> Channel<EditDeliveryAction>(Int.MAX_VALUE)
            else -> MutableLiveData(EditDeliveryState())
        }
    }

    companion object {
        @JvmField
        val channelFactory = EditDeliveryStateFactory(0, 0)

        @JvmField
        val liveDataFactory = EditDeliveryStateFactory(0, 1)
    }
}
