package app.onboarding.welcome

import androidx.lifecycle.MutableLiveData
import app.onboarding2.Destination
import kotlinx.coroutines.channels.Channel

/**
 * Builds dependencies of the welcome view model.
 *
 * @param type 0 creates the state LiveData, any other value an unlimited intent channel.
 */
class WelcomeDependencyFactory(
    private val type: Int
) : @JvmSuppressWildcards Function0<@JvmSuppressWildcards Any?> {
    /**
     * Any type other than 0 gives an unlimited channel, so sending an intent never suspends.
     */
    override fun invoke(): Any? = when (type) {
        // Initial state: base message kind, empty email marked invalid, no destination and no
        // error.
        0 -> MutableLiveData(
                WelcomeState(
                        type = MessageKind.BASE,
                        email = "",
                        inputValid = false,
                        organizationId = null,
                        ssoUrl = null,
                        destination = Destination.NONE,
                        error = null
                )
        )
        else -> Channel<WelcomeIntent>(Channel.UNLIMITED)
    }

    companion object {
        /**
         * Shared instances hold no state; each invoke builds a new LiveData or channel.
         */
        val stateLiveDataFactory = WelcomeDependencyFactory(0)
        val eventChannelFactory = WelcomeDependencyFactory(1)
    }
}
