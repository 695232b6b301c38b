/*
 * Sends an auto sign-in notification preference update through the network repository. On success
 * it marks the options as seen and copies the returned autoSignInPushEnabled onto the current
 * user. Failures are only logged, so neither the seen flag nor the user changes.
 */
package app.home.support

import com.mireno.app.ui.screens.home.HomeViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal suspend fun HomeViewModel.updateAutoSignInPreference() {
    when (
        val response = networkRepository.fetchByIds(
            listOf("autoSignIn", "autoSignIn"),
            listOf("continue_showing", "enabled"),
            listOf(true, true),
        )
    ) {
        is EnvoyResponse.Success -> {
            preferences.hasSeenAutoSignInNotificationOptions = true
            // Update the user's auto sign-in push preference with the response from the bulk
            // update
            val updateData = response.requiredResponse.bulkUpdateUserNotificationPreference
            userManager.requireUser().run {
                // The value stored comes from the server's bulk update response, not from the
                // values sent in the request.
                val updatedUser =
                    copy(autoSignInPushEnabled = updateData.autoSignInPushEnabled)
                userManager.setCurrentUser(updatedUser)
            }
            Timber.d("Successfully updated auto sign-in notification preference: ${updateData.autoSignInPushEnabled}")
        }
        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to update auto sign-in notification preference due to network error.")
        }
        is EnvoyResponse.ErrorResponse -> {
            Timber.e(
                "Failed to update auto sign-in notification preference due to server error: ${response.statusCode}",
            )
        }
    }
}
