/*
 * Zero-argument factories typed as `Function0<Any>`: one makes a `MutableLiveData` holding a
 * default `RoomState`, the other a channel with unlimited capacity.
 */
package app.room

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

@Suppress("RedundantOverride")
fun interface RoomStateProvider : kotlin.jvm.functions.Function0<Any> {
    override fun invoke(): Any
}

val stateProvider = RoomStateProvider { MutableLiveData(RoomState()) }

val channelProvider = RoomStateProvider { Channel<Any?>(Int.MAX_VALUE) }
