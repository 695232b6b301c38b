package app.profile.information

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

// Initializers for the view model's event channel and UI state.
val channelFactory = { Channel<InformationEvent>(Channel.UNLIMITED) }
/**
 * Starts from the default BASE state, so uiState holds a non-null value from creation.
 */
val liveDataFactory = { MutableLiveData(InformationState()) }
