/*
 * Books an office visit for the signed-in user from a screening check-in card: it builds a
 * NewInviteInput from the user's contact details and the card's date, location and approval
 * status, sends it through fetchByFilters, and then starts pre-screening, shows an error, or
 * switches the card component to its capacity-full state.
 */
package app.home.signin

import com.apollographql.apollo3.api.Optional
import app.account.SessionManager2
import app.card.ScreeningCheckInCard
import app.core4.LiveDataUtils
import app.models.convert.ErrorStateFactory
import app.schema.NewInviteInput
import app.schema.InputFieldDataInput
import app.geofence.db.StringUtils
import com.mireno.app.R
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse

internal suspend fun bookOffice(
    viewModel: OfficeCardComponentViewModel,
    card: ScreeningCheckInCard,
    index: Int
) {
    // The user manager must be a SessionManager2 or the cast throws; the email, full name and
    // phone of the returned user feed the input.
    val invite = (viewModel.userManager as SessionManager2).requireUser()
    val absentOptional = Optional.Present(0)
    val emptyOptional: Optional<*> = Optional.Absent

    val email = invite.email
    // A null email becomes Absent rather than Present(null), so the field is left out of the
    // input; full name and phone follow the same rule.
    val emailOptional: Optional<*> = if (email == null) emptyOptional else Optional.Present(email)
    val fullName = invite.fullName
    val fullNameOptional: Optional<*> = if (fullName == null) emptyOptional else Optional.Present(fullName)
    val checkInDate = card.checkInDate
    // locationId, locationName and approvalStatus are required: a null in any of them throws
    // IllegalStateException before any request is sent.
    val locationId = card.locationId
        ?: throw IllegalStateException(StringUtils.typeMessage(String::class.java, " is not found."))
    val phoneNumber = invite.phoneNumber
    val phoneNumberOptional: Optional<*> = if (phoneNumber != null) Optional.Present(phoneNumber) else emptyOptional
    val sourceKey = Optional.Present("")
    val isDesktop = Optional.Present(false)
    val locationName = card.locationName
        ?: throw IllegalStateException(StringUtils.typeMessage(String::class.java, " is not found."))
    val approvalStatus = card.approvalStatus
        ?: throw IllegalStateException(StringUtils.typeMessage(String::class.java, " is not found."))
    // The single user-data entry uses the location name as its identifier and the approval status
    // as its value.
    val schedules = listOf(InputFieldDataInput(
        identifier = locationName,
        value = approvalStatus
    ))

    val inviteInput = NewInviteInput(
        additionalGuests = Optional.Present(emptyList()),
        email = emailOptional as Optional<String?>,
        employee = fullNameOptional as Optional<String?>,
        expectedArrivalTime = checkInDate,
        fullName = invite.fullName,
        location = locationId,
        notifyVisitor = isDesktop,
        phone = phoneNumberOptional as Optional<String?>,
        userData = schedules
    )

    when (val envoyResponse = viewModel.networkRepository.fetchByFilters(null, null, inviteInput)) {
        is EnvoyResponse.Success  -> {
            val invite = envoyResponse.requiredResponse.createInviteReservation.invite?.inviteFragment
            // Pre-screening gets the preregistration link, an approved flag that is true only when
            // the status string equals approved exactly, and an arrived flag that is false when no
            // invite came back; the callback reloads the cards.
            OfficeCardComponentViewModel.startPreScreening(
                viewModel,
                invite?.preregistrationLink,
                invite?.approvalStatus?.status == "approved",
                invite != null && invite.arrived,
                { viewModel.refreshCards(true) }
            )
        }
        is EnvoyResponse.NetworkError -> {
            viewModel.showError(ErrorStateFactory.networkError(null))
        }
        is EnvoyResponse.ErrorResponse -> {
            val e = envoyResponse.errorList?.firstOrNull()
            // Only the first error is checked, by a case-sensitive substring match, so a capacity
            // message in a later error, or a null error list, falls through to the generic
            // message.
            val containsCapacityReached = e != null && e.message.contains("Capacity reached")
            if (containsCapacityReached) {
                viewModel.uiStateLiveData.value = LiveDataUtils.requireValue(viewModel.uiStateLiveData).copy(
                    type = ComponentType.CAPACITY_FULL,
                    selectedCardIndex = index,
                )
            } else {
                viewModel.showErrorMessage(R.string.sign_in, R.string.error_generic_failed_request, R.drawable.ic_avatar_bell)
            }
        }
    }
}
