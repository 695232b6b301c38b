/*
 * Supplies two zero-argument factories: one builds a LiveData seeded with a default
 * VisitorListState, the other an unlimited VisitorIntent channel whose send never suspends for
 * capacity.
 */
package app.visitor.list

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

val stateFactory: () -> MutableLiveData<VisitorListState> = object : Lambda<MutableLiveData<VisitorListState>>(0), () -> MutableLiveData<VisitorListState> {

    override fun invoke() = MutableLiveData(VisitorListState())
}

val channelFactory: () -> Channel<VisitorIntent> = object : Lambda<Channel<VisitorIntent>>(0), () -> Channel<VisitorIntent> {

    override fun invoke() = Channel<VisitorIntent>(Channel.UNLIMITED)
}
