/*
 * Factories for picker plumbing: each call makes either a fresh MutableLiveData holding the
 * default state or a fresh unlimited channel whose send never suspends.
 */
package app.locationpicker

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

internal object LocationPickerStateProvider {
    val stateLiveData: () -> MutableLiveData<LocationPickerState> =
        { MutableLiveData(LocationPickerState()) }

    val eventFlow: () -> Channel<LocationPickerClickEvent> =
        { Channel(Channel.UNLIMITED) }
}
