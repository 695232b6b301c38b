/*
 * Supplies starting objects by id. Id 0 yields a MutableLiveData holding a BASE state with no
 * photo, an empty user name and no error. Any other id yields an intent channel with unlimited
 * capacity.
 */
package app.onboarding.photo

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class ConfirmProfilePhotoFactories(private val classId: Int) : Function0<Any> {
    public override fun invoke(): Any {
        // Each call builds a new object, so two callers of the same instance never share live data
        // or a channel.
        when (classId) {
            0 -> return MutableLiveData(
                ConfirmProfilePhotoState(
                    ConfirmProfilePhotoType.BASE,
                    null,
                    String(),
                    null
                )
            )
            else -> return Channel<ConfirmProfilePhotoIntent>(Channel.UNLIMITED)
        }
    }

    companion object {
        // Creates the initial state live data
        @JvmField
        val INITIAL_STATE: ConfirmProfilePhotoFactories = ConfirmProfilePhotoFactories(0)

        // Creates the unbounded intent channel
        @JvmField
        val INTENT_CHANNEL: ConfirmProfilePhotoFactories = ConfirmProfilePhotoFactories(1)
    }
}
