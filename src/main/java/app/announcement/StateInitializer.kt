package app.announcement

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

/**
 * Initializes the [AnnouncementMenuState] of an [AnnouncementMenuViewModel].
 *
 */
enum class StateInitializer(private val initializer: () -> Any) : () -> Any {

    /**
     * The state of the handler.
     */
    STATE(
        { MutableLiveData(AnnouncementMenuState(DeleteAccountType.BASE, null, null)) }
    ),

    /**
     * The channel the handler collects from to receive intents.
     */
    CHANNEL(
        { Channel<AnnouncementMenuIntent>(Channel.UNLIMITED) }
    );

    /**
     * Each call builds a fresh instance typed as Any; callers cast it to MutableLiveData or
     * Channel.
     */
    override fun invoke(): Any {
        return initializer()
    }
}
