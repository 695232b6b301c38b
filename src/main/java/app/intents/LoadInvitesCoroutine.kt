/*
 * Fetches the viewer's invites, keeps those not yet signed out, and loads feature configurations
 * for their distinct location ids. It then builds one card per kept invite and publishes
 * CARDS_LOADED with those cards and their locations. While building cards it records whether any
 * kept invite requires touchless presence, and if so starts BLE scanning. Error and network
 * responses go to postError; any other response leaves state unchanged.
 */
package app.intents

import app.beacon.RecipientType as ScanState
import app.card.InviteCard
import app.card.StateError
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel
import com.mireno.services.core.responses.EnvoyResponse
import app.models.convert.ErrorStateFactory
import app.core4.isToday
import app.core4.requireValue
import app.apollo.cache.RequestDispatcher
import app.graphql.Invite3
import app.graphql.InvitesQuery
import app.models.parcelable.Location

internal suspend fun InviteListViewModel.loadInvitesCoroutine() {
    val call = networkRepository.client.query(InvitesQuery())
    RequestDispatcher.applyPolicy(call, 4)
    when (val response = networkRepository.request(call, true)) {
        is EnvoyResponse.Success -> {
            val activeInvites = (response.requiredResponse.me.invites as List<Invite3>).filter { viewerInvite ->
                viewerInvite.inviteFragment.entrySignedOutAt == null
            }
            // No active invites means no configurations to fetch, and the card list will be empty
            // anyway.
            val inviteUsers = if (activeInvites.isEmpty()) null
            else loadInviteUsers(activeInvites.mapNotNull { viewerInvite ->
                viewerInvite.inviteFragment.inviteLocation?.id }.distinct())
            // Reset before the loop, which ORs in each kept card's requirement, so it ends true
            // only if at least one kept card needs touchless presence.
            resumed = false
            val locations = mutableListOf<Location>()
            val cards = activeInvites.mapNotNull { viewerInvite ->
                val invite = viewerInvite.inviteFragment
                val location = invite.inviteLocation
                val locationId = location?.id
                // arrived invites only stay with an entry expected today
                if (!invite.arrived ||
                        invite.entryId != null && invite.expectedArrivalTime.isToday) {
                    // The configuration is null when the invite has no location or none was loaded
                    // for that location id.
                    InviteCard(invite, locationId?.let { inviteUsers?.get(it) })
                            .also {
                                resumed = resumed || invite.touchlessSignInPresenceRequired
                                if (invite.touchlessSignInPresenceRequired)
                                    analytics.sendTrackEvent("Touchless Sign In - Kiosk Proximity Card Displayed",
                                            "user_location_id" to invite.entryId)
                                // Only kept cards with a location add an entry, so this list can
                                // be shorter than cards, is not index-aligned with them, and may
                                // repeat a location.
                                location?.let { current -> locations += Location(current) }
                            }
                } else
                    null
            }
            // Avoids restarting a scan that is already running.
            if (resumed && bleManager.state != ScanState.STARTED)
                startBleScanning()
            // copy keeps the current card, index and error unchanged.
            state.value = state.requireValue().copy(type = InviteListStatus.CARDS_LOADED,
                    cardList = cards, inviteLocationList = locations)
        }
        is EnvoyResponse.ErrorResponse ->
            postError(StateError(R.string.error_dialog_title,
                    R.string.error_dialog_message_generic))
        is EnvoyResponse.NetworkError ->
            postError(ErrorStateFactory.networkError(null))
        else -> {}
    }
}
