/*
 * Runs three network requests in order to set the user's avatar, then writes the result into the
 * shared session user and the home screen state. upload() runs the first two requests in the
 * caller's coroutine. The third is launched separately in the view model's scope, so upload() can
 * return before the profile is saved. Each error or network failure branch ends by asking the view
 * model to show an error. Any other response type is dropped without feedback.
 */
package app.home.support

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.account.SessionManager2
import uploads.createDirectUploadFile
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.home.HomeViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.io.File
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Uploads a new profile photo.
 *
 * Flow: local file → direct upload file → create direct upload → upload the file →
 * save the photo to the profile (in [HomeViewModel]'s scope) → update local user +
 * emit [HomeLoadingState.PHOTO_ADDED].
 *
 * Errors are reported through the owning [HomeViewModel].
 */
internal class ProfilePhotoUploader(
    private val model: HomeViewModel,
    private val photoFile: File,
    private val photoUri:  Uri,
) {
    /**
     * Must be called from a coroutine, and it returns once the file upload step has finished or
     * failed.
     */
    suspend fun upload() {
        // Prepare the file before requesting a direct upload.
        val fileToUpload = createDirectUploadFile(
            context = model.context,
            file = photoFile,
            prefix = "user-photos"
        ) ?: run {
            // A null prepared file stops the flow before any request is sent.
            model.showGenericError()
            return
        }

        when (val uploadResponse = model.networkRepository.createDirectUpload(fileToUpload)) {
            is EnvoyResponse.Success -> {
                // This response carries the url, headers and signed blob id that the next two
                // steps use.
                val data = uploadResponse.requiredResponse
                // Each header is turned into a string with its toString and copied into an
                // ArrayList before sending.
                when (val fileUploadResponse = model.networkRepository.uploadFileWithMetadata(
                    data.createDirectUpload.url,
                    ArrayList(data.createDirectUpload.headers.map { it.toString() }), fileToUpload,
                )) {
                    is EnvoyResponse.Success -> {
                        // The signed blob id is the key passed to fetchByCode to attach the
                        // uploaded file to the profile.
                        val storageKey = data.createDirectUpload.signedBlobId
                        // The profile save runs in the view model's scope.
                        model.viewModelScope.launch {
                            when (val updateResponse = model.networkRepository.fetchByCode(storageKey)) {
                                is EnvoyResponse.Success -> {
                                    (model.userManager as SessionManager2).let { sm ->
                                        val currentUser = sm.requireUser()
                                        // Both avatar fields are set from the local photoUri
                                        // rather than from any server URL.
                                        sm.setCurrentUser(
                                            currentUser.copy(
                                                avatarUrl = photoUri.toString(),
                                                cachedAvatarUri = photoUri
                                                )
                                        )
                                    }
                                    // Only type changes and all other state fields are kept, while
                                    // requireValue expects uiState to already hold a value.
                                    val updatedState = model.uiState.requireValue().copy(
                                        type          = HomeLoadingState.PHOTO_ADDED,
                                    )
                                    model.uiState.value = updatedState
                                }
                                is EnvoyResponse.ErrorResponse -> {
                                    Timber.e("Profile photo upload failed with error status: ${updateResponse.statusCode}")
                                    model.showGenericError()
                                }
                                is EnvoyResponse.NetworkError -> {
                                    // Network failures pass null to the error factory and are not
                                    // logged, unlike error responses.
                                    model.showError(ErrorStateFactory.networkError(null))
                                }
                                else -> {}
                            }
                        }
                    }
                    is EnvoyResponse.ErrorResponse -> {
                        Timber.e("Profile photo upload failed with error status: ${fileUploadResponse.statusCode}")
                        model.showGenericError()
                    }
                    is EnvoyResponse.NetworkError -> {
                        model.showError(ErrorStateFactory.networkError(null))
                    }
                    else -> {}
                }
            }
            is EnvoyResponse.ErrorResponse -> {
                // Failure to create the direct upload means the file is never sent.
                Timber.e("Creating direct upload failed with error status: ${uploadResponse.statusCode}")
                model.showGenericError()
            }
            is EnvoyResponse.NetworkError -> {
                model.showError(ErrorStateFactory.networkError(null))
            }
            else -> {}
        }
    }
}
