package app.stamp

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory

/**
 * Kind 0 gives LiveData seeded with a default StampState. Any other kind creates a channel through
 * ChannelFactory.
 */
class StampLiveDataProvider(val kind : Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> MutableLiveData<StampState>(StampState())
            else -> {
                ChannelFactory.createChannel(Int.MAX_VALUE, 6, null)
            }
        }
    }

    companion object {
        @JvmField
        val liveDataInstance = StampLiveDataProvider(0)
        @JvmField
        val flowInstance = StampLiveDataProvider(1)
    }
}
