/*
 * Records an uploaded photo on the profile by passing photoName to fetchByCode; on success it
 * points the current user's avatar at the local Uri, calls setBooleanPrefTwo and logs an analytics
 * tap.
 */
package app.profile

import android.net.Uri
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.profile.ProfileViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal suspend fun saveProfilePhoto(viewModel: ProfileViewModel, photoName: String, photoUri: Uri) {
    val saveResponse = viewModel.networkRepository.fetchByCode(photoName)

    when (saveResponse) {
        is EnvoyResponse.Success<*> -> {
            val user = viewModel.userManager.requireUser()
            // Both avatar fields are set from the local photoUri, and copy keeps every other user
            // field.
            viewModel.userManager.setCurrentUser(user.copy(avatarUrl = photoUri.toString(), avatarUri = photoUri))
            viewModel.userManager.setBooleanPrefTwo()
            viewModel.analytics.trackElementTapped("add_photo", null, null, "profile")
        }
        is EnvoyResponse.ErrorResponse -> {
            // A server error logs its status and shows the default error, while a network failure
            // shows a network error state instead.
            Timber.e("Profile photo upload failed with error status: ${saveResponse.statusCode}")
            viewModel.showDefaultError()
        }
        is EnvoyResponse.NetworkError -> {
            viewModel.showError(ErrorStateFactory.networkError(null))
        }
    }
}
