/*
 * Builds the view model's initial holders. Type 0 yields a MutableLiveData seeded with the BASE
 * state, and any other type yields a new event channel. Each companion instance is fixed to one of
 * the two cases.
 */
package melvarex

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.channels.Channel
import app.onboarding2.Destination

class StateHolderFactory(
    private val type: Int
) : Function0<Any> {

    override fun invoke(): Any = when(type) {
        0    -> {
            MutableLiveData(MelvaRexState(
                type = PrimaryLocationState.BASE,
                location = null,
                destination = Destination.NONE,
                error = null))
        }
        else -> {
            // Int.MAX_VALUE is the unlimited capacity, so a send never waits for buffer space.
            Channel<OnEvent>(Int.MAX_VALUE)
        }
    }

    companion object {
        @JvmField
        val STATE_HOLDER = StateHolderFactory(0)

        @JvmField
        val CHANNEL_FACTORY = StateHolderFactory(1)
    }
}
