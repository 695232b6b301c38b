package app.onboarding.photo

/** What the photo confirmation screen shows; the state parcel stores it by name. */
enum class ConfirmProfilePhotoType {
    BASE,
    LOADING,

    /** The photo is set; the screen moves on. */
    NAVIGATE,
    ERROR,

    /** Saved with the instance state, so a restored screen starts over from the photo. */
    RESTORE
}
