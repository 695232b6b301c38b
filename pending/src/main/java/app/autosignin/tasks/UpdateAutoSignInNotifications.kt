/*
 * Sends one auto sign-in notification preference update and brings the screen state and current
 * user in line with the result. On success, the flag the server returns is copied into the session
 * manager's current user, and the screen state records the requested value. On either error kind,
 * the toggle is set back to the opposite of the request and a generic or network error is posted.
 * Every branch copies stateData through requireValue, so it must already hold a value.
 */
package app.autosignin.tasks

import app.account.SessionManager2
import app.core4.requireValue
import app.graphql.BulkUpdateUserNotificationPreferenceData
import app.models.convert.ErrorStateFactory
import app.util2.singletonList2
import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

suspend fun updateAutoSignInNotifications(
    viewModel: AutoSignInSettingsViewModel,
    enabled: Boolean
) {
    val keys = singletonList2("autoSignIn")
    val types = singletonList2("enabled")
    val values = singletonList2(enabled)
    val response = viewModel.networkRepository.fetchByIds(keys, types, values)
    when (response) {
        is EnvoyResponse.Success -> {
            // The success payload is cast to the bulk-update type, so any other payload type
            // throws here.
            val result = (response.requiredResponse as BulkUpdateUserNotificationPreferenceData).bulkUpdateUserNotificationPreference
            val isEnabled = result.isAutoSignInNotificationsEnabled
            // This cast fails if userManager is a different session implementation.
            val sessionManager = viewModel.userManager as SessionManager2
            // The user takes the server-reported flag, while the screen state below takes the
            // requested one.
            sessionManager.getCurrentUser().copy(autoSignInPushEnabled = isEnabled).let{ user->
                sessionManager.setCurrentUser(user)
            }
            viewModel.stateData.let {
                it.value = it.requireValue().copy(
                    type = VisitorStateType.ENABLE_AUTO_SIGN_IN_NOTIFICATIONS,
                    isAutoSignInNotificationsEnabled = enabled
                )
            }
            Timber.d("Successfully updated auto sign-in notification preference: $isEnabled")
        }
        is EnvoyResponse.ErrorResponse -> {
            // Revert the toggle to its previous state
            viewModel.stateData.let {
                it.value = it.requireValue().copy(
                    type = VisitorStateType.ENABLE_AUTO_SIGN_IN_NOTIFICATIONS,
                    isAutoSignInNotificationsEnabled = !enabled
                )
            }
            viewModel.postError(ErrorStateFactory.genericError(null))
        }
        is EnvoyResponse.NetworkError -> {
            // Here the error is posted before the toggle is reverted, the reverse of the
            // server-error branch.
            viewModel.postError(ErrorStateFactory.networkError(null))
            viewModel.stateData.let{
                it.value = it.requireValue().copy(
                    type = VisitorStateType.ENABLE_AUTO_SIGN_IN_NOTIFICATIONS,
                    isAutoSignInNotificationsEnabled = !enabled
                )
            }
        }
    }
}
