/*
 * Supplies initial view model values: live data with a default ImageState, and an action channel.
 */
package app.callbacks2

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory

object ImageStateFactory : () -> MutableLiveData<ImageState> {
    override fun invoke(): MutableLiveData<ImageState> = MutableLiveData(ImageState())
}

object ImageActionChannelFactory : () -> Any? {
    /**
     * Its arguments go to ChannelFactory unchanged.
     */
    override fun invoke(): Any? = ChannelFactory.createChannel<Any>(Int.MAX_VALUE, 6, null)
}
