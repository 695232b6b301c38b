/*
 * Collects the repository's map features flow without end and copies each emission into
 * featuresLiveData. Only the type (set to FEATURES_UPDATED) and mapFeatures change; the rest of
 * the current state is kept.
 */
package app.map

import app.core4.requireValue
import app.map.LoadingStatus.FEATURES_UPDATED
import com.mireno.app.ui.screens.maps.features.MapFeaturesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The Nothing return type means this call only ends by cancellation or by an exception.
 */
internal suspend fun CoroutineScope.collectMapDesks(viewModel: MapFeaturesViewModel): Nothing =
    viewModel.areaMapRepository.mapFeaturesDataStore.featuresFlow.value.collect { mapFeatures ->
        val data = viewModel.featuresLiveData
        data.value = data.requireValue().copy(type = FEATURES_UPDATED, mapFeatures = mapFeatures)
    }
