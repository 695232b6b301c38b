package app.ui.eventhandlers

/**
 * Step of the add-profile-photo screen. The screen's renderer keys on the ordinal, so the order
 * stays: nothing to do, show the error, crop the picked photo, confirm it, skip to the next
 * onboarding destination, pick a photo.
 */
enum class PhotoStep {
    BASE,
    ERROR,
    CROP_PHOTO,
    CONFIRM_PHOTO,
    SKIP,
    PICK_PHOTO,
}
