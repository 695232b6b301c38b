/*
 * Each call makes a fresh holder starting at the default ReviewState.
 */
package app.userdocument.review

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

val stateFactory: () -> MutableLiveData<ReviewState> = { MutableLiveData(ReviewState()) }

/**
 * The unlimited capacity means sending an intent never suspends.
 */
val channelFactory: () -> Channel<ReviewIntent> = {
  Channel(Channel.UNLIMITED)
}
