/*
 * Sends a delivery-creation mutation built from the scan view model's current state plus the given
 * recipient and area ids, then routes the result back into that view model. Optional fields are
 * read from state before the call. A success launches handleDeliveryCreated on the view model's
 * scope, while server and network failures show an error on the view model.
 */
package app.delivery.scan

import androidx.lifecycle.viewModelScope
import app.card.StateError
import app.core4.LiveDataUtils
import app.models.convert.ErrorStateFactory as StateErrors
import com.apollographql.apollo3.api.Optional.Absent as AbsentInput
import com.apollographql.apollo3.api.Optional.Present as PresentInput
import app.graphql.AddDeliveryData as CreateDeliveryData
import app.graphql.AddDeliveryMutation as CreateDeliveryMutation
import app.apollo.RequestWrapper as GraphQlCall
import com.mireno.app.R
import com.mireno.app.ui.screens.scan.DeliveryScanViewModel
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun createDelivery(
    viewModel: DeliveryScanViewModel,
    recipientId: String,
    areaId: String,
) {
    val client = viewModel.graphQlClient
    val carrierId = LiveDataUtils.requireValue(viewModel.state).carrierId
    val trackingNumber = LiveDataUtils.requireValue(viewModel.state).trackingNumber
    val notes = LiveDataUtils.requireValue(viewModel.state).notes

    // Optional inputs are only sent when a value is present
    val mutation = CreateDeliveryMutation(
        areaId,
        recipientId,
        if (carrierId == null) AbsentInput else PresentInput(carrierId),
        if (trackingNumber == null) AbsentInput else PresentInput(trackingNumber),
        if (notes == null) AbsentInput else PresentInput(notes),
        PresentInput(true),
    )
    val response = client.execute(GraphQlCall(client.client, mutation), true)

    // Response types other than these three branches are ignored here.
    if (response is EnvoyResponse.Success) {
        // The cast assumes the success payload is the mutation's data type; the updateImage link
        // becomes the locationId that is passed on with the new delivery id.
        val delivery = (response.requiredResponse as CreateDeliveryData).addDelivery.deliveryFragment
        val locationId = delivery.links.updateImage
        val deliveryId = delivery.id
        // Follow-up work runs in a new coroutine on the view model's scope, so this function
        // returns without waiting for it.
        viewModel.viewModelScope.launch {
            handleDeliveryCreated(viewModel, locationId, deliveryId)
        }
    } else if (response is EnvoyResponse.ErrorResponse) {
        Timber.e("Delivery creation failure server error encountered: ${response.statusCode}")
        viewModel.showError(StateError(R.string.load_rooms_continuation_error_2, R.string.create_delivery_error))
    } else if (response is EnvoyResponse.NetworkError) {
        viewModel.showError(StateErrors.networkError(null))
    }
}
