/*
 * A single Function0 whose index picks what it builds. Index 0 gives a MutableLiveData seeded with
 * a BASE state (no email or url, input invalid, destination NONE). Any other index gives a new
 * SignUpIntent channel.
 */
package app.signup.flow

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import app.onboarding2.Destination
import signupflow.SignUpIntent

/**
 * Creates the initial sign up state holder and the unbounded event channel
 */
class SignUpStateFactory(
    private val capturedArgIndex: Int
) : Function0<Any> {
    companion object {
        val STATE_FACTORY = { SignUpStateFactory(0)() as MutableLiveData<SignUpState> }  // State holder
        @Suppress("UNCHECKED_CAST")
        val EVENT_FACTORY = { SignUpStateFactory(1)() as Channel<SignUpIntent> }  // Event channel
        val CHANNEL_FACTORY = SignUpStateFactory(1)  // Event channel
    }
    
    override fun invoke(): Any {
        // Int.MAX_VALUE is the value of Channel.UNLIMITED, so sending to this channel never
        // suspends waiting for buffer space.
        return when (capturedArgIndex) {
            0 -> MutableLiveData<SignUpState>(SignUpState(
                type = NoticeKind.BASE,
                emailAddress = null,
                url = null,
                isInputValid = false,
                destination = Destination.NONE
            ))
            else -> Channel<SignUpIntent>(Int.MAX_VALUE)
        }
    }
}
