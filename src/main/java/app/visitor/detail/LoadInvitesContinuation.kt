/*
 * Fetches the visitor's profile by ID and loads it into the view model. Unlike check-in and
 * check-out there is no LOADING guard, so a call during a load still starts a new request. On
 * success a Visitor is built from the invite fragment, and touchless sign-in counts as available
 * only when its available time is set. An error response logs its status code, and a network error
 * logs a warning.
 */
package app.visitor.detail

import com.mireno.app.ui.screens.visitor.fragments.brarolix.VisitorDetailViewModel
import com.mireno.data.legacy.models.Visitor
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber
import app.core4.LiveDataUtils
import app.models.convert.ErrorStateFactory

suspend fun loadInvites(viewModel: VisitorDetailViewModel) {
    viewModel.state.value = LiveDataUtils.requireValue(viewModel.state).toLoading()
    val fetchProfile = viewModel.networkRepository.fetchProfile(viewModel.visitor.id)
    if (fetchProfile is EnvoyResponse.Success) {
        val visitor = Visitor(fetchProfile.requiredResponse.invite.inviteFragment)
        val touchlessSignInAvailable = fetchProfile.requiredResponse.invite.inviteFragment.touchlessSignInAvailableTime != null
        val inviteFragment = fetchProfile.requiredResponse.invite.inviteFragment
        viewModel.loadVisitor(visitor, touchlessSignInAvailable, inviteFragment.touchlessSignInPresenceRequired)
    } else if (fetchProfile is EnvoyResponse.ErrorResponse) {
        Timber.e("Unable to load my invites " + fetchProfile.statusCode)
        viewModel.showError(ErrorStateFactory.genericError(null))
    } else if (fetchProfile is EnvoyResponse.NetworkError) {
        Timber.w("Unable to load my invites: network error")
        viewModel.showError(ErrorStateFactory.networkError(null))
    }
}
