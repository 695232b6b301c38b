/*
 * Loads the delivery carriers for a carrier picker view model. It first marks the state as
 * loading, then sends a carriers GraphQL query through the view model's network repository. A
 * success posts the mapped carriers into the state, and either failure is handed to the view
 * model's showError. Each state update posts a copy of the current state value.
 */
package app.zenbetro

import J.p_2
import app.card.DeliveryCarrier
import app.card.StateError
import app.core4.requireValue
import app.graphql.CarriersQuery
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.deliveries.activities.zenbetro.CarrierPickerViewModel
import com.mireno.services.core.responses.EnvoyResponse

class LoadCarriersCoroutine(val viewModel: CarrierPickerViewModel) {

    suspend fun run() {
        // update the status in our view model
        // Note:  we're using `LiveData.postValue()` which enqueues an event to be
        // processed on the main thread, instead of directly setting a value.
        viewModel.state.postValue(viewModel.state.requireValue().copy(
                status = CarrierLoadStatus.LOADING
        ))

        val repository = viewModel.networkRepository
        val call = repository.client.query(CarriersQuery())
        p_2.b(call, 1)

        // Only a success response writes to the state here. A network error is turned into an
        // error by ErrorStateFactory, and an error response becomes a StateError built from fixed
        // string resources.
        when (val response = repository.makeRequest(call, true)) {
            is EnvoyResponse.Success -> {
                // Each carrier fragment becomes a DeliveryCarrier built from its id and name. An
                // empty list still sets CARRIERS_LOADED, with no carriers.
                val carriers = response.requiredResponse.carriers.map { DeliveryCarrier(it.carrierFragment.id, it.carrierFragment.name) }
                viewModel.state.postValue(viewModel.state.requireValue().copy(
                        status = CarrierLoadStatus.CARRIERS_LOADED,
                        carriers = carriers
                ))
            }
            is EnvoyResponse.NetworkError -> viewModel.showError(ErrorStateFactory.networkError(null))
            is EnvoyResponse.ErrorResponse -> viewModel.showError(StateError(R.string.something_goes_wrong, R.string.unable_check_in))
        }
    }
}
