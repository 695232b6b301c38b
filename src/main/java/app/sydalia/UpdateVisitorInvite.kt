/*
 * Edits an existing invite through EditInviteMutation and maps the response to the next invite
 * state. The state switches to saving first. On success it navigates to the visitor detail with an
 * InviteResult built from the returned invite. Every error response and every network failure goes
 * through setError.
 */
package app.sydalia

import app.card.StateError
import app.graphql.EditInviteMutation
import com.apollographql.apollo3.api.Optional
import app.models.convert.ErrorStateFactory
import app.visitor.AccessLevel
import com.mireno.app.R
import com.mireno.app.ui.screens.visitor.activities.sydalia.InviteVisitorViewModel
import com.mireno.data.legacy.models.Visitor
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date

suspend fun InviteVisitorViewModel.updateVisitorInvite(
    inviteId: String?,
    email: String?,
    arrivalTime: Date,
    hostEmployeeId: String?,
    fullname: String?,
) {
    _inviteState.value = inviteState.withSaving()

    // A null id or name is sent as an empty string, while a null email or null private notes is
    // left absent from the mutation through Optional.
    val response = visitorRepository.execute(
        visitorRepository.client.mutation(
            EditInviteMutation(
                inviteId.orEmpty(),
                arrivalTime,
                fullname.orEmpty(),
                setFormFields(),
                Optional.presentIfNotNull(email),
                Optional.presentIfNotNull(inviteState.privateNotes)
            )
        ),
        true
    )
    when (response) {
        is EnvoyResponse.Success -> {
            val visitor = Visitor(response.requiredResponse.editInvite.inviteFragment)

            val invite = response.requiredResponse.editInvite.inviteFragment

            // Unlike a new invite, success sends no analytics event and leads to the visitor
            // detail rather than the office.
            _inviteState.value = inviteState.withNavigation(
                destination = AccessLevel.VISITOR_DETAIL,
                inviteResult = InviteResult(visitor, invite.touchlessSignInAvailableTime != null, invite.touchlessSignInPresenceRequired)
            )
        }
        is EnvoyResponse.ErrorResponse -> {
            // Every error response, whatever its messages, gets the generic error with the
            // update-invite string as its detail.
            setError(StateError(
                R.string.common_error_something_went_wrong,
                R.string.update_visitor_invite
            ))
        }
        is EnvoyResponse.NetworkError -> setError(ErrorStateFactory.networkError(null))
    }
}
