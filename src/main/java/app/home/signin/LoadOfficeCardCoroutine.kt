/*
 * Accepts a workplace visit request for the given office and, on success, marks the request card
 * at index as accepted in the UI state with its visit date and inviter name; errors are handled as
 * in bookOffice. The file-level suppression turns off Kotlin's visibility errors for the whole
 * file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home.signin

import com.apollographql.apollo3.ApolloCall
import app.card.WorkplaceVisitRequestCard
import app.core4.LiveDataUtils
import app.graphql.AcceptWorkplaceVisitRequestMutation
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse

internal suspend fun loadOfficeCard(
    viewModel: OfficeCardComponentViewModel,
    officeId: String,
    inviteCard: WorkplaceVisitRequestCard,
    index: Int
) {
    val networkRepository = viewModel.networkRepository
    val requestWrapper = ApolloCall(
        networkRepository.client,
        AcceptWorkplaceVisitRequestMutation(officeId)
    )

    when (val envoyResponse = networkRepository.execute(requestWrapper, true)) {
        is EnvoyResponse.Success -> {
            // The true argument records acceptance; updateOfficeCard passes false for the declined
            // case with the same other arguments.
            viewModel.uiStateLiveData.value =
                LiveDataUtils.requireValue(viewModel.uiStateLiveData)
                    .withWorkplaceInvite(
                        inviteCard.visitDate,
                        inviteCard.inviterName,
                        true,
                        index)
        }

        is EnvoyResponse.NetworkError -> {
            viewModel.showError(ErrorStateFactory.networkError(null))
        }

        is EnvoyResponse.ErrorResponse -> {
            val errorItem = envoyResponse.errorList?.firstOrNull()
            // A capacity message in the first error switches the component to CAPACITY_FULL with
            // this card selected; any other error, including a null or empty list, shows the
            // generic failed-request message.
            val hasCapacityError = errorItem != null && errorItem.message.contains("Capacity reached")

            if (hasCapacityError) {
                viewModel.uiStateLiveData.value =
                    LiveDataUtils.requireValue(viewModel.uiStateLiveData)
                        .copy(
                            type = ComponentType.CAPACITY_FULL,
                            selectedCardIndex = index
                        )
            } else {
                viewModel.showErrorMessage(
                    R.string.sign_in,
                    R.string.error_generic_failed_request,
                    R.drawable.ic_avatar_bell)
            }
        }
    }
}
