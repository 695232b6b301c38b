package app.delivery.recipient

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

// Initializers for the view model's lazily created state holder and action channel.
val liveDataInstance = { MutableLiveData(DeliveryRecipientState()) }
/**
 * UNLIMITED capacity means send never suspends; actions queue until they are collected.
 */
val channelInstance = { Channel<DeliveryRecipientAction>(Channel.UNLIMITED) }
