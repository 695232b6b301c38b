/*
 * Creates a new visitor invite and turns the repository's answer into the next invite state. The
 * state is switched to saving first. The form's values then go to createVisitorRecord, with the
 * email and name trimmed, and the phone number taken from the current state. On success an
 * analytics event is sent and the state moves to navigation toward the office. A capacity error
 * sets the full-capacity type. Any other error response, and a network failure, go through
 * setError.
 */
package app.sydalia

import app.card.StateError
import app.models.convert.ErrorStateFactory
import app.visitor.AccessLevel
import com.mireno.app.R
import com.mireno.app.ui.screens.visitor.activities.sydalia.InviteVisitorViewModel
import com.mireno.data.legacy.models.Visitor
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date

suspend fun InviteVisitorViewModel.submitVisitorInvite(
    editingInviteId: String?,
    hostEmployeeId: String?,
    fullname: String,
    hostEmployeeName: String?,
    arrivalTime: Date,
    email: String,
    notifyVisitor: Boolean,
    privateNotes: String?,
    additionalGuests: Int,
) {
    // withSaving clears isReadyForSubmission while the request runs, and loading reads true for
    // the SAVING type.
    _inviteState.value = inviteState.withSaving()

    // An unset location id is sent as an empty string rather than null.
    val response = visitorRepository.createVisitorRecord(
        officeLocationManager.locationId.orEmpty(),
        hostEmployeeId,
        email.trim(),
        inviteState.phoneNumber,
        arrivalTime,
        fullname.trim(),
        notifyVisitor,
        privateNotes,
        setFormFields(),
        additionalGuests
    )
    when (response) {
        is EnvoyResponse.Success -> {
            val visitor = Visitor(response.requiredResponse.addInvite.inviteFragment)

            val invite = response.requiredResponse.addInvite.inviteFragment

            // The visitor type is the name of the flow that getVisitorFlow resolves from the
            // selected flow id within the current flow list.
            analyticsTracker.sendTrackEvent("Visitor Invited",
                "invitee_name" to invite.visitor.fullName,
                "invitee_email" to invite.visitor.email,
                "visitor_type" to getVisitorFlow(
                    inviteState.selectedVisitorFlowId,
                    inviteState.requireVisitorFlowList()
                ).name,
                "screen" to "visitor_invite")

            // Touchless sign-in counts as available whenever the returned invite has a non-null
            // available time.
            _inviteState.value = inviteState.withNavigation(
                destination = AccessLevel.OFFICE,
                inviteResult = InviteResult(visitor, invite.touchlessSignInAvailableTime != null, invite.touchlessSignInPresenceRequired)
            )
        }
        is EnvoyResponse.ErrorResponse -> {
            // A full office is reported through the message of the first error
            val firstError = response.errorList?.firstOrNull()
            // Only the first error is checked, and its message must equal "Capacity reached"
            // exactly, case included, because ignoreCase is false; any other wording falls through
            // to the generic error.
            if (firstError != null && firstError.message.equals("Capacity reached", false)) {
                // isReadyForSubmission is recomputed from the passed email, name and arrival time,
                // since withSaving had cleared it.
                _inviteState.value = inviteState.copy(
                    type = FlagScope.FULL_CAPACITY,
                    isReadyForSubmission = checkReadyForSubmission(
                        email = email,
                        fullname = fullname,
                        arrivalTime = arrivalTime
                    )
                )
            } else {
                setError(StateError(R.string.common_error_something_went_wrong, R.string.common_error_contact_help_if_persist))
            }
        }
        is EnvoyResponse.NetworkError -> setError(ErrorStateFactory.networkError(null))
    }
}
