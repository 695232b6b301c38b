/*
 * Supplies, on demand, either the room sheet's starting state holder or a channel for its events.
 */
package app.maps.roomsheet

import kotlinx.coroutines.channels.Channel

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda

// variant 0 creates the initial state holder, any other value an unbounded channel
class RoomSheetDefaults(arity: Int, val variant: Int) : Lambda<Any>(arity),
    Function0<Any> {
    override fun invoke(): Any {
        if (variant == 0) {
            return MutableLiveData(
                RoomSheetState(
                    type = RoomLoadStatus.BASE,
                    error = null,
                    floor = null,
                    interval = null,
                    preCheckInWindow = null,
                    room = null,
                    roomMeeting = null,
                    attendeeExpanded = false,
                    availableTimeMenu = emptyList()
                )
            )
        }
        // A capacity of Int.MAX_VALUE is an unlimited buffer, so sending to this channel never
        // suspends.
        return Channel<Any?>(Int.MAX_VALUE)
    }

    /**
     * Both shared factories are built with arity 0, since invoke takes no arguments.
     */
    companion object {
        @JvmField
        val stateFactory = RoomSheetDefaults(0, 0)

        @JvmField
        val eventChannelFactory = RoomSheetDefaults(0, 1)
    }
}
