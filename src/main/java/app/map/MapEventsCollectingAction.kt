/*
 * Feeds each MapAction received from statusLiveData into a single MapFeaturesEventCollector. It
 * suspends until the channel closes or the scope is cancelled.
 */
package app.map

import com.mireno.app.ui.screens.maps.features.MapFeaturesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun CoroutineScope.collectMapEvents(viewModel: MapFeaturesViewModel) =
    viewModel.statusLiveData.receiveAsFlow().collect(
        MapFeaturesEventCollector(
            viewModel,
        ),
    )
