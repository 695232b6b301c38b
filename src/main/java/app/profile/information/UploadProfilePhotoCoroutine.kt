/*
 * Finishes a profile photo upload once networkRepository.fetchByCode(code) returns. On Success the
 * current user is copied with photo as both the avatar URL string and the cached URI, set, and
 * persisted through SessionManager2. It then logs an "add_photo" event and switches uiState to
 * PROFILE_PICTURE_UPDATED with an uploaded-photo title. Error responses are logged with their
 * status code and shown as the default error, and network errors show a network error state.
 */
package app.profile.information

import android.net.Uri
import app.core4.requireValue
import app.models.convert.networkError as networkErrorState
import app.account.SessionManager2
import app.onboarding.photo.persistUser
import app.util2.logEvent
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.fragments.information.InformationViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

/**
 * Uploads user's profile photo and updates the user object stored internally with [photo].
 */
internal suspend fun InformationViewModel.uploadProfilePhoto(code: String, photo: Uri) {
    when (val response = networkRepository.fetchByCode(code)) {
        is EnvoyResponse.Success -> {
            // Once the request is successful, update the user's profile picture.
            userManager.setCurrentUser(
                userManager.requireUser().copy(
                    avatarUrl = photo.toString(),
                    cachedAvatarUri = photo,
                )
            )
            (userManager as SessionManager2).persistUser()
            analytics.logEvent("add_photo", null, null, "profile")
            // This runs after the user is persisted, so the success title appears only once the
            // new avatar has been stored.
            uiState.value = uiState.requireValue().copy(type = InformationStateType.PROFILE_PICTURE_UPDATED, titleResId = R.string.photo_successfully_uploaded)
        }

        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Profile photo upload failed with error status: ${response.statusCode}")
            showDefaultError()
        }

        is EnvoyResponse.NetworkError ->
            showError(networkErrorState(null))
    }
}
