package deliverysheet

import analytics.LoadTimeTracker
import app.core4.requireValue
import app.delivery.dialog.DeliveryAreaSheetIntent
import app.delivery.dialog.DeliveryType
import app.delivery.dialog.InitArgumentsIntent
import app.graphql.Delivery
import app.models.convert.ErrorStateFactory
import app.schema.DeliveryStrings
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetViewModel
import com.mireno.services.core.responses.EnvoyResponse

/** Name of the load timer of the delivery area sheet (stopped when the deliveries are shown). */
private const val LOAD_TIME = "Load Time - Map Screen Delivery Bottom Sheet"

/**
 * Runs for the life of the view model: starts the sheet's load timer, which showError drops
 * and a finished load stops.
 */
suspend fun collectDeliverySheetState(viewModel: DeliveryAreaSheetViewModel) {
    LoadTimeTracker.start(LOAD_TIME, null)
}

/**
 * Handles one intent of the sheet. InitArgumentsIntent stores the area and floor name, then loads
 * page 1 of the area's pending deliveries, all of them selected.
 */
suspend fun loadDeliveryArea(viewModel: DeliveryAreaSheetViewModel, intent: Any) {
    if (intent !is InitArgumentsIntent) return
    val state = viewModel.dataLiveData
    state.value = state.requireValue().copy(
        type = DeliveryType.LOADING_DELIVERIES,
        deliveryArea = intent.deliveryArea,
        floorName = intent.floorName
    )
    val userId = viewModel.userManager.requireUser().employeeId?.toString()
    val response = viewModel.networkRepository.fetchPage(
        userId,
        listOf(intent.deliveryArea.id),
        listOf(DeliveryStrings.pending.rawValue),
        1,
        true
    )
    when (response) {
        is EnvoyResponse.Success -> {
            val list = response.requiredResponse.deliveries.map { DeliveryItem((it as Delivery).deliveryFragment) }
            state.value = state.requireValue().copy(
                type = DeliveryType.DELIVERIES_LOADED,
                deliveryList = list,
                deliveryListSelected = list
            )
            LoadTimeTracker.timers.remove(LOAD_TIME)
        }
        is EnvoyResponse.ErrorResponse -> viewModel.showError(ErrorStateFactory.genericError(null))
        is EnvoyResponse.NetworkError -> viewModel.showError(ErrorStateFactory.networkError(null))
    }
}
