/*
 * Collects the flow currently held by the features store's featuresFlow with a
 * SheetEventCollector, suspending for as long as collection runs.
 */
package app.maps.roomsheet

import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel
import kotlinx.coroutines.CoroutineScope

internal class RoomStateCollector(private val viewModel: RoomSheetViewModel) {
  suspend operator fun invoke(scope: CoroutineScope) {
    viewModel.mapFeaturesRepository.mapFeaturesDataStore.featuresFlow.value.collect(SheetEventCollector(viewModel, 1))
  }
}
