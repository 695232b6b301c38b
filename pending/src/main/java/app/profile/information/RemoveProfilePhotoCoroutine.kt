/*
 * Handles the outcome of a network call from networkRepository.fetchPresets(). On Success it
 * clears both avatar fields of the saved user, logs a "delete_photo" event and moves uiState to
 * PROFILE_PICTURE_UPDATED with a removed-photo title. An ErrorResponse is logged with its status
 * code and shown as a deletion error, and a NetworkError shows a network error state; in both
 * cases the user is left unchanged.
 */
package app.profile.information

import app.card.StateError
import app.core4.requireValue
import scheduling.networkErrorState
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.fragments.information.InformationViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

/**
 * Removes the authenticated user's profile photo.
 */
internal suspend fun InformationViewModel.removeProfilePhoto() {
    when (val response = networkRepository.fetchPresets()) {
        is EnvoyResponse.Success -> {
            // Once the request is successful, clear the user's profile picture.
            userManager.saveUser(userManager.getUser().copy(avatarUrl = null, cachedAvatarUri = null))
            analytics.logEvent("delete_photo", null, null, "profile")
            // copy keeps every other field of the current state, such as photoUri and destination,
            // and changes only the type and the dialog title.
            uiState.value = uiState.requireValue().copy(type = InformationStateType.PROFILE_PICTURE_UPDATED, titleResId = R.string.photo_successfully_removed)
        }

        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Failed to remove profile photo: ${response.statusCode}")
            showError(StateError(titleResId = R.string.problem_deleting_profile_photo, iconResId = R.drawable.ic_error))
        }

        is EnvoyResponse.NetworkError ->
            showError(networkErrorState(null))
    }
}
