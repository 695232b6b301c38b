package app.stamp

import kotlinx.coroutines.channels.Channel

import androidx.lifecycle.MutableLiveData

/**
 * Kind 0 gives LiveData seeded with a default StampState. Any other kind creates an unlimited
 * Channel.
 */
class StampLiveDataProvider(val kind : Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> MutableLiveData<StampState>(StampState())
            else -> {
                Channel<Any?>(Int.MAX_VALUE)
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
