/*
 * Runs the profile photo upload in three steps. It builds a direct-upload file under
 * "user-photos", creates a direct upload for it, sends the file to the returned url with the
 * returned headers, and finally passes the returned signedId to saveProfilePhoto. A failure at any
 * step stops the chain. Server errors are logged with their status and show the default error, and
 * network failures show a network error state.
 */
package app.profile

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.core.PhotoUtils
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.profile.ProfileViewModel
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File

internal suspend fun uploadProfilePhoto(viewModel: ProfileViewModel, file: File, photoUri: Uri) {
    // A null result from createDirectUploadFile ends the function here with the default error,
    // before any network call.
    val photoFile = PhotoUtils.createDirectUploadFile(viewModel.context, file, "user-photos")
        ?: return viewModel.showDefaultError()

    // Creates the direct upload first, then sends the file to it and finally saves it on the profile.
    val createUploadResponse = viewModel.networkRepository.createDirectUpload(photoFile)

    when (createUploadResponse) {
        is EnvoyResponse.Success<*> -> {
            val upload = createUploadResponse.requiredResponse.createDirectUpload
            val uploadResponse = viewModel.networkRepository.uploadFileWithMetadata(upload.url, upload.headers, photoFile)

            when (uploadResponse) {
                is EnvoyResponse.Success<*> -> {
                    // saveProfilePhoto runs in a new coroutine on viewModelScope, so this function
                    // returns without waiting for the save to finish.
                    viewModel.viewModelScope.launch {
                        saveProfilePhoto(viewModel, upload.signedId, photoUri)
                    }
                }
                is EnvoyResponse.ErrorResponse -> {
                    Timber.e("Profile photo upload failed with error status: ${uploadResponse.statusCode}")
                    viewModel.showDefaultError()
                }
                is EnvoyResponse.NetworkError -> {
                    viewModel.showError(ErrorStateFactory.networkError(null))
                }
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Creating direct upload failed with error status: ${createUploadResponse.statusCode}")
            viewModel.showDefaultError()
        }
        is EnvoyResponse.NetworkError -> {
            viewModel.showError(ErrorStateFactory.networkError(null))
        }
    }
}
