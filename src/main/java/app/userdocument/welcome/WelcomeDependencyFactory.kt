/*
 * Each factory call makes a new instance. The intent channel is unlimited, so sending never
 * suspends for capacity, and the live data starts with a default WelcomeState.
 */
package app.userdocument.welcome

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

private typealias WelcomeDependencyFactory<T> = () -> T

private val channelFactory: WelcomeDependencyFactory<Channel<WelcomeIntent>> = {
    Channel(Channel.UNLIMITED)
}

private val liveDataFactory: WelcomeDependencyFactory<MutableLiveData<WelcomeState>> = {
    MutableLiveData(WelcomeState())
}
