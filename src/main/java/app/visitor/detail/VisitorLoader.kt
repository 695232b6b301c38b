/*
 * Puts the state into loading, fetches the visitor's invite and builds a Visitor from it. A
 * successful result passes the touchless flags on to loadVisitor. Error responses show a generic
 * error, and network failures show a network error.
 */
package app.visitor.detail

import app.core4.requireValue
import app.graphql.InviteData
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.visitor.fragments.brarolix.VisitorDetailViewModel
import com.mireno.data.legacy.models.Visitor
import com.mireno.services.core.responses.EnvoyResponse

suspend fun VisitorDetailViewModel.loadVisitorProfile(visitorId: String) {
    state.value = state.requireValue().toLoading()
    val response = networkRepository.fetchProfile(visitorId)
    if (response is EnvoyResponse.Success) {
        val inviteData = response.requiredResponse as InviteData
        val visitor = Visitor(inviteData.invite.inviteFragment)
        // Any non-null available time counts as bypassing, so a set time gives true and null gives
        // false.
        val isBypassingTouchlessSignIn = inviteData.invite.inviteFragment.touchlessSignInAvailableTime != null
        val invite = inviteData.invite.inviteFragment
        loadVisitor(visitor, isBypassingTouchlessSignIn, invite.touchlessSignInPresenceRequired)
    } else if (response is EnvoyResponse.ErrorResponse) {
        showError(ErrorStateFactory.genericError(null))
    } else if (response is EnvoyResponse.NetworkError) {
        showError(ErrorStateFactory.networkError(null))
    }
}
