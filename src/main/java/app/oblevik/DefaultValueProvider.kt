/*
 * Supplies lazily called default factories: one builds a channel through ChannelFactory, and one
 * builds a LiveData holding a fresh default ObleVikState.
 */
package app.oblevik

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory

val maxCountDefault = { ChannelFactory.createChannel<Any>(Int.MAX_VALUE, 6, null) }

val liveDataDefault: () -> LiveData<ObleVikState> = { MutableLiveData(ObleVikState()) }
