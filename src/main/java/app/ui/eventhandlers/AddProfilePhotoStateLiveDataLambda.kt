/*
 * Supplies lazy factories for the add-profile-photo screen: state LiveData starting at
 * PhotoStep.BASE with no Uri or error, or a PhotoEvent channel.
 */
package app.ui.eventhandlers

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class AddProfilePhotoStateLiveDataLambda(kind: Int) : () -> Any {

    // kind 0 builds the initial state holder, any other kind an unlimited event channel
    @Suppress("UNCHECKED_CAST")
    private val create: () -> Any = when(kind) {
        // Capacity Int.MAX_VALUE equals Channel.UNLIMITED, so send never suspends on a full
        // buffer.
        0 -> {
            { MutableLiveData(AddProfilePhotoState(type = PhotoStep.BASE, photoUri = null, error = null)) }
        }
        else -> {
            { Channel<PhotoEvent>(Int.MAX_VALUE) }
        }
    } as () -> Any
    /**
     * Every call returns a new holder, so sharing one needs the caller to keep it.
     */
    override fun invoke() = create()

    companion object {
        @JvmField
        val createInitialState = AddProfilePhotoStateLiveDataLambda(0)

        @JvmField
        val createEventChannel = AddProfilePhotoStateLiveDataLambda(1)
    }

}
