package app.profile

import app.core4.requireValue
import com.mireno.app.ui.screens.profile.ProfileViewModel

/**
 * Handles one intent of the profile screen; runs on the main thread. A chosen or cropped photo
 * becomes the photo the screen shows; a tap on the account name opens the account selection; the
 * other section taps navigate in the fragment itself; the auto sign-in cancel link (EditSection)
 * switches the offer off at the server.
 */
internal suspend fun ProfileViewModel.handleProfileIntent(intent: ProfileSection) {
    when (intent) {
        is PhotoChosenIntent -> uiStateLiveData.value = uiStateLiveData.requireValue().copy(photoUri = intent.uri)
        is PhotoCropIntent -> uiStateLiveData.value = uiStateLiveData.requireValue().copy(photoUri = intent.photoUri)
        is BadgeSection -> uiStateLiveData.value = uiStateLiveData.requireValue().copy(type = ProfileType.SELECT_ACCOUNT)
        is EditSection -> updateAutoSignInPreference(this)
        else -> Unit
    }
}
