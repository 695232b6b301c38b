/*
 * Supplies the initial values for the privacy-policy view model: a state LiveData seeded with the
 * BASE type, or an unbounded channel of intents.
 */
package app.privacypolicy

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

// Variant 0 creates the initial state holder, any other variant the intent channel.
class InitialStateProvider(val variant: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (variant) {
            // The screen starts in BASE with no url, policy type or error.
            0 -> MutableLiveData<PrivacyPolicyState>(PrivacyPolicyState(EmployeeRefType.BASE, null, null, null))
            else -> Channel<DefaultLambdas>(Channel.UNLIMITED)
        }
    }

    companion object {
        @JvmField
        val stateLiveData = InitialStateProvider(0)
        @JvmField
        val intentChannel = InitialStateProvider(1)
    }
}
