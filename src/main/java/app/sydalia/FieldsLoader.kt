/*
 * Loads the visitor flows configured for the current office location and publishes them, with a
 * selected flow, as the FIELDS_LOADED state. The state moves to FIELDS_LOADING first; a missing
 * location, an error response or a network error each end in showError instead, with the network
 * case using its own error. On success the query result is mapped into app.card.Flow objects
 * carrying their VisitorField lists, and a placeholder flow is substituted when there are none.
 */
package app.sydalia

import app.network.QueryCall
import app.apollo.cache.RequestDispatcher
import app.card.VisitorField
import app.graphql.InvitationFieldQuery
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.visitor.activities.sydalia.InviteVisitorViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

class FieldsLoader(
    private val viewModel: InviteVisitorViewModel,
) {

    suspend fun load() {
        viewModel.mutableState.value =
            viewModel.currentState.copy(type = InviteVisitorStateType.FIELDS_LOADING)

        val location = viewModel.officeLocationManager.location
        val locationId = location?.id
        // Both the location and its id must be present; otherwise no request is sent and showError
        // is called while the state is still FIELDS_LOADING.
        if (location == null || locationId == null) {
            Timber.e("Failed to load invitation fields due to unavailable location ID.")
            viewModel.showError(ErrorStateFactory.genericError(null))
            return
        }

        val repository = viewModel.repository
        val call = QueryCall(repository.client, InvitationFieldQuery(locationId))
        RequestDispatcher.applyPolicy(call, 5)

        when (val result = repository.execute(call, true)) {
            is EnvoyResponse.Success -> {
                // Only the location whose id matches the requested one is used; if none matches,
                // flows is null and the placeholder below takes over.
                var flows = result.response.locations.find {
                    it.id == locationId
                }?.flows?.map { flow ->
                    app.card.Flow(
                        id = flow.id,
                        name = flow.name,
                        localizedName = flow.localizedName,
                        enabled = flow.enabled,
                        showAdditionalGuestsField = flow.additionalGuests,
                        fieldsEnabled = flow.signInFieldPage.enabled,
                        fieldList = flow.signInFieldPage.signInFields.map { field ->
                            VisitorField(
                                identifier = field.identifier,
                                kind = field.kind,
                                fieldName = field.name,
                                localized = field.localized ?: "",
                                required = field.required,
                                allowVisitorRespondents = field.allowVisitorRespondents,
                                options = ArrayList(field.options.map { it.toString() }),
                            )
                        },
                    )
                }

                // Null and empty lists are treated alike, so after this block flows has at least
                // one entry and flows[0] below can't be out of range.
                if (flows.isNullOrEmpty()) {
                    flows = listOf(
                        app.card.Flow(viewModel.context.getString(R.string.fields_loader_text))
                    )
                }

                val mode = viewModel.currentState.mode
                    ?: throw IllegalStateException(
                        "Mode is null when state type is ${viewModel.currentState.type}"
                    )
                // Edit mode always takes the first flow, ignoring any selection already in state,
                // while add and invite-again keep an existing selection. Example: flows a and b
                // with b selected gives a when editing and b otherwise.
                val selectedFlowId = when (mode) {
                    InviteMode.EDIT_INVITE -> {
                        flows[0].id
                    }
                    InviteMode.ADD_INVITE, InviteMode.INVITE_AGAIN -> {
                        viewModel.currentState.selectedVisitorFlowId ?: flows[0].id
                    }
                }

                viewModel.mutableState.value = viewModel.currentState.copy(
                    type = InviteVisitorStateType.FIELDS_LOADED,
                    visitorFlowList = flows,
                    selectedVisitorFlowId = selectedFlowId,
                )
            }
            is EnvoyResponse.ErrorResponse -> {
                viewModel.showError(ErrorStateFactory.genericError(null))
            }
            is EnvoyResponse.NetworkError -> {
                viewModel.showError(ErrorStateFactory.networkError(null))
            }
        }
    }
}
