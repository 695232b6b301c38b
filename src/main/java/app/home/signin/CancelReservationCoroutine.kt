/*
 * Releases the desk reservation with the given id through a mutation, reloading the cards on
 * success and otherwise showing an error whose click listener refreshes that office.
 */
package app.home.signin

import com.apollographql.apollo3.ApolloCall
import app.models.convert.ErrorStateFactory
import app.graphql.ReleaseDeskReservationMutation
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal suspend fun cancelReservation(viewModel: OfficeCardComponentViewModel, id: String) {
    val networkRepository = viewModel.networkRepository
    val requestWrapper = networkRepository.client.mutation(
        ReleaseDeskReservationMutation(id)
    )

    when (val envoyResponse = networkRepository.request(requestWrapper, true)) {
        is EnvoyResponse.Success -> {
            viewModel.refreshCards(true)
        }

        is EnvoyResponse.NetworkError -> {
            // Network errors pass index 1 and other error responses index 0, but
            // OfficeCardClickListener calls refreshOffice(id) for both, so the retry action is the
            // same.
            viewModel.showError(ErrorStateFactory.networkError(OfficeCardClickListener(viewModel, id, 1)))
        }

        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Failed to cancel reservation $id: ${envoyResponse.statusCode}")
            viewModel.showError(ErrorStateFactory.genericError(OfficeCardClickListener(viewModel, id, 0)))
        }
    }
}
