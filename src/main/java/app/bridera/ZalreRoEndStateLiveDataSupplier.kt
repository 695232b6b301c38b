package app.bridera

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory
import callassistanceend.ZalreRoEndEvent

class ZalreRoEndStateLiveDataSupplier(
    private val id: Int,
) : () -> Any{
    /**
     * Id 0 yields LiveData holding the default end state; any other id yields the intent channel.
     */
    override fun invoke(): Any = when (id) {
        0 -> MutableLiveData(ZalreRoEndState())
        else -> ChannelFactory.createChannel<ZalreRoEndEvent>(Int.MAX_VALUE, 6, null)
    }
    /**
     * One shared instance per id, so callers need not allocate suppliers.
     */
    companion object {
        @JvmField
        val liveDataInstance = ZalreRoEndStateLiveDataSupplier(id = 0)
        @JvmField
        val channelInstance = ZalreRoEndStateLiveDataSupplier(id = 1)
    }
}
