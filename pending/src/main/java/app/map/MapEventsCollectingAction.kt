package app.map

import Kj.z0_2
import com.mireno.app.ui.screens.maps.features.MapFeaturesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * A single collector handles the actions one at a time, in emission order, until the stream ends
 * or the scope is cancelled.
 */
internal suspend fun CoroutineScope.collectMapEvents(viewModel: MapFeaturesViewModel) =
    z0_2.l(viewModel.statusLiveData).collect(
        MapFeaturesEventCollector(
            viewModel,
        ),
    )
