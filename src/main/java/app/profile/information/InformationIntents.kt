package app.profile.information

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.services.core.responses.EnvoyResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import uploads.createDirectUploadFile
import app.profile.EditDestination
import app.profile.HomeDestination
import app.profile.ProfileParcelable
import kotlinx.parcelize.Parcelize
import com.mireno.app.ui.screens.profile.fragments.information.InformationViewModel

/** The notice above the profile (verify contact / become a visitor) was tapped. */
object NoticeClickIntent : InformationEvent()

/** The profile photo was tapped: a new photo is picked. */
object ProfilePhotoClickIntent : InformationEvent()

/** The notice above the profile was shown. */
object NoticeShownIntent : InformationEvent()

/** The name row's arrow was tapped: the user info editor opens. */
object EditNameIntent : InformationEvent()

/** The phone row's arrow was tapped: the user info editor opens. */
object EditPhoneIntent : InformationEvent()

/** Where the phone row and the contact notice lead: the user info editor for the phone number (1235). */
@Parcelize
object EditPhoneDestination : ProfileParcelable()

/** The default location row's arrow was tapped: the location picker opens for the primary location. */
object EditDefaultLocationIntent : InformationEvent()

/**
 * Handles one event of the information screen: the edit rows and the contact notice open the user
 * info editor; a picked photo ([PhotoUriChosenIntent]) is kept in the state and uploaded as the
 * user's photo.
 */
internal fun InformationViewModel.handleEvent(event: InformationEvent) {
    when (event) {
        is EditNameIntent -> uiState.value = uiState.requireValue().withDestination(EditDestination)
        is EditPhoneIntent -> uiState.value = uiState.requireValue().withDestination(EditPhoneDestination)
        // The home (primary) location row opens the location picker.
        is EditDefaultLocationIntent -> uiState.value = uiState.requireValue().withDestination(HomeDestination)
        // The contact notice asks for a phone number, which the user info editor takes.
        is NoticeClickIntent -> if (isContactVerified == true) uiState.value = uiState.requireValue().withDestination(EditPhoneDestination)
        is PhotoUriChosenIntent -> {
            uiState.value = uiState.requireValue().copy(photoUri = event.uri)
            event.uri?.let { uri -> viewModelScope.launch { uploadPickedPhoto(uri) } }
        }
    }
}

/**
 * Uploads the picked photo: the picked content is copied to a cache file, a direct upload is
 * created for it, the file is sent there, and [uploadProfilePhoto] sets the upload as the user's
 * photo. Each failed step shows its error and stops.
 */
private suspend fun InformationViewModel.uploadPickedPhoto(uri: Uri) {
    val photo = File(context.cacheDir, "profile-photo.jpg")
    val copied = withContext(Dispatchers.IO) {
        runCatching { context.contentResolver.openInputStream(uri)!!.use { input -> photo.outputStream().use { input.copyTo(it) } } }.isSuccess
    }
    val file = (if (copied) createDirectUploadFile(context, photo, "user-photos") else null) ?: return showDefaultError()
    when (val created = networkRepository.createDirectUpload(file)) {
        is EnvoyResponse.Success -> {
            val upload = created.requiredResponse.createDirectUpload
            when (val sent = networkRepository.uploadFileWithMetadata(upload.url, ArrayList(upload.headers.map { it.toString() }), file)) {
                is EnvoyResponse.Success -> uploadProfilePhoto(upload.signedBlobId, uri)
                is EnvoyResponse.ErrorResponse -> {
                    Timber.e("Profile photo upload failed with error status: ${sent.statusCode}")
                    showDefaultError()
                }
                is EnvoyResponse.NetworkError -> showError(ErrorStateFactory.networkError(null))
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Creating direct upload failed with error status: ${created.statusCode}")
            showDefaultError()
        }
        is EnvoyResponse.NetworkError -> showError(ErrorStateFactory.networkError(null))
    }
}
