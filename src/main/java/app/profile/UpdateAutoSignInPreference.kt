/*
 * Switches off the auto sign-in notification on the server and, on success, mirrors the result
 * locally in preferences, the current user and the UI state. On a server or network failure the
 * function only logs, and local state stays as it was.
 */
package app.profile

import app.core4.requireValue
import com.mireno.app.ui.screens.profile.ProfileViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal suspend fun updateAutoSignInPreference(viewModel: ProfileViewModel) {
    // Switches off both the "continue_showing" and the "enabled" setting of the auto sign-in notification.
    val autoSignInUpdateResponse = viewModel.networkRepository.fetchByIds(
            listOf("autoSignIn", "autoSignIn"),
            listOf("continue_showing", "enabled"),
            listOf(false, false)
    )

    when (autoSignInUpdateResponse) {

        is EnvoyResponse.Success -> {
            // This flag is set only on success, so a failed call leaves it unchanged.
            viewModel.preferences.hasSeenAutoSignInNotificationOptions = true

            val responseData = autoSignInUpdateResponse.requiredResponse
            // The stored value is read from the server response instead of being assumed to be
            // false.
            val updatedPreference = responseData.bulkUpdateUserNotificationPreference.autoSignInPushEnabled

            val user = viewModel.userManager.requireUser()
            viewModel.userManager.setCurrentUser(user.copy(autoSignInPushEnabled = updatedPreference))

            val currentState = viewModel.uiStateLiveData.requireValue()
            // Only this branch moves the screen to SETTING_CANCEL_AUTO_SIGN_IN, so either failure
            // keeps the current type.
            viewModel.uiStateLiveData.value = currentState.copy(type = ProfileType.SETTING_CANCEL_AUTO_SIGN_IN)
            Timber.d("Successfully updated auto sign-in notification preference: $updatedPreference")
        }

        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Failed to update auto sign-in notification preference due to server error: ${autoSignInUpdateResponse.statusCode}")
        }

        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to update auto sign-in notification preference due to network error.")
        }
    }
}
