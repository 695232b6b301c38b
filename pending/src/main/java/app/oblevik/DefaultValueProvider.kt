package app.oblevik

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core4.createChannel

val maxCountDefault = { createChannel(Int.MAX_VALUE) }

/**
 * Each call builds a new LiveData with a fresh default state; nothing is shared between callers.
 */
val liveDataDefault: () -> LiveData<ObleVikState> = { MutableLiveData(ObleVikState()) }
