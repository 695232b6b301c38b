/*
 * Holds the filter selector's state and event objects, both created lazily by
 * StateOrChannelFactory, and launches a MapFilterSelectorStateCollector once on construction.
 * isFilterEnabled reads the amenities flag from the desks feature configuration.
 */
package com.mireno.app.ui.screens.maps.filterselector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.RoomMeetingsState
import filterselector.MapFilterSelectorStateCollector
import filterselector.StateOrChannelFactory
import kotlinx.coroutines.launch

class MapFilterSelectorViewModel(
    private val featureConfigManager: RoomMeetingsState
) : ViewModel() {
    val state by lazy(StateOrChannelFactory.stateFactory)
    val events = lazy(StateOrChannelFactory.channelFactory)

    init {
        viewModelScope.launch {
            MapFilterSelectorStateCollector(this@MapFilterSelectorViewModel)
        }
    }

    fun isFilterEnabled(): Boolean = featureConfigManager.state.desksFeatureConfiguration.amenities
}
