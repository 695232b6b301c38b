package app.visitor.detail

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

/**
 * Kind 0 creates LiveData holding a default BraroLixState. Any other kind creates an
 * unlimited Channel, whose send never suspends.
 */
class ViewModelStateProvider(arity: Int, val kind: Int) : Lambda<Any>(arity), () -> Any {

    override fun invoke(): Any =
        when (kind) {
            0 -> MutableLiveData(BraroLixState())
            else -> Channel<Any?>(Channel.UNLIMITED)
        }

    companion object {
        @JvmField val STATE_FACTORY = ViewModelStateProvider(0, 0)
        @JvmField val CHANNEL_FACTORY = ViewModelStateProvider(0, 1)
    }
}
