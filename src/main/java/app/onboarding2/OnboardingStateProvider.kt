/*
 * Factories creating a state LiveData seeded with the default state, and an unbounded event
 * channel.
 */
package app.onboarding2

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

internal val stateLiveData: () -> MutableLiveData<OnboardingState> = { MutableLiveData(OnboardingState()) }
internal val eventChannel: () -> Channel<OnboardingEvent> = { Channel(Channel.UNLIMITED) }
