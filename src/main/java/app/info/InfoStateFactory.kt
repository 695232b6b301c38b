package app.info

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

/**
 * Defines state holding components of the info screen logic.
 */
internal object InfoStateFactory {

    /**
     * Lambda to create the state holder instance of the info screen's viewmodel.
     */
    val stateHolder =
        { MutableLiveData<DefaultInfoState>(DefaultInfoState()) }

    /**
     * Lambda to create the unlimited event channel of the info screen.
     */
    val eventChannel = { Channel<InfoEvent>(Channel.UNLIMITED) }
}
