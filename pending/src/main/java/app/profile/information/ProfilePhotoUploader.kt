/*
 * Uploads a newly chosen profile photo in two network steps and then records it on the user. It
 * first builds a direct-upload file from the image. It then asks networkRepository to create a
 * direct upload and sends the file with the returned key and metadata. On success it launches a
 * coroutine that ends loading, sets the user's photo to the created url, and saves both the
 * updated user and the local Uri. Error responses show the default error, network errors show a
 * network error state, and any other response returns without a message.
 */
package app.profile.information

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.core.PhotoUtils
import app.graphql.CreateDirectUploadData
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.profile.fragments.information.InformationViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.io.File
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun InformationViewModel.uploadProfilePhoto(imageFile: File, imageUri: Uri) {
    // A null result means the file could not be prepared, so the default error is shown before any
    // network call is made.
    val directUpload = PhotoUtils.createDirectUploadFile(context, imageFile, "user-photos")
    if (directUpload == null) {
        showDefaultError()
        return
    }

    val createResponse = networkRepository.createDirectUpload(directUpload)
    if (createResponse is EnvoyResponse.Success) {
        val createDirectUpload = (createResponse.requiredResponse as CreateDirectUploadData).createDirectUpload
        val uploadResponse = networkRepository.uploadFileWithMetadata(
            createDirectUpload.key,
            createDirectUpload.metadata,
            directUpload
        )
        if (uploadResponse is EnvoyResponse.Success) {
            // The url passed on comes from the create step, not from the upload response.
            val str = (createResponse.requiredResponse as CreateDirectUploadData).createDirectUpload.url

            // This is launched rather than awaited, so uploadProfilePhoto returns before the
            // profile update finishes.
            viewModelScope.launch {
                dispatch(InformationLoadingEndIntent)
                dispatch(PhotoSelectedIntent)
                networkRepository.setUserProfilePhoto(
                    UploadProfilePhotoData(), str, userManager.requireUser().userId
                ).getResponse(
                    onSuccess = { data ->
                        viewModelScope.launch {
                            val user = userManager.requireUserForUpdate()
                            // The stored url is the one returned by the update call.
                            user.profilePhotoUrl = data.updateUser.profilePhotoUrl
                            userManager.saveUser(user)
                            dispatch(UserProfileUpdatedIntent)

                            userManager.saveUserProfilePhoto(imageUri)
                            dispatch(ProfileImageDownloadIntent)
                        }
                    },
                    onError = { errorState -> showError(errorState) }
                )
            }
        } else if (uploadResponse is EnvoyResponse.ErrorResponse) {
            Timber.e("Profile photo upload failed with error status: ${uploadResponse.statusCode}")
            showDefaultError()
            return
        } else if (uploadResponse is EnvoyResponse.NetworkError) {
            showError(ErrorStateFactory.networkError(null))
            return
        } else {
            return
        }
    } else if (createResponse is EnvoyResponse.ErrorResponse) {
        Timber.e("Creating direct upload failed with error status: ${createResponse.statusCode}")
        showDefaultError()
        return
    } else if (createResponse is EnvoyResponse.NetworkError) {
        showError(ErrorStateFactory.networkError(null))
        return
    } else {
        return
    }
}
