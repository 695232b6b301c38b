package app.desk.sheet

import app.core4.requireValue
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapDesk

/**
 * Collects map feature updates for desks
 * Filters for DeskMapFeature instances from the feature list
 * Refreshes the sheet state when the currently shown desk has changed
 */

class DeskSheetFeatureCollector(
    private val viewModel: DeskSheetViewModel
) {
    suspend operator fun invoke() {
        // Runs for every emission of the feature list. It does nothing while the state has no
        // desk.
        viewModel.mapManager.featureStore.features.collect { features ->
            // Filter for desk features
            val deskFeatures: List<DeskMapFeature> = features.filterIsInstance<DeskMapFeature>()

            // Check for updates to the current desk
            val updatedFeature: DeskMapFeature? = deskFeatures.firstOrNull { feature ->
                val currentDesk: MapDesk? = viewModel.deskState.requireValue().desk
                // The equality check skips features whose desk equals the shown one. Re-emitting
                // unchanged features therefore does not write a REFRESH state.
                currentDesk != null &&
                        feature.desk.deskId == currentDesk.deskId &&
                        feature.desk != currentDesk // Object comparison to detect actual changes
            }

            // Update state with the new desk
            if (updatedFeature != null) {
                updateFeatureWithDesk(updatedFeature)
            }
        }
    }

    private fun updateFeatureWithDesk(updatedFeature: DeskMapFeature) {
        // Only update desk-related properties, keep other state intact
        val updatedDesk = updatedFeature.desk
        val reservations = (updatedDesk.reservations.toMutableList())

        // Reservations are grouped by defaultInterval, not by the interval the user picked. This
        // throws if the state has no defaultInterval.
        val interval = viewModel.deskState.requireValue().defaultInterval
            ?: error("${Interval::class.simpleName} is not found.")

        // Group the desk reservations for the interval
        val groupedReservations = DeskSheetViewModel.Companion.splitReservations(
            reservations = reservations,
            interval = interval
        )

        // Re-classify the desk with updated reservation data
        val ownership: DeskOwnership = if (viewModel.featureConfigManager.isEnabled()) {
            // Feature flag enabled: use feature collection classification
            viewModel.classifyFeature(
                mapFeature = updatedFeature
            )
        } else {
            // Feature flag disabled: use direct desk classification
            viewModel.classifyDesk(
                mapDesk = updatedDesk,
                interval = viewModel.deskState.requireValue().defaultInterval
                    ?: error("${Interval::class.simpleName} is not found.")
            )
        }

        // Only ownership, groupedReservations and desk are replaced; interval and
        // editingReservation are kept.
        viewModel.deskState.value = viewModel.deskState.requireValue().copy(
            type = GeneralIntent.REFRESH,
            ownership = ownership,
            groupedReservations = groupedReservations,
            desk = updatedDesk
        )
    }
}
