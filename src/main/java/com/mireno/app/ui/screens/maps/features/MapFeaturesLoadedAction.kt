package com.mireno.app.ui.screens.maps.features

import analytics.LoadTimeTracker
import android.os.SystemClock
import app.core4.requireValue
import app.map.LoadingStatus

/**
 * Runs each time the map's features have loaded (IntervalRefresher's onLoaded): reports the map
 * screen's two load times that are still being timed, then marks the features loaded. It sets the
 * state with setValue, so it must run on the main thread.
 */
class MapFeaturesLoadedAction(private val viewModel: MapFeaturesViewModel) : () -> Unit {

    override fun invoke() {
        reportLoadTime("Load Time - Map Screen Complete Load")
        reportLoadTime("Load Time - Map Screen Initial Load")
        val data = viewModel.featuresLiveData
        data.value = data.requireValue().copy(type = LoadingStatus.FEATURES_LOADED)
    }

    /** Sends the trace event (name and duration in ms) of a load started with LoadTimeTracker.start. */
    private fun reportLoadTime(name: String) {
        val start = LoadTimeTracker.timers.remove(name) ?: return
        viewModel.analytics.sendTrackEvent(
            "EVENT_TRACE",
            "trace" to name,
            "duration" to SystemClock.elapsedRealtime() - start
        )
    }
}
