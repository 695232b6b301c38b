/*
 * Lambdas that build fresh starting objects for the email screen, so each call yields its own
 * LiveData or channel.
 */
package onboarding.email

import androidx.lifecycle.MutableLiveData
import app.onboarding2.Destination
import kotlinx.coroutines.channels.Channel

object InitialStateFactory {
    /**
     * Starts at BASE with no destination, empty invalid input, and no SSO data or error.
     */
    val stateLiveData: () -> MutableLiveData<EmailState> = {
        MutableLiveData(
            EmailState(
                type = EmailStateType.BASE,
                destination = Destination.NONE,
                email = "",
                inputValid = false,
                organizationId = null,
                ssoUrl = null,
                error = null
            )
        )
    }

    /**
     * Unlimited capacity means sending never suspends; events queue until collected.
     */
    val eventChannel: () -> Channel<EmailEvent> = {
        Channel(
            capacity = Channel.UNLIMITED)
    }
}
