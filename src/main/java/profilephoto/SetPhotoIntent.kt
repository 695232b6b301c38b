package profilephoto

import app.onboarding.photo.ConfirmProfilePhotoIntent

/** "Use this photo" was tapped: set the shown photo as the user's profile photo. */
object SetPhotoIntent : ConfirmProfilePhotoIntent()
