/*
 * Finishes a profile photo change once the file is uploaded: invoke sends the signed blob id
 * through fetchByCode. On success it stores the photo URI on the current user, persists the user
 * and moves the state to NAVIGATE. An error response is logged with its status code and shown as
 * the default error, and a network error shows a network error state; any other response type
 * changes nothing.
 */
package app.onboarding.photo

import android.net.Uri
import app.account.SessionManager2
import app.core4.LiveDataUtils
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto.ConfirmProfilePhotoViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

class ProfilePhotoUpdateCoroutine(
    viewModel: ConfirmProfilePhotoViewModel,
    signedId: String,
    photoUri: Uri
) {
    private val viewModel: ConfirmProfilePhotoViewModel
    private val signedId: String
    private val photoUri: Uri

    init {
        this.viewModel = viewModel
        this.signedId = signedId
        this.photoUri = photoUri
    }

    public suspend operator fun invoke() {
        val response = viewModel.networkRepository.fetchByCode(signedId)
        if (response is EnvoyResponse.Success) {
            // The cast throws if userManager is not a SessionManager2.
            val session = viewModel.userManager as SessionManager2
            // The user is updated before persisting so the stored copy carries the new photo;
            // avatarUrl holds the local URI string.
            session.setCurrentUser(
                session.requireUser().copy(
                    avatarUrl = photoUri.toString(),
                    cachedAvatarUri = photoUri
                )
            )
            (viewModel.userManager as SessionManager2).persistUser()
            // requireValue expects state to hold a value. The copy keeps the URI, name and error,
            // and only switches type to NAVIGATE.
            viewModel.state.value = (LiveDataUtils.requireValue(viewModel.state) as ConfirmProfilePhotoState)
                .copy(type = ConfirmProfilePhotoType.NAVIGATE)
        } else if (response is EnvoyResponse.ErrorResponse) {
            Timber.e("Profile photo upload failed with error status: " + response.statusCode)
            viewModel.showDefaultError()
        } else if (response is EnvoyResponse.NetworkError) {
            viewModel.showError(ErrorStateFactory.networkError(null))
        }
    }
}
