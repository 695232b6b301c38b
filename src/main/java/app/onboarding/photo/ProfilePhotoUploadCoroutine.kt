/*
 * Uploads a chosen profile photo in two network steps, then hands off to
 * ProfilePhotoUpdateCoroutine. invoke prepares an upload file under "user-photos" and asks
 * createDirectUpload for a target URL, headers and a signed blob id. It then sends the file with
 * uploadFileWithMetadata. Each failure ends the chain: a null file or an error response shows the
 * default error, and a network error shows a network error state. The signed id is passed on only
 * after both calls succeed.
 */
package app.onboarding.photo

import android.net.Uri
import androidx.lifecycle.viewModelScope
import uploads.createDirectUploadFile
import app.graphql.CreateDirectUploadData
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto.ConfirmProfilePhotoViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.io.File
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfilePhotoUploadCoroutine(
    viewModel: ConfirmProfilePhotoViewModel,
    photo: File,
    photoUri: Uri
) {
    private val viewModel: ConfirmProfilePhotoViewModel
    private val photoUri: Uri
    private val photo: File

    init {
        this.viewModel = viewModel
        this.photo = photo
        this.photoUri = photoUri
    }

    public suspend operator fun invoke() {
        val file = createDirectUploadFile(
            viewModel.context,
            photo,
            "user-photos"
        )
        // Without a prepared file nothing can be uploaded, so the flow ends before any network
        // call.
        if (file == null) {
            viewModel.showDefaultError()
            return
        }
        val emr = viewModel.networkRepository.createDirectUpload(file)
        if (emr !is EnvoyResponse.Success) {
            if (emr is EnvoyResponse.ErrorResponse) {
                Timber.e("Creating direct upload failed with error status: " + emr.statusCode)
                viewModel.showDefaultError()
                return
            }
            if (emr is EnvoyResponse.NetworkError) {
                viewModel.showError(ErrorStateFactory.networkError(null))
            }
            // Any other non-success response ends the flow without showing anything.
            return
        }
        val key = (emr.requiredResponse as CreateDirectUploadData).createDirectUpload.url
        // Each header is turned into its string form and sent with the URL and the file.
        val fields = ArrayList((emr.requiredResponse as CreateDirectUploadData).createDirectUpload.headers.map { it.toString() })
        val emr2 = viewModel.networkRepository.uploadFileWithMetadata(key, fields, file)
        if (emr2 is EnvoyResponse.Success) {
            val signedId = (emr.requiredResponse as CreateDirectUploadData).createDirectUpload.signedBlobId
            // The update runs as a separate launch in viewModelScope, so this invoke returns
            // without waiting for it, and the update's lifetime follows the view model, not the
            // caller.
            viewModel.viewModelScope.launch {
                ProfilePhotoUpdateCoroutine(viewModel, signedId, photoUri)()
            }
        } else if (emr2 is EnvoyResponse.ErrorResponse) {
            Timber.e("Profile photo upload failed with error status: " + emr2.statusCode)
            viewModel.showDefaultError()
        } else if (emr2 is EnvoyResponse.NetworkError) {
            viewModel.showError(ErrorStateFactory.networkError(null))
        }
    }
}
