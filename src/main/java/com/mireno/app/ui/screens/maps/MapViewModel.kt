/*
 * Relays map intents from callers to observers. onAction queues each MapIntent on a rendezvous
 * channel, and a coroutine started in init takes the intents one at a time and sets each as the
 * LiveData state. Construction also reports the "map" screen to analytics.
 */
package com.mireno.app.ui.screens.maps

import android.content.Intent
import app.analytics2.AnalyticsTracker
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.FeatureFlagProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.navigation.MapIntent
import app.accounts.result.UserManager
import com.mireno.app.ui.screens.office.activities.desk.image.FloorImageActivity

@StabilityInferred(parameters = 0)
class MapViewModel(
    analyticsManager: AnalyticsTracker,
    val featureFlagProvider: FeatureFlagProvider,
    userManager: UserManager
) : ViewModel() {

    val state by lazy { MutableLiveData<MapIntent>() }
    val mapData by lazy { Channel<MapIntent>() }

    init {
        // The loop ends only when the channel closes or viewModelScope is cancelled as the
        // ViewModel is cleared.
        viewModelScope.launch {
            // Publishes each queued action to the state
            for (action in mapData) {
                // viewModelScope runs on the main dispatcher, so setValue is called on the main
                // thread as LiveData requires.
                state.value = action
            }
        }
        analyticsManager.setCurrentScreen("map")
    }

    fun onAction(action: MapIntent) {
        viewModelScope.launch {
            // send suspends until the loop in init receives the action, so it runs in its own
            // coroutine and onAction returns without waiting.
            mapData.send(action)
        }
    }

    /** The result FloorImageActivity hands back when it closes: whether the user freed up the desk. */
    fun buildResultIntent(freeUp: Boolean): Intent = Intent().putExtra(FloorImageActivity.EXTRA_FREE_UP, freeUp)

}
