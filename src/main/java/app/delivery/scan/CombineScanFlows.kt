/*
 * Collects barcode and OCR box lists as they are emitted. Once both recognizers have reported, it
 * either keeps the current state or sends the boxes to the performMatch API. Each emission from
 * either flow is handled by itself, so the boxes sent come from one recognizer only. A successful
 * match with a recipient moves the state to LABEL_SCANNED with that recipient; otherwise the state
 * moves to DELIVERY_RECIPIENT, carrying any tracking number and carrier id. Error responses show
 * an error state.
 */
package app.delivery.scan

import androidx.lifecycle.viewModelScope
import app.card.StateError
import app.core4.LiveDataUtils
import app.delivery.scan.DeliveryScanStateType as RecipientSearchFragment
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.scan.DeliveryScanViewModel
import com.mireno.data.authtoken.models.PerformMatchQuery
import com.mireno.data.core.models.DeliveryRecipient
import com.mireno.app.api.bodies.PerformMatchBody
import com.mireno.services.core.models.BoundingBox
import com.mireno.services.core.responses.EnvoyResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun DeliveryScanViewModel.combineScanFlows(
    matchTargetFlow: MutableStateFlow<List<BoundingBox>>,
    ocrResults: MutableStateFlow<List<BoundingBox>>,
    matchTargetComplete: Ref.BooleanRef,
    ocrComplete: Ref.BooleanRef,
) {
    // Example: the barcode callback reports first and emits while ocrComplete is still false, so
    // that list is skipped. When OCR then emits, both flags are true and the OCR boxes are
    // processed. collectLatest cancels a running block on a new emission, but the request below
    // runs in its own viewModelScope coroutine and is not cancelled with it.
    flowOf(matchTargetFlow, ocrResults).flattenMerge().collectLatest { boxes ->
        if (matchTargetComplete.element && ocrComplete.element && boxes.isNotEmpty()) {
            // True when no box has text, as with the single null placeholder the mappers emit for
            // an empty result. The state is then reassigned with its current recipient.
            val recordedResult = boxes.none { block -> block.text != null }
            if (recordedResult) {
                state.value = LiveDataUtils.requireValue(state).withRecipient(
                    LiveDataUtils.requireValue(state).recipient
                )
            } else {
                // The active delivery area id is sent as the match query.
                val scanCode = LiveDataUtils.requireValue(state).activeDeliveryArea().id
                viewModelScope.launch {
                    when (
                        val response =
                            authTokenRepository.apiService.performMatch(
                                PerformMatchQuery(scanCode).getQueryMap(),
                                PerformMatchBody("match-targets", boxes),
                            )
                    ) {
                        is EnvoyResponse.Success -> {
                            // If data is null, the recipient branch does not run, and the fallback
                            // below sets DELIVERY_RECIPIENT with a null tracking number and
                            // carrier.
                            val data = response.requiredResponse.data
                            var stateApplied = false
                            val carrierIdString = data?.carrier?.id
                            val trackingNumber = data?.trackingNumber?.value
                            // If we get a recipient back assume we have completed the flow and
                            // directly apply the result.
                            data?.recipient?.let { recipient ->
                                val delRecipient =
                                    DeliveryRecipient(
                                        employeeId = recipient.id,
                                        name = recipient.value,
                                        email = null,
                                    )
                                // Creation is recorded as automatic only when the server picks the
                                // recipient.
                                deliveryAnalyticsJob.deliveryCreationMethod = "Auto"
                                state.value =
                                    LiveDataUtils.requireValue(state).copy(
                                        type = RecipientSearchFragment.LABEL_SCANNED,
                                        recipient = delRecipient,
                                        trackingNumber = trackingNumber,
                                        carrierId = carrierIdString,
                                    )
                                stateApplied = true
                            }
                            if (!stateApplied) {
                                state.value =
                                    LiveDataUtils.requireValue(state).copy(
                                        type =
                                            RecipientSearchFragment.DELIVERY_RECIPIENT,
                                        recipient = LiveDataUtils.requireValue(state).recipient,
                                        trackingNumber = trackingNumber,
                                        carrierId = carrierIdString,
                                    )
                            }
                        }
                        is EnvoyResponse.ErrorResponse -> {
                            // Any non-success status is logged and shown as a matching error;
                            // network failures use the shared network error state.
                            Timber.e("Unexpected ${response.statusCode} from performMatch.")
                            showError(
                                StateError(
                                    titleResId = R.string.label_error_matching_code,
                                    messageResId = R.string.err_unexpected_match_code_response,
                                    iconResId = R.drawable.view_model_event_collector_state_error,
                                )
                            )
                        }
                        is EnvoyResponse.NetworkError -> showError(ErrorStateFactory.networkError(null))
                    }
                }
            }
        }
    }
}
