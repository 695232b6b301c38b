package roomsheet

import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.schema.Priority
import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel
import com.mireno.data.core.models.Interval
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date

/**
 * Reloads the rooms of the sheet's floor (for the sheet's interval, from now when it has none) so
 * the features store holds the room's current bookings, then runs [onFeatureLoaded] on the
 * interval. Without a floor in the state, or when the load fails, the sheet shows the error.
 */
suspend fun RoomFeatureLoader(
    model: RoomSheetViewModel,
    locationId: String,
    onFeatureLoaded: suspend Interval?.() -> Unit
) {
    val state = model.getStateData().requireValue()
    val floor = state.floor ?: return model.setError(ErrorStateFactory.genericError(null))
    val interval = state.interval
    val response = model.mapFeaturesRepository.loadMapFeatures(
        locationId = locationId,
        floorId = floor.id,
        featureTypes = listOf(Priority.ROOM.rawValue),
        startDate = interval?.start ?: Date(),
        endDate = interval?.endDate
    )
    when (response) {
        is EnvoyResponse.Success -> interval.onFeatureLoaded()
        is EnvoyResponse.ErrorResponse -> model.setError(ErrorStateFactory.genericError(null))
        is EnvoyResponse.NetworkError -> model.setError(ErrorStateFactory.networkError(null))
    }
}
