package com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.SessionManager2
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import app.ui.eventhandlers.PhotoCropIntent
import app.ui.eventhandlers.PhotoEvent
import app.ui.eventhandlers.PhotoStep
import app.ui.eventhandlers.PhotoUriChosenIntent

/**
 * The onboarding step that offers to add a profile photo: the user picks a photo, crops it, and
 * goes on to the confirmation screen (ToConfirmProfilePhotoDirections) with the cropped photo, or
 * skips the step.
 */
class AddProfilePhotoViewModel(
    val analytics: AnalyticsTracker,
    val userManager: UserManager,
) : ViewModel() {

    /** The step the screen is at. */
    val step: MutableLiveData<PhotoStep> by lazy { MutableLiveData(PhotoStep.BASE) }

    /** The photo picked (then cropped) so far. */
    var photoUri: Uri? = null
        private set

    init {
        analytics.setCurrentScreen("photo_add")
        // Once shown, onboarding does not offer this step again.
        (userManager as? SessionManager2)?.getUserPreferences()?.askedProfilePhoto = true
    }

    /** Runs on the main thread. */
    fun dispatch(event: PhotoEvent) {
        when (event) {
            // A photo came back from the camera or the gallery: crop it; none means the user
            // backed out.
            is PhotoUriChosenIntent -> {
                photoUri = event.photoUri
                step.value = if (event.photoUri == null) PhotoStep.BASE else PhotoStep.CROP_PHOTO
            }
            // The crop is done: confirm the cropped photo.
            is PhotoCropIntent -> {
                photoUri = event.photoUri
                step.value = if (photoUri == null) PhotoStep.ERROR else PhotoStep.CONFIRM_PHOTO
            }
            // Taking or choosing a photo: the screen opens the picker.
            else -> step.value = PhotoStep.PICK_PHOTO
        }
    }

    /** The user goes on without a photo. */
    fun skip() {
        analytics.sendTrackEvent("Profile Photo Step - Skipped", "screen" to "photo_add")
        step.value = PhotoStep.SKIP
    }
}
