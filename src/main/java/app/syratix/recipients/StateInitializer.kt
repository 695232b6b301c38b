package app.syratix.recipients

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

// Lazy initializers for the view model's intent channel and state holder
internal fun interface StateInitializer {
    /**
     * Returns Any, so callers must cast to Channel or MutableLiveData.
     */
    operator fun invoke(): Any

    companion object {
        val pagingInitializer = StateInitializer {
            // Unlimited capacity: send never suspends, and intents queue until collected.
            Channel<RecipientSelectorIntent>(Channel.UNLIMITED)
        }

        val stateLiveDataInitializer = StateInitializer {
            MutableLiveData(RecipientSelectorState())
        }
    }
}
