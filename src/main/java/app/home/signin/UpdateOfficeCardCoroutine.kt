/*
 * Declines a workplace visit request for the given office and, on success, marks the card at index
 * as declined in the UI state, keeping its visit date and inviter name; failures show a network
 * error or a failed-update message. The file-level suppression disables Kotlin's visibility errors
 * across the file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home.signin

import com.apollographql.apollo3.ApolloCall
import app.card.WorkplaceVisitRequestCard
import app.core4.LiveDataUtils
import app.graphql.DeclineWorkplaceVisitRequestMutation
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse

internal suspend fun updateOfficeCard(
    viewModel: OfficeCardComponentViewModel,
    officeId: String, inviteCard: WorkplaceVisitRequestCard,
    index: Int
) {
    val networkRepository = viewModel.networkRepository
    val requestWrapper = ApolloCall(
        networkRepository.client,
        DeclineWorkplaceVisitRequestMutation(officeId)
    )

    // The response is not bound because no branch reads it; unlike loadOfficeCard, error responses
    // get no capacity check.
    when (networkRepository.execute(requestWrapper, true)) {
        is EnvoyResponse.Success -> {
            viewModel.uiStateLiveData.value =
                LiveDataUtils.requireValue(viewModel.uiStateLiveData)
                    .withWorkplaceInvite(
                        inviteCard.visitDate,
                        inviteCard.inviterName,
                        false,
                        index
                    )
        }

        is EnvoyResponse.NetworkError -> {
            // No click listener is passed here, in contrast with cancelReservation.
            viewModel.showError(ErrorStateFactory.networkError(null))
        }

        is EnvoyResponse.ErrorResponse -> {
            viewModel.showErrorMessage(
                R.string.sign_in,
                R.string.failed_to_update_the_reservation,
                R.drawable.ic_avatar_bell
            )
        }
    }
}
