/*
 * Reloads the sheet room's map feature for the state's floor and interval and hands it to
 * onFeatureLoaded. Room, interval and floor must all be set in the view model's state, or invoke
 * throws IllegalStateException before any request is made. Every other outcome sets an error state
 * on the view model instead of calling back.
 */
package app.maps.roomsheet

import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.Room
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.RoomMapFeature
import com.mireno.data.legacy.models.maps.toMapFeatureList
import timber.log.Timber

internal class RoomFeatureReloader(
  private val viewModel: RoomSheetViewModel,
  private val roomId: String,
  private val onFeatureLoaded: (MapFeature) -> Unit
) {

  suspend operator fun invoke() {
    val room = viewModel.stateLiveData().requireValue().room
      ?: throw IllegalStateException("${Room::class.java.simpleName} is not found.")
    // With no matching RoomMapFeature in the store, featureIdIn is null and the request is not
    // narrowed by feature id.
    val mapFeature =
      viewModel.mapRepository.featuresStore.features.filterIsInstance<RoomMapFeature>()
        .firstOrNull { it.room.id == room.id }
    val interval = viewModel.stateLiveData().requireValue().interval
      ?: throw IllegalStateException("${Interval::class.java.simpleName} is not found.")
    val floorId = (viewModel.stateLiveData().requireValue().floor
      ?: throw IllegalStateException("${Floor::class.java.simpleName} is not found.")).id
    viewModel.mapRepository.loadMapFeatures(
      buildingId = roomId,
      floorId = floorId,
      featureIdIn = mapFeature?.id,
      typeIn = listOf(FilterSelectorType.ROOM),
      fromTimestamp = interval.start,
      toTimestamp = DateHelpers.endOfDay(interval.endDate)
    ).onSuccess { response ->
        val feature = response.locations.firstOrNull { it.id == roomId }?.areaMap?.floors?.firstOrNull()?.features
        val reloadedFeature = feature.toMapFeatureList().firstOrNull()
        // Only the first converted feature counts; if it is absent or not a RoomMapFeature, the
        // error branch below runs.
        if (reloadedFeature is RoomMapFeature) {
          onFeatureLoaded(reloadedFeature)
        } else {
          viewModel.setError(ErrorState(2132017908))
          Timber.e("No map feature found when reloading it")
        }
      }.onErrorResponseReceived { response ->
        viewModel.setError(ErrorState(2132017908))
      }.onNetworkError {
        // Network failures get the network error state, unlike the error response branch above.
        viewModel.setError(ErrorStateFactory.networkError())
      }
  }
}
